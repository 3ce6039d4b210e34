package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.RiskControlConfig;

import java.util.List;

/**
 * Per the method docs, only valid rules are returned. The lookup by task number yields a single
 * RiskControlConfig, not a list.
 */
public interface RiskControlConfigDAO {
	/**
	 * 
	 * <p>Class/Interface :RiskControlConfigDAO</p>
	 * <p>Method          :getAllRiskControlConfig</p>
	 * <p>Description     :获取所有规则</p>
	 * @return 所有有效的规则
	 */
	public List<RiskControlConfig> getAllRiskControlConfig();
	
	/**
	 * 
	 * <p>Class/Interface :RiskControlConfigDAO</p>
	 * <p>Method          :getRiskControlConfigByTaskNo</p>
	 * <p>Description     :根据检查任务编号获取相应有效规则</p>
	 * @param taskNo 检查任务编号
	 * @return 有效规则
	 */
	public RiskControlConfig getRiskControlConfigByTaskNo(String taskNo);
	
}
