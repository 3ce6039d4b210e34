/*
 * Stand-in for the 99bill order-query web service stubs (not 99bill's code); see Bill99QueryClient.
 */
package com.cyvolio.monitor.bill99check.szx;

public class GatewayPayOrderDetail {

	private final String payResult;
	private final long payAmount;

	GatewayPayOrderDetail(String payResult, long payAmount) {
		this.payResult = payResult;
		this.payAmount = payAmount;
	}

	public String getPayResult() { return payResult; }

	public long getPayAmount() { return payAmount; }
}
