package com.cyvolio.channel.riskcontrol.ordermonitor.db.dao;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.EvaluatorRule;

import org.springframework.dao.DataAccessException;

/**
 * Looks up a parse rule by rule group number. The number names a group, not a single rule.
 */
public interface EvaluatorRuleDAO {
	/**
	 * 
	 * <p>Class/Interface :EvaluatorRuleDAO</p>
	 * <p>Method          :getEvaluatorRuleByRuleNo</p>
	 * <p>Description     :根据规则组编号得到解析规则对象</p>
	 * @param ruleNo 规则组编号
	 * @return 解析规则对象
	 * @throws DataAccessException
	 */
	public EvaluatorRule getEvaluatorRuleByRuleNo(String ruleNo) throws DataAccessException;
}
