/*
 * Entity linking a rule number to a task number at a position in that task's rule order, with a
 * flag for whether the link is in use.
 */
package com.cyvolio.channel.db.riskcontrol.pojo;

public class RiskControlTaskRule extends AbstractBaseEntity{
	private static final long serialVersionUID = 1L;
	private String taskNo;
	private String ruleNo;
	/**
	 * Primitive fields default to 0 and false, so an unset order or flag cannot be told apart from
	 * a real one.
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
