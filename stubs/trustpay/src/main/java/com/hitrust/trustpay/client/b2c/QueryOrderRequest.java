/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

import com.hitrust.trustpay.client.TrxRequest;

public class QueryOrderRequest extends TrxRequest {

	public QueryOrderRequest() {
		super("QueryOrder");
	}

	public void setOrderNo(String value) {
		set("OrderNo", value);
	}

	public void enableDetailQuery(boolean detail) {
		set("QueryDetail", detail ? "1" : "0");
	}
}
