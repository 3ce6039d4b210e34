/*
 * Base task pairing an identifying number with the Runnable to execute; subclasses supply the task
 * type and how the next run time follows from a given date.
 */
package com.cyvolio.channel.taskschedule.vo;

import com.cyvolio.channel.taskschedule.enums.TaskType;

import java.util.Date;

public abstract class Task {

	private String taskNo;
	private final Runnable runnable;

	public Task(String taskNo, Runnable runnable) {
		this.taskNo = taskNo;
		this.runnable = runnable;
	}

	public Runnable getRunnable() {
		return this.runnable;
	}

	public String getTaskNo() {
		return taskNo;
	}

	public abstract TaskType getTaskType();

	public abstract Date getNextTime(Date fromDate);

}
