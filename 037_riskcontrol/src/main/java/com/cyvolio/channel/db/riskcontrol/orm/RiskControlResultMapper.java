/*
 * Declares a single insert call for risk control result records.
 */
package com.cyvolio.channel.db.riskcontrol.orm;

import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlResult;

public interface RiskControlResultMapper {
	public void saveRiskControlResult(RiskControlResult riskControlResult);
}
