/*
 * Reads risk-control task configurations, either all of them or the one that matches a task
 * number.
 */
package com.cyvolio.channel.db.riskcontrol.dao;

import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlConfig;

import java.util.List;

public interface RiskControlConfigDAO {
	public List<RiskControlConfig> getAllRiskControlConfig();

	public RiskControlConfig getRiskControlConfigByTaskNo(String taskNo);
}
