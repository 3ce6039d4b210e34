/*
 * CRUD access to the sms_biz_info table keyed by biz number, using BizInfo beans: inserts and
 * full-row updates bind named parameters from the bean's getters, while lookups, deletes and
 * paging use positional '?' arguments.
 */
package com.cyvolio.channel.sms.dao;

import com.cyvolio.channel.sms.entity.BizInfo;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

/**
 * BizInfoDao
 * 
 *
 */
@Repository
public class BizInfoDao extends BaseDao<BizInfo> {
	
	public void saveBizInfo(BizInfo bizInfo) {
		// Every column is written, so null bean properties are stored as NULL.
		String sql = "INSERT INTO sms_biz_info"
				+ "(biz_no, biz_name, biz_group , biz_key, contact_name, biz_status, contact_phone, contact_email, input_by, input_time, edit_by, edit_time, remark, queue_id, mo_url, company_id) " +
				" VALUES (:bizNo, :bizName, :bizGroup, :bizKey, :contactName, :bizStatus, :contactPhone, :contactEmail, :inputBy, :inputTime, :editBy, :editTime, :remark, :queueId, :moUrl,  :companyId)";
		update(sql, bizInfo);
	}

	/**
	 * 根据业务号查询使用SQL直接返回整个javabean对象.
	 * */
	public BizInfo getBizInfoByBizNo(String bizNo) {
		// Returns null when no row has this biz_no.
		return queryForObject("select * from sms_biz_info where biz_no=?", bizNo);
	}

	/**
	 * 根据业务号更新使用命名参数更新BizInfo中的值.
	 * 
	 * @param bizInfo
	 * @param bizNo
	 */
	public void updateBizInfoByBizNo(BizInfo bizInfo, String bizNo) {
		Assert.notNull(bizInfo, "BizInfo could'nt be null!");
		Assert.notNull(bizNo, "BizNo could'nt be null!");
		// Writes bizNo into the caller's bean so the WHERE clause's :bizNo comes from the
		// argument; the caller's object is changed.
		bizInfo.setBizNo(bizNo);
		// Overwrites every listed column, input_by and input_time included, with the bean's
		// current values, nulls included.
		update("UPDATE sms_biz_info set biz_name=:bizName, biz_group=:bizGroup, biz_key=:bizKey, contact_name=:contactName, biz_status=:bizStatus, contact_phone=:contactPhone, contact_email=:contactEmail, input_by=:inputBy, input_time=:inputTime, edit_by=:editBy, edit_time=:editTime, remark=:remark, queue_id=:queueId, mo_url=:moUrl ,company_id=:companyId" +
				" WHERE biz_no=:bizNo", bizInfo);
	}
	
	/**
	 * 根据业务号删除账号.将sms_biz_info表中的对应的记录删掉即可.
	 */
	public void deleteBizInfoByBizNo(String bizNo) {
		Assert.notNull(bizNo, "BizNo could'nt be null!");
		update("delete from sms_biz_info WHERE biz_no=?", bizNo);
	}
	/**
	 * 查询全部.
	 * @param limit 显示条目
	 * @param offset 起始位置
	 * @return List<BizInfo>
	 */
	public List<BizInfo> getBizInfos(int limit, int offset){
		Assert.notNull(limit, "limit could'nt be null!");
		Assert.notNull(offset, "offset could'nt be null!");
		String sql = "select * from sms_biz_info  limit ? offset ?";
		 // limit binds to the first '?' and offset to the second; limit 20, offset 40 skips 40
		 // rows and returns at most 20.
		 return query(sql, limit, offset);
	}
	
}
