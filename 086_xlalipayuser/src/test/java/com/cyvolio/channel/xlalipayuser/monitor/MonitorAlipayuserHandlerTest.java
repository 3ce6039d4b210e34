/*
 * Checks MonitorAlipayuserHandler.superviseAlipayUser against payouts registered with a local
 * PayProviderServer and matching rows in extalipayok. The handler is called with a batch number, a
 * payout count, a total in yuan and a flag. Setup registers two payouts per batch with the server
 * and inserts the local rows; teardown stops the server and deletes those rows by batch. Batch
 * B26086001 agrees on both sides, B26086002 differs in amount, and B26086999 exists on neither.
 */
package com.cyvolio.channel.xlalipayuser.monitor;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.xlalipayuser.query.AlipayUserOrderQuery;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The payout-batch check against the provider stand-in and the xlpayproxy database (sql/xlpayproxy.sql loaded;
 * run under flock /tmp/lock-payprovider).
 */
public class MonitorAlipayuserHandlerTest {

	/**
	 * MySQL on the local host; the tables in schema xlpayproxy must already exist.
	 */
	private static final String DB = "jdbc:mysql://127.0.0.1:3306/xlpayproxy?useSSL=false";
	private static HttpServer provider;

	@BeforeClass
	public static void start() throws Exception {
		// The refund monitor test binds the same port 18250.
		provider = new PayProviderServer().start(18250);
		order("S26086001A", "B26086001", "0.01");
		order("S26086001B", "B26086001", "0.01");
		order("S26086002A", "B26086002", "0.01");
		order("S26086002B", "B26086002", "0.05");
		// Every local row holds 0.01, so each batch totals 0.02 locally. The server totals 0.02
		// for the first batch.
		try (Connection c = DriverManager.getConnection(DB, "root", "")) {
			c.createStatement().executeUpdate("INSERT INTO extalipayok (OrderId,OrderGroup,OrderAmt,BankNo,Type) VALUES "
					+ "('S26086001A','B26086001',0.01,'ALIPAY','E'),('S26086001B','B26086001',0.01,'ALIPAY','E'),"
					+ "('S26086002A','B26086002',0.01,'ALIPAY','E'),('S26086002B','B26086002',0.01,'ALIPAY','E')");
		}
	}

	/**
	 * Registers one payout with the server by a GET. The values go into the query string
	 * unencoded, which works for the letters, digits and dots passed here.
	 */
	private static void order(String id, String batch, String amount) throws Exception {
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=alipayuser&id=" + id + "&batch=" + batch + "&amount=" + amount)
				.openStream()).close();
	}

	@AfterClass
	public static void stop() throws Exception {
		provider.stop(0);
		try (Connection c = DriverManager.getConnection(DB, "root", "")) {
			// Deletes only the rows of the two test batches, matched on OrderGroup.
			c.createStatement().executeUpdate("DELETE FROM extalipayok WHERE OrderGroup IN ('B26086001','B26086002')");
		}
	}

	@Test
	public void paidBatchWithTheSameAmountPassesAndMissingOrOtherAmountFails() {
		MonitorAlipayuserHandler handler = new MonitorAlipayuserHandler();
		// Count 2 and total 0.02 match both sides for this batch, so the check passes.
		HashMap<String, String> ok = handler.superviseAlipayUser("B26086001", "2", "0.02", "Y");
		assertEquals("Y", ok.get("checkSuccess"));
		// an unknown batch (NO_RECORD) is a failed batch, not a query error (timeOut N); its sub-order is F
		HashMap<String, String> unknown = handler.superviseAlipayUser("B26086999", "2", "0.02", "Y");
		assertEquals("N", unknown.get("checkSuccess"));
		assertEquals("N", unknown.get("timeOut"));
		// orderQuery asks the provider directly about one payout. For a batch the provider never
		// saw, the query itself is answered (is_success 00).
		Map<String, String> unknownOrder = AlipayUserOrderQuery.orderQuery("B26086999", "S26086999A");
		assertEquals("00", unknownOrder.get("is_success"));
		assertEquals("F", unknownOrder.get("payresult"));
		// the provider paid 0.06, the local records hold 0.02
		HashMap<String, String> other = handler.superviseAlipayUser("B26086002", "2", "0.02", "Y");
		assertEquals("N", other.get("checkSuccess"));
		assertEquals("N", other.get("timeOut"));
	}
}
