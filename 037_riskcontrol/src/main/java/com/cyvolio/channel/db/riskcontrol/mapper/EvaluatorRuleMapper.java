/*
 * Data-access interface that loads a single EvaluatorRule by its rule number; Spring's unchecked
 * DataAccessException signals database failures.
 */
package com.cyvolio.channel.db.riskcontrol.mapper;

import com.cyvolio.channel.db.riskcontrol.pojo.EvaluatorRule;

import org.springframework.dao.DataAccessException;

public interface EvaluatorRuleMapper {

	public EvaluatorRule getEvaluatorRuleByRuleNo(String ruleNo) throws DataAccessException;

}
