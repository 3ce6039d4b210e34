/*
 * Checks MonitorUnionOnlinePayHandler against PayProviderServer on port 18250. A consume check for
 * a registered order must return its amount. A bind check for a registered bind id must pass once
 * a matching paid row exists in the xlpayproxy database. Unknown orders and ids must fail without
 * a timeout. The class teardown stops the server and deletes the inserted row.
 */
package com.cyvolio.channel.xluniononlinepay.handler;

import static org.junit.Assert.assertEquals;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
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
		// The amount 1234 registered here must come back from the consume check as 12.34, divided
		// by 100.
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=unionpay&id=UP26112001&amount=1234")
				.openStream()).close();
	}

	@AfterClass
	public static void stop() throws Exception {
		provider.stop(0);
		try (Connection c = DriverManager.getConnection(DB, "root", "")) {
			c.createStatement().executeUpdate("DELETE FROM extuniononlinepayok WHERE Ext1='BD26112001'");
		}
	}

	/**
	 * Shared by the bind test's insert and the teardown's delete, which finds the row by Ext1.
	 */
	private static final String DB = "jdbc:mysql://127.0.0.1:3306/xlpayproxy?useSSL=false";

	@Test
	public void bindKnownToUnionPayAndPaidIsBoundAndUnknownIsNot() throws Exception {
		// The test sets up both the provider's record of the bind id and a row in
		// extuniononlinepayok whose Ext1 is that id before expecting Y.
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=unionpaybind&id=BD26112001&acctNo=6222000000001234").openStream()).close();
		try (Connection c = DriverManager.getConnection(DB, "root", "")) {
			c.createStatement().executeUpdate("INSERT INTO extuniononlinepayok (OrderId,OrderAmt,Ext1) VALUES ('O26112002',0.01,'BD26112001')");
		}
		MonitorUnionOnlinePayHandler handler = new MonitorUnionOnlinePayHandler();
		assertEquals("Y", handler.bindQuery("BD26112001").get("checkSuccess"));
		HashMap<String, String> unknown = handler.bindQuery("BD26112999");
		assertEquals("N", unknown.get("checkSuccess"));
		assertEquals("N", unknown.get("timeOut"));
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
