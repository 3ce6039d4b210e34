/*
 * Declares the Actinfos data-access contract: single lookup by seqid or example, insert, update,
 * deletion by varargs ids or example, and paged filtered queries that return a Sheet.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Actinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IActinfosDao {
	
	/**
	 * 根据ID查找单个对象
	 */
	Actinfos getActinfosById(long seqid);
	
	/**
	 * 根据条件查找单个对象
	 */
	Actinfos findActinfos(Actinfos data);

	/**
	 * 插入信息
	 */
	void insertActinfos(Actinfos data);

	/**
	 * 修改信息
	 */
	void updateActinfos(Actinfos data);

	/**
	 * 删除单个信息
	 */
	void deleteActinfosById(long... seqid);
	
	/**
	 * 删除信息
	 */
	void deleteActinfos(Actinfos data);
	
	/**
	 * 分页查询
	 */
	Sheet<Actinfos> queryActinfos(Actinfos data, PagedFliper fliper);
}
