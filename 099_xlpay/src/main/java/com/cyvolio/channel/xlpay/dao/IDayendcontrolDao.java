package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Dayendcontrol;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/** Dayendcontrol接口 */
public interface IDayendcontrolDao {
	
	/**
	 * 根据ID查找单个对象
	 */
	Dayendcontrol getDayendcontrolById(long seqid);
	
	/**
	 * 根据条件查找单个对象
	 */
	Dayendcontrol findDayendcontrol(Dayendcontrol data);

	/**
	 * 插入信息
	 */
	void insertDayendcontrol(Dayendcontrol data);

	/**
	 * 修改信息
	 */
	void updateDayendcontrol(Dayendcontrol data);

	/**
	 * 删除单个信息
	 */
	void deleteDayendcontrolById(long... seqid);
	
	/**
	 * 删除信息
	 */
	void deleteDayendcontrol(Dayendcontrol data);
	
	/**
	 * 分页查询
	 */
	Sheet<Dayendcontrol> queryDayendcontrol(Dayendcontrol data, PagedFliper fliper);
}
