/*
 * Checked exception for task scheduling failures, carrying only a message.
 */
package com.cyvolio.channel.taskschedule.scheduling;

/**
 * 定时任务异常
 *
 */
public class TaskScheduleException extends Exception{

	private static final long serialVersionUID = 7569862921049279225L;

	public TaskScheduleException(String errorMsg){
		super(errorMsg);
	}
	
}
