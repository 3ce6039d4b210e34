/*
 * Starts PayProviderServer on port 18250, registers order LK26111001 for service SVC0026, and
 * queries MonitorUnionPayHandler for that order and for one never registered; the server is
 * stopped after the class.
 */
package com.cyvolio.channel.xlunionmobilepay.handler;

import static org.junit.Assert.assertEquals;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Unicom mobile on-demand check against the provider stand-in (run under flock /tmp/lock-payprovider). */
public class MonitorUnionPayHandlerTest {

	private static HttpServer provider;

	@BeforeClass
	public static void start() throws Exception {
		provider = new PayProviderServer().start(18250);
		// Opening and closing the stream is enough to send the GET that registers the order.
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=unionmobile&id=LK26111001&svcid=SVC0026")
				.openStream()).close();
	}

	@AfterClass
	public static void stop() {
		provider.stop(0);
	}

	@Test
	public void paidPassesAndMissingFails() {
		// the query carries no amount: delivered or not is the verdict
		MonitorUnionPayHandler handler = new MonitorUnionPayHandler();
		HashMap<String, String> ok = handler.query("LK26111001", "SVC0026", "2026-12-01 10:00:00");
		assertEquals("Y", ok.get("checkSuccess"));
		assertEquals("N", ok.get("timeOut"));
		HashMap<String, String> missing = handler.query("LK26111999", "SVC0026", "2026-12-01 10:00:00");
		// An unknown order is answered as not paid rather than timed out, so timeOut stays N.
		assertEquals("N", missing.get("checkSuccess"));
		assertEquals("N", missing.get("timeOut"));
	}
}
