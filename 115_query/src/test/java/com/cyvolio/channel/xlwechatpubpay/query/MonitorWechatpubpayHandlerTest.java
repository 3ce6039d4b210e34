/*
 * Starts a local provider server on port 18250 once for the class, registers one order through its
 * HTTP add endpoint, and stops the server afterwards, so all test methods share that single order.
 * The test checks that the registered order queried with a matching amount reports checkSuccess Y,
 * while an unknown id or another amount gives N, and that none of these cases is reported as a
 * time-out.
 */
package com.cyvolio.channel.xlwechatpubpay.query;

import static org.junit.Assert.assertEquals;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The WeChat public-account pay check against the provider stand-in (run under flock /tmp/lock-payprovider). */
public class MonitorWechatpubpayHandlerTest {

	private static HttpServer provider;

	@BeforeClass
	public static void start() throws Exception {
		provider = new PayProviderServer().start(18250);
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=wechatpub&id=WP26115001&amount=880")
				.openStream()).close();
	}

	@AfterClass
	public static void stop() {
		provider.stop(0);
	}

	@Test
	public void paidWithTheSameAmountPassesAndMissingOrOtherAmountFails() {
		MonitorWechatpubpayHandler handler = new MonitorWechatpubpayHandler();
		// The order was added with amount=880 and matches here as "8.80"; "9.80" does not match.
		HashMap<String, String> ok = handler.query("WP26115001", "8.80", "Y");
		assertEquals("Y", ok.get("checkSuccess"));
		assertEquals("N", ok.get("timeOut"));
		HashMap<String, String> missing = handler.query("WP26115999", "8.80", "Y");
		assertEquals("N", missing.get("checkSuccess"));
		assertEquals("N", missing.get("timeOut"));
		assertEquals("N", handler.query("WP26115001", "9.80", "Y").get("checkSuccess"));
	}
}
