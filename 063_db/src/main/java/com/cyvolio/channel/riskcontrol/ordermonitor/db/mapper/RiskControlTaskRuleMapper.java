/*
 * MyBatis mapper that lists task-rule links for a task number and rule order.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.mapper;

import com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo.RiskControlTaskRule;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.dao.DataAccessException;

public interface RiskControlTaskRuleMapper {
	/**
	 * Returns a list, since one task and rule order may match several links.
	 */
	List<RiskControlTaskRule> getRiskControlTaskRuleByTaskNoAndRuleOrder(@Param("taskNo") String taskNo, @Param("ruleOrder") Integer ruleOrder) throws DataAccessException;
}
