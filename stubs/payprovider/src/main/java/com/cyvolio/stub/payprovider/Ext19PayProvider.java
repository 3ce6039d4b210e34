/*
 * Stand-in for 19pay / 高阳捷迅 prepaid phone-card payment (pay types C2, D2, R2), not its code: the pay page, the
 * direct (card posted by the merchant) charge, their notifies and the order query, signed with the merchant key
 * of payprovider.properties (MD5 of "k=v&..&merchant_key=KEY" in each message's own field order).
 *
 *   GET  /19pay/pay      the buyer's pay page (the gateway's redirect) with the buyer's card_no / card_pwd: charges
 *                        the card, posts the notify to notify_url, then 302 to returl (page notify)
 *   POST /19pay/direct   direct charge (cardnum1/cardnum2 DES-encrypted with the key's first 8 bytes): answers the
 *                        XML with result P, then posts the direct notify (result Y or F) to notify_url
 *   GET  /19pay/query    version_id|merchant_id|order_id|result|order_date|amount|currency|pay_sq|pay_date|pc_id|verifystring
 *
 * Cards: ext19pay.card.<number>=<password>,<face value in yuan>; a card pays one order.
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

class Ext19PayProvider {

	private final Properties config;
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	private final Set<String> usedCards = ConcurrentHashMap.newKeySet();
	/** order_id -> result fields (result Y/F, amount, order_date, pay_sq, pay_date, pc_id) */
	private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();

	Ext19PayProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/19pay/pay", wrap(this::pay));
		server.createContext("/19pay/direct", wrap(this::direct));
		server.createContext("/19pay/query", wrap(this::query));
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("ext19pay.key." + p.get("merchant_id"));
		String signed = "version_id=" + v(p, "version_id") + "&merchant_id=" + v(p, "merchant_id") + "&order_date=" + v(p, "order_date")
				+ "&order_id=" + v(p, "order_id") + "&amount=" + v(p, "amount") + "&currency=" + v(p, "currency") + "&returl=" + v(p, "returl")
				+ "&pm_id=" + v(p, "pm_id") + "&pc_id=" + v(p, "pc_id") + "&merchant_key=" + key;
		if (key == null || !md5(signed, StandardCharsets.UTF_8).equalsIgnoreCase(p.get("verifystring"))) {
			reply(ex, 200, "text/plain", "error:verifystring");
			return;
		}
		Map<String, String> r = charge(p, p.get("card_no"), p.get("card_pwd"));
		Map<String, String> notify = signed(r, key, "version_id", "merchant_id", "order_id", "result", "order_date", "amount", "currency",
				"pay_sq", "pay_date", "pc_id");
		notify.put("pay_cardno", v(p, "card_no"));
		String result = post(p.get("notify_url"), notify, StandardCharsets.UTF_8);
		Map<String, String> page = signed(r, key, "version_id", "merchant_id", "order_date", "order_id", "amount", "currency", "pay_sq",
				"pay_date", "pc_id", "result");
		StringBuilder location = new StringBuilder(p.get("returl"));
		for (Map.Entry<String, String> e : page.entrySet()) {
			location.append(location.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		ex.getResponseHeaders().add("Location", location.toString());
		reply(ex, 302, "text/plain", "notify:" + result);
	}

	private void direct(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("ext19pay.key." + p.get("merchant_id"));
		String signed = "version_id=" + v(p, "version_id") + "&merchant_id=" + v(p, "merchant_id") + "&order_date=" + v(p, "order_date")
				+ "&order_id=" + v(p, "order_id") + "&amount=" + v(p, "amount") + "&currency=" + v(p, "currency") + "&cardnum1=" + v(p, "cardnum1")
				+ "&cardnum2=" + v(p, "cardnum2") + "&pm_id=" + v(p, "pm_id") + "&pc_id=" + v(p, "pc_id") + "&merchant_key=" + key;
		if (key == null || !md5(signed, StandardCharsets.UTF_8).equalsIgnoreCase(p.get("verifystring"))) {
			reply(ex, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><result>F</result><resultstr>10001</resultstr></root>");
			return;
		}
		String cardNo = des(Cipher.DECRYPT_MODE, p.get("cardnum1"), key);
		String cardPwd = des(Cipher.DECRYPT_MODE, p.get("cardnum2"), key);
		Map<String, String> accepted = new LinkedHashMap<String, String>(p);
		accepted.put("result", "P");
		accepted.put("pay_sq", "19P" + seq.incrementAndGet());
		accepted.put("pay_date", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		Map<String, String> sync = signed(accepted, key, "version_id", "merchant_id", "order_date", "order_id", "amount", "currency",
				"pay_sq", "pay_date", "pc_id", "result");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
		sync.forEach((k, val) -> xml.append('<').append(k).append('>').append(val).append("</").append(k).append('>'));
		reply(ex, 200, "text/xml;charset=UTF-8", xml.append("<resultstr></resultstr></root>").toString());
		// the card is checked after the answer; its outcome comes by the direct notify
		new Thread(() -> {
			try {
				Thread.sleep(300);
				Map<String, String> r = charge(p, cardNo, cardPwd);
				r.put("count", "1");
				r.put("card_num1", p.get("cardnum1"));
				r.put("card_pwd1", p.get("cardnum2"));
				r.put("pc_id1", p.get("pc_id"));
				r.put("card_status1", "Y".equals(r.get("result")) ? "0" : "1");
				r.put("card_code1", "Y".equals(r.get("result")) ? "" : "20003");
				r.put("card_date1", r.get("pay_date"));
				r.put("r1", "0");
				Map<String, String> notify = signed(r, key, "version_id", "merchant_id", "order_id", "result", "order_date", "amount",
						"currency", "pay_sq", "pay_date", "count", "card_num1", "card_pwd1", "pc_id1", "card_status1", "card_code1",
						"card_date1", "r1");
				System.out.println("19pay direct notify " + p.get("order_id") + " -> " + post(p.get("notify_url"), notify, StandardCharsets.UTF_8));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("ext19pay.key." + p.get("merchant_id"));
		String signed = "version_id=" + v(p, "version_id") + "&merchant_id=" + v(p, "merchant_id") + "&order_date=" + v(p, "order_date")
				+ "&order_id=" + v(p, "order_id") + "&merchant_key=" + key;
		Map<String, String> o = orders.get(v(p, "order_id"));
		if (key == null || !md5(signed, StandardCharsets.UTF_8).equalsIgnoreCase(p.get("verifystring"))) {
			reply(ex, 200, "text/plain", "error:verifystring");
		} else if (o == null) {
			reply(ex, 200, "text/plain", "error:have not this order");
		} else {
			String sign = md5("version_id=" + p.get("version_id") + "&merchant_id=" + p.get("merchant_id") + "&order_date=" + o.get("order_date")
					+ "&order_id=" + p.get("order_id") + "&amount=" + o.get("amount") + "&result=" + o.get("result") + "&merchant_key=" + key,
					StandardCharsets.UTF_8);
			reply(ex, 200, "text/plain", p.get("version_id") + "|" + p.get("merchant_id") + "|" + p.get("order_id") + "|" + o.get("result") + "|"
					+ o.get("order_date") + "|" + o.get("amount") + "|RMB|" + o.get("pay_sq") + "|" + o.get("pay_date") + "|" + o.get("pc_id") + "|" + sign);
		}
	}

	/** charges the card (its face value must cover the amount, once); the order's result fields */
	private Map<String, String> charge(Map<String, String> p, String cardNo, String cardPwd) {
		String card = cardNo == null ? null : config.getProperty("ext19pay.card." + cardNo);
		boolean ok = card != null && card.split(",")[0].trim().equals(cardPwd)
				&& Double.parseDouble(card.split(",")[1].trim()) >= Double.parseDouble(p.get("amount")) && usedCards.add(cardNo);
		Map<String, String> r = new LinkedHashMap<String, String>();
		for (String name : new String[] {"version_id", "merchant_id", "order_id", "order_date", "amount", "currency", "pc_id"}) {
			r.put(name, v(p, name));
		}
		r.put("result", ok ? "Y" : "F");
		r.put("pay_sq", "19P" + seq.incrementAndGet());
		r.put("pay_date", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		orders.put(v(p, "order_id"), r);
		return new LinkedHashMap<String, String>(r);
	}

	private static Map<String, String> signed(Map<String, String> fields, String key, String... order) {
		Map<String, String> out = new LinkedHashMap<String, String>();
		StringBuilder text = new StringBuilder();
		for (String name : order) {
			out.put(name, v(fields, name));
			text.append(text.length() > 0 ? "&" : "").append(name).append('=').append(v(fields, name));
		}
		out.put("verifystring", md5(text + "&merchant_key=" + key, StandardCharsets.UTF_8));
		return out;
	}

	private static String des(int mode, String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.substring(0, 8).getBytes("UTF-8"))));
		return new String(cipher.doFinal(Base64.getDecoder().decode(data)), "UTF-8");
	}
}
