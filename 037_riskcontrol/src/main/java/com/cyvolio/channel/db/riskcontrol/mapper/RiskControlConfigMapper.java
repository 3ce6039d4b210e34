/*
 * Data-access interface for risk-control task configuration that loads every RiskControlConfig or
 * the single one for a task number.
 */
package com.cyvolio.channel.db.riskcontrol.mapper;

import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlConfig;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface RiskControlConfigMapper {

	public List<RiskControlConfig> getAllRiskControlConfig() throws DataAccessException;

	public RiskControlConfig getRiskControlConfigByTaskNo(String taskNo) throws DataAccessException;

}
