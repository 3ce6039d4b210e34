package com.cyvolio.channel.xltelemonthlypay.monitor;

import static org.junit.Assert.assertEquals;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The monthly-package check against the provider stand-in (run under flock /tmp/lock-payprovider). */
public class MonitorTelemonthlypayHandlerTest {

	private static HttpServer provider;

	@BeforeClass
	public static void start() throws Exception {
		provider = new PayProviderServer().start(18250);
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=telemonthly&id=TM26105001")
				.openStream()).close();
	}

	@AfterClass
	public static void stop() {
		provider.stop(0);
	}

	@Test
	public void paidPassesAndMissingFails() {
		// the handler takes no amount (the package price is fixed): paid or not is the verdict
		MonitorTelemonthlypayHandler handler = new MonitorTelemonthlypayHandler();
		HashMap<String, String> ok = handler.monitor("O26105001", "Y", "TM26105001");
		assertEquals("Y", ok.get("checkSuccess"));
		assertEquals("N", ok.get("timeOut"));
		HashMap<String, String> missing = handler.monitor("O26105999", "Y", "TM26105999");
		assertEquals("N", missing.get("checkSuccess"));
		assertEquals("N", missing.get("timeOut"));
	}
}
