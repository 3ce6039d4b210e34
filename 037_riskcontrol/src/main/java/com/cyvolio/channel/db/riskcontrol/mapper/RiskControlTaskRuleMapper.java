/*
 * MyBatis mapper that lists the task-rule links for a task number at a given rule order, with both
 * arguments bound by the names taskNo and ruleOrder.
 */
package com.cyvolio.channel.db.riskcontrol.mapper;

import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlTaskRule;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.dao.DataAccessException;

public interface RiskControlTaskRuleMapper {

	public List<RiskControlTaskRule> getRiskControlTaskRuleByTaskNoAndRuleOrder(@Param("taskNo") String taskNo, @Param("ruleOrder") Integer ruleOrder) throws DataAccessException;

}
