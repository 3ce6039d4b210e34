/*
 * Stand-in for ArSoft 优易付 carrier billing by SMS verify code (pay types AS, AT, AQ, AR), not its code: order,
 * verify-code confirm (then the phone is charged and the notify posted), monthly renewal, unsubscribe, phone
 * reachability and order query, JSON answers. Requests are signed with the merchant key
 * (arsoft.key.<merc_id>): MD5 upper case of the sorted k=v pairs joined by "&", with merc_key=KEY among them (the
 * query: key=KEY, empty values left out, lower case).
 *
 *   POST /arsoft/pay          {"status":0,"msg":"ok","res":{"orderid":".."}}; the verify code is "sent" to the phone
 *   GET  /arsoft/sms?phone=   the phone's last SMS (the verify code): the handset
 *   POST /arsoft/confirm      merc_id, orderid, app_id, verify_code, ver: res.code 0, then the notify to noti_url
 *                             (status 1 paid; 2 when the phone's balance, arsoft.phone.<phone>=<fen>, is too low)
 *   GET  /arsoft/renew?orderid=   next month of a monthly order: notify with is_renew=2
 *   POST /arsoft/unsubscribe  merc_id, app_id, user_id: res.code 0
 *   POST /arsoft/beforepay    res.scheme 1 for a known phone, status 3001 otherwise
 *   POST /arsoft/query        merc_id, app_orderid, time: status 0 once paid
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.PayProviderServer.md5;
import static com.cyvolio.stub.payprovider.PayProviderServer.params;
import static com.cyvolio.stub.payprovider.PayProviderServer.post;
import static com.cyvolio.stub.payprovider.PayProviderServer.reply;
import static com.cyvolio.stub.payprovider.PayProviderServer.v;
import static com.cyvolio.stub.payprovider.PayProviderServer.wrap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class ArsoftProvider {

	private static final String JSON = "application/json;charset=UTF-8";
	private final Properties config;
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	private final Random random = new Random();
	/** ArSoft orderid -> the order's pay request, with "verify_code" and "status" (W, S paid, F) */
	private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();
	/** phone -> last SMS; phone -> balance in fen */
	private final Map<String, String> sms = new ConcurrentHashMap<String, String>();
	private final Map<String, Long> balance = new ConcurrentHashMap<String, Long>();

	ArsoftProvider(Properties config) {
		this.config = config;
		for (String name : config.stringPropertyNames()) {
			if (name.startsWith("arsoft.phone.")) {
				balance.put(name.substring("arsoft.phone.".length()), Long.valueOf(config.getProperty(name)));
			}
		}
	}

	void register(HttpServer server) {
		server.createContext("/arsoft/pay", wrap(this::pay));
		server.createContext("/arsoft/sms", wrap(ex -> reply(ex, 200, "text/plain", v(sms, v(params(ex, StandardCharsets.UTF_8), "phone")))));
		server.createContext("/arsoft/confirm", wrap(this::confirm));
		server.createContext("/arsoft/renew", wrap(this::renew));
		server.createContext("/arsoft/unsubscribe", wrap(this::unsubscribe));
		server.createContext("/arsoft/beforepay", wrap(this::beforePay));
		server.createContext("/arsoft/query", wrap(this::query));
	}

	/** the request's parameters when its sign is right, else null */
	private Map<String, String> signed(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("arsoft.key." + p.get("merc_id"));
		TreeMap<String, String> fields = new TreeMap<String, String>(p);
		fields.remove("sign");
		fields.put("merc_key", key);
		StringBuilder text = new StringBuilder();
		fields.forEach((k, val) -> text.append(text.length() > 0 ? "&" : "").append(k).append('=').append(val));
		return key != null && md5(text.toString(), StandardCharsets.UTF_8).equalsIgnoreCase(p.get("sign")) ? p : null;
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = signed(ex);
		if (p == null) {
			reply(ex, 200, JSON, "{\"status\":1001,\"msg\":\"sign error\"}");
			return;
		}
		if (!balance.containsKey(v(p, "phone"))) {
			reply(ex, 200, JSON, "{\"status\":3001,\"msg\":\"phone not supported\"}");
			return;
		}
		String orderid = "AS" + seq.incrementAndGet();
		Map<String, String> order = new ConcurrentHashMap<String, String>(p);
		order.put("verify_code", String.format("%06d", random.nextInt(1000000)));
		order.put("status", "W");
		orders.put(orderid, order);
		sms.put(p.get("phone"), order.get("verify_code"));
		reply(ex, 200, JSON, "{\"status\":0,\"msg\":\"ok\",\"res\":{\"orderid\":\"" + orderid + "\"}}");
	}

	private void confirm(HttpExchange ex) throws Exception {
		Map<String, String> p = signed(ex);
		Map<String, String> order = p == null ? null : orders.get(v(p, "orderid"));
		if (order == null || !"W".equals(order.get("status"))) {
			reply(ex, 200, JSON, "{\"status\":0,\"msg\":\"ok\",\"res\":{\"code\":\"1002\",\"msg\":\"no such order\"}}");
			return;
		}
		if (!order.get("verify_code").equals(p.get("verify_code"))) {
			reply(ex, 200, JSON, "{\"status\":0,\"msg\":\"ok\",\"res\":{\"code\":\"1003\",\"msg\":\"wrong verify code\"}}");
			return;
		}
		reply(ex, 200, JSON, "{\"status\":0,\"msg\":\"ok\",\"res\":{\"code\":\"0\",\"msg\":\"ok\"}}");
		String orderid = p.get("orderid");
		new Thread(() -> notifyCharge(orderid, order, "1")).start();
	}

	private void renew(HttpExchange ex) throws Exception {
		Map<String, String> order = orders.get(v(params(ex, StandardCharsets.UTF_8), "orderid"));
		if (order == null || !"2".equals(order.get("is_monthly")) || !"S".equals(order.get("status"))) {
			reply(ex, 404, "text/plain", "no such monthly order");
			return;
		}
		reply(ex, 200, "text/plain", "notify:" + notifyCharge(v(params(ex, StandardCharsets.UTF_8), "orderid"), order, "2"));
	}

	/** charges the phone and posts the result notify (is_renew 1 first month, 2 renewal) */
	private String notifyCharge(String orderid, Map<String, String> order, String isRenew) {
		long amount = Long.parseLong(order.get("amount"));
		boolean ok;
		synchronized (balance) {
			ok = balance.get(order.get("phone")) >= amount;
			if (ok) {
				balance.put(order.get("phone"), balance.get(order.get("phone")) - amount);
			}
		}
		if (!"2".equals(isRenew)) {
			order.put("status", ok ? "S" : "F");
		}
		TreeMap<String, String> n = new TreeMap<String, String>();
		n.put("app_orderid", order.get("app_orderid"));
		n.put("orderid", orderid);
		n.put("status", ok ? "1" : "2");
		n.put("status_desc", ok ? "paid" : "balance not enough");
		n.put("is_monthly", order.get("is_monthly"));
		n.put("is_renew", isRenew);
		n.put("rec_amount", ok ? order.get("amount") : order.get("amount"));
		n.put("pay_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + seq.incrementAndGet() % 1000);
		return post(order.get("noti_url"), sign(n, order.get("merc_id")), StandardCharsets.UTF_8);
	}

	private void unsubscribe(HttpExchange ex) throws Exception {
		Map<String, String> p = signed(ex);
		boolean subscribed = false;
		if (p != null) {
			for (Map<String, String> order : orders.values()) {
				if ("2".equals(order.get("is_monthly")) && "S".equals(order.get("status")) && v(p, "user_id").equals(order.get("user_id"))) {
					order.put("status", "U");
					subscribed = true;
				}
			}
		}
		reply(ex, 200, JSON, "{\"status\":0,\"msg\":\"ok\",\"res\":{\"code\":\"" + (subscribed ? "0" : "1004") + "\",\"msg\":\""
				+ (subscribed ? "ok" : "not subscribed") + "\"}}");
	}

	private void beforePay(HttpExchange ex) throws Exception {
		Map<String, String> p = signed(ex);
		reply(ex, 200, JSON, p == null ? "{\"status\":1001,\"msg\":\"sign error\"}" : balance.containsKey(v(p, "phone"))
				? "{\"status\":0,\"msg\":\"ok\",\"res\":{\"scheme\":\"1\"}}" : "{\"status\":3001,\"msg\":\"phone not reachable\"}");
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("arsoft.key." + p.get("merc_id"));
		TreeMap<String, String> fields = new TreeMap<String, String>(p);
		fields.remove("sign");
		fields.put("key", key);
		StringBuilder text = new StringBuilder();
		fields.forEach((k, val) -> {
			if (val != null && !val.isEmpty()) {
				text.append(text.length() > 0 ? "&" : "").append(k).append('=').append(val);
			}
		});
		if (key == null || !md5(text.toString(), StandardCharsets.UTF_8).equals(p.get("sign"))) {
			reply(ex, 200, JSON, "{\"status\":1001,\"msg\":\"sign error\"}");
			return;
		}
		boolean paid = false;
		for (Map<String, String> order : orders.values()) {
			paid |= v(p, "app_orderid").equals(order.get("app_orderid")) && !"W".equals(order.get("status")) && !"F".equals(order.get("status"));
		}
		reply(ex, 200, JSON, paid ? "{\"status\":0,\"msg\":\"paid\"}" : "{\"status\":2,\"msg\":\"not paid\"}");
	}

	private Map<String, String> sign(TreeMap<String, String> fields, String mercId) {
		TreeMap<String, String> text = new TreeMap<String, String>(fields);
		text.put("merc_key", config.getProperty("arsoft.key." + mercId));
		StringBuilder sb = new StringBuilder();
		text.forEach((k, val) -> sb.append(sb.length() > 0 ? "&" : "").append(k).append('=').append(val));
		fields.put("sign", md5(sb.toString(), StandardCharsets.UTF_8).toUpperCase());
		return fields;
	}
}
