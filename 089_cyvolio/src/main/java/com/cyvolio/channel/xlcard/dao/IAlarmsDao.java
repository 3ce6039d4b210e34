package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Alarms;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 警报信息表DAO接口
 */
public interface IAlarmsDao {

	/**
	 * 根据编号查找警报信息表
	 */
	public abstract Alarms getAlarmsById(long id);

	/**
	 * 查找警报信息表
	 */
	public abstract Alarms findAlarms(Alarms alarms);

	/**
	 * 添加警报信息表
	 */
	public abstract void insertAlarms(Alarms alarms);

	/**
	 * 修改警报信息表
	 */
	public abstract void updateAlarms(Alarms alarms);

	/**
	 * 根据编号删除警报信息表
	 */
	public abstract void deleteAlarmsById(long... id);

	/**
	 * 删除警报信息表
	 */
	public abstract void deleteAlarms(Alarms alarms);

	/**
	 * 分页查询警报信息表
	 */
	public abstract Sheet<Alarms> queryAlarms(Alarms alarms, PagedFliper pageInfo);
}
