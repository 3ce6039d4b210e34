/*
 * Declares Myinforms data access: find one by example or by seqid, page by example into a Sheet,
 * insert, update, delete by example, and delete one or more ids through the varargs
 * deleteMyinformsByIds.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Myinforms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IMyinformsDao {
	
	
	/**
	 * 根据多个条件查找一个对象
	 */
	Myinforms findMyinforms(Myinforms data);
	
	/**
	 * 根据ID查找对象
	 */
	Myinforms findMyinformsById(long seqid);
	
	/**
	 * 根据多个条件查找多个对象
	 */
	Sheet<Myinforms> queryMyinforms(Myinforms data, PagedFliper fliper);
	
	/**
	 * 插入信息
	 */
	void insertMyinforms(Myinforms data);

	/**
	 * 修改信息
	 */
	void updateMyinforms(Myinforms data);

	/**
	 * 根据多个条件删除对象
	 */
	void deleteMyinforms(Myinforms data);
	
	/**
	 * 根据ID删除对象
	 */
	void deleteMyinformsByIds(long... seqids);
}
