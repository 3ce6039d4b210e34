/*
 * Stand-in for the 99bill order-query web service stubs (not 99bill's code); see Bill99QueryClient.
 */
package com.cyvolio.monitor.bill99check.szx;

import java.util.List;

public class GatewayPayOrderQueryServiceLocator {

	public GatewayPayOrderQuery getszxGatewayPayOrderQuery() {
		return new GatewayPayOrderQuery() {
			public GatewayPayOrderPQueryResponse gatewayOrderQuery(GatewayPayOrderQueryRequest request) throws java.rmi.RemoteException {
				List<String[]> reply = com.cyvolio.monitor.bill99check.Bill99QueryClient.query("szxGatewayPayOrderQuery", request.fields());
				GatewayPayOrderDetail[] orders = new GatewayPayOrderDetail[reply.size() - 1];
				for (int i = 1; i < reply.size(); i++) {
					orders[i - 1] = new GatewayPayOrderDetail(reply.get(i)[0], Long.parseLong(reply.get(i)[1]));
				}
				return new GatewayPayOrderPQueryResponse(reply.get(0)[0], orders);
			}
		};
	}
}
