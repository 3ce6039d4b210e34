/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

import com.hitrust.trustpay.client.TrxRequest;

public class B2CAgentUnsignContractRequest extends TrxRequest {

	public B2CAgentUnsignContractRequest() {
		super("B2CAgentUnsignContract");
	}

	public void setICertificateType(String value) {
		set("CertificateType", value);
	}

	public void setICertificateNo(String value) {
		set("CertificateNo", value);
	}

	public void setIOrderNo(String value) {
		set("OrderNo", value);
	}

	public void setIResultNotifyURL(String value) {
		set("ResultNotifyURL", value);
	}

	public void setIRequestDate(String value) {
		set("RequestDate", value);
	}

	public void setIRequestTime(String value) {
		set("RequestTime", value);
	}

	public void setINotifyType(String value) {
		set("NotifyType", value);
	}

	public void setIAgentSignNo(String value) {
		set("AgentSignNo", value);
	}
}
