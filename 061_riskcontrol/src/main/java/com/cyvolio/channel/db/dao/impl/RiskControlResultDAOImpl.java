/*
 * Reads and writes risk_control_result rows through the mapper and keeps the daily statistic in
 * step with them. Saving or updating a result also increases today's risk_control_statistic row of
 * its task, with a success flag of 1 only when the result value is the SUCCESS code. The read
 * methods pass straight through.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.RiskControlResultDAO;
import com.cyvolio.channel.db.orm.RiskControlResultMapper;
import com.cyvolio.channel.db.pojo.RiskControlResult;
import com.cyvolio.channel.db.riskcontrol.dao.RiskControlStatisticDAO;
import com.cyvolio.channel.riskcontrol.constants.RiskResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Risk control results (risk_control_result) over RiskControlResultMapper. Each verdict saved or updated is
 * also counted in the day's risk_control_statistic of its task (1 success, 0 fail), in one transaction.
 */
@Service
public class RiskControlResultDAOImpl implements RiskControlResultDAO {
	@Autowired
	private RiskControlResultMapper riskControlResultMapper;
	@Autowired
	private RiskControlStatisticDAO riskControlStatisticDAO;

	/**
	 * Transactional, so the result insert and the statistic increase commit or roll back together.
	 */
	@Override
	@Transactional(readOnly = false)
	public void saveRiskControlResult(RiskControlResult result) throws DataAccessException {
		riskControlResultMapper.saveRiskControlResult(result);
		increaseStatistic(result);
	}

	@Override
	public RiskControlResult getRiskControlResult(String name, String value) throws DataAccessException {
		return riskControlResultMapper.getRiskControlResult(name, value);
	}

	@Override
	public RiskControlResult getRiskControlResultById(long id) throws DataAccessException {
		return riskControlResultMapper.getRiskControlResultById(id);
	}

	@Override
	public List<RiskControlResult> getRiskControlResultByValueAndAlarmLevel(String value, String[] alarmLevel, int limit) throws DataAccessException {
		return riskControlResultMapper.getRiskControlResultByValueAndAlarmLevel(value, alarmLevel, limit);
	}

	@Override
	@Transactional(readOnly = false)
	public void updateRiskControlResult(RiskControlResult result) throws DataAccessException {
		riskControlResultMapper.updateRiskControlResult(result);
		increaseStatistic(result);
	}

	@Override
	public int getRiskControlResultCount(String value, String task, String alarmLevel, String orderNo, String partnerNo, String status) {
		// The mapper takes task, alarm level and order number before value, so the arguments are
		// reordered here.
		return riskControlResultMapper.getRiskControlResultCount(task, alarmLevel, orderNo, value, partnerNo, status);
	}

	@Override
	public List<RiskControlResult> getRiskControlResultList(String value, String task, String alarmLevel, String orderNo, String partnerNo, String status, String from, String to) {
		return riskControlResultMapper.getRiskControlResultList(task, alarmLevel, orderNo, value, partnerNo, status, from, to);
	}

	/**
	 * The day is the date at the time of the call, not the result's create time; any value other
	 * than the SUCCESS code, null included, passes 0.
	 */
	private void increaseStatistic(RiskControlResult result) {
		riskControlStatisticDAO.increaseRiskControlStatistic(result.getTaskName(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
				RiskResult.SUCCESS.getCode().equals(result.getResultValue()) ? 1 : 0);
	}
}
