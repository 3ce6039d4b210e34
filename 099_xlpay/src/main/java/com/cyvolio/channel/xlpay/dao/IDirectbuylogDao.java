/*
 * Declares the Directbuylog data-access contract: one record by seqid or by example fields,
 * insert, update, removal of several ids in one varargs call or by example, and a filtered Sheet
 * page driven by PagedFliper.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Directbuylog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDirectbuylogDao {
	
	/**
	 * 根据ID查找单个对象
	 */
	Directbuylog getDirectbuylogById(long seqid);
	
	/**
	 * 根据条件查找单个对象
	 */
	Directbuylog findDirectbuylog(Directbuylog data);

	/**
	 * 插入信息
	 */
	void insertDirectbuylog(Directbuylog data);

	/**
	 * 修改信息
	 */
	void updateDirectbuylog(Directbuylog data);

	/**
	 * 删除单个信息
	 */
	void deleteDirectbuylogById(long... seqid);
	
	/**
	 * 删除信息
	 */
	void deleteDirectbuylog(Directbuylog data);
	
	/**
	 * 分页查询
	 */
	Sheet<Directbuylog> queryDirectbuylog(Directbuylog data, PagedFliper fliper);
}
