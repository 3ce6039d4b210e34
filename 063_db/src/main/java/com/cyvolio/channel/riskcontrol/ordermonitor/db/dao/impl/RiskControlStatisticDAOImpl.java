/*
 * Keeps success and failure counters per task number and balance date.
 * increaseRiskControlStatistic reads the stored row, builds a fresh one if none exists, bumps one
 * counter and writes the object back through RiskControlStatisticMapper; the date-range query
 * reads the stored rows.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.impl;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.RiskControlStatisticDAO;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper.RiskControlStatisticMapper;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.RiskControlStatistic;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RiskControlStatisticDAOImpl implements RiskControlStatisticDAO{
	
	@Resource
	private RiskControlStatisticMapper riskControlStatisticMapper;
	
	@Override
	public void increaseRiskControlStatistic(String taskNo, String balanceDate,
			int result) {
		// The lookup key is the pair of task number and balance date.
		RiskControlStatistic riskControlStatistic = getRiskControlStatistic(taskNo, balanceDate);
		// When no row exists yet for the pair, a new statistic is started with only the key set,
		// so its counters begin from whatever RiskControlStatistic initialises them to.
		if(null == riskControlStatistic){
			riskControlStatistic = new RiskControlStatistic();
			riskControlStatistic.setBalanceDate(balanceDate);
			riskControlStatistic.setTaskNo(taskNo);
		}
		
		// Only result 1 counts as a success; 0, -1, 2 or any other value increments the fail count
		// instead.
		if(result == 1){
			riskControlStatistic.increaseSuccessCount();
		}else{
			riskControlStatistic.increaseFailCount();
		}
		// The same add call is used whether the object was read or newly built, so whether an
		// existing row is updated or inserted again depends on the mapper statement.
		addRiskControlStatistic(riskControlStatistic);
	}

	@Override
	public List<RiskControlStatistic> getAllRiskControlStatistic(
			String startDate, String endDate) {
		// These parameters are named startDate and endDate here but fromDate and toDate in the
		// interface. Both are passed as strings in that order.
		return riskControlStatisticMapper.getAllRiskControlStatistic(startDate, endDate);
	}

	private void addRiskControlStatistic(RiskControlStatistic riskControlStatistic){
		this.riskControlStatisticMapper.addRiskControlStatistic(riskControlStatistic);
	}
	private RiskControlStatistic getRiskControlStatistic(String taskNo,String balanceDate){
		return this.riskControlStatisticMapper.getRiskControlStatistic(taskNo, balanceDate);
	}
}
