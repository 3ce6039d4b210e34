/*
 * Response wrapper that adds a list of orders, of any element type, to the code, message and
 * describe fields inherited from ReturnResult.
 */
package com.cyvolio.channel.api.order.entity;

import com.cyvolio.channel.api.entity.ReturnResult;

import java.util.List;

public class PayOrderOkResult extends ReturnResult {
	private List<?>  payOrderOK;
	

	public PayOrderOkResult(Integer code, String message, String describe,
			List<?> payOrderOK) {
		super(code, message, describe);
		this.payOrderOK = payOrderOK;
	}

	public PayOrderOkResult() {
		super();
	}

	public List<?> getPayOrderOK() {
		return payOrderOK;
	}

	public void setPayOrderOK(List<?> payOrderOK) {
		this.payOrderOK = payOrderOK;
	}


	/**
	 * Builds a result with code 0 and an empty message and description around the given list.
	 */
	public static PayOrderOkResult newPayOrderOkResult(List<?> payOrderOK) {
		return new PayOrderOkResult(0, "", "", payOrderOK);
	}
}
