/*
 * Data-access interface with one insert for a RiskControlResult record.
 */
package com.cyvolio.channel.db.riskcontrol.mapper;

import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlResult;

public interface RiskControlResultMapper {

	public void addRiskControlResult(RiskControlResult riskControlResult);

}
