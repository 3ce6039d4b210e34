/*
 * Bean of twelve fields, each with a plain getter and setter, with no validation and no derived
 * values.
 */
package com.cyvolio.channel.db.pojo;

/**
 * 用户无法支付的订单 (user_cannot_pay_orders)
 */
public class UserCannotPayOrders extends AbstractBaseEntity {
	private static final long serialVersionUID = 409842671739251803L;

	private String xunleiPayId;
	private String xunleiId;
	private String userShow;
	private String bizNo;
	private String orderId;
	/**
	 * An Integer with no unit stated here; it is null until set, so a caller that unboxes it must
	 * handle that case.
	 */
	private Integer orderAmt;
	/**
	 * Kept as a String, not a Date, so no format is checked or parsed here.
	 */
	private String orderTime;
	private String payType;
	/**
	 * Stored as given; no format check or masking is applied.
	 */
	private String phone;
	/**
	 * errorCode and errorMsg are set independently; nothing keeps them consistent with each other.
	 */
	private String errorCode;
	private String errorMsg;
	/**
	 * A free string whose meaning is not fixed by this class.
	 */
	private String extension1;

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	public String getXunleiId() {
		return xunleiId;
	}

	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}

	public String getUserShow() {
		return userShow;
	}

	public void setUserShow(String userShow) {
		this.userShow = userShow;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public Integer getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(Integer orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getExtension1() {
		return extension1;
	}

	public void setExtension1(String extension1) {
		this.extension1 = extension1;
	}

}
