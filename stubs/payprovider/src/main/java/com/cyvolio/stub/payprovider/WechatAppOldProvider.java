/*
 * Stand-in for WeChat's old APP pay API (pay type W1, old path), not its code, on the stand-in's TLS side
 * (https://api.weixin.qq.com, mapped to 127.0.0.1 by stubs/payprovider/hosts):
 *
 *   GET  /cgi-bin/token     grant_type=client_credential, appid, secret: {"access_token":..,"expires_in":7200}
 *   POST /pay/genprepay     ?access_token=, JSON body appid, noncestr, package, timestamp, traceid, app_signature,
 *                           sign_method: the token, the SHA-1 app_signature (with the app key) and the package's MD5
 *                           sign (with the partner key) checked; {"prepayid":..,"errcode":0,"errmsg":"Success"}
 *
 * pay(), from the stand-in's /wechat/scan: the payer pays an old-path order, W1's prepay id or a package handed over
 * as it is (W3's JSAPI package); its sign checked, WeChat's old notify (XML: the package's partner, out_trade_no,
 * total_fee, ..., trade_state 0, transaction_id, the MD5 sign with the partner key) is posted to its notify_url.
 *
 * Apps: wechat.app.<appid>=<appsecret>,<appkey>; partner keys: wechat.key.<partner> (as the unified order).
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.PayProviderServer.md5;
import static com.cyvolio.stub.payprovider.PayProviderServer.params;
import static com.cyvolio.stub.payprovider.PayProviderServer.readAll;
import static com.cyvolio.stub.payprovider.PayProviderServer.reply;
import static com.cyvolio.stub.payprovider.PayProviderServer.wrap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class WechatAppOldProvider {

	private static final Pattern JSON_FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

	private final Properties config;
	/** prepay id -> package */
	private final Map<String, String> packages = new ConcurrentHashMap<String, String>();

	WechatAppOldProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/cgi-bin/token", wrap(this::token));
		server.createContext("/pay/genprepay", wrap(this::genprepay));
	}

	private void token(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String app = config.getProperty("wechat.app." + p.get("appid"));
		if (app == null || !app.split(",")[0].equals(p.get("secret")) || !"client_credential".equals(p.get("grant_type"))) {
			reply(ex, 200, "application/json", "{\"errcode\":40125,\"errmsg\":\"invalid appsecret\"}");
			return;
		}
		String token = tokenOf(p.get("appid"), Long.toString(System.currentTimeMillis() / 1000), app);
		reply(ex, 200, "application/json", "{\"access_token\":\"" + token + "\",\"expires_in\":7200}");
	}

	private void genprepay(HttpExchange ex) throws Exception {
		String query = String.valueOf(ex.getRequestURI().getRawQuery());
		String appId = appOf(query.replaceAll(".*access_token=([^&]*).*", "$1"));
		TreeMap<String, String> body = new TreeMap<String, String>();
		Matcher m = JSON_FIELD.matcher(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
		while (m.find()) {
			body.put(m.group(1), m.group(2).replace("\\/", "/").replace("\\\"", "\""));
		}
		String app = appId == null ? null : config.getProperty("wechat.app." + appId);
		String error = null;
		if (app == null || !appId.equals(body.get("appid"))) {
			error = "{\"errcode\":40001,\"errmsg\":\"invalid access_token\"}";
		} else {
			TreeMap<String, String> signed = new TreeMap<String, String>(body);
			signed.remove("app_signature");
			signed.remove("sign_method");
			signed.put("appkey", app.split(",")[1]);
			if (!sha1(PayProviderServer.join(signed)).equals(body.get("app_signature")) || !packageSigned(body.get("package"))) {
				error = "{\"errcode\":49004,\"errmsg\":\"not match signature\"}";
			}
		}
		String prepayId = "1101" + System.nanoTime();
		if (error == null) {
			packages.put(prepayId, body.get("package"));
		}
		reply(ex, 200, "application/json", error != null ? error
				: "{\"prepayid\":\"" + prepayId + "\",\"errcode\":0,\"errmsg\":\"Success\"}");
	}

	/**
	 * the token names its app and issue time and carries their MD5 with the app secret: as WeChat's, it stays good
	 * for its 7200 s across restarts of the stand-in (the gateway keeps it in its config centre)
	 */
	private String tokenOf(String appId, String issued, String app) {
		return appId + "." + issued + "." + md5(appId + "." + issued + app.split(",")[0], StandardCharsets.UTF_8);
	}

	/** the app id of a token of token() within its 7200 s, else null */
	private String appOf(String token) {
		String[] t = token.split("\\.");
		String app = t.length == 3 && t[1].matches("\\d+") ? config.getProperty("wechat.app." + t[0]) : null;
		return app != null && token.equals(tokenOf(t[0], t[1], app))
				&& System.currentTimeMillis() / 1000 - Long.parseLong(t[1]) < 7200 ? t[0] : null;
	}

	/** the notify's answer ("200 SUCCESS"), or null where p names no old-path order with a good sign */
	String pay(Map<String, String> p) throws Exception {
		String pkg = p.containsKey("package") ? p.get("package") : packages.get(String.valueOf(p.get("prepay_id")));
		if (pkg == null || !packageSigned(pkg)) {
			return null;
		}
		TreeMap<String, String> order = pairs(pkg);
		TreeMap<String, String> notify = new TreeMap<String, String>();
		for (String name : new String[] {"bank_type", "fee_type", "out_trade_no", "partner", "total_fee"}) {
			notify.put(name, order.get(name));
		}
		notify.put("trade_mode", "1");
		notify.put("trade_state", "0");
		notify.put("transaction_id", "1219" + System.nanoTime());
		notify.put("time_end", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()));
		notify.put("sign", partnerSign(notify));
		String result = PayProviderServer.postXml(order.get("notify_url"), PayProviderServer.toXml(notify));
		System.out.println("wechat old notify " + order.get("out_trade_no") + " -> " + result);
		return result;
	}

	/** the package's pairs (values URL-encoded) and its sign: MD5 of the sorted raw pairs + "&key=" + partner key, upper case */
	private boolean packageSigned(String pkg) throws Exception {
		TreeMap<String, String> pairs = pairs(pkg);
		String sign = pairs.remove("sign");
		return sign != null && sign.equals(partnerSign(pairs));
	}

	/** MD5 of the sorted pairs + "&key=" + the key of their partner, upper case; null for an unknown partner */
	private String partnerSign(TreeMap<String, String> pairs) throws Exception {
		String key = config.getProperty("wechat.key." + pairs.get("partner"));
		return key == null ? null : md5(PayProviderServer.join(pairs) + "&key=" + key, StandardCharsets.UTF_8).toUpperCase();
	}

	private static TreeMap<String, String> pairs(String pkg) throws Exception {
		TreeMap<String, String> pairs = new TreeMap<String, String>();
		for (String pair : pkg == null ? new String[0] : pkg.split("&")) {
			int i = pair.indexOf('=');
			pairs.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
		return pairs;
	}

	private static String sha1(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
