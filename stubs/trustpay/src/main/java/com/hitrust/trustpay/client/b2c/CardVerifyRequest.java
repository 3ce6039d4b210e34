/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

import com.hitrust.trustpay.client.TrxRequest;

public class CardVerifyRequest extends TrxRequest {

	public CardVerifyRequest() {
		super("CardVerify");
	}

	public void setCertificateType(String value) {
		set("CertificateType", value);
	}

	public void setCertificateNo(String value) {
		set("CertificateNo", value);
	}

	public void setResultNotifyURL(String value) {
		set("ResultNotifyURL", value);
	}
}
