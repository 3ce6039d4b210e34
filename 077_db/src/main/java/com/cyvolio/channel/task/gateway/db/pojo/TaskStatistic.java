/*
 * Per-task, per-date counters held as plain ints that start at 0 and change only through the two
 * increase methods or the setters.
 */
package com.cyvolio.channel.task.gateway.db.pojo;

/**
 * task_statistic 表：定时任务每日成功/失败次数
 */
public class TaskStatistic {

	private Long id;
	private String balanceDate;
	private String taskNo;
	/**
	 * The counts can also be set directly, so a stored count can be loaded and then increased.
	 */
	private int successCount;
	private int failCount;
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

	public int getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}

	public int getFailCount() {
		return failCount;
	}

	public void setFailCount(int failCount) {
		this.failCount = failCount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Plain increment without locking, so one instance must not be counted from several threads at
	 * once.
	 */
	public void increaseSuccessCount() {
		this.successCount++;
	}

	public void increaseFailCount() {
		this.failCount++;
	}
}
