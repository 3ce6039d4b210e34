/*
 * MyBatis mapper that stores per-rule evaluation results and reads back the current rule order for
 * a data id within a task.
 */
package com.cyvolio.channel.db.riskcontrol.mapper;

import com.cyvolio.channel.db.riskcontrol.pojo.EvaluatorResult;

import org.apache.ibatis.annotations.Param;
import org.springframework.dao.DataAccessException;

public interface EvaluatorResultMapper {

	public Integer getCurrentRuleOrderByDataIdAndTaskNo(@Param("dataId") String dataId, @Param("taskNo") String taskNo) throws DataAccessException;

	public void addEvaluatorResult(EvaluatorResult evaluatorResult) throws DataAccessException;

}
