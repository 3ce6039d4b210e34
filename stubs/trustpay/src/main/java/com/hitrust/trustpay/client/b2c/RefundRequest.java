/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

import com.hitrust.trustpay.client.TrxRequest;

public class RefundRequest extends TrxRequest {

	public RefundRequest() {
		super("Refund");
	}

	public void setOrderNo(String value) {
		set("OrderNo", value);
	}

	public void setNewOrderNo(String value) {
		set("NewOrderNo", value);
	}

	public void setTrxAmount(double value) {
		set("TrxAmount", value);
	}
}
