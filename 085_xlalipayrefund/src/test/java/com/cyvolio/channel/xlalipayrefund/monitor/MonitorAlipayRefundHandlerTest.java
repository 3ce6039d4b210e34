/*
 * Checks MonitorAlipayRefundHandler.monitor against a local PayProviderServer on port 18250. The
 * server starts once for the class, and one refunded order is registered with it before the test
 * runs. Each call passes the batch, the trade number, the seller email, an amount in yuan and a
 * flag, and the test reads checkSuccess, timeOut and msg from the returned map.
 */
package com.cyvolio.channel.xlalipayrefund.monitor;

import static org.junit.Assert.assertEquals;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The refund check against the provider stand-in (run under flock /tmp/lock-payprovider). */
public class MonitorAlipayRefundHandlerTest {

	private static HttpServer provider;

	@BeforeClass
	public static void start() throws Exception {
		provider = new PayProviderServer().start(18250);
		// Opening the stream sends the GET that registers the order; the Scanner is closed without
		// reading the reply.
		new Scanner(new URL("http://127.0.0.1:18250/orders/add?provider=alipayrefund&id=RB26085001&trade_no=T26085001&amount=0.29")
				.openStream()).close();
	}

	@AfterClass
	public static void stop() {
		provider.stop(0);
	}

	@Test
	public void refundedWithTheSameAmountPassesAndMissingOrOtherAmountFails() {
		MonitorAlipayRefundHandler handler = new MonitorAlipayRefundHandler();
		HashMap<String, String> ok = handler.monitor("RB26085001", "T26085001", "refund@monitor.example.com", "0.29", "Y");
		assertEquals("Y", ok.get("checkSuccess"));
		assertEquals("N", ok.get("timeOut"));
		// A batch the server never saw fails the check but still reports timeOut N.
		HashMap<String, String> missing = handler.monitor("RB26085999", "T26085999", "refund@monitor.example.com", "0.29", "Y");
		assertEquals("N", missing.get("checkSuccess"));
		assertEquals("N", missing.get("timeOut"));
		// Passing 0.28 against the registered 0.29 fails, and the message gives the provider's
		// amount in fen: 0.29 × 100 = 29.
		HashMap<String, String> other = handler.monitor("RB26085001", "T26085001", "refund@monitor.example.com", "0.28", "Y");
		assertEquals("N", other.get("checkSuccess"));
		assertEquals("订单金额不一致,支付宝返回金额是:29分", other.get("msg"));
	}
}
