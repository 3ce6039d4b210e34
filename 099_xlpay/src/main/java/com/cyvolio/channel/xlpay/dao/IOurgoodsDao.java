/*
 * Declares Ourgoods data access: fetch by seqid or example, insert, update, delete by varargs ids
 * or example, and paged filtered queries into a Sheet.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Ourgoods;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/** 
 * ourgoods接口 
 * 
 * 自有商品表，用于平台兑换
 * 
 */
public interface IOurgoodsDao {
	
	/**
	 * 根据ID查找单个对象
	 */
	Ourgoods getOurgoodsById(long seqid);
	
	/**
	 * 根据条件查找单个对象
	 */
	Ourgoods findOurgoods(Ourgoods data);

	/**
	 * 插入信息
	 */
	void insertOurgoods(Ourgoods data);

	/**
	 * 修改信息
	 */
	void updateOurgoods(Ourgoods data);

	/**
	 * 删除单个信息
	 */
	void deleteOurgoodsById(long... seqid);
	
	/**
	 * 删除信息
	 */
	void deleteOurgoods(Ourgoods data);
	
	/**
	 * 分页查询
	 */
	Sheet<Ourgoods> queryOurgoods(Ourgoods data, PagedFliper fliper);
	
	/**
	 * Produces a new goods number as a String. It declares a checked Exception, so callers must
	 * handle failure.
	 */
	public String newOurGoodsNo() throws Exception;
}
