/*
 * Carries a ShengPay order query's result as a mutable bean. The two-argument constructor sets
 * only the verdict and a message. The no-argument one leaves success false, both amounts 0.0 and
 * every string null until the setters fill them.
 */
package com.cyvolio.channel.xlshengpay.check;

/**
 * A ShengPay order query's answer: success (transStatus 01) with the order and paid amounts, trans number, time and trace number; else the status or the error code and message.
 */
public class ShengPayRtn {

	/**
	 * The verdict flag: false until the constructor or setSuccess sets it.
	 */
	private boolean success;
	private String errorCode;
	private String errMsg;
	/**
	 * transStatus and orderStatus keep the provider's status codes as text, without mapping them
	 * to constants here.
	 */
	private String transStatus;
	private String orderId;
	/**
	 * orderAmt is the amount ordered and factAmt the amount paid. Both are doubles, so a value of
	 * 10.00 prints as "10.0".
	 */
	private double orderAmt;
	private double factAmt;
	private String orderStatus;
	/**
	 * transNo, successTime and traceNo are plain strings; successTime is not parsed into a date
	 * here.
	 */
	private String transNo;
	private String successTime;
	private String traceNo;

	public ShengPayRtn() {
	}

	public ShengPayRtn(boolean success, String errMsg) {
		this.success = success;
		this.errMsg = errMsg;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getTransStatus() {
		return transStatus;
	}

	public void setTransStatus(String transStatus) {
		this.transStatus = transStatus;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public double getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(double orderAmt) {
		this.orderAmt = orderAmt;
	}

	public double getFactAmt() {
		return factAmt;
	}

	public void setFactAmt(double factAmt) {
		this.factAmt = factAmt;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getTransNo() {
		return transNo;
	}

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}

	public String getSuccessTime() {
		return successTime;
	}

	public void setSuccessTime(String successTime) {
		this.successTime = successTime;
	}

	public String getTraceNo() {
		return traceNo;
	}

	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}
}
