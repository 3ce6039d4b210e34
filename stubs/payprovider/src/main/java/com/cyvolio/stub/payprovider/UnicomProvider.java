/*
 * Stand-in for the Unicom mobile on-demand provider (pay type LT), not its code: the phone check, the fee
 * request that sends the payer an SMS code, the confirmation with that code, and the order query, signed with
 * the key of payprovider.properties (unicom.key, MD5 of the sorted pairs + "&key=" + key).
 *
 *   POST /unicom/check, /unicom/wowcheck  Svcid, Phone_number: "OK" when the service is known and the phone not blocked
 *   GET  /unicom/fee       pid, svcid, paymentUser, sign: a new order, its SMS code "sent" to the phone;
 *                          {"resultCode":"0","outTradeNo":...}
 *   GET  /unicom/inbox     phone: the last SMS the stand-in sent to that phone (what the payer reads)
 *   GET  /unicom/callback  outTradeNo, paymentcodesms, signMsg, timeStamp, sign, pid, svcid, paymentUser: the code
 *                          checked; {"resultCode":"0","transactionId":...} or {"errorCode":..,"errorDesc":..}
 *   GET  /unicom/sms       outTradeNo, code: the payer confirms by replying to the SMS (no gateway callback)
 *   POST /unicom/query     outTradeNo, Svcid, Time: "0" when paid, "1" otherwise
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.PayProviderServer.md5;
import static com.cyvolio.stub.payprovider.PayProviderServer.params;
import static com.cyvolio.stub.payprovider.PayProviderServer.reply;
import static com.cyvolio.stub.payprovider.PayProviderServer.wrap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class UnicomProvider {

	private final Properties config;
	private final SecureRandom random = new SecureRandom();
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	/** outTradeNo -> order fields: pid, phone, code, status (W, S, F) */
	private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();
	/** phone -> last SMS sent */
	private final Map<String, String> inbox = new ConcurrentHashMap<String, String>();

	UnicomProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/unicom/check", wrap(this::check));
		server.createContext("/unicom/wowcheck", wrap(this::check));
		server.createContext("/unicom/fee", wrap(this::fee));
		server.createContext("/unicom/inbox", wrap(ex -> reply(ex, 200, "text/plain;charset=UTF-8",
				String.valueOf(inbox.get(params(ex, StandardCharsets.UTF_8).get("phone"))))));
		server.createContext("/unicom/callback", wrap(this::callback));
		server.createContext("/unicom/sms", wrap(this::smsReply));
		server.createContext("/unicom/query", wrap(this::query));
	}

	private void check(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		boolean ok = config.getProperty("unicom.svcid." + p.get("Svcid")) != null && p.get("Phone_number") != null
				&& !Arrays.asList(config.getProperty("unicom.blocked", "").split(",")).contains(p.get("Phone_number"));
		reply(ex, 200, "text/plain", ok ? "OK" : "NO");
	}

	private void fee(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		TreeMap<String, String> signed = new TreeMap<String, String>();
		signed.put("pid", p.get("pid"));
		signed.put("svcid", p.get("svcid"));
		signed.put("paymentUser", p.get("paymentUser"));
		if (!signed(signed, p.get("sign"))) {
			reply(ex, 200, "application/json", "{\"errorCode\":\"1001\",\"errorDesc\":\"sign error\"}");
			return;
		}
		String outTradeNo = "LT" + seq.incrementAndGet();
		Map<String, String> order = new ConcurrentHashMap<String, String>(signed);
		order.put("code", String.format("%06d", random.nextInt(1000000)));
		order.put("status", "W");
		orders.put(outTradeNo, order);
		inbox.put(p.get("paymentUser"), "Unicom payment " + outTradeNo + ", code " + order.get("code"));
		System.out.println("unicom SMS to " + p.get("paymentUser") + ": " + inbox.get(p.get("paymentUser")));
		reply(ex, 200, "application/json", "{\"resultCode\":\"0\",\"resultDescription\":\"success\",\"outTradeNo\":\"" + outTradeNo + "\"}");
	}

	private void callback(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		TreeMap<String, String> signed = new TreeMap<String, String>();
		for (String name : new String[] {"outTradeNo", "paymentcodesms", "signMsg", "timeStamp"}) {
			signed.put(name, p.get(name));
		}
		Map<String, String> order = orders.get(String.valueOf(p.get("outTradeNo")));
		String answer;
		if (order == null || !order.get("pid").equals(p.get("pid")) || !signed(signed, p.get("sign"))) {
			answer = "{\"errorCode\":\"1001\",\"errorDesc\":\"sign error or no such order\"}";
		} else if (!order.get("code").equals(p.get("paymentcodesms"))) {
			order.put("status", "F");
			answer = "{\"errorCode\":\"2001\",\"errorDesc\":\"wrong SMS code\"}";
		} else {
			order.put("status", "S");
			answer = "{\"resultCode\":\"0\",\"resultDescription\":\"success\",\"transactionId\":\"T" + seq.incrementAndGet() + "\"}";
		}
		reply(ex, 200, "application/json", answer);
	}

	private void smsReply(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		Map<String, String> order = orders.get(String.valueOf(p.get("outTradeNo")));
		boolean paid = order != null && order.get("code").equals(p.get("code"));
		if (paid) {
			order.put("status", "S");
		}
		reply(ex, 200, "text/plain", paid ? "paid" : "refused");
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		Map<String, String> order = orders.get(String.valueOf(p.get("outTradeNo")));
		boolean paid = order != null && config.getProperty("unicom.svcid." + p.get("Svcid")) != null && "S".equals(order.get("status"));
		reply(ex, 200, "text/plain", paid ? "0" : "1");
	}

	/** MD5 of the pairs in key order, "&key=" and the shared key (unicom.key) */
	private boolean signed(TreeMap<String, String> params, String sign) {
		StringBuilder sb = new StringBuilder();
		params.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
		return sign != null && md5(sb.append("key=").append(config.getProperty("unicom.key")).toString(), StandardCharsets.UTF_8).equalsIgnoreCase(sign);
	}
}
