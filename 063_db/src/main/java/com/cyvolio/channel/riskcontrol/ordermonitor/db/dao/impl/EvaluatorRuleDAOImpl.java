/*
 * Spring service that fetches an EvaluatorRule by rule number through the injected
 * EvaluatorRuleMapper, with no logic of its own.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.impl;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.EvaluatorRuleDAO;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper.EvaluatorRuleMapper;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.EvaluatorRule;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class EvaluatorRuleDAOImpl implements EvaluatorRuleDAO{
	@Resource
	private EvaluatorRuleMapper evaluatorRuleMapper;
	@Override
	public EvaluatorRule getEvaluatorRuleByRuleNo(String ruleNo) throws DataAccessException{
		// Per the interface doc, the rule number is a rule-group number, and it goes to the mapper
		// unchanged.
		return this.evaluatorRuleMapper.getEvaluatorRuleByRuleNo(ruleNo);
	}
}
