/*
 * Declares persistence for risk control statistics keyed by control number and statistic key. The
 * list method matches a key pattern instead of an exact key.
 */
package com.cyvolio.channel.db.riskcontrol.orm;

import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlStatistic;

import java.util.List;

public interface RiskControlStatisticMapper {
	public RiskControlStatistic getRiskControlStatistic(String controlNo,String statisticKey);
	public void saveRiskControlStatistic(RiskControlStatistic statistic);
	public void updateRiskControlStatistic(RiskControlStatistic statistic);
	public List<RiskControlStatistic> listRiskControlStatistic(String controlNo,String statisticKeyPattern);
}
