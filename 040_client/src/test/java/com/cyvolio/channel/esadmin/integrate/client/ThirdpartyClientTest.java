/*
 * Inserts a gateway order, pays it at a local provider server and then asks ThirdpartyClient for
 * its status, which must report a paid order of 100. The finally block removes the order row and
 * stops the server even when an assertion fails.
 */
package com.cyvolio.channel.esadmin.integrate.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.thirdparty.vo.QueryResponse;
import com.cyvolio.stub.payprovider.PayProviderServer;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * A gateway order (pay type T1, Hebao) paid at the provider stand-in on 18250 (the port of the gateway_hebao_wap
 * rows; run under flock /tmp/lock-payprovider), queried through ThirdpartyClient and 079.
 */
public class ThirdpartyClientTest {

	@Test
	public void queryGatewayOrder() throws Exception {
		// The time suffix keeps ids apart between runs, and the same value serves as both pay id
		// and business order id.
		String id = "TPC040" + System.currentTimeMillis();
		JdbcTemplate gateway = new JdbcTemplate(new DriverManagerDataSource(
				"jdbc:mysql://127.0.0.1:3306/gateway?useSSL=false", "root", ""));
		HttpServer provider = new PayProviderServer().start(18250);
		try {
			gateway.update("insert into pay_order (xunlei_pay_id, pay_type, order_amt, xunlei_id, biz_order_id, create_time)"
					+ " values (?, 'T1', 100, '100001', ?, now())", id, id);
			// The hmac is the MD5 hex of merchant id, amount, order id and merchant key, joined in
			// that order.
			String hmac = md5("888000000000001" + "100" + id + "hebaokey00000001");
			call("POST", "http://127.0.0.1:18250/hebao/pay", "merchantId=888000000000001&amount=100&orderId=" + id + "&hmac=" + hmac);
			// The pay POST followed by the cashier GET must leave the order paid at the provider,
			// as isOrderPaid asserts.
			call("GET", "http://127.0.0.1:18250/hebao/cashier?orderId=" + id, null);

			QueryResponse response = ThirdpartyClient.queryGatewayOrder(id);
			// errMsg becomes the failure message.
			assertTrue(response.getErrMsg(), response.isQuerySuccess());
			assertTrue(response.getErrMsg(), response.isOrderPaid());
			assertEquals(100, response.getOrderAmt());
		} finally {
			gateway.update("delete from pay_order where xunlei_pay_id = ?", id);
			provider.stop(0);
		}
	}

	private static String md5(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		// Signum 1 keeps the digest positive, and %032x pads it back to 32 digits, so a digest
		// starting with byte 0x0a keeps its leading 0.
		return String.format("%032x", new BigInteger(1, d));
	}

	private static void call(String method, String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		if (body != null) {
			// Only a request with a body switches to output and sends it form-encoded.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		assertEquals(200, conn.getResponseCode());
		try (InputStream in = conn.getInputStream()) {
			// Only the status matters; the body is read to its end and dropped.
			while (in.read() >= 0) {
			}
		}
	}
}
