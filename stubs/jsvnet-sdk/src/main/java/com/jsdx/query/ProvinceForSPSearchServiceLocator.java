/*
 * Stand-in for the vnet order-query SOAP client (com.jsdx.query): the service locator. The endpoint is the system
 * property jsvnet.address, by default the provider stand-in http://127.0.0.1:18250/jsvnet/services/ProvinceForSPSearch.
 */
package com.jsdx.query;

import javax.xml.rpc.ServiceException;

public class ProvinceForSPSearchServiceLocator {

	private final String address = System.getProperty("jsvnet.address", "http://127.0.0.1:18250/jsvnet/services/ProvinceForSPSearch");

	public ProvinceForSPSearch getProvinceForSPSearch() throws ServiceException {
		try {
			return new ProvinceForSPSearchSoapBindingStub(new java.net.URL(address));
		} catch (java.net.MalformedURLException e) {
			throw new ServiceException(e);
		}
	}
}
