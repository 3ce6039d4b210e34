/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

import com.hitrust.trustpay.client.TrxRequest;

public class B2CAgentPaymentRequest extends TrxRequest {

	public B2CAgentPaymentRequest() {
		super("B2CAgentPayment");
	}

	public void setIOrderNo(String value) {
		set("OrderNo", value);
	}

	public void setICertificateNo(String value) {
		set("CertificateNo", value);
	}

	public void setIRequestDate(String value) {
		set("RequestDate", value);
	}

	public void setIRequestTime(String value) {
		set("RequestTime", value);
	}

	public void setIAgentSignNo(String value) {
		set("AgentSignNo", value);
	}

	public void setICurrency(String value) {
		set("Currency", value);
	}

	public void setIAmount(String value) {
		set("Amount", value);
	}

	public void setIProductId(String value) {
		set("ProductID", value);
	}

	public void setIProductName(String value) {
		set("ProductName", value);
	}

	public void setIQuantity(String value) {
		set("Quantity", value);
	}
}
