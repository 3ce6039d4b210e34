package com.cyvolio.channel.xljsvnetpay.query;

import static org.junit.Assert.assertEquals;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The vnet order query against the provider stand-in (run under flock /tmp/lock-payprovider). */
public class QueryTest {

	private static HttpServer provider;

	@BeforeClass
	public static void start() throws Exception {
		provider = new PayProviderServer().start(18250);
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=jsvnet&id=vnet26096001&serviceid=SVC096&expiretime=2027-01-01")
				.openStream()).close();
	}

	@AfterClass
	public static void stop() {
		provider.stop(0);
	}

	@Test
	public void heldOrderPassesAndMissingFails() {
		// the query checks no amount: it echoes the order's amount when the user holds the service
		Map<String, String> ok = Query.getQuery("SVC096", "vnet26096001", "10.00");
		assertEquals("Y", ok.get("checkSuccess"));
		assertEquals("2027-01-01", ok.get("expiretime"));
		Map<String, String> missing = Query.getQuery("SVC096", "vnet26096999", "10.00");
		assertEquals("N", missing.get("checkSuccess"));
		assertEquals("N", missing.get("timeOut"));
	}
}
