/*
 * Records one rule's outcome for a data id within a task: the rule number, its result, and its
 * place in the task's rule order.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo;

/**
 * 评分结果表
 */
public class EvaluatorResult extends AbstractBaseEntity{
	private static final long serialVersionUID = -607948733864603007L;

	private String dataId;
	
	private String taskNo;
	
	private String ruleNo;
	
	/**
	 * Boxed, so an unset result or order stays null rather than 0.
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
