/*
 * Mutable record of one task's latest run. Only the task number is fixed at construction; the
 * times, memory figures, error type and status are set later, and the duration is derived from the
 * two times.
 */
package com.cyvolio.channel.taskschedule.vo;

import com.cyvolio.channel.taskschedule.enums.TaskErrorType;
import com.cyvolio.channel.taskschedule.enums.TaskStatus;

import java.util.Date;

/**
 * 任务运行信息
 */
public class RunningInfo {

	private String taskNo;
	private Date startTime;
	private Date endTime;
	private Date nextTime;
	private long heapMemory;
	private long nonHeapMemory;
	private TaskErrorType taskErrorType;
	private TaskStatus taskStatus;

	public RunningInfo(String taskNo) {
		this.taskNo = taskNo;
	}

	public String getTaskNo() {
		return taskNo;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Date getNextTime() {
		return nextTime;
	}

	public void setNextTime(Date nextTime) {
		this.nextTime = nextTime;
	}

	/**
	 * 本次执行耗时(毫秒)：结束时间减开始时间，未结束时为0
	 */
	public long getCpuTime() {
		// Returns 0 when either time is missing or the end lies before the start, for example when
		// a new start has been set while the end still holds an older value.
		if (null == startTime || null == endTime || endTime.before(startTime)) {
			return 0L;
		}
		// For a start at 1000 ms and an end at 1500 ms this gives 500.
		return endTime.getTime() - startTime.getTime();
	}

	public long getHeapMemory() {
		return heapMemory;
	}

	public void setHeapMemory(long heapMemory) {
		this.heapMemory = heapMemory;
	}

	public long getNonHeapMemory() {
		return nonHeapMemory;
	}

	public void setNonHeapMemory(long nonHeapMemory) {
		this.nonHeapMemory = nonHeapMemory;
	}

	public TaskErrorType getTaskErrorType() {
		return taskErrorType;
	}

	public void setTaskErrorType(TaskErrorType taskErrorType) {
		this.taskErrorType = taskErrorType;
	}

	public TaskStatus getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(TaskStatus taskStatus) {
		this.taskStatus = taskStatus;
	}
}
