/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

import com.hitrust.trustpay.client.TrxRequest;

public class IdentityVerifyRequest extends TrxRequest {

	public IdentityVerifyRequest() {
		super("IdentityVerify");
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

	public void setBankCardNo(String value) {
		set("BankCardNo", value);
	}

	public void setRequestDate(String value) {
		set("RequestDate", value);
	}

	public void setRequestTime(String value) {
		set("RequestTime", value);
	}
}
