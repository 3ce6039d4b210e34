/*
 * Reads the rule order currently recorded for a data id within a task, and stores new evaluator
 * results.
 */
package com.cyvolio.channel.db.riskcontrol.dao;

import com.cyvolio.channel.db.riskcontrol.pojo.EvaluatorResult;

import org.springframework.dao.DataAccessException;

public interface EvaluatorResultDAO {
	/**
	 * The result is a boxed Integer, so a caller should check it for null before unboxing it.
	 */
	public Integer getCurrentRuleOrderByDataIdAndTaskNo(String dataId, String taskNo)
			throws DataAccessException;
	
	public void addEvaluatorResult(EvaluatorResult evaluatorResult) throws DataAccessException;
}
