/*
 * Stand-in for the 99bill order-query web service stubs (not 99bill's code); see Bill99QueryClient.
 */
package com.cyvolio.monitor.bill99check.rmb;

import java.util.List;

public class GatewayOrderQueryServiceLocator {

	public GatewayOrderQuery getgatewayOrderQuery() {
		return new GatewayOrderQuery() {
			public GatewayOrderQueryResponse gatewayOrderQuery(GatewayOrderQueryRequest request) throws java.rmi.RemoteException {
				List<String[]> reply = com.cyvolio.monitor.bill99check.Bill99QueryClient.query("gatewayOrderQuery", request.fields());
				GatewayOrderDetail[] orders = new GatewayOrderDetail[reply.size() - 1];
				for (int i = 1; i < reply.size(); i++) {
					orders[i - 1] = new GatewayOrderDetail(reply.get(i)[0], Long.parseLong(reply.get(i)[1]));
				}
				return new GatewayOrderQueryResponse(reply.get(0)[0], orders);
			}
		};
	}
}
