/*
 * Holds one order-monitoring rule as six string fields with plain getters and setters, adding to
 * what AbstractBaseEntity provides; no setter checks or converts its value.
 */
package com.cyvolio.channel.db.riskcontrol.pojo;

public class OrderMonitorTask extends AbstractBaseEntity {

	/**
	 * Java serialization compares this id, so changing it stops previously serialized instances
	 * from being read back.
	 */
	private static final long serialVersionUID = -607948733864603007L;
	/**
	 * @Summary:规则名称
	 */
	private String taskName;
	/**
	 * @Summary:规则阀值
	 */
	private String ruleValue;
	/**
	 * @Summary:规则描述
	 */
	private String taskDesc;
	/**
	 * @Summary:规则详情
	 */
	private String taskDataProvider;
	/**
	 * @Summary:规则使用状态
	 */
	private String inUse;
	
	/**
	 * @Summary:规则参数
	 */
	private String taskParams;

	

	
	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getRuleValue() {
		return ruleValue;
	}

	/**
	 * The threshold is kept as text; nothing here parses it as a number.
	 */
	public void setRuleValue(String ruleValue) {
		this.ruleValue = ruleValue;
	}

	public String getTaskDesc() {
		return taskDesc;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}

	public String getTaskDataProvider() {
		return taskDataProvider;
	}

	public void setTaskDataProvider(String taskDataProvider) {
		this.taskDataProvider = taskDataProvider;
	}

	public String getInUse() {
		return inUse;
	}

	/**
	 * Any string, including null, is stored as the in-use state.
	 */
	public void setInUse(String inUse) {
		this.inUse = inUse;
	}

	public String getTaskParams() {
		return taskParams;
	}

	public void setTaskParams(String taskParams) {
		this.taskParams = taskParams;
	}
	
}
