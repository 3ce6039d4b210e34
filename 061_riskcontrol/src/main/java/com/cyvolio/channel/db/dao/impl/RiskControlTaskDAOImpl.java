/*
 * Passes risk_control_task queries and writes through to the mapper, reordering the filter
 * arguments where the mapper's order differs.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.RiskControlTaskDAO;
import com.cyvolio.channel.db.orm.RiskControlTaskMapper;
import com.cyvolio.channel.db.pojo.RiskControlTask;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

/**
 * Risk control tasks (risk_control_task) over RiskControlTaskMapper.
 */
@Service
public class RiskControlTaskDAOImpl implements RiskControlTaskDAO {
	@Autowired
	private RiskControlTaskMapper riskControlTaskMapper;

	@Override
	public RiskControlTask getRiskControlTaskByName(String name) throws DataAccessException {
		return riskControlTaskMapper.getRiskControlTaskByName(name);
	}

	@Override
	public List<String> getAllTaskName() throws DataAccessException {
		// RiskTaskRunner executes DefaultRiskTask once for each name returned here; the jobs test
		// stops a task by setting its in_use to '0'.
		return riskControlTaskMapper.getAllTaskName();
	}

	@Override
	public int getRiskControlTaskCount(String id, String name, String type, String alarmLevel) throws DataAccessException {
		// Name and id swap places for the mapper.
		return riskControlTaskMapper.getRiskControlTaskCount(name, id, type, alarmLevel);
	}

	@Override
	public List<RiskControlTask> getRiskControlTaskList(String id, String name, String type, String alarmLevel, String from, String to) throws DataAccessException {
		// The from and to bounds move to the front of the mapper call.
		return riskControlTaskMapper.getRiskControlTaskList(from, to, name, id, type, alarmLevel);
	}

	@Override
	public void saveRiskControlTask(RiskControlTask task) throws DataAccessException {
		// Unlike the result DAO, this write has no transaction and no statistic update.
		riskControlTaskMapper.saveRiskControlTask(task);
	}

	@Override
	public void updateRiskControlTask(RiskControlTask task) throws DataAccessException {
		riskControlTaskMapper.updateRiskControlTask(task);
	}
}
