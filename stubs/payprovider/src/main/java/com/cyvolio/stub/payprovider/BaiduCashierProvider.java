/*
 * Stand-in for Baidu Wallet (百付宝), pay types E5 (cashier desk) and E4 (quick pay frame), not its code: the pay
 * pages, the pay notify, the order query and the "has brought a new user" query, checked and signed with the
 * sp keys of payprovider.properties (MD5 upper case of the sorted k=v pairs + "&key=KEY").
 *
 *   GET /baidu/desk, /baidu/iframe   the buyer pays the order: the notify (pay_result 1) is sent to return_url
 *                                    (or to notify_url, given by the caller to lose it), then 302 to page_url
 *   GET /baidu/query                 XML (GBK): query_status 0 (pay_result 1 paid, 2 waiting) or 1002 unknown order
 *   GET /baidu/newuser               {"err":"0","content":{"has_brought_newuser":"1"|"0"}}: 1 when the order was the
 *                                    first paid order of its buyer (sp_uno)
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.PayProviderServer.encode;
import static com.cyvolio.stub.payprovider.PayProviderServer.md5;
import static com.cyvolio.stub.payprovider.PayProviderServer.params;
import static com.cyvolio.stub.payprovider.PayProviderServer.post;
import static com.cyvolio.stub.payprovider.PayProviderServer.reply;
import static com.cyvolio.stub.payprovider.PayProviderServer.v;
import static com.cyvolio.stub.payprovider.PayProviderServer.wrap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class BaiduCashierProvider {

	private static final Charset GBK = Charset.forName("GBK");
	private static final String[] REQUEST_SIGNED = {"buyer_sp_username", "currency", "expire_time", "extra", "goods_desc", "goods_name",
			"goods_url", "input_charset", "order_create_time", "order_no", "page_url", "pay_type", "return_url", "service_code", "sign_method",
			"sp_no", "sp_uno", "total_amount", "transport_amount", "unit_amount", "unit_count", "version"};
	private final Properties config;
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	/** order_no -> the paid order's notify fields */
	private final Map<String, TreeMap<String, String>> paid = new ConcurrentHashMap<String, TreeMap<String, String>>();
	/** order numbers that were the first paid order of their buyer */
	private final Set<String> newUserOrders = ConcurrentHashMap.newKeySet();
	private final Set<String> buyers = ConcurrentHashMap.newKeySet();

	BaiduCashierProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/baidu/desk", wrap(this::pay));
		server.createContext("/baidu/iframe", wrap(this::pay));
		server.createContext("/baidu/query", wrap(this::query));
		server.createContext("/baidu/newuser", wrap(this::newUser));
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, GBK);
		String key = config.getProperty("baidu.key." + p.get("sp_no"));
		StringBuilder signed = new StringBuilder();
		for (String name : REQUEST_SIGNED) {
			signed.append(name).append('=').append(v(p, name)).append('&');
		}
		if (key == null || !md5(signed + "key=" + key, StandardCharsets.UTF_8).equalsIgnoreCase(p.get("sign"))) {
			reply(ex, 200, "text/plain", "sign error");
			return;
		}
		// No buyer takes part: any correctly signed request is paid at once with pay_result 1,
		// unlike Baidu Wallet, where the buyer pays on the cashier page and can fail or leave.
		String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		TreeMap<String, String> n = new TreeMap<String, String>();
		n.put("bank_no", v(p, "bankno"));
		n.put("bfb_order_create_time", now);
		n.put("bfb_order_no", "BFB" + seq.incrementAndGet());
		n.put("buyer_sp_username", v(p, "buyer_sp_username"));
		n.put("currency", v(p, "currency"));
		n.put("extra", v(p, "extra"));
		n.put("fee_amount", String.valueOf(Integer.parseInt(p.get("total_amount")) / 100));
		n.put("input_charset", v(p, "input_charset"));
		n.put("order_no", p.get("order_no"));
		n.put("pay_result", "1");
		n.put("pay_time", now);
		n.put("pay_type", v(p, "pay_type"));
		n.put("sign_method", "1");
		n.put("sp_no", p.get("sp_no"));
		n.put("total_amount", p.get("total_amount"));
		n.put("transport_amount", "");
		n.put("unit_amount", "");
		n.put("unit_count", "");
		n.put("version", "2");
		n.put("sign", sign(n, key));
		paid.put(p.get("order_no"), n);
		if (buyers.add(v(p, "sp_uno"))) {
			newUserOrders.add(p.get("order_no"));
		}
		String notified = post(p.containsKey("notify_url") ? p.get("notify_url") : p.get("return_url"), n, GBK);
		ex.getResponseHeaders().add("Location", p.get("page_url") + "?" + encode(n, GBK));
		reply(ex, 302, "text/plain", "notify:" + notified);
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, GBK);
		String key = config.getProperty("baidu.key." + p.get("sp_no"));
		String signed = "order_no=" + v(p, "order_no") + "&output_charset=" + v(p, "output_charset") + "&output_type=" + v(p, "output_type")
				+ "&service_code=" + v(p, "service_code") + "&sign_method=" + v(p, "sign_method") + "&sp_no=" + v(p, "sp_no") + "&version="
				+ v(p, "version") + "&key=" + key;
		TreeMap<String, String> r = new TreeMap<String, String>();
		// Only paid orders are kept, so an order that was never paid gets 1002 here, never the
		// waiting pay_result 2 that Baidu returns for an order it knows but that is not yet paid.
		TreeMap<String, String> order = paid.get(v(p, "order_no"));
		if (key == null || !md5(signed, StandardCharsets.UTF_8).equalsIgnoreCase(p.get("sign"))) {
			r.put("query_status", "1001");
		} else if (order == null) {
			r.put("query_status", "1002");
		} else {
			for (String name : new String[] {"bank_no", "bfb_order_create_time", "bfb_order_no", "buyer_sp_username", "currency", "fee_amount",
					"order_no", "pay_result", "pay_time", "pay_type", "sign_method", "sp_no", "total_amount", "transport_amount", "unit_amount",
					"unit_count"}) {
				r.put(name, order.get(name));
			}
			// goods_name is always returned empty, where Baidu gives the order's goods name.
			r.put("goods_name", "");
			r.put("query_status", "0");
			r.put("sign", sign(r, key));
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"GBK\"?><response>");
		r.forEach((k, val) -> xml.append('<').append(k).append('>').append(val).append("</").append(k).append('>'));
		byte[] body = xml.append("</response>").toString().getBytes(GBK);
		ex.getResponseHeaders().set("Content-Type", "text/xml;charset=GBK");
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private void newUser(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, GBK);
		String key = config.getProperty("baidu.key." + p.get("sp_no"));
		String signed = "order_no=" + v(p, "order_no") + "&sign_method=" + v(p, "sign_method") + "&sp_no=" + v(p, "sp_no") + "&key=" + key;
		String answer = key == null || !md5(signed, StandardCharsets.UTF_8).equalsIgnoreCase(p.get("sign")) ? "{\"err\":\"69501\",\"content\":{}}"
				: "{\"err\":\"0\",\"content\":{\"has_brought_newuser\":\"" + (newUserOrders.contains(p.get("order_no")) ? 1 : 0) + "\"}}";
		reply(ex, 200, "application/json", answer);
	}

	/** MD5 upper case of the sorted pairs (sign left out) + "&key=KEY" */
	private static String sign(TreeMap<String, String> fields, String key) {
		StringBuilder sb = new StringBuilder();
		fields.forEach((k, val) -> {
			if (!"sign".equals(k)) {
				sb.append(k).append('=').append(val).append('&');
			}
		});
		return md5(sb + "key=" + key, StandardCharsets.UTF_8).toUpperCase();
	}
}
