/*
 * Carries one task's schedule settings as plain fields, matching TaskConfig field for field.
 * Nothing here parses the schedule value, loads the named class or splits the parameters.
 */
package com.cyvolio.channel.taskschedule.vo;

/**
 * 定时任务配置
 */
public class TaskScheduleConfig {

	/**
	 * Boxed id, null until set.
	 */
	private Long id;
	private String taskName;
	private String projectName;
	private String projectNo;
	private String taskNo;
	/**
	 * Class and method are held as names only; nothing here resolves them.
	 */
	private String taskClass;
	private String taskMethod;
	/**
	 * Primitive long, so a missing delay reads as 0; this class doesn't fix its unit.
	 */
	private long initialDelay;
	/**
	 * Held as text whatever the schedule type; its form is not checked here.
	 */
	private String configValue;
	//cron, rate 或 delay
	private String configType;
	/**
	 * Boxed, so an unset flag is null, and unboxing it throws NullPointerException.
	 */
	private Integer inUse;
	private String remark;
	/**
	 * Parameter types and values are each one string and are not split here.
	 */
	private String paramType;
	private String paramValue;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectNo() {
		return projectNo;
	}

	public void setProjectNo(String projectNo) {
		this.projectNo = projectNo;
	}

	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
	}

	public String getTaskClass() {
		return taskClass;
	}

	public void setTaskClass(String taskClass) {
		this.taskClass = taskClass;
	}

	public String getTaskMethod() {
		return taskMethod;
	}

	public void setTaskMethod(String taskMethod) {
		this.taskMethod = taskMethod;
	}

	public long getInitialDelay() {
		return initialDelay;
	}

	public void setInitialDelay(long initialDelay) {
		this.initialDelay = initialDelay;
	}

	public String getConfigValue() {
		return configValue;
	}

	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}

	public String getConfigType() {
		return configType;
	}

	public void setConfigType(String configType) {
		this.configType = configType;
	}

	public Integer getInUse() {
		return inUse;
	}

	public void setInUse(Integer inUse) {
		this.inUse = inUse;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
