/*
 * Mutable bean for one payout, filled through its setters; a String field that is never set stays
 * null and amt stays 0.0.
 */
package com.cyvolio.channel.xlalipayuser.vo;

/**
 * One payout of a batch as the query reports it: id, payee, amount (yuan), status (S paid) and error code.
 */
public class AlipayUserQueryOrderInfo {

	private String orderId;
	private String buyerEmail;
	private String buyerName;
	/**
	 * A double in yuan. 0.01 has no exact binary form, so a total summed from these lies near its
	 * decimal value, not exactly on it.
	 */
	private double amt;
	private String orderStatus;
	private String errCode;
	private String dealTime;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBuyerEmail() {
		return buyerEmail;
	}

	public void setBuyerEmail(String buyerEmail) {
		this.buyerEmail = buyerEmail;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public double getAmt() {
		return amt;
	}

	public void setAmt(double amt) {
		this.amt = amt;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getDealTime() {
		return dealTime;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}
}
