/*
 * Per-contract spending limit, holding an account, contract number, limit amount, amount paid so
 * far and a limit type code as plain fields with getters and setters.
 */
package com.cyvolio.channel.db.pojo;

/**
 * 签约限额
 */
public class ContactPayLimit extends AbstractBaseEntity {

	private static final long serialVersionUID = -851117714140095679L;

	private String xunleiId;
	private String signNo;
	/**
	 * Primitive ints, so both amounts default to 0 and can never be null; the setters accept any
	 * int, including negatives.
	 */
	private int limitAmt;
	private int payedAmt;
	private String limitType;

	public String getXunleiId() {
		return xunleiId;
	}

	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}

	public String getSignNo() {
		return signNo;
	}

	public void setSignNo(String signNo) {
		this.signNo = signNo;
	}

	public int getLimitAmt() {
		return limitAmt;
	}

	public void setLimitAmt(int limitAmt) {
		this.limitAmt = limitAmt;
	}

	public int getPayedAmt() {
		return payedAmt;
	}

	public void setPayedAmt(int payedAmt) {
		this.payedAmt = payedAmt;
	}

	public String getLimitType() {
		return limitType;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}
	

}
