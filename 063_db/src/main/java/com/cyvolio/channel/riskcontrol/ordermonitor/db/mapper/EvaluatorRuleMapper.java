/*
 * MyBatis mapper that loads one evaluator rule by its rule number; database errors surface as
 * Spring's DataAccessException.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.EvaluatorRule;

import org.springframework.dao.DataAccessException;

/**
 * 风控规则数据持久层
 */
public interface EvaluatorRuleMapper {
	EvaluatorRule getEvaluatorRuleByRuleNo(String ruleNo) throws DataAccessException;
}
