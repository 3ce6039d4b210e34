/*
 * MyBatis mapper for per-task statistics that fetches one by task number and balance date, inserts
 * one, and lists those for a start and end date.
 */
package com.cyvolio.channel.db.riskcontrol.mapper;

import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlStatistic;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RiskControlStatisticMapper {

	public RiskControlStatistic getRiskControlStatistic(@Param("taskNo") String taskNo, @Param("balanceDate") String balanceDate);

	public void addRiskControlStatistic(RiskControlStatistic riskControlStatistic);

	public List<RiskControlStatistic> getAllRiskControlStatistic(@Param("startDate")String startDate, @Param("endDate")String endDate);
}
