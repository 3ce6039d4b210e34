/*
 * Spring service that stores evaluator results and reads back the rule order reached so far for a
 * data id and task number. Both are delegated to the injected EvaluatorResultMapper.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.impl;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.dao.EvaluatorResultDAO;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper.EvaluatorResultMapper;
import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.EvaluatorResult;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class EvaluatorResultDAOImpl implements EvaluatorResultDAO{
	@Resource
	private EvaluatorResultMapper evaluatorResultMapper;
	@Override
	public Integer getCurrentRuleOrderByDataIdAndTaskNo(String dataId,String taskNo) throws DataAccessException {
		// The result is a boxed Integer, so a caller that unboxes it into an int gets a
		// NullPointerException whenever the mapper returns null.
		return this.evaluatorResultMapper.getCurrentRuleOrderByDataIdAndTaskNo(dataId, taskNo);
	}
	
	@Override
	public void addEvaluatorResult(EvaluatorResult evaluatorResult) throws DataAccessException{
		// Insert only; no transaction or duplicate check is applied at this level.
		this.evaluatorResultMapper.addEvaluatorResult(evaluatorResult);
	}
}
