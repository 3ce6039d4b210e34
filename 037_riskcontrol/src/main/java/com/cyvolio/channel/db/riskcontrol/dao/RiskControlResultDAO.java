/*
 * Declares how one risk-control result is saved; the implementation also updates the daily
 * statistics.
 */
package com.cyvolio.channel.db.riskcontrol.dao;

import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlResult;

public interface RiskControlResultDAO {
	public void saveRiskControlResult(RiskControlResult riskControlResult);
}
