/*
 * Parameters for an order query that adds order-specific fields to the common request fields
 * inherited from RequestBase. Only bizNo and signMessage carry @NotEmpty. The order id, payment
 * id, user id, pay type and time bounds are optional filters, all held as strings with no format
 * constraint on the times.
 */
package com.cyvolio.channel.api.order.entity;

import com.cyvolio.channel.api.entity.RequestBase;

import org.hibernate.validator.constraints.NotEmpty;

public class OrderQueryRequest extends RequestBase {
	
	@NotEmpty
	private String bizNo;
	
	@NotEmpty
	private String signMessage;
	
	//订单号
	private String bizOrderId;
	
	//支付订单号
	private String xunleiPayId;

	/**
	 * Optional user filter with no constraint annotation.
	 */
	private String xunleiId;
	
	//支付方式
	private String payType;
	
	//支付订单起始时间
	private String beginTime;
	
	//支付订单终点时间
	private String endTime;
	
	public String getBizOrderId() {
		return bizOrderId;
	}

	public void setBizOrderId(String bizOrderId) {
		this.bizOrderId = bizOrderId;
	}

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}
	
	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getSignMessage() {
		return signMessage;
	}

	public void setSignMessage(String signMessage) {
		this.signMessage = signMessage;
	}

	public String getXunleiId() {
		return xunleiId;
	}

	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	
}
