/*
 * Declares the Actawards data-access contract: single lookup by seqid or example, insert and
 * update, varargs id deletion or deletion by example, and a Sheet page selected by a PagedFliper.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Actawards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IActawardsDao {
	
	/**
	 * 根据ID查找单个对象
	 */
	Actawards getActawardsById(long seqid);
	
	/**
	 * 根据条件查找单个对象
	 */
	Actawards findActawards(Actawards data);

	/**
	 * 插入信息
	 */
	void insertActawards(Actawards data);

	/**
	 * 修改信息
	 */
	void updateActawards(Actawards data);

	/**
	 * 删除单个信息
	 */
	void deleteActawardsById(long... seqid);
	
	/**
	 * 删除信息
	 */
	void deleteActawards(Actawards data);
	
	/**
	 * 分页查询
	 */
	Sheet<Actawards> queryActawards(Actawards data, PagedFliper fliper);
}
