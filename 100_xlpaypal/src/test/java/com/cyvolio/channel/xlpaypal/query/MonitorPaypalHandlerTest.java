/*
 * Starts a local provider server on port 18250 and registers one paid PayPal order with it. The
 * single test then checks the handler's verdict for that order, for an unknown order and for a
 * wrong amount.
 */
package com.cyvolio.channel.xlpaypal.query;

import static org.junit.Assert.assertEquals;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The PayPal check against the provider stand-in (run under flock /tmp/lock-payprovider). */
public class MonitorPaypalHandlerTest {

	private static HttpServer provider;

	@BeforeClass
	public static void start() throws Exception {
		// The server is shared by the class's test and stopped in stop(), so the port is released
		// for the next test class.
		provider = new PayProviderServer().start(18250);
		// The Scanner only opens and closes the reply stream so that the add request is sent; the
		// order must exist before any query runs.
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=paypal&id=8TX26100001&invnum=PP26100001&amount=9.99&currency=USD&receiver=pay@monitor.example.com")
				.openStream()).close();
	}

	@AfterClass
	public static void stop() {
		provider.stop(0);
	}

	@Test
	public void paidWithTheSameAmountPassesAndMissingOrOtherAmountFails() {
		MonitorPaypalHandler handler = new MonitorPaypalHandler();
		// Invoice number and transaction id are paired as registered, and the expected amount 9.99
		// equals the stored one.
		HashMap<String, String> ok = handler.query("PP26100001", "8TX26100001", "9.99", "USD", "Y");
		assertEquals("Y", ok.get("checkSuccess"));
		assertEquals("9.99", ok.get("amount"));
		HashMap<String, String> missing = handler.query("PP26100999", "8TX26100999", "9.99", "USD", "Y");
		assertEquals("N", missing.get("checkSuccess"));
		assertEquals("N", missing.get("timeOut"));
		assertEquals("", missing.get("amount"));
		assertEquals("支付不成功，订单状态为：The transaction id is not valid", missing.get("msg"));
		// The same order queried with 10.99 against the stored 9.99 fails on the amount alone.
		assertEquals("N", handler.query("PP26100001", "8TX26100001", "10.99", "USD", "Y").get("checkSuccess"));
	}
}
