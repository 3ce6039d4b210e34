/*
 * Stand-in for Baidu wallet's order query (not Baidu's code). Merchant keys: baiduwallet.sp.<sp_no>.
 *   POST /baiduwallet/pay     the buyer pays: sp_no, order_no, total_amount (fen), goods_name
 *   GET  /baiduwallet/query   order_no, output_charset, output_type, service_code, sign_method, sp_no, version, sign =
 *                             upper-case MD5 of those pairs in name order + "&key=" + key; answers a GBK XML <response>
 *                             with query_status 0 and the order's fields, signed over all of them in name order
 *                             ("name=" for an empty one) + "&key=" + key, MD5 or (sign_method 2) SHA-1; query_status
 *                             1002 for an unknown order, 5 for a bad signature
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.ProviderSupport.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class BaiduWalletProvider {

	private static final Charset GBK = Charset.forName("GBK");
	private static final String[] SIGNED = {"bank_no", "bfb_order_create_time", "bfb_order_no", "buyer_sp_username", "currency",
			"fee_amount", "goods_name", "order_no", "pay_result", "pay_time", "pay_type", "query_status", "sign_method", "sp_no",
			"total_amount", "transport_amount", "unit_amount", "unit_count"};
	/** sp_no/order_no -> order fields */
	private final Map<String, TreeMap<String, String>> orders = new ConcurrentHashMap<String, TreeMap<String, String>>();
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	private final Properties config;

	private BaiduWalletProvider(Properties config) {
		this.config = config;
	}

	public static void register(HttpServer server, Properties config) {
		BaiduWalletProvider provider = new BaiduWalletProvider(config);
		route(server, "/baiduwallet/pay", provider::pay);
		route(server, "/baiduwallet/query", provider::query);
	}

	/**
	 * This pay endpoint records the order as paid at once (pay_result 1, fee 0, pay_type 2) for
	 * whatever sp_no and order_no it gets, with no signature or amount check, whereas Baidu wallet
	 * marks an order paid only after the buyer completes the payment.
	 */
	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		TreeMap<String, String> o = new TreeMap<String, String>();
		for (String name : SIGNED) {
			o.put(name, "");
		}
		o.put("bfb_order_create_time", now);
		o.put("bfb_order_no", "BFB" + seq.incrementAndGet());
		o.put("currency", "1");
		o.put("fee_amount", "0");
		o.put("goods_name", v(p, "goods_name"));
		o.put("order_no", v(p, "order_no"));
		o.put("pay_result", "1");
		o.put("pay_time", now);
		o.put("pay_type", "2");
		o.put("sp_no", v(p, "sp_no"));
		o.put("total_amount", v(p, "total_amount"));
		orders.put(v(p, "sp_no") + "/" + v(p, "order_no"), o);
		reply(ex, 200, "text/plain", "paid " + o.get("bfb_order_no"), StandardCharsets.UTF_8);
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("baiduwallet.sp." + v(p, "sp_no"));
		String request = "order_no=" + v(p, "order_no") + "&output_charset=" + v(p, "output_charset") + "&output_type="
				+ v(p, "output_type") + "&service_code=" + v(p, "service_code") + "&sign_method=" + v(p, "sign_method") + "&sp_no="
				+ v(p, "sp_no") + "&version=" + v(p, "version");
		TreeMap<String, String> o = orders.get(v(p, "sp_no") + "/" + v(p, "order_no"));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"GBK\"?><response>");
		if (key == null || !md5(request + "&key=" + key, GBK).equalsIgnoreCase(v(p, "sign"))) {
			xml.append("<query_status>5</query_status>");
		} else if (o == null) {
			xml.append("<query_status>1002</query_status>");
		} else {
			TreeMap<String, String> r = new TreeMap<String, String>(o);
			r.put("query_status", "0");
			r.put("sign_method", v(p, "sign_method"));
			StringBuilder signed = new StringBuilder();
			for (String name : SIGNED) {
				signed.append(signed.length() > 0 ? "&" : "").append(name).append('=').append(r.get(name));
				xml.append('<').append(name).append('>').append(xml(r.get(name))).append("</").append(name).append('>');
			}
			signed.append("&key=").append(key);
			String sign = "2".equals(v(p, "sign_method")) ? sha1(signed.toString()) : md5(signed.toString(), GBK);
			xml.append("<sign>").append(sign).append("</sign>");
		}
		reply(ex, 200, "text/xml", xml.append("</response>").toString(), GBK);
	}

	private static String sha1(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(GBK))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
