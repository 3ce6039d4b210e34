/*
 * Spring service that lists risk-control task rules for a task number and rule order through the
 * injected RiskControlTaskRuleMapper.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.impl;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.RiskControlTaskRuleDAO;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper.RiskControlTaskRuleMapper;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.RiskControlTaskRule;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class RiskControlTaskRuleDAOImpl implements RiskControlTaskRuleDAO{
	@Resource
	private RiskControlTaskRuleMapper riskControlTaskRuleMapper;
	@Override
	public List<RiskControlTaskRule> getRiskControlTaskRuleByTaskNoAndRuleOrder(
			String taskNo, Integer ruleOrder) throws DataAccessException {
		// ruleOrder is a boxed Integer and is passed on as is, null included. The result is a
		// list, so one task number and rule order can match several rules.
		return this.riskControlTaskRuleMapper.getRiskControlTaskRuleByTaskNoAndRuleOrder(taskNo, ruleOrder);
	}

}
