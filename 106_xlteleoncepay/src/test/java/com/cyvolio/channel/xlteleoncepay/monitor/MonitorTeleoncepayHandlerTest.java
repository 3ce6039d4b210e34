/*
 * Registers one paid one-off order of 500 with a local provider server. The test then checks the
 * handler's verdict for the matching amount, an unknown order and a different amount.
 */
package com.cyvolio.channel.xlteleoncepay.monitor;

import static org.junit.Assert.assertEquals;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The one-off pay check against the provider stand-in (run under flock /tmp/lock-payprovider). */
public class MonitorTeleoncepayHandlerTest {

	private static HttpServer provider;

	@BeforeClass
	public static void start() throws Exception {
		provider = new PayProviderServer().start(18250);
		// The amount 500 is in fen, so the handler's "5.00" in yuan matches it.
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=teleonce&id=TO26106001&amount=500")
				.openStream()).close();
	}

	@AfterClass
	public static void stop() {
		provider.stop(0);
	}

	@Test
	public void paidWithTheSameAmountPassesAndMissingOrOtherAmountFails() {
		MonitorTeleoncepayHandler handler = new MonitorTeleoncepayHandler();
		// Arguments are the order id, a flag and the expected amount as yuan text.
		HashMap<String, String> ok = handler.monitor("TO26106001", "Y", "5.00");
		assertEquals("Y", ok.get("checkSuccess"));
		assertEquals("N", ok.get("timeOut"));
		HashMap<String, String> missing = handler.monitor("TO26106999", "Y", "5.00");
		assertEquals("N", missing.get("checkSuccess"));
		assertEquals("N", missing.get("timeOut"));
		// another amount is a warning (amount -5): not a passed check
		HashMap<String, String> other = handler.monitor("TO26106001", "Y", "6.00");
		// 6.00 is 600 fen against the registered 500, so the check takes the mismatch path;
		// timeOut is not asserted in this case.
		assertEquals("N", other.get("checkSuccess"));
		assertEquals("-5", other.get("amount"));
	}
}
