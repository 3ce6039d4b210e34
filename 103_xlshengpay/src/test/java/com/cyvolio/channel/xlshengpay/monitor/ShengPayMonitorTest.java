package com.cyvolio.channel.xlshengpay.monitor;

import static org.junit.Assert.assertEquals;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The ShengPay check against the provider stand-in (run under flock /tmp/lock-payprovider). */
public class ShengPayMonitorTest {

	private static HttpServer provider;

	@BeforeClass
	public static void start() throws Exception {
		provider = new PayProviderServer().start(18250);
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=shengpay&id=SP26103001&amount=10.00")
				.openStream()).close();
	}

	@AfterClass
	public static void stop() {
		provider.stop(0);
	}

	@Test
	public void paidPassesWithItsAmountAndMissingFails() {
		// the monitor takes the order id alone: it answers the amount paid with the verdict
		ShengPayMonitor handler = new ShengPayMonitor();
		Map<String, String> ok = handler.query("SP26103001");
		assertEquals("Y", ok.get("checkSuccess"));
		assertEquals("10.0", ok.get("amount"));
		Map<String, String> missing = handler.query("SP26103999");
		assertEquals("N", missing.get("checkSuccess"));
		assertEquals("N", missing.get("timeOut"));
	}
}
