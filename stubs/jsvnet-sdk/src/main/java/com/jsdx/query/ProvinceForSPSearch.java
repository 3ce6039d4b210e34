/* Stand-in for the vnet order-query SOAP client (com.jsdx.query): the service's port, the called operation only. */
package com.jsdx.query;

public interface ProvinceForSPSearch extends java.rmi.Remote {

	/** The SP's order of a service for a vnet user: result 0 when the user holds it, with its expiry in massage. */
	ProvinceForSPSearchResult searchOrder(String in0, String in1, String in2, String in3, int in4, int in5) throws java.rmi.RemoteException;
}
