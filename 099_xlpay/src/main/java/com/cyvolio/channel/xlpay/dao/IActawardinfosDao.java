/*
 * Declares data access for Actawardinfos records: fetch by seqid or by a filled example object,
 * insert, update, delete by one or more ids or by example, and filtered paging into a Sheet.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Actawardinfos;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IActawardinfosDao {
	
	/**
	 * 根据ID查找单个对象
	 */
	Actawardinfos getActawardinfosById(long seqid);
	
	/**
	 * 根据条件查找单个对象
	 */
	Actawardinfos findActawardinfos(Actawardinfos data);

	/**
	 * 插入信息
	 */
	void insertActawardinfos(Actawardinfos data);

	/**
	 * 修改信息
	 */
	void updateActawardinfos(Actawardinfos data);

	/**
	 * 删除单个信息
	 */
	void deleteActawardinfosById(long... seqid);
	
	/**
	 * 删除信息
	 */
	void deleteActawardinfos(Actawardinfos data);
	
	/**
	 * 分页查询
	 */
	Sheet<Actawardinfos> queryActawardinfos(Actawardinfos data, PagedFliper fliper);
}
