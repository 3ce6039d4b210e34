/*
 * Unchecked exception for a duplicate orderID and bizNo pair. Both values go into the message and
 * are also kept for the getters.
 */
package com.cyvolio.channel.gateway.common.exception;

public class OrderAlreadyExistException extends IllegalStateException {

	private String orderID;
	
	private String bizNo;
	
	public OrderAlreadyExistException(String orderID, String bizNo) {
		super("order with orderID:" + orderID + " and bizNo:" + bizNo + " already exists");
		
		this.orderID = orderID;
		this.bizNo = bizNo;
	}

	public String getOrderID() {
		return orderID;
	}

	public String getBizNo() {
		return bizNo;
	}
	
}
