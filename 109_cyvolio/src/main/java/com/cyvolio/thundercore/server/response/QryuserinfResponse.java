/*
 * Holds the account snapshot of a qryuserinf reply; amounts, totals and times are all kept as
 * unparsed strings beside the common fields.
 */
package com.cyvolio.thundercore.server.response;

/**
 * Reply fields of qryuserinf (amounts in fen).
 */
public class QryuserinfResponse extends AbstractCommandResponse {
	/**
	 * Reports the same kind of status value that a chguserstu request carries as userStatus.
	 */
	private String userStatus;
	/**
	 * Balance and frozen amount appear here as well as in qrybalance replies, in the same string
	 * form.
	 */
	private String balance;
	private String froze;
	private String rechargeSum;
	private String consumeSum;
	/**
	 * The two times are plain strings, so their format is fixed by whatever code fills them.
	 */
	private String lastRechargeTime;
	private String lastConsumeTime;

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getFroze() {
		return froze;
	}

	public void setFroze(String froze) {
		this.froze = froze;
	}

	public String getRechargeSum() {
		return rechargeSum;
	}

	public void setRechargeSum(String rechargeSum) {
		this.rechargeSum = rechargeSum;
	}

	public String getConsumeSum() {
		return consumeSum;
	}

	public void setConsumeSum(String consumeSum) {
		this.consumeSum = consumeSum;
	}

	public String getLastRechargeTime() {
		return lastRechargeTime;
	}

	public void setLastRechargeTime(String lastRechargeTime) {
		this.lastRechargeTime = lastRechargeTime;
	}

	public String getLastConsumeTime() {
		return lastConsumeTime;
	}

	public void setLastConsumeTime(String lastConsumeTime) {
		this.lastConsumeTime = lastConsumeTime;
	}

}
