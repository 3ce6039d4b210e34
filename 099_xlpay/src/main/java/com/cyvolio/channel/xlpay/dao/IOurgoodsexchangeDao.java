/*
 * Declares Ourgoodsexchange data access: one record by seqid or example, insert, update, deletion
 * by several ids or by example, and a filtered Sheet page driven by PagedFliper.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Ourgoodsexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/** Ourgoodsexchange接口 */
public interface IOurgoodsexchangeDao {
	
	/**
	 * 根据ID查找单个对象
	 */
	Ourgoodsexchange getOurgoodsexchangeById(long seqid);
	
	/**
	 * 根据条件查找单个对象
	 */
	Ourgoodsexchange findOurgoodsexchange(Ourgoodsexchange data);

	/**
	 * 插入信息
	 */
	void insertOurgoodsexchange(Ourgoodsexchange data);

	/**
	 * 修改信息
	 */
	void updateOurgoodsexchange(Ourgoodsexchange data);

	/**
	 * 删除单个信息
	 */
	void deleteOurgoodsexchangeById(long... seqid);
	
	/**
	 * 删除信息
	 */
	void deleteOurgoodsexchange(Ourgoodsexchange data);
	
	/**
	 * 分页查询
	 */
	Sheet<Ourgoodsexchange> queryOurgoodsexchange(Ourgoodsexchange data, PagedFliper fliper);
	
	
	/**
	 * Returns a new exchange number as a String. Because it declares a checked Exception, every
	 * caller must catch the exception or pass it on.
	 */
	public String newGoodsExchangeNo() throws Exception;
	
	
}
