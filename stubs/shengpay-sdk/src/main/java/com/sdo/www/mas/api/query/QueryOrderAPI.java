/*
 * Stand-in for Shengpay's order-query SDK (not its code): the members the gateway calls.
 */
package com.sdo.www.mas.api.query;

import java.rmi.RemoteException;

public interface QueryOrderAPI {

    OrderQueryResponse queryOrder(OrderQueryRequest request) throws RemoteException;
}
