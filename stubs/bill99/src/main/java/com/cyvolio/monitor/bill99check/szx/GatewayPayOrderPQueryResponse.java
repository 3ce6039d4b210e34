/*
 * Stand-in for the 99bill order-query web service stubs (not 99bill's code); see Bill99QueryClient.
 */
package com.cyvolio.monitor.bill99check.szx;

public class GatewayPayOrderPQueryResponse {

	private final String errCode;
	private final GatewayPayOrderDetail[] orders;

	GatewayPayOrderPQueryResponse(String errCode, GatewayPayOrderDetail[] orders) {
		this.errCode = errCode;
		this.orders = orders;
	}

	public String getErrCode() { return errCode; }

	public GatewayPayOrderDetail[] getOrders() { return orders; }
}
