package com.cyvolio.channel.xlxiaomipay.monitor;

import static org.junit.Assert.assertEquals;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Xiaomi pay check against the provider stand-in (run under flock /tmp/lock-payprovider). */
public class MonitorXiaomipayHandlerTest {

	private static HttpServer provider;

	@BeforeClass
	public static void start() throws Exception {
		provider = new PayProviderServer().start(18250);
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=xiaomi&id=XM26116001&xiaomiId=88026&amount=600")
				.openStream()).close();
	}

	@AfterClass
	public static void stop() {
		provider.stop(0);
	}

	@Test
	public void paidPassesWithItsAmountAndMissingFails() {
		// the handler takes no amount: it answers the amount paid (yuan) with the verdict
		MonitorXiaomipayHandler handler = new MonitorXiaomipayHandler();
		HashMap<String, String> ok = handler.xiaomipayQuery("88026", "XM26116001", "Y");
		assertEquals("Y", ok.get("checkSuccess"));
		assertEquals("6.0", ok.get("amount"));
		HashMap<String, String> missing = handler.xiaomipayQuery("88026", "XM26116999", "Y");
		assertEquals("N", missing.get("checkSuccess"));
		assertEquals("N", missing.get("timeOut"));
	}
}
