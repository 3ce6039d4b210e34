package com.cyvolio.channel.alarmcenter.dbservice.dao;

import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * 报警数据持久层接口
 */
public interface AlarmDataDAO {
	
	/**
	 * 保存一条AlarmData
	 * @param alarmData
	 * @throws DataAccessException
	 */
	void saveAlarmData(AlarmData alarmData) throws DataAccessException;
	
	/**
	 * 更新一条AlarmData
	 * @param alarmData
	 * @throws DataAccessException
	 */
	void updateAlarmData(AlarmData alarmData) throws DataAccessException;
	
	/**
	 * 根据条件查询AlarmData
	 * @param alarmData
	 * @return
	 * @throws DataAccessException
	 */
	List<AlarmData> findAlarmData(AlarmData alarmData) throws DataAccessException;
	
	/**
	 * 根据状态和最大条数查询
	 * @param status
	 * @param count
	 * @return
	 * @throws DataAccessException
	 */
	List<AlarmData> findAlarmDataByStatus(Boolean status,int count) throws DataAccessException;
	
	/**
	 * 更新状态
	 * @param ids
	 * @param status
	 * @throws DataAccessException
	 */
	void updateAlarmDataStatus(Long[] ids,boolean status) throws DataAccessException;
	
}
