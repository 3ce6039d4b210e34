/*
 * Returns the rules configured for a task at a given rule order as a list, so one order can yield
 * several rules or none.
 */
package com.cyvolio.channel.db.riskcontrol.dao;

import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlTaskRule;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface RiskControlTaskRuleDAO {
	public List<RiskControlTaskRule> getRiskControlTaskRuleByTaskNoAndRuleOrder(
			String taskNo, Integer ruleOrder) throws DataAccessException;
}
