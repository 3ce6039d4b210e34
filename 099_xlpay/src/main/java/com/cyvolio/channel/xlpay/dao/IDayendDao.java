/*
 * Declares data access for Dayend records: fetch by seqid or example object, insert, update,
 * delete by one or more ids or by example, and filtered paging into a Sheet.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Dayend;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDayendDao { 
	
	/**
	 * 根据ID查找单个对象
	 */
	Dayend getDayendById(long seqid);
	
	/**
	 * 根据条件查找单个对象
	 */
	Dayend findDayend(Dayend data);

	/**
	 * 插入信息
	 */
	void insertDayend(Dayend data);

	/**
	 * 修改信息
	 */
	void updateDayend(Dayend data);

	/**
	 * 删除单个信息
	 */
	void deleteDayendById(long... seqid);
	
	/**
	 * 删除信息
	 */
	void deleteDayend(Dayend data);
	
	/**
	 * 分页查询
	 */
	Sheet<Dayend> queryDayend(Dayend data, PagedFliper fliper);
}
