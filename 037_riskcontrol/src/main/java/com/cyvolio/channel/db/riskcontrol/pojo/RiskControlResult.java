package com.cyvolio.channel.db.riskcontrol.pojo;

/**
 * 风控结果 (risk_control_result) as this layer saves it: task, balance date and result (1 success).
 */
public class RiskControlResult extends AbstractBaseEntity {
	private static final long serialVersionUID = 1L;

	private String taskNo;
	private String balanceDate;
	private int result;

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

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
