/*
 * Delegates to EvaluatorResultMapper, one call per method, both for reading the current rule order
 * and for inserting evaluator results. No transaction is opened here.
 */
package com.cyvolio.channel.db.riskcontrol.dao.impl;

import com.cyvolio.channel.db.riskcontrol.dao.EvaluatorResultDAO;
import com.cyvolio.channel.db.riskcontrol.mapper.EvaluatorResultMapper;
import com.cyvolio.channel.db.riskcontrol.pojo.EvaluatorResult;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class EvaluatorResultDAOImpl implements EvaluatorResultDAO {

	@Resource
	private EvaluatorResultMapper evaluatorResultMapper;

	@Override
	public Integer getCurrentRuleOrderByDataIdAndTaskNo(String dataId,
			String taskNo) throws DataAccessException {
		// A null from the mapper is returned unchanged, and unboxing it into an int would throw a
		// NullPointerException.
		return evaluatorResultMapper.getCurrentRuleOrderByDataIdAndTaskNo(dataId, taskNo);
	}

	@Override
	public void addEvaluatorResult(EvaluatorResult evaluatorResult) throws DataAccessException {
		evaluatorResultMapper.addEvaluatorResult(evaluatorResult);

	}

}
