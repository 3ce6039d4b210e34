/*
 * Stand-in for the 99bill order-query web service stubs (not 99bill's code); see Bill99QueryClient.
 */
package com.cyvolio.monitor.bill99check.rmb;

public interface GatewayOrderQuery {

	GatewayOrderQueryResponse gatewayOrderQuery(GatewayOrderQueryRequest request) throws java.rmi.RemoteException;
}
