/*
 * Unchecked exception carrying an order id and time. super() gets no message, so getMessage()
 * returns null and getMsg() must be used for the formatted text.
 */
package com.cyvolio.channel.gateway.common.exception;

public class InvalidOrderIdException extends RuntimeException {

	private String bizOrderId;

	private String bizTime;

	public InvalidOrderIdException(String bizOrderId, String bizTime) {
		super();
		this.bizOrderId = bizOrderId;
		this.bizTime = bizTime;
	}

	public String getBizOrderId() {
		return bizOrderId;
	}

	public String getBizTime() {
		return bizTime;
	}

	public String getMsg() {
		return String.format("bizOrderId : %s and bizOrderTime: %s is invalid", bizOrderId, bizTime);
	}
}
