/*
 * Returns the task rules for a task number and rule order by passing both values straight to
 * RiskControlTaskRuleMapper.
 */
package com.cyvolio.channel.db.riskcontrol.dao.impl;

import com.cyvolio.channel.db.riskcontrol.dao.RiskControlTaskRuleDAO;
import com.cyvolio.channel.db.riskcontrol.mapper.RiskControlTaskRuleMapper;
import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlTaskRule;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class RiskControlTaskRuleDAOImpl implements RiskControlTaskRuleDAO {

	@Resource
	private RiskControlTaskRuleMapper riskControlTaskRuleMapper;

	@Override
	public List<RiskControlTaskRule> getRiskControlTaskRuleByTaskNoAndRuleOrder(
			String taskNo, Integer ruleOrder) throws DataAccessException {
		// ruleOrder is a boxed Integer, so a null value reaches the mapper query unchanged.
		return riskControlTaskRuleMapper.getRiskControlTaskRuleByTaskNoAndRuleOrder(taskNo,ruleOrder);
	}

}
