/*
 * Fetches one evaluator rule by its rule number, with database errors surfacing as Spring
 * DataAccessException.
 */
package com.cyvolio.channel.db.riskcontrol.dao;

import com.cyvolio.channel.db.riskcontrol.pojo.EvaluatorRule;

import org.springframework.dao.DataAccessException;

public interface EvaluatorRuleDAO {
	public EvaluatorRule getEvaluatorRuleByRuleNo(String ruleNo) throws DataAccessException;
}
