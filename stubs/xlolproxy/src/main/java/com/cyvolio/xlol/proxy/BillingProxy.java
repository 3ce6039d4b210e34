/*
 * Stand-in for the billing server's client (com.cyvolio.xlol.proxy.BillingProxy): no billing server is here, so
 * the balances come from a local file, lines "username=balance": the file named by the system property
 * billing.balances, else the class-path billing-balances.properties. A user who is not in it answers code 1
 * (unknown user) and no balance.
 */
package com.cyvolio.xlol.proxy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class BillingProxy {

	public BillingProxy(BillingConfig config) {
	}

	public Message queryBalanceModel(String username) throws IOException {
		String file = System.getProperty("billing.balances");
		InputStream in = file != null ? new FileInputStream(file) : BillingProxy.class.getResourceAsStream("/billing-balances.properties");
		Properties balances = new Properties();
		if (in != null) {
			try {
				balances.load(new InputStreamReader(in, "UTF-8"));
			} finally {
				in.close();
			}
		}
		String bill = username == null ? null : balances.getProperty(username);
		return bill == null ? new Message(1, null) : new Message(0, new BillBalanceModel(Float.parseFloat(bill.trim())));
	}
}
