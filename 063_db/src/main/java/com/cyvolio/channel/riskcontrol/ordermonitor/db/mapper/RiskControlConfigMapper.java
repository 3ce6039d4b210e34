/*
 * MyBatis mapper that returns all risk control configurations, or the one for a task number.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.RiskControlConfig;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * 风控配置数据持久层
 */
public interface RiskControlConfigMapper {
	List<RiskControlConfig> getAllRiskControlConfig() throws DataAccessException;

	/**
	 * A task number with no row yields null.
	 */
	RiskControlConfig getRiskControlConfigByTaskNo(String taskNo) throws DataAccessException;
}
