/*
 * MyBatis mapper that reads one statistic per task and balance date, inserts statistics, and lists
 * them over a date range.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.RiskControlStatistic;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RiskControlStatisticMapper {
	RiskControlStatistic getRiskControlStatistic(@Param("taskNo") String taskNo,@Param("balanceDate") String balanceDate);

	void addRiskControlStatistic(RiskControlStatistic statistic);
	
	/**
	 * Dates are passed as strings, so their format must match what the SQL compares.
	 */
	List<RiskControlStatistic> getAllRiskControlStatistic(@Param("startDate") String startDate,@Param("endDate") String endDate);
}
