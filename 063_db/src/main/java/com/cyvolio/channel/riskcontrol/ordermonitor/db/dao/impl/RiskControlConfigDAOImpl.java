/*
 * Spring service that reads risk-control rule configurations, either all of them or one per task
 * number, by passing the call to the injected RiskControlConfigMapper.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.impl;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.RiskControlConfigDAO;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper.RiskControlConfigMapper;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.RiskControlConfig;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RiskControlConfigDAOImpl implements RiskControlConfigDAO{
	@Resource
	private RiskControlConfigMapper riskControlConfigMapper;
	@Override
	public List<RiskControlConfig> getAllRiskControlConfig() {
		// Any narrowing to valid rules, as the interface doc describes, happens in the mapper
		// query.
		return this.riskControlConfigMapper.getAllRiskControlConfig();
	}

	@Override
	public RiskControlConfig getRiskControlConfigByTaskNo(String taskNo) {
		// Returns the mapper's single result unchanged.
		return this.riskControlConfigMapper.getRiskControlConfigByTaskNo(taskNo);
	}

}
