/*
 * Plain entity holding the result of one rule run against one data id within a task, together with
 * the rule's position in that task's order.
 */
package com.cyvolio.channel.db.riskcontrol.pojo;

public class EvaluatorResult extends AbstractBaseEntity{

	private static final long serialVersionUID = -607948733864603007L;
	private String dataId;
	private String taskNo;
	private String ruleNo;
	/**
	 * These are boxed Integers, so an unset result or order stays null rather than 0, unlike the
	 * int ruleOrder in RiskControlTaskRule.
	 */
	private Integer ruleResult;
	private Integer ruleOrder;

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
	}

	public String getRuleNo() {
		return ruleNo;
	}

	public void setRuleNo(String ruleNo) {
		this.ruleNo = ruleNo;
	}

	public Integer getRuleResult() {
		return ruleResult;
	}

	public void setRuleResult(Integer ruleResult) {
		this.ruleResult = ruleResult;
	}

	public Integer getRuleOrder() {
		return ruleOrder;
	}

	public void setRuleOrder(Integer ruleOrder) {
		this.ruleOrder = ruleOrder;
	}

}
