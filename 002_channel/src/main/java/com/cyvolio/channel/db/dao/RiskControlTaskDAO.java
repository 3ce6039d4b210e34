/*
 * Manages risk control tasks: save, update, lookup by name, and a list of every task name.
 */
package com.cyvolio.channel.db.dao;

import com.cyvolio.channel.db.pojo.RiskControlTask;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface RiskControlTaskDAO {

	RiskControlTask getRiskControlTaskByName(String name) throws DataAccessException;
	
	List<String> getAllTaskName() throws DataAccessException;
	
	/**
	 * Counts tasks matching id, name, type and alarm level; the list query takes the same filters
	 * plus from and to bounds.
	 */
	int getRiskControlTaskCount(String id, String name, String type, String alarmLevel) throws DataAccessException;
	
	List<RiskControlTask> getRiskControlTaskList(String id, String name, String type, String alarmLevel, String from, String to) throws DataAccessException;
	
	public void saveRiskControlTask(RiskControlTask task) throws DataAccessException;
	
	void updateRiskControlTask(RiskControlTask task) throws DataAccessException;
}
