/*
 * Stand-in for Tenpay's gateways (not Tenpay's code), signed as 107's TenpayUtil signs: the non-empty
 * parameters but sign sorted by name as k=v&..., then "&key=" and the partner's key
 * (tenpay.partner.<partner> of payprovider.properties), MD5 UTF-8.
 *   GET /tenpay/pay.htm                 the buyer pays the order at once: answers "paid <transaction_id>"
 *   GET /tenpay/normalorderquery.xml    order query by out_trade_no or transaction_id: signed XML <root>,
 *                                       retcode 0 and trade_state 0 for a paid order
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.ProviderSupport.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class TenpayProvider {

	/** partner/out_trade_no and partner/transaction_id -> the paid order */
	private final Map<String, TreeMap<String, String>> orders = new ConcurrentHashMap<String, TreeMap<String, String>>();
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	private final Properties config;

	private TenpayProvider(Properties config) {
		this.config = config;
	}

	public static void register(HttpServer server, Properties config) {
		TenpayProvider provider = new TenpayProvider(config);
		route(server, "/tenpay/pay.htm", provider::pay);
		route(server, "/tenpay/normalorderquery.xml", provider::query);
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("tenpay.partner." + p.get("partner"));
		if (key == null || !sign(p, key).equalsIgnoreCase(p.get("sign"))) {
			reply(ex, 200, "text/plain", key == null ? "invalid partner" : "sign error", StandardCharsets.UTF_8);
			return;
		}
		TreeMap<String, String> order = new TreeMap<String, String>();
		order.put("partner", p.get("partner"));
		order.put("out_trade_no", v(p, "out_trade_no"));
		order.put("transaction_id", p.get("partner") + new SimpleDateFormat("yyyyMMdd").format(new Date()) + seq.incrementAndGet());
		order.put("total_fee", v(p, "total_fee"));
		order.put("fee_type", "1");
		order.put("bank_type", p.containsKey("bank_type") ? p.get("bank_type") : "DEFAULT");
		order.put("attach", v(p, "attach"));
		order.put("time_end", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		order.put("trade_mode", "1");
		order.put("trade_state", "0");
		orders.put(p.get("partner") + "/" + order.get("out_trade_no"), order);
		orders.put(p.get("partner") + "/" + order.get("transaction_id"), order);
		reply(ex, 200, "text/plain", "paid " + order.get("transaction_id"), StandardCharsets.UTF_8);
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("tenpay.partner." + p.get("partner"));
		TreeMap<String, String> r = new TreeMap<String, String>();
		r.put("sign_type", "MD5");
		r.put("service_version", "1.0");
		r.put("input_charset", "UTF-8");
		r.put("sign_key_index", "1");
		r.put("partner", v(p, "partner"));
		TreeMap<String, String> order = orders.get(v(p, "partner") + "/"
				+ (v(p, "out_trade_no").isEmpty() ? v(p, "transaction_id") : v(p, "out_trade_no")));
		if (key == null || !sign(p, key).equalsIgnoreCase(p.get("sign"))) {
			r.put("retcode", "88221009");
			r.put("retmsg", key == null ? "invalid partner" : "sign error");
			key = key == null ? "" : key;
		} else if (order == null) {
			r.put("retcode", "88222014");
			r.put("retmsg", "order not exist");
		} else {
			r.putAll(order);
			r.put("retcode", "0");
			r.put("retmsg", "");
		}
		r.put("sign", sign(r, key));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
		for (Map.Entry<String, String> e : r.entrySet()) {
			xml.append('<').append(e.getKey()).append('>').append(xml(e.getValue())).append("</").append(e.getKey()).append('>');
		}
		reply(ex, 200, "text/xml", xml.append("</root>").toString(), StandardCharsets.UTF_8);
	}

	private static String sign(Map<String, String> params, String key) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (!"sign".equals(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) {
				sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		return md5(sb.append("&key=").append(key).toString(), StandardCharsets.UTF_8);
	}
}
