/*
 * Declares data access for Directbuyok records, with the usual lookup by seqid or example, insert,
 * update, delete and paged query. dayendDirectbuyok returns a plain List selected by a Directbuyok
 * argument, with no PagedFliper and no row count.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Directbuyok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IDirectbuyokDao {
	
	/**
	 * 根据ID查找单个对象
	 */
	Directbuyok getDirectbuyokById(long seqid);
	
	/**
	 * 根据条件查找单个对象
	 */
	Directbuyok findDirectbuyok(Directbuyok data);

	/**
	 * 插入信息
	 */
	void insertDirectbuyok(Directbuyok data);

	/**
	 * 修改信息
	 */
	void updateDirectbuyok(Directbuyok data);

	/**
	 * 删除单个信息
	 */
	void deleteDirectbuyokById(long... seqid);
	
	/**
	 * 删除信息
	 */
	void deleteDirectbuyok(Directbuyok data);
	
	/**
	 * 分页查询
	 */
	Sheet<Directbuyok> queryDirectbuyok(Directbuyok data, PagedFliper fliper);
	
	/**
	 * 日结
	 */
	List<Directbuyok> dayendDirectbuyok(Directbuyok data);
	
}
