/*
 * Stand-in for the 齐顺 Qishun phone-billing provider (pay type H), not its code: the apply call, the user's
 * confirmation on the phone (which posts Qishun's notify) and the order query. Keys of payprovider.properties.
 *
 *   GET /qishun/apply     rmb, pro_no, user, area, tel, merchant_no, orderid, productid, confirm, uip, validate =
 *                         MD5(the same text + merchant key), channelid[, kkt]: answers "1" (accepted) or "0"
 *   GET /qishun/confirm   orderid[, notify_url]: the user confirms; posts orderid, tag, trade_no, face_value,
 *                         validate = MD5(orderid=..&tag=..&trade_no=.. + key) to notify_url (default qishun.notify_url)
 *   GET /qishun/query/{cpid}/{orderid}/{yyyyMM}   <result><ret_code>0|1</ret_code><ret_price>yuan</ret_price></result>
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.PayProviderServer.md5;
import static com.cyvolio.stub.payprovider.PayProviderServer.params;
import static com.cyvolio.stub.payprovider.PayProviderServer.post;
import static com.cyvolio.stub.payprovider.PayProviderServer.reply;
import static com.cyvolio.stub.payprovider.PayProviderServer.wrap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class QishunApplyProvider {

	private final Properties config;
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	/** orderid -> apply parameters; "paid" set once confirmed */
	private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();

	QishunApplyProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/qishun/apply", wrap(this::apply));
		server.createContext("/qishun/confirm", wrap(this::confirm));
		server.createContext("/qishun/query/", wrap(this::query));
	}

	private void apply(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("qishun.key." + p.get("merchant_no"));
		String signed = "rmb=" + p.get("rmb") + "&pro_no=" + p.get("pro_no") + "&user=" + p.get("user") + "&area=" + p.get("area") + "&tel="
				+ p.get("tel") + "&merchant_no=" + p.get("merchant_no") + "&orderid=" + p.get("orderid") + "&productid=" + p.get("productid")
				+ "&confirm=" + p.get("confirm") + "&uip=" + p.get("uip");
		boolean ok = key != null && md5(signed + key, StandardCharsets.UTF_8).equalsIgnoreCase(p.get("validate"))
				&& !"null".equals(p.get("productid"));
		if (ok) {
			orders.put(p.get("orderid"), new ConcurrentHashMap<String, String>(p));
		}
		reply(ex, 200, "text/plain", ok ? "1" : "0");
	}

	private void confirm(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		Map<String, String> order = orders.get(p.get("orderid"));
		if (order == null) {
			reply(ex, 404, "text/plain", "no such order");
			return;
		}
		order.put("paid", "Y");
		String key = config.getProperty("qishun.key." + order.get("merchant_no"));
		Map<String, String> notify = new LinkedHashMap<String, String>();
		notify.put("orderid", order.get("orderid"));
		notify.put("tag", "1");
		notify.put("trade_no", "QS" + seq.incrementAndGet());
		notify.put("face_value", String.valueOf(Integer.parseInt(order.get("rmb"))));
		notify.put("validate", md5("orderid=" + notify.get("orderid") + "&tag=1&trade_no=" + notify.get("trade_no") + key, StandardCharsets.UTF_8));
		String url = p.containsKey("notify_url") ? p.get("notify_url") : config.getProperty("qishun.notify_url");
		reply(ex, 200, "text/plain", "notify:" + post(url, notify, StandardCharsets.UTF_8));
	}

	private void query(HttpExchange ex) throws Exception {
		String[] path = ex.getRequestURI().getPath().split("/");
		Map<String, String> order = path.length > 4 ? orders.get(path[4]) : null;
		boolean paid = order != null && "Y".equals(order.get("paid")) && config.getProperty("qishun.cpid." + path[3]) != null;
		reply(ex, 200, "text/xml;charset=UTF-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><ret_code>" + (paid ? "0" : "1")
				+ "</ret_code><ret_price>" + (paid ? Integer.parseInt(order.get("rmb")) : 0) + "</ret_price></result>");
	}
}
