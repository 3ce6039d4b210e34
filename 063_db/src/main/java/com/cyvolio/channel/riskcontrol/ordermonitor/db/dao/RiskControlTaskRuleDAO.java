package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.RiskControlTaskRule;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * The return type is a list, so several rules may share one task number and rule order. ruleOrder
 * is boxed, so a null from EvaluatorResultDAO can be passed as is.
 */
public interface RiskControlTaskRuleDAO {
	/**
	 * 
	 * <p>Class/Interface :RiskControlTaskRuleDAO</p>
	 * <p>Method          :getRiskControlTaskRuleByTaskNoAndRuleOrder</p>
	 * <p>Description     :根据检查任务编号和规则顺序获取规则信息</p>
	 * @param taskNo 检查任务编号
	 * @param ruleOrder 规则顺序
	 * @return 规则信息
	 * @throws DataAccessException
	 */
	public List<RiskControlTaskRule> getRiskControlTaskRuleByTaskNoAndRuleOrder(String taskNo,Integer ruleOrder) throws DataAccessException;
}
