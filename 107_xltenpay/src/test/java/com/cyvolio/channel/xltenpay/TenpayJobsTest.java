/*
 * Starts the stub pay provider on port 18250 and pays a fresh order for merchant B0001 through a
 * signed pay URL. It then checks the order query result for the paying merchant and for another
 * merchant, and the end-time derivation for B0002. The finally block stops the server whatever the
 * assertions do.
 */
package com.cyvolio.channel.xltenpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** Pay URL, pay and order query against the Tenpay stand-in (port 18250: run under flock /tmp/lock-payprovider). */
public class TenpayJobsTest {

	@Test
	public void payUrlThenOrderQuery() throws Exception {
		HttpServer provider = new PayProviderServer().start(18250);
		try {
			// The current millisecond time gives each run a new order number.
			String order = "T107" + System.currentTimeMillis();
			Map<String, String> params = new HashMap<String, String>();
			params.put("partner", TenpayUtil.getPartner("B0001"));
			params.put("out_trade_no", order);
			params.put("total_fee", "1234");
			params.put("body", "goods");
			String url = TenpayUtil.createTenpayUrl(TenpayUtil.payGateway, TenpayUtil.sign_type, params, TenpayUtil.getKey("B0001"));
			assertTrue(HttpGetAndPostSender.sendGet(url).startsWith("paid "));

			OrderQueryResult paid = TenpayUtil.queryOrder(order, null, "B0001");
			assertEquals("0", paid.getRetcode());
			assertEquals("1234", paid.getTotal_fee());
			assertEquals(TenpayUtil.trade_state_SUCC, paid.getTrade_state());
			// the virtual merchant does not know the actual merchant's order
			assertEquals("88222014", TenpayUtil.queryOrder(order, null, "B0002").getRetcode());
			// A start of 16:00:00 gives an end of 16:30:00, written as the digits 20110603163000,
			// for merchant B0002.
			assertEquals("20110603163000", TenpayUtil.getEndTime("2011-06-03 16:00:00", "B0002"));
		} finally {
			provider.stop(0);
		}
	}
}
