/*
 * Starts PayProviderServer on port 18250, posts a payment of amount 1500 for a fresh order, then
 * checks that order through UmpayUtil. Asking with 15 gives status 11, as 1500 is 15 × 100; 16
 * gives 10; an unknown order id gives 6.
 */
package com.cyvolio.channel.xlumpay;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;

/** The signed order check against the Umpay stand-in (port 18250: run under flock /tmp/lock-payprovider). */
public class UmpayJobsTest {

	@Test
	public void checkComparesStateAndAmount() throws Exception {
		HttpServer provider = new PayProviderServer().start(18250);
		try {
			String order = "T110" + System.currentTimeMillis();
			HttpGetAndPostSender.sendPost("http://127.0.0.1:18250/umpay/pay",
					"merId=9996&goodsId=001&orderId=" + order + "&merDate=20261217&mobileId=13900000001&amount=1500");
			assertEquals(11, UmpayUtil.getInstance().check(order, "20261217", "13900000001", 15).getCheckStatus());
			assertEquals(10, UmpayUtil.getInstance().check(order, "20261217", "13900000001", 16).getCheckStatus());
			assertEquals(6, UmpayUtil.getInstance().check(order + "X", "20261217", "13900000001", 15).getCheckStatus());
		} finally {
			// Stopped in finally so port 18250 is free for the next test.
			provider.stop(0);
		}
	}
}
