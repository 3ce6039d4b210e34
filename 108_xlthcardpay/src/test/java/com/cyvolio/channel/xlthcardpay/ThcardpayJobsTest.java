/*
 * Pays one order on the TH card stub at port 18250, then queries it with all fields matching and
 * with one field changed at a time, checking the return code of each case.
 */
package com.cyvolio.channel.xlthcardpay;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;

/** The single order query against the TH card stand-in (port 18250: run under flock /tmp/lock-payprovider). */
public class ThcardpayJobsTest {

	@Test
	public void singleQueryChecksOrderCardAndAmount() throws Exception {
		HttpServer provider = new PayProviderServer().start(18250);
		try {
			String order = "T108" + System.currentTimeMillis();
			HttpGetAndPostSender.sendPost("http://127.0.0.1:18250/thcard/pay",
					"userName=thcarduser01&orderNum=" + order + "&eCardNum=TH0001&buyNum=150");
			// Order, card and amount all match the pay: code "1".
			assertEquals("1", ThcardpayQuery.querySingle(order, "TH0001", 150).getRtncode());
			assertEquals(150.0, ThcardpayQuery.querySingle(order, "TH0001", 150).getThcardrtn().get(0).getBuyNum(), 0.001);
			// Only the card differs: "5".
			assertEquals("5", ThcardpayQuery.querySingle(order, "TH0002", 150).getRtncode());
			// Only the amount differs: "6".
			assertEquals("6", ThcardpayQuery.querySingle(order, "TH0001", 300).getRtncode());
			// An order that was never paid: "3".
			assertEquals("3", ThcardpayQuery.querySingle(order + "X", "TH0001", 150).getRtncode());
		} finally {
			provider.stop(0);
		}
	}
}
