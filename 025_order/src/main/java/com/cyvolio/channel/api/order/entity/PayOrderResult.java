/*
 * Response wrapper that carries a single PayOrder alongside the code, message and describe fields
 * inherited from ReturnResult.
 */
package com.cyvolio.channel.api.order.entity;

import com.cyvolio.channel.api.entity.ReturnResult;

public class PayOrderResult extends ReturnResult {
	private PayOrder payOrder;
	

	public PayOrderResult(Integer code, String message, String describe,
			PayOrder payOrder) {
		super(code, message, describe);
		this.payOrder = payOrder;
	}

	public PayOrderResult() {
		super();
	}

	public PayOrder getPayOrder() {
		return payOrder;
	}

	public void setPayOrder(PayOrder payOrder) {
		this.payOrder = payOrder;
	}


	/**
	 * Wraps the order with code 0 and empty message and description strings.
	 */
	public static PayOrderResult newPayOrderResult(PayOrder payOrder) {
		return new PayOrderResult(0, "", "", payOrder);
	}
}
