/*
 * Holds one record as four strings that the getters and setters store and return unchanged;
 * orderFee and payTime stay text, so any arithmetic or date comparison needs parsing first.
 */
package com.cyvolio.channel.xlxiaomipay.query.bean;

/**
 * One consume record of the consume-record query.
 */
public class ConsumeDetail {

	private String orderId;
	private String xiaomiId;
	private String orderFee;
	private String payTime;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getXiaomiId() {
		return xiaomiId;
	}

	public void setXiaomiId(String xiaomiId) {
		this.xiaomiId = xiaomiId;
	}

	public String getOrderFee() {
		return orderFee;
	}

	public void setOrderFee(String orderFee) {
		this.orderFee = orderFee;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
}
