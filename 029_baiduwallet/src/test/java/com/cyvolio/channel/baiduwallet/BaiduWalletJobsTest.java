/*
 * Pays orders for two merchants on a local payment server, then queries the order monitor. It
 * checks paid status, the amount, unknown orders, and that orders are separated by merchant.
 */
package com.cyvolio.channel.baiduwallet;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.util.Map;
import org.junit.Test;

/** The order monitor against the Baidu wallet stand-in (port 18250: run under flock /tmp/lock-payprovider). */
public class BaiduWalletJobsTest {

	@Test
	public void monitorOfBothMerchants() throws Exception {
		// The fixed port is why this test must not run alongside others using the same port.
		HttpServer provider = new PayProviderServer().start(18250);
		try {
			// The millisecond timestamp keeps order numbers distinct between runs.
			String order = "T029" + System.currentTimeMillis();
			HttpGetAndPostSender.sendPost("http://127.0.0.1:18250/baiduwallet/pay",
					"sp_no=1000000029&order_no=" + order + "&total_amount=12345&goods_name=%E4%BC%9A%E5%91%98");
			HttpGetAndPostSender.sendPost("http://127.0.0.1:18250/baiduwallet/pay",
					"sp_no=1000000030&order_no=" + order + "A&total_amount=100&goods_name=vip");
			Map<String, String> paid = new BaiduWalletMonitor().query(order);
			assertEquals("Y", paid.get("checkSuccess"));
			// The total of 12345 fen is reported in yuan as "123.45".
			assertEquals("123.45", paid.get("amount"));
			// The second merchant's order is only found when that merchant is named explicitly.
			assertEquals("Y", new BaiduWalletMonitor().query(order + "A", BaiduWalletUtils.ACTIVITY_SP_NO).get("checkSuccess"));
			Map<String, String> unknown = new BaiduWalletMonitor().query(order + "X");
			assertEquals("N", unknown.get("checkSuccess"));
			// An unknown order is reported with this exact code-and-message text.
			assertEquals("1002-null", unknown.get("msg"));
			// the other merchant's order is not this merchant's
			assertEquals("N", new BaiduWalletMonitor().query(order + "A").get("checkSuccess"));
		} finally {
			// Stopping with a delay of 0 frees the port at once for the next run.
			provider.stop(0);
		}
	}
}
