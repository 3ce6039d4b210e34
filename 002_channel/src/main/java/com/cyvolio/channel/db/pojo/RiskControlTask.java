/*
 * Describes one risk-monitoring task through its name, rule value, description, data-provider
 * name, parameter text and in-use flag, all kept as strings with plain accessors.
 */
package com.cyvolio.channel.db.pojo;

/**
 * 风险监控任务
 */
public class RiskControlTask extends AbstractBaseEntity {

	private static final long serialVersionUID = -607948733864603007L;

	private String taskName;
	private String ruleValue;
	private String taskDesc;
	private String taskDataProvider;
	private String taskParams;
    /*
     * 是否使用，0：不使用，1：使用
     */
    private String inUse;

	/**
	 * Empty no-arg constructor, so a new task has every field null until its setters run.
	 */
	public RiskControlTask() {
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getRuleValue() {
		return ruleValue;
	}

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
	 * Accepts any string; nothing here limits the flag to the two documented values.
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
