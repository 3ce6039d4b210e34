/*
 * Stand-in for the ABC TrustPay merchant SDK (not the bank's code); see TrxRequest.
 */
package com.hitrust.trustpay.client.b2c;

import com.hitrust.trustpay.client.TrxRequest;

public class PaymentRequest extends TrxRequest {

	public PaymentRequest() {
		super("Payment");
	}

	/** the order's fields and items join the request */
	public void setOrder(Order order) {
		order.request = this;
		order.flush();
	}

	public void setProductType(String value) {
		set("ProductType", value);
	}

	public void setPaymentType(String value) {
		set("PaymentType", value);
	}

	public void setNotifyType(String value) {
		set("NotifyType", value);
	}

	public void setResultNotifyURL(String value) {
		set("ResultNotifyURL", value);
	}

	public void setMerchantRemarks(String value) {
		set("MerchantRemarks", value);
	}

	public void setPaymentLinkType(String value) {
		set("PaymentLinkType", value);
	}

	void put(String name, Object value) {
		set(name, value);
	}
}
