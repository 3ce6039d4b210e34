package com.cyvolio.channel.alarmcenter.dbservice.dao;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * 报警规则持久层接口
 */
public interface AlarmItemDAO {
	
	/**
	 * 保存一条AlarmItem
	 * @param alarmItem
	 * @throws DataAccessException
	 */
	void saveAlarmItem(AlarmItem alarmItem) throws DataAccessException;
	
	/**
	 * 更新一条AlarmItem
	 * @param alarmItem
	 * @throws DataAccessException
	 */
	void updateAlarmItem(AlarmItem alarmItem) throws DataAccessException;
	
	/**
	 * 根据条件查询AlarmItem
	 * @param alarmItem
	 * @return
	 * @throws DataAccessException
	 */
	List<AlarmItem> findAlarmItem(AlarmItem alarmItem) throws DataAccessException;
	
}
