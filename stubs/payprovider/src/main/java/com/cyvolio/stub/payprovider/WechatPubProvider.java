/*
 * Stand-in for WeChat public-account pay's order query and the access-token service in front of it (114/115), not
 * their code. Orders: provider "wechatpub", id = out_trade_no, fields amount (fen), trade_state (default 0 = paid).
 *
 *   GET  /wechat/pub/token        id, time, sign (SHA-1 of id + secret of wechatpub.token.<id> + time):
 *                                 {"rtn":"0","access_token":..}
 *   POST /wechat/pub/orderquery   access_token; JSON appid, package ("out_trade_no=..&partner=..&sign=" upper MD5 of
 *                                 "out_trade_no=..&partner=..&key=" + wechatpub.partner.<partner>), timestamp,
 *                                 app_signature (SHA-1 of "appid=..&appkey=" + wechatpub.app.<appid> + "&package=..&timestamp=.."),
 *                                 sign_method: {"errcode":"0","errmsg":"ok","order_info":{ret_code 0 and the order | ret_code 1}}
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.MonitorOrders.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class WechatPubProvider {

	private final Properties config;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();

	WechatPubProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/wechat/pub/token", wrap(this::token));
		server.createContext("/wechat/pub/orderquery", wrap(this::orderQuery));
	}

	private static String sha1(String s) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private void token(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex);
		String secret = config.getProperty("wechatpub.token." + p.get("id"));
		if (secret == null || !sha1(p.get("id") + secret + p.get("time")).equals(p.get("sign"))) {
			reply(ex, 200, "application/json", "{\"rtn\":\"-1\"}");
			return;
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.add(token);
		reply(ex, 200, "application/json", "{\"rtn\":\"0\",\"access_token\":\"" + token + "\"}");
	}

	private static String json(String body, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
		return m.find() ? m.group(1) : null;
	}

	private void orderQuery(HttpExchange ex) throws Exception {
		String body = body(ex);
		Matcher t = Pattern.compile("access_token=([^&]*)").matcher(String.valueOf(ex.getRequestURI().getRawQuery()));
		String token = t.find() ? t.group(1) : null;
		String appId = json(body, "appid");
		String pkg = json(body, "package");
		String appKey = config.getProperty("wechatpub.app." + appId);
		if (token == null || !tokens.contains(token)) {
			reply(ex, 200, "application/json", "{\"errcode\":\"40001\",\"errmsg\":\"invalid access_token\"}");
			return;
		}
		if (appKey == null || pkg == null || !sha1("appid=" + appId + "&appkey=" + appKey + "&package=" + pkg + "&timestamp=" + json(body, "timestamp"))
				.equals(json(body, "app_signature"))) {
			reply(ex, 200, "application/json", "{\"errcode\":\"40002\",\"errmsg\":\"invalid app_signature\"}");
			return;
		}
		Map<String, String> p = new java.util.HashMap<String, String>();
		for (String pair : pkg.split("&")) {
			int i = pair.indexOf('=');
			p.put(pair.substring(0, i), pair.substring(i + 1));
		}
		String partnerKey = config.getProperty("wechatpub.partner." + p.get("partner"));
		if (partnerKey == null || !md5("out_trade_no=" + p.get("out_trade_no") + "&partner=" + p.get("partner") + "&key=" + partnerKey)
				.equalsIgnoreCase(p.get("sign"))) {
			reply(ex, 200, "application/json", "{\"errcode\":\"40003\",\"errmsg\":\"invalid package sign\"}");
			return;
		}
		Map<String, String> order = get("wechatpub", p.get("out_trade_no"));
		String info;
		if (order == null) {
			info = "{\"ret_code\":1,\"ret_msg\":\"order not exist\"}";
		} else {
			// Here time_end is the moment of the query and transaction_id is "WX" followed by
			// out_trade_no, unlike WeChat, whose order query gives the time the payment finished
			// and the transaction number WeChat assigned to it.
			info = "{\"ret_code\":0,\"ret_msg\":\"\",\"input_charset\":\"UTF-8\",\"trade_state\":\""
					+ (order.containsKey("trade_state") ? order.get("trade_state") : "0") + "\",\"trade_mode\":\"1\",\"partner\":\"" + p.get("partner")
					+ "\",\"bank_type\":\"WX\",\"total_fee\":\"" + order.get("amount") + "\",\"fee_type\":\"1\",\"transaction_id\":\"WX"
					+ p.get("out_trade_no") + "\",\"out_trade_no\":\"" + p.get("out_trade_no") + "\",\"is_split\":\"false\",\"is_refund\":\"false\","
					+ "\"time_end\":\"" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "\"}";
		}
		reply(ex, 200, "application/json", "{\"errcode\":\"0\",\"errmsg\":\"ok\",\"order_info\":" + info + "}");
	}
}
