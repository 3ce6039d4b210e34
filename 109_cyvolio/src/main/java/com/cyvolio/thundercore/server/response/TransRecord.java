/*
 * One row of a qrytrans page, every value a plain string, collected into the list that
 * QrytransResponse holds.
 */
package com.cyvolio.thundercore.server.response;

/**
 * One record of a qrytrans reply.
 */
public class TransRecord {
	/**
	 * Type and value of the row, named like the transType filter and transValue amount of the
	 * requests.
	 */
	private String transType;
	private String transValue;
	private String transBalance;
	private String transtime;
	private String remark;
	/**
	 * The only field in a record that refers to an earlier request's id; it stays null unless set.
	 */
	private String oldapplyId;

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getTransValue() {
		return transValue;
	}

	public void setTransValue(String transValue) {
		this.transValue = transValue;
	}

	public String getTransBalance() {
		return transBalance;
	}

	public void setTransBalance(String transBalance) {
		this.transBalance = transBalance;
	}

	public String getTranstime() {
		return transtime;
	}

	public void setTranstime(String transtime) {
		this.transtime = transtime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOldapplyId() {
		return oldapplyId;
	}

	public void setOldapplyId(String oldapplyId) {
		this.oldapplyId = oldapplyId;
	}

}
