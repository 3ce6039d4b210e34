/*
 * Increments the success or failure count for a task on a balance date, and lists statistics
 * between a start date and an end date.
 */
package com.cyvolio.channel.db.riskcontrol.dao;

import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlStatistic;

import java.util.List;

public interface RiskControlStatisticDAO {
	public void increaseRiskControlStatistic(String taskNo, String balanceDate,
			int result);

	public List<RiskControlStatistic> getAllRiskControlStatistic(
			String startDate, String endDate);
}
