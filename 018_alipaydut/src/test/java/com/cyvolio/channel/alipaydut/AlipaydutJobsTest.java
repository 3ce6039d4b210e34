/*
 * Runs the order and signing queries end to end against a provider server started in-process, then
 * stops it. A payment and a signing are posted to that server first, so the later queries have
 * records to find.
 */
package com.cyvolio.channel.alipaydut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.alipaydut.util.SignUtil;
import com.cyvolio.payproxy.util.HttpGetAndPostSender;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;

/** Order and signing-state queries against the Alipay stand-in (port 18250: run under flock /tmp/lock-payprovider). */
public class AlipaydutJobsTest {

	@Test
	public void orderAndSigningQueries() throws Exception {
		HttpServer provider = new PayProviderServer().start(18250);
		try {
			// The millisecond suffix gives each run a fresh order number, so records from earlier
			// runs cannot match.
			String order = "T018" + System.currentTimeMillis();
			HttpGetAndPostSender.sendPost("http://127.0.0.1:18250/alipaydut/pay",
					"partner=" + SignUtil.partner + "&out_trade_no=" + order + "&total_fee=30.00");
			assertEquals("00", AlipaydutQueryHelper.getQueryResult(order, 30).getCode());
			// The same order queried with amount 31 instead of 30 yields 10, so the amount must
			// match as well as the order.
			assertEquals("10", AlipaydutQueryHelper.getQueryResult(order, 31).getCode());
			assertEquals("10", AlipaydutQueryHelper.getQueryResult(order + "X").getCode());
			assertEquals(30.0, AlipaydutQueryHelper.getQueryResultAsAlipay(order, null).getResponse().getTrade().getTotal_fee(), 0.001);

			String signNo = "S" + order;
			HttpGetAndPostSender.sendPost("http://127.0.0.1:18250/alipaydut/sign", "partner=" + SignUtil.partner
					+ "&external_sign_no=" + signNo + "&external_user_id=" + order + "&user_logon_id=u@127.0.0.1&mobile=13800000000");
			AlipaydutVo direct = QueryForSign.getInstance().queryBySignNo_XunleiId(signNo, order);
			assertTrue(direct.getErrcode(), direct.isSuccess());
			assertEquals("u@127.0.0.1", direct.getUser_logon_id());
			assertFalse(QueryForSign.getInstance().queryBySignNo_XunleiId(signNo, order + "9").isSuccess());
			assertEquals(signNo, QueryForSign.getInstance().queryByXunleiId(order).getExternal_sign_no());
			// An id with no signing record comes back with errcode NOT_SIGNED.
			assertEquals("NOT_SIGNED", QueryForSign.getInstance().queryByXunleiId(order + "9").getErrcode());
		} finally {
			// Stopping in finally frees the fixed port even when an assertion fails, with no
			// delay.
			provider.stop(0);
		}
	}
}
