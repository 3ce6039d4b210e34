/*
 * Stand-in for the 99bill order-query web service stubs (not 99bill's code); see Bill99QueryClient.
 */
package com.cyvolio.monitor.bill99check.rmb;

public class GatewayOrderQueryResponse {

	private final String errCode;
	private final GatewayOrderDetail[] orders;

	GatewayOrderQueryResponse(String errCode, GatewayOrderDetail[] orders) {
		this.errCode = errCode;
		this.orders = orders;
	}

	public String getErrCode() { return errCode; }

	public GatewayOrderDetail[] getOrders() { return orders; }
}
