/*
 * Carries one order item of a TH card query reply as a plain bean with no logic: every field is
 * text except buyNum, a double, and unset fields stay null or 0.0. The accessors for eCardNum are
 * named getECardNum and setECardNum.
 */
package com.cyvolio.channel.xlthcardpay.vo;

/**
 * One order item of a TH card query reply.
 */
public class ThcardRtn {

	private String userName;

	private String eCardNum;

	private String orderNum;

	/**
	 * The test pays 150 and reads back 150.0, comparing within 0.001 because the value is a
	 * double.
	 */
	private double buyNum;

	private String payDate;

	private String procductID;

	private String addition;

	private String returnUrl;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getECardNum() {
		return eCardNum;
	}

	public void setECardNum(String eCardNum) {
		this.eCardNum = eCardNum;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public double getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(double buyNum) {
		this.buyNum = buyNum;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getProcductID() {
		return procductID;
	}

	public void setProcductID(String procductID) {
		this.procductID = procductID;
	}

	public String getAddition() {
		return addition;
	}

	public void setAddition(String addition) {
		this.addition = addition;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

}
