/*
 * Plain bean pairing a task number with its task name, on top of the fields AbstractBaseEntity
 * supplies; the setters store values unchecked.
 */
package com.cyvolio.channel.db.riskcontrol.pojo;

/**
 * 风控任务配置 (risk_control_config): the tasks the evaluator service accepts.
 */
public class RiskControlConfig extends AbstractBaseEntity {
	private static final long serialVersionUID = 1L;

	private String taskNo;
	private String taskName;

	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
}
