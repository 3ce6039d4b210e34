/*
 * Declares data access for Actcontact records: fetch one by seqid or by example fields, insert,
 * update, delete several ids at once or by example, and page filtered results through PagedFliper.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Actcontact;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IActcontactDao {
	
	/**
	 * 根据ID查找单个对象
	 */
	Actcontact getActcontactById(long seqid);
	
	/**
	 * 根据条件查找单个对象
	 */
	Actcontact findActcontact(Actcontact data);

	/**
	 * 插入信息
	 */
	void insertActcontact(Actcontact data);

	/**
	 * 修改信息
	 */
	void updateActcontact(Actcontact data);

	/**
	 * 删除单个信息
	 */
	void deleteActcontactById(long... seqid);
	
	/**
	 * 删除信息
	 */
	void deleteActcontact(Actcontact data);
	
	/**
	 * 分页查询
	 */
	Sheet<Actcontact> queryActcontact(Actcontact data, PagedFliper fliper);
}
