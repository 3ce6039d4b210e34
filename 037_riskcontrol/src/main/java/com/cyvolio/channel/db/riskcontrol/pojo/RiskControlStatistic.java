/*
 * Holds one task's success and fail counts for one balance date. The increase methods add one in
 * memory, while the setters overwrite a count.
 */
package com.cyvolio.channel.db.riskcontrol.pojo;

/**
 * 风控统计 (risk_control_statistic): success and fail counts of one task on one balance date.
 */
public class RiskControlStatistic extends AbstractBaseEntity {
	private static final long serialVersionUID = 1L;

	private String taskNo;
	private String balanceDate;
	/**
	 * Both counts start at 0, so two increaseSuccessCount calls on a new object give 2.
	 */
	private int successCount;
	private int failCount;

	public void increaseSuccessCount() {
		// Plain int increment with no upper check: past Integer.MAX_VALUE it wraps to a negative
		// count.
		successCount++;
	}

	public void increaseFailCount() {
		failCount++;
	}

	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
	}

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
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
}
