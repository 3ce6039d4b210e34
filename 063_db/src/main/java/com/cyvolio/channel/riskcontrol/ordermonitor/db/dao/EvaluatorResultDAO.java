package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.EvaluatorResult;

import org.springframework.dao.DataAccessException;

/**
 * Matching results are keyed by data id and task number. The current rule order comes back as
 * Integer, not int, so callers must allow for null before unboxing.
 */
public interface EvaluatorResultDAO {
	/**
	 * 
	 * <p>Class/Interface :EvaluatorResultDAO</p>
	 * <p>Method          :getCurrentRuleOrderByDataIdAndTaskNo</p>
	 * <p>Description     :根据数据ID和任务编号得到当前匹配规则顺序</p>
	 * @param dataId
	 * @param taskNo
	 * @return 当前匹配规则顺序
	 * @throws DataAccessException
	 */
	public Integer getCurrentRuleOrderByDataIdAndTaskNo(String dataId,String taskNo) throws DataAccessException;
	
	/**
	 * 
	 * <p>Class/Interface :EvaluatorResultDAO</p>
	 * <p>Method          :addEvaluatorResult</p>
	 * <p>Description     :添加一个匹配结果</p>
	 * @param evaluatorResult 匹配对象
	 * @throws DataAccessException
	 */
	public void addEvaluatorResult(EvaluatorResult evaluatorResult) throws DataAccessException;
}
