/*
 * Stand-in for the 99bill order-query web service stubs (not 99bill's code); see Bill99QueryClient.
 */
package com.cyvolio.monitor.bill99check.szx;

public interface GatewayPayOrderQuery {

	GatewayPayOrderPQueryResponse gatewayOrderQuery(GatewayPayOrderQueryRequest request) throws java.rmi.RemoteException;
}
