/*
 * Registers a paid session on a local provider server. It then calls the in-game query over SOAP
 * 1.2, and render through the service locator's default port. It checks the return codes for a
 * good and a bad sign, a first and a repeated render, and a render with a different point amount.
 */
package com.cyvolio.channel.xlmycard.axis.client;

import static org.junit.Assert.assertEquals;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import org.junit.Test;

/** queryInGame and myCardRender over SOAP 1.1 and 1.2 against the MyCard stand-in (port 18250: flock /tmp/lock-payprovider). */
public class MyCardJobsTest {

	private static final String BASE = "http://127.0.0.1:18250";

	@Test
	public void queryThenRender() throws Exception {
		HttpServer provider = new PayProviderServer().start(18250);
		try {
			// The session key comes from the clock so that reruns do not reuse a session.
			String session = "S098" + System.currentTimeMillis();
			assertEquals(200, ((HttpURLConnection) new URL(BASE + "/mycard/pay?sessionKey=" + session + "&point=150").openConnection()).getResponseCode());
			MyCardInGameQueryLocator queries = new MyCardInGameQueryLocator();
			queries.setMyCardInGameQuerySoap12EndpointAddress(BASE + "/MyCardInGameQueryB2B/MyCardInGameQuery.asmx");
			// The query sign is the lowercase hex MD5 of the session key followed by the shared
			// key.
			QueryInGameResult paid = queries.getMyCardInGameQuerySoap12().queryInGame(session, md5(session + "mycardkey0098"));
			assertEquals("1", paid.getReturnMsgNo());
			assertEquals("150", paid.getReturnPoint());
			assertEquals("-9", queries.getMyCardInGameQuerySoap12().queryInGame(session, "bad").getReturnMsgNo());

			MyCardServiceSoap render = new MyCardServiceLocator().getMyCardServiceSoap(new URL(BASE + "/MyCardService/MyCardService.asmx"));
			// The render sign covers the session, payment code, order code, points and product id,
			// in that order, followed by the key.
			String sign = md5(session + "PAY" + "O098" + "150" + "P1" + "mycardkey0098");
			assertEquals("1", render.myCardRender(session, "PAY", "O098", "150", "P1", sign).getReturnMsgNo());
			// Repeating the same render does not succeed again: it gives -3 where the first call
			// gave 1.
			assertEquals("-3", render.myCardRender(session, "PAY", "O098", "150", "P1", sign).getReturnMsgNo());
			// With a correct sign for 300 points, against a session that paid 150, the render
			// gives -2.
			assertEquals("-2", render.myCardRender(session, "PAY", "O098", "300", "P1",
					md5(session + "PAY" + "O098" + "300" + "P1" + "mycardkey0098")).getReturnMsgNo());
		} finally {
			provider.stop(0);
		}
	}

	/**
	 * Lowercase hex MD5 of the UTF-8 bytes. Masking with 0xff turns each byte into an int from 0
	 * to 255, so it prints as exactly two hex digits.
	 */
	private static String md5(String s) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
