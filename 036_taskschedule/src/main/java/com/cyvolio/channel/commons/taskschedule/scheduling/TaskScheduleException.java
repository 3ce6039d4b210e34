/*
 * Checked exception for task scheduling failures, carrying only a message, no cause.
 */
package com.cyvolio.channel.commons.taskschedule.scheduling;

/**
 * 任务调度异常
 */
public class TaskScheduleException extends Exception {
	private static final long serialVersionUID = 7569862921049279225L;

	public TaskScheduleException(String errorMsg) { // 用指定的详细信息构造一个新的异常
		super(errorMsg);
	}
}
