/*
 * MyBatis mapper with a single insert of a risk control result.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.RiskControlResult;

public interface RiskControlResultMapper {
	void addRiskControlResult(RiskControlResult riskControlResult);
}
