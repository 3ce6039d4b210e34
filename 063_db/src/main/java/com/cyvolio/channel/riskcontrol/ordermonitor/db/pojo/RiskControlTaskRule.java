/*
 * Links a rule number to a task number, with the rule's order in that task and an in-use flag.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo;

/**
 * 风控任务规则关联关系表
 */
public class RiskControlTaskRule extends AbstractBaseEntity {
	
	private static final long serialVersionUID = 1L;

	private String taskNo;
	
	private String ruleNo;
	
	/**
	 * These are primitive fields, so an unset order reads 0 and an unset flag reads false, never
	 * null.
	 */
	private int ruleOrder;
	
	private boolean inUse;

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

	public int getRuleOrder() {
		return ruleOrder;
	}

	public void setRuleOrder(int ruleOrder) {
		this.ruleOrder = ruleOrder;
	}

	public boolean isInUse() {
		return inUse;
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}
	
	
}
