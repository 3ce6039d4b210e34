/*
 * Implements Serializable directly instead of extending AbstractBaseEntity, so it carries only its
 * four string fields, all set and read without checks.
 */
package com.cyvolio.channel.newdb.pojo;

import java.io.Serializable;

/**
 * 跳转记录 (newdb redirect): the gateway host (ip) that created an order.
 */
public class Redirect implements Serializable {
	private static final long serialVersionUID = 508342373682277636L;

	private String orderId;
	/**
	 * Only a String; no address format is checked.
	 */
	private String ip;
	private String bizNo;
	private String payType;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

}
