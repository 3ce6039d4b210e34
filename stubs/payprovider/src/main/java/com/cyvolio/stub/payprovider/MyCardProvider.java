/*
 * Stand-in for MyCard's (Taiwan) B2B web services (not MyCard's code), SOAP 1.1 or 1.2 as asked, document/literal in
 * the namespace http://tempuri.org/. InSign is the MD5 (hex) of the call's other arguments in order followed by the
 * key mycard.key of payprovider.properties.
 *   POST /mycard/pay                                  the player pays a session: sessionKey, point
 *   POST /MyCardInGameQueryB2B/MyCardInGameQuery.asmx QueryInGame(InSessionKey, InSign): ReturnMsgNo 1 with
 *                                                     ReturnPoint and ReturnTradeSeq for a paid session, -1 unknown
 *   POST /MyCardService/MyCardService.asmx            MyCardRender(InSessionKey, InPaymentCode, InOrderCode, InPoint,
 *                                                     InProductId, InSign): settles the paid session for the order,
 *                                                     ReturnMsgNo 1; -1 unknown session, -2 other points, -3 already
 *                                                     settled; -9 bad InSign (both services)
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.ProviderSupport.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyCardProvider {

	/** sessionKey -> {point, tradeSeq, settled order or ""} */
	private final Map<String, String[]> sessions = new ConcurrentHashMap<String, String[]>();
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	private final Properties config;

	private MyCardProvider(Properties config) {
		this.config = config;
	}

	public static void register(HttpServer server, Properties config) {
		MyCardProvider provider = new MyCardProvider(config);
		route(server, "/mycard/pay", provider::pay);
		route(server, "/MyCardInGameQueryB2B/MyCardInGameQuery.asmx", provider::soap);
		route(server, "/MyCardService/MyCardService.asmx", provider::soap);
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		sessions.put(v(p, "sessionKey"), new String[] {v(p, "point"), "MC" + seq.incrementAndGet(), ""});
		reply(ex, 200, "text/plain", "paid " + v(p, "sessionKey"), StandardCharsets.UTF_8);
	}

	private void soap(HttpExchange ex) throws Exception {
		String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
		String envelopeNs = body.contains("http://www.w3.org/2003/05/soap-envelope") ? "http://www.w3.org/2003/05/soap-envelope"
				: "http://schemas.xmlsoap.org/soap/envelope/";
		String session = tag(body, "InSessionKey");
		String[] s = sessions.get(session);
		String op;
		String code;
		StringBuilder extra = new StringBuilder();
		if (body.contains("MyCardRender")) {
			op = "MyCardRender";
			String signed = session + tag(body, "InPaymentCode") + tag(body, "InOrderCode") + tag(body, "InPoint") + tag(body, "InProductId");
			if (!md5(signed + config.getProperty("mycard.key"), StandardCharsets.UTF_8).equalsIgnoreCase(tag(body, "InSign"))) {
				code = "-9";
			} else if (s == null) {
				code = "-1";
			} else if (!s[0].equals(tag(body, "InPoint"))) {
				code = "-2";
			} else if (!s[2].isEmpty()) {
				code = "-3";
			} else {
				s[2] = tag(body, "InOrderCode");
				code = "1";
				extra.append("<ReturnTradeSeq>").append(s[1]).append("</ReturnTradeSeq>");
			}
		} else {
			op = "QueryInGame";
			if (!md5(session + config.getProperty("mycard.key"), StandardCharsets.UTF_8).equalsIgnoreCase(tag(body, "InSign"))) {
				code = "-9";
			} else if (s == null) {
				code = "-1";
			} else {
				code = "1";
				extra.append("<ReturnPoint>").append(s[0]).append("</ReturnPoint><ReturnTradeSeq>").append(s[1]).append("</ReturnTradeSeq>");
			}
		}
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + envelopeNs + "\"><soap:Body><" + op
				+ "Response xmlns=\"http://tempuri.org/\"><" + op + "Result><ReturnMsgNo>" + code + "</ReturnMsgNo><ReturnMsg>"
				+ ("1".equals(code) ? "OK" : "ERROR " + code) + "</ReturnMsg>" + extra + "</" + op + "Result></" + op
				+ "Response></soap:Body></soap:Envelope>";
		reply(ex, 200, envelopeNs.contains("2003") ? "application/soap+xml" : "text/xml", xml, StandardCharsets.UTF_8);
	}

	private static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</(?:\\w+:)?" + name + ">").matcher(xml);
		return m.find() ? m.group(1) : "";
	}
}
