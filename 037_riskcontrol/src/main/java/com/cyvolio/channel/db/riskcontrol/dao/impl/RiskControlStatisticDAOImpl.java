/*
 * Keeps success and failure counters per task number and balance date. Each update reads the
 * current row, increments one count in memory and writes the row back through
 * RiskControlStatisticMapper. The whole read-modify-write runs inside a synchronized method, so
 * two updates made through this bean instance cannot interleave.
 */
package com.cyvolio.channel.db.riskcontrol.dao.impl;

import com.cyvolio.channel.db.riskcontrol.dao.RiskControlStatisticDAO;
import com.cyvolio.channel.db.riskcontrol.mapper.RiskControlStatisticMapper;
import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlStatistic;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RiskControlStatisticDAOImpl implements RiskControlStatisticDAO {
	@Resource
	private RiskControlStatisticMapper riskControlStatisticMapper;

	@Override
	public synchronized void increaseRiskControlStatistic(String taskNo, String balanceDate,
			int result) {

		RiskControlStatistic riskControlStatistic = getRiskControlStatistic(taskNo, balanceDate);
		// When no row exists yet for this task and date, a new statistic is built with only its
		// key fields set, so the first result creates the row.
		if (null == riskControlStatistic) {
			riskControlStatistic = new RiskControlStatistic();
			riskControlStatistic.setBalanceDate(balanceDate);
			riskControlStatistic.setTaskNo(taskNo);
		}

		// Only a result of 1 counts as a success; for example, 0, 2 and -1 all increment the fail
		// count.
		if (result == 1) {
			riskControlStatistic.increaseSuccessCount();
		} else {
			riskControlStatistic.increaseFailCount();
		}

		// The same add call writes back both a newly built row and an existing one that was read
		// above.
		addRiskControlStatistic(riskControlStatistic);

	}

	@Override
	public List<RiskControlStatistic> getAllRiskControlStatistic(
			String startDate, String endDate) {
		return riskControlStatisticMapper.getAllRiskControlStatistic(startDate, endDate);
	}

	private void addRiskControlStatistic(RiskControlStatistic riskControlStatistic) {
		riskControlStatisticMapper.addRiskControlStatistic(riskControlStatistic);
	}

	private RiskControlStatistic getRiskControlStatistic(String taskNo, String balanceDate) {
		return riskControlStatisticMapper.getRiskControlStatistic(taskNo, balanceDate);
	}


}
