/*
 * Stand-in for KongZhong's SMS-subscription service (not KongZhong's code):
 *   POST /kongzhong/subscribe   mobile, product (e.g. 笑话包月), status (1 subscribed, 0 not): records a subscription
 *   GET  /kongzhong/xunlei.jsp  mobile, mark=subsms: the number's subscriptions, "product,status,mobile,time" joined by '$'
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.ProviderSupport.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one entry per mobile and product in memory, so a repeat subscribe replaces the earlier
 * one; the query joins a number's entries with '$', gives an empty body for an unknown number and
 * answers 400 for any mark but subsms.
 */
public class KongZhongProvider {

	/** mobile -> product -> entry */
	private final Map<String, Map<String, String>> subscriptions = new ConcurrentHashMap<String, Map<String, String>>();

	public static void register(HttpServer server) {
		KongZhongProvider provider = new KongZhongProvider();
		route(server, "/kongzhong/subscribe", provider::subscribe);
		route(server, "/kongzhong/xunlei.jsp", provider::query);
	}

	private void subscribe(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		subscriptions.computeIfAbsent(v(p, "mobile"), m -> new ConcurrentHashMap<String, String>()).put(v(p, "product"),
				v(p, "product") + "," + v(p, "status") + "," + v(p, "mobile") + ","
						+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		reply(ex, 200, "text/plain", "ok", StandardCharsets.UTF_8);
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		if (!"subsms".equals(p.get("mark"))) {
			reply(ex, 400, "text/plain", "unknown mark", StandardCharsets.UTF_8);
			return;
		}
		Map<String, String> entries = subscriptions.get(v(p, "mobile"));
		reply(ex, 200, "text/plain", entries == null ? "" : String.join("$", entries.values()), StandardCharsets.UTF_8);
	}
}
