/*
 * Stand-in for the billing client's settings (com.cyvolio.xlol.proxy): the billing server is not here, so the
 * address and system account are kept but not used.
 */
package com.cyvolio.xlol.proxy;

public class BillingConfig {

	private final String systemId;

	public BillingConfig(String server, int port, String systemId, String systemPassword, String systemName, int socketTimeout) {
		this.systemId = systemId;
	}

	public String getSystemId() {
		return systemId;
	}
}
