/*
 * Holds the outcome of one task run: its time span, a duration, an int result code and two memory
 * figures, all set through setters with no checks.
 */
package com.cyvolio.channel.task.gateway.db.pojo;

import java.util.Date;

/**
 * task_result 表：定时任务每次执行的结果
 */
public class TaskResult {

	private Long id;
	/**
	 * A string, not a Date, so its format is whatever the caller writes.
	 */
	private String balanceDate;
	private String taskNo;
	/**
	 * Date objects are stored and returned by reference, so changing one outside also alters this
	 * record.
	 */
	private Date startTime;
	private Date endTime;
	/**
	 * Primitive fields read as 0 until set, so a record built without them can't be told apart
	 * from a true zero.
	 */
	private long cpuTime;
	private int result;
	private long heapMemory;
	private long nonHeapMemory;
	private String remark;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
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

	public long getCpuTime() {
		return cpuTime;
	}

	public void setCpuTime(long cpuTime) {
		this.cpuTime = cpuTime;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
