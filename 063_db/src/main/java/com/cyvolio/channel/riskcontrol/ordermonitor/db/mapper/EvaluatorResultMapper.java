/*
 * MyBatis mapper that reads a rule order for a data id and task number, and stores evaluator
 * results.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.EvaluatorResult;

import org.apache.ibatis.annotations.Param;
import org.springframework.dao.DataAccessException;

public interface EvaluatorResultMapper {
	/**
	 * Returns a boxed Integer, so no matching row gives null.
	 */
	Integer getCurrentRuleOrderByDataIdAndTaskNo(@Param("dataId") String dataId, @Param("taskNo") String taskNo) throws DataAccessException;

	void addEvaluatorResult(EvaluatorResult evaluatorResult) throws DataAccessException;
}
