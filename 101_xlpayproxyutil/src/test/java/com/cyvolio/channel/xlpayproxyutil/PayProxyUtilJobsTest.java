/*
 * Runs the pay-proxy helpers against a local provider server. It checks 99bill order queries for
 * amount and merchant, the signed protocol URL, and that generated bill numbers do not repeat.
 */
package com.cyvolio.channel.xlpayproxyutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.xlpayproxyutil.alipay.util.SignProtocolUtil;
import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;
import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.channel.xlpayproxyutil.ext99bill.Ext99BillHelper;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.util.TreeMap;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** 101's jobs against the 99bill stand-in of stubs/payprovider (port 18250: run under flock /tmp/lock-payprovider). */
public class PayProxyUtilJobsTest {

	private static HttpServer provider;

	@BeforeClass
	public static void startProvider() throws Exception {
		// One server serves all three tests: it is started before the class and stopped after it.
		provider = new PayProviderServer().start(18250);
	}

	@AfterClass
	public static void stopProvider() {
		provider.stop(0);
	}

	@Test
	public void ext99billQueryChecksPayResultAndAmount() throws Exception {
		// The time-stamped id keeps repeated runs from colliding with orders already posted to the
		// server.
		String order = "T101" + System.currentTimeMillis();
		// The bank order is posted under one merchant account with 1234 and the card order (suffix
		// S) under another with 5000, so the queries below expect 12.34 and 50.
		HttpGetAndPostSender.sendPost("http://127.0.0.1:18250/99bill/pay",
				"merchantAcctId=1001000000001&orderId=" + order + "&payAmount=1234");
		HttpGetAndPostSender.sendPost("http://127.0.0.1:18250/99bill/pay",
				"merchantAcctId=1001000000002&orderId=" + order + "S&payAmount=5000");
		// Lower-case "szx" still reaches the card merchant's order, and 50 matches the posted
		// 5000.
		assertEquals("00", Ext99BillHelper.getQueryResult(order, "ICBC", 12.34).getCode());
		assertEquals("00", Ext99BillHelper.getQueryResult(order + "S", "szx", 50).getCode());
		// 12.35 against the posted 1234 fails on the amount, and an order id never posted yields
		// the NO_ORDER error text.
		assertEquals("用户支付金额不符！", Ext99BillHelper.getQueryResult(order, "ICBC", 12.35).getMessage());
		assertEquals("查询失败！错误码为：NO_ORDER", Ext99BillHelper.getQueryResult(order + "X", "ICBC", 1).getMessage());
		// the card interface signs with the card merchant's key: the bank order is not its order
		assertEquals("10", Ext99BillHelper.getQueryResult(order, "SZX", 12.34).getCode());
	}

	@Test
	public void signProtocolUrlCarriesTheSignOfTheSortedParams() throws Exception {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("xunleiId", "100001");
		params.put("bizNo", "B01");
		// The TreeMap sorts bizNo before xunleiId, so the signed text is bizNo=B01&xunleiId=100001
		// followed by k1, digested in GBK.
		String url = SignProtocolUtil.getSignProtocolUrl(params, "k1");
		assertTrue(url, url.startsWith("http://proxy.pay.example/signProtocol?"));
		assertTrue(url, url.contains("signMsg=" + Md5Encrypt.md5("bizNo=B01&xunleiId=100001k1", "GBK")));
	}

	@Test
	public void billIdsStayUniqueBeyondTenThousandADay() {
		java.util.Set<String> ids = new java.util.HashSet<String>();
		// 10005 calls go past ten thousand ids in one run, and HashSet.add returns false on the
		// first repeat, failing the assertion with that id.
		for (int i = 0; i < 10005; i++) {
			String id = com.cyvolio.channel.xlpayproxyutil.alipay.util.AlipayHelper.createBillNoId();
			assertTrue(id, ids.add(id));
		}
	}
}
