/*
 * Declares the single-record and paged CRUD contract for Bizinfo records, with deletion by ids or
 * by an example record.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBizinfoBo {

	public abstract Bizinfo getBizinfoById(long seqid);

	public abstract Bizinfo findBizinfo(Bizinfo data);

	public abstract void insertBizinfo(Bizinfo data);

	public abstract void updateBizinfo(Bizinfo data);

	public abstract void deleteBizinfoById(long... seqids);

	public abstract void deleteBizinfo(Bizinfo data);
	
	public abstract Sheet<Bizinfo> queryBizinfo(Bizinfo data,PagedFliper fliper );


}
