/*
 * Checks the crystal-coin pay-check handler against a local provider HTTP server on port 18250.
 * One order is registered before the tests run. monitor is then called for that order, for an
 * order that was never registered, and for a different amount. Only the first call passes. The
 * unknown order still reports timeOut N, so a missing order counts as a failed check, not as a
 * timeout.
 */
package com.cyvolio.channel.xlcrystalcoinpay.monitor;

import static org.junit.Assert.assertEquals;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The crystal-coin pay check against the provider stand-in (run under flock /tmp/lock-payprovider). */
public class MonitorCrystalcoinpayHandlerTest {

	private static HttpServer provider;

	@BeforeClass
	public static void start() throws Exception {
		provider = new PayProviderServer().start(18250);
		// Registers order CC26091001 with amount 1000, which matches the "10.00" passed to monitor
		// below. The stream is opened only to send the request and is closed unread.
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=crystalcoin&id=CC26091001&bizNo=10000&amount=1000")
				.openStream()).close();
	}

	@AfterClass
	public static void stop() {
		provider.stop(0);
	}

	@Test
	public void paidWithTheSameAmountPassesAndMissingOrOtherAmountFails() {
		MonitorCrystalcoinpayHandler handler = new MonitorCrystalcoinpayHandler();
		HashMap<String, String> ok = handler.monitor("CC26091001", "10000", "10.00", "Y");
		assertEquals("Y", ok.get("checkSuccess"));
		assertEquals("N", ok.get("timeOut"));
		HashMap<String, String> missing = handler.monitor("CC26091999", "10000", "10.00", "Y");
		assertEquals("N", missing.get("checkSuccess"));
		assertEquals("N", missing.get("timeOut"));
		assertEquals("N", handler.monitor("CC26091001", "10000", "10.01", "Y").get("checkSuccess"));
	}
}
