/*
 * Forwards Bizinfo operations to an IBizinfoDao. The exception is insertion, which first looks up
 * an existing record by business number and refuses to insert a duplicate. Every other method
 * passes its arguments straight through.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.IBizinfoDao;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class BizinfoBoImpl extends BaseBo implements IBizinfoBo {

	private IBizinfoDao bizinfoDao;

	public void deleteBizinfoById(long... seqids) {
		this.getBizinfoDao().deleteBizinfoById(seqids);
	}

	public void deleteBizinfo(Bizinfo data) {
		this.getBizinfoDao().deleteBizinfo(data);
	}

	public Bizinfo findBizinfo(Bizinfo data) {
		return this.getBizinfoDao().findBizinfo(data);
	}

	public Bizinfo getBizinfoById(long seqid) {
		return this.getBizinfoDao().getBizinfoById(seqid);
	}

	public void insertBizinfo(Bizinfo data) {
		// The probe object sets only bizno, so no other field of data plays a part in the lookup.
		Bizinfo bizinfo = new Bizinfo();
		bizinfo.setBizno(data.getBizno());
		bizinfo = this.getBizinfoDao().findBizinfo(bizinfo);
		// For example, inserting bizno "A1" when a record with "A1" is found throws a
		// RuntimeException naming "A1", and nothing is inserted. When no record is found, data is
		// inserted exactly as given.
		if(bizinfo != null){
			throw new RuntimeException("编号：["+data.getBizno()+"]已经存在");
		}else{
			this.getBizinfoDao().insertBizinfo(data);
		}
	}

	public Sheet<Bizinfo> queryBizinfo(Bizinfo data, PagedFliper fliper) {
		return this.getBizinfoDao().queryBizinfo(data, fliper);
	}

	public void updateBizinfo(Bizinfo data) {
		this.getBizinfoDao().updateBizinfo(data);
	}

	public IBizinfoDao getBizinfoDao() {
		return bizinfoDao;
	}

	public void setBizinfoDao(IBizinfoDao bizinfoDao) {
		this.bizinfoDao = bizinfoDao;
	}
	
}
