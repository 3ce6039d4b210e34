/*
 * Reads risk-control configurations through RiskControlConfigMapper, either the full list or the
 * entry for one task number, and returns the mapper results unchanged.
 */
package com.cyvolio.channel.db.riskcontrol.dao.impl;

import com.cyvolio.channel.db.riskcontrol.dao.RiskControlConfigDAO;
import com.cyvolio.channel.db.riskcontrol.mapper.RiskControlConfigMapper;
import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlConfig;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RiskControlConfigDAOImpl implements RiskControlConfigDAO {
	@Resource
	private RiskControlConfigMapper riskControlConfigMapper;

	@Override
	public List<RiskControlConfig> getAllRiskControlConfig() {
		// Nothing is cached here, so every call queries the mapper again for the full list.
		return riskControlConfigMapper.getAllRiskControlConfig();
	}

	@Override
	public RiskControlConfig getRiskControlConfigByTaskNo(String taskNo) {
		return riskControlConfigMapper.getRiskControlConfigByTaskNo(taskNo);
	}

}
