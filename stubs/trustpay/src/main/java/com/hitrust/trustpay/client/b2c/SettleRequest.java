/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

import com.hitrust.trustpay.client.TrxRequest;

public class SettleRequest extends TrxRequest {

	public SettleRequest() {
		super("Settle");
	}

	public void setSettleDate(String value) {
		set("SettleDate", value);
	}

	public void setSettleType(String value) {
		set("SettleType", value);
	}
}
