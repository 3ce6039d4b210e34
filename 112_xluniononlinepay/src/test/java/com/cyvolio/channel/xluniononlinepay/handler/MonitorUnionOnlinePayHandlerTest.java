package com.cyvolio.channel.xluniononlinepay.handler;

import static org.junit.Assert.assertEquals;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The UnionPay online consume check against the provider stand-in (run under flock /tmp/lock-payprovider). */
public class MonitorUnionOnlinePayHandlerTest {

	private static HttpServer provider;

	@BeforeClass
	public static void start() throws Exception {
		provider = new PayProviderServer().start(18250);
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=unionpay&id=UP26112001&amount=1234")
				.openStream()).close();
	}

	@AfterClass
	public static void stop() {
		provider.stop(0);
	}

	@Test
	public void paidPassesWithItsAmountAndMissingFails() {
		// the consume check takes no amount: it answers the amount settled (yuan) with the verdict
		MonitorUnionOnlinePayHandler handler = new MonitorUnionOnlinePayHandler();
		HashMap<String, String> ok = handler.consumeQuery("O26112001", "UP26112001", "2026-12-01 10:00:00", "Y");
		assertEquals("Y", ok.get("checkSuccess"));
		assertEquals("12.34", ok.get("amount"));
		HashMap<String, String> missing = handler.consumeQuery("O26112999", "UP26112999", "2026-12-01 10:00:00", "Y");
		assertEquals("N", missing.get("checkSuccess"));
		assertEquals("N", missing.get("timeOut"));
	}
}
