/*
 * Looks up an evaluator rule by number through EvaluatorRuleMapper and returns the mapper's result
 * unchanged.
 */
package com.cyvolio.channel.db.riskcontrol.dao.impl;

import com.cyvolio.channel.db.riskcontrol.dao.EvaluatorRuleDAO;
import com.cyvolio.channel.db.riskcontrol.mapper.EvaluatorRuleMapper;
import com.cyvolio.channel.db.riskcontrol.pojo.EvaluatorRule;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class EvaluatorRuleDAOImpl implements EvaluatorRuleDAO {

	/**
	 * Set only by Spring injection. Nothing else assigns this field, so an instance created
	 * outside the container has no mapper.
	 */
	@Resource
	private EvaluatorRuleMapper evaluatorRuleMapper;

	@Override
	public EvaluatorRule getEvaluatorRuleByRuleNo(String ruleNo)
			throws DataAccessException {
		return evaluatorRuleMapper.getEvaluatorRuleByRuleNo(ruleNo);
	}

}
