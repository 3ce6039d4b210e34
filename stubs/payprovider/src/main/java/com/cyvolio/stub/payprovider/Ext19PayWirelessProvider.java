/*
 * Stand-in for 19pay's wireless prepaid-card charge (pay type J2), not its code: the direct charge, its notify and
 * the order query, signed with the merchant key of payprovider.properties (MD5, lower case, of
 * "k=v&..&merchant_key=KEY" in each message's own field order).
 *
 *   POST /19paywl/pay     cardnum1 (DES/ECB, Base64, key: the merchant key's first 8 bytes), cardnum2 (card password):
 *                         answers the XML with result P, then charges the card and posts the notify (result Y or F)
 *   GET  /19paywl/query   version_id, merchant_id, order_date, order_id, verifystring:
 *                         version_id|merchant_id|order_id|result|order_date|amount|RMB|pay_sq|pay_date|pc_id|verifystring
 *
 * Cards: ext19paywl.card.<number>=<password>,<face value in yuan>; a card pays one order.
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
import java.util.Base64;
import java.util.Collections;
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

class Ext19PayWirelessProvider {

	private final Properties config;
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	/** order_id -> the order's result fields */
	private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();
	private final Set<String> usedCards = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

	Ext19PayWirelessProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/19paywl/pay", wrap(this::pay));
		server.createContext("/19paywl/query", wrap(this::query));
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("ext19paywl.key." + p.get("merchant_id"));
		String signed = join(p, "version_id", "merchant_id", "order_date", "order_id", "amount", "currency", "cardnum1", "cardnum2",
				"pm_id", "pc_id");
		if (key == null || !md5(signed + "&merchant_key=" + key, StandardCharsets.UTF_8).equals(p.get("verifystring"))) {
			reply(ex, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><result>F</result><resultstr>10001</resultstr></root>");
			return;
		}
		Map<String, String> order = new LinkedHashMap<String, String>(p);
		order.put("pay_sq", "19W" + seq.incrementAndGet());
		order.put("pay_date", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		order.put("result", "P");
		orders.put(p.get("order_id"), order);
		String[] syncFields = {"version_id", "merchant_id", "order_date", "order_id", "amount", "currency", "pay_sq", "pay_date", "pc_id", "result"};
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
		for (String name : syncFields) {
			xml.append('<').append(name).append('>').append(v(order, name)).append("</").append(name).append('>');
		}
		xml.append("<resultstr></resultstr><verifystring>").append(md5(join(order, syncFields) + "&merchant_key=" + key, StandardCharsets.UTF_8))
				.append("</verifystring></root>");
		reply(ex, 200, "text/xml;charset=UTF-8", xml.toString());
		// the card is charged after the answer; its outcome comes by the notify
		new Thread(() -> {
			try {
				Thread.sleep(300);
				String cardNo = des(p.get("cardnum1"), key);
				String card = config.getProperty("ext19paywl.card." + cardNo);
				boolean ok = card != null && card.split(",")[0].trim().equals(p.get("cardnum2"))
						&& Double.parseDouble(card.split(",")[1].trim()) >= Double.parseDouble(p.get("amount")) && usedCards.add(cardNo);
				order.put("result", ok ? "Y" : "F");
				String[] fields = {"version_id", "merchant_id", "order_id", "result", "order_date", "amount", "currency", "pay_sq", "pay_date", "pc_id"};
				Map<String, String> notify = new LinkedHashMap<String, String>();
				for (String name : fields) {
					notify.put(name, v(order, name));
				}
				notify.put("verifystring", md5(join(order, fields) + "&merchant_key=" + key, StandardCharsets.UTF_8));
				System.out.println("19pay wireless notify " + p.get("order_id") + " -> " + post(p.get("notify_url"), notify, StandardCharsets.UTF_8));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("ext19paywl.key." + p.get("merchant_id"));
		Map<String, String> o = orders.get(v(p, "order_id"));
		if (key == null || !md5(join(p, "version_id", "merchant_id", "order_date", "order_id") + "&merchant_key=" + key,
				StandardCharsets.UTF_8).equals(p.get("verifystring"))) {
			reply(ex, 200, "text/plain", "error:verifystring");
		} else if (o == null) {
			reply(ex, 200, "text/plain", "error:have not this order");
		} else {
			Map<String, String> r = new LinkedHashMap<String, String>(o);
			r.put("version_id", p.get("version_id"));
			String sign = md5(join(r, "version_id", "merchant_id", "order_date", "order_id", "amount", "result") + "&merchant_key=" + key,
					StandardCharsets.UTF_8);
			reply(ex, 200, "text/plain", String.join("|", r.get("version_id"), r.get("merchant_id"), r.get("order_id"), r.get("result"),
					r.get("order_date"), r.get("amount"), "RMB", r.get("pay_sq"), r.get("pay_date"), r.get("pc_id"), sign));
		}
	}

	private static String join(Map<String, String> fields, String... names) {
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			sb.append(sb.length() > 0 ? "&" : "").append(name).append('=').append(v(fields, name));
		}
		return sb.toString();
	}

	private static String des(String base64, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.substring(0, 8).getBytes("UTF-8"))));
		return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
	}
}
