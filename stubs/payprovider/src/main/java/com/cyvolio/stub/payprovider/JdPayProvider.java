/*
 * Stand-in for JD Pay (pay types JD, JS, J5, JP, JC), not its code: it checks the gateway's signatures with the
 * merchant keys of payprovider.properties (the same test key pair and keys as the gateway's config rows), keeps
 * the orders, lets the buyer pay or fail at a cashier, and sends JD's notifies and page returns, signed and
 * encrypted as the gateway's handlers read them.
 *
 *   POST /jdpay/nPay.htm           JD WAP order form (JD): RSA/SHA-256 merchantSign checked; answers the cashier
 *   GET  /jdpay/cashier            tradeNum, result=SUCCESS|FAIL: posts the notify (resp = Base64 XML, DES data,
 *                                  MD5 sign) and, when paid, 302 to successCallbackUrl with the RSA-signed page return
 *   POST /jdpay/query              order query of the repair job (JSON, 3DES data, RSA signs both ways)
 *   POST /jdpaycode/qrcode         QR order (JS): MD5 sign checked; answers {"is_success":"Y","data":{"qrcode":URL}}
 *   GET  /jdpaycode/scan           order_no, result: the buyer scans and pays; posts DATA/SIGN to notify_url
 *   POST /jdpay/online/h5, /pc     JD online order form (J5, JP): 3DES fields, RSA sign checked; answers the cashier
 *   POST /jdpay/online/uniorder    JD unified order (JC, XML): answers the encrypted, signed reply with the qrCode
 *   GET  /jdpay/online/cashier     tradeNum, result: posts the encrypted notify XML, 302 to callbackUrl when paid
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.PayProviderServer.md5;
import static com.cyvolio.stub.payprovider.PayProviderServer.params;
import static com.cyvolio.stub.payprovider.PayProviderServer.post;
import static com.cyvolio.stub.payprovider.PayProviderServer.postXml;
import static com.cyvolio.stub.payprovider.PayProviderServer.readAll;
import static com.cyvolio.stub.payprovider.PayProviderServer.reply;
import static com.cyvolio.stub.payprovider.PayProviderServer.wrap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class JdPayProvider {

	private static final Pattern XML_FIELD = Pattern.compile("<(\\w+)>([^<]*)</\\1>");
	private static final Pattern SIGNED = Pattern.compile("(.*)<sign>(.*)</sign>(.*)", Pattern.DOTALL);
	private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	private final Properties config;
	private final PrivateKey privateKey;
	private final PublicKey publicKey;
	/** tradeNum -> order fields; "status" 0 paid, 6 waiting, 7 failed */
	private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();

	JdPayProvider(Properties config) throws Exception {
		this.config = config;
		KeyFactory rsa = KeyFactory.getInstance("RSA");
		privateKey = rsa.generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(config.getProperty("jdpay.rsa.private"))));
		publicKey = rsa.generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(config.getProperty("jdpay.rsa.public"))));
	}

	void register(HttpServer server) {
		server.createContext("/jdpay/nPay.htm", wrap(this::wapOrder));
		server.createContext("/jdpay/cashier", wrap(this::wapCashier));
		server.createContext("/jdpay/query", wrap(this::query));
		server.createContext("/jdpaycode/qrcode", wrap(this::codeOrder));
		server.createContext("/jdpaycode/scan", wrap(this::codeScan));
		server.createContext("/jdpay/online/h5", wrap(this::onlineOrder));
		server.createContext("/jdpay/online/pc", wrap(this::onlineOrder));
		server.createContext("/jdpay/online/uniorder", wrap(this::uniorder));
		server.createContext("/jdpay/online/cashier", wrap(this::onlineCashier));
	}

	// ---------------------------------------------------------------- JD WAP (JD)

	private void wapOrder(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		TreeMap<String, String> signed = new TreeMap<String, String>(p);
		for (String name : new String[] {"merchantSign", "version", "successCallbackUrl", "forPayLayerUrl"}) {
			signed.remove(name);
		}
		String merchantSign = p.get("merchantSign");
		boolean ok = merchantSign != null && config.getProperty("jdpay.md5key." + p.get("merchantNum")) != null
				&& MessageDigest.isEqual(sha256(joinNonEmpty(signed).getBytes(StandardCharsets.UTF_8)), rsaOpen(merchantSign));
		if (!ok) {
			reply(ex, 200, "text/html;charset=UTF-8", "<html><body>merchantSign error</body></html>");
			return;
		}
		p.put("status", "6");
		orders.put(p.get("tradeNum"), p);
		reply(ex, 200, "text/html;charset=UTF-8", cashier("/jdpay/cashier", p.get("tradeNum"), p.get("tradeAmount")));
	}

	private void wapCashier(HttpExchange ex) throws Exception {
		Map<String, String> q = params(ex, StandardCharsets.UTF_8);
		Map<String, String> order = orders.get(q.get("tradeNum"));
		if (order == null) {
			reply(ex, 404, "text/plain", "no such order");
			return;
		}
		boolean paid = "SUCCESS".equals(q.get("result"));
		order.put("status", paid ? "0" : "7");
		String merchant = order.get("merchantNum");
		String data = "<DATA><TRADE><TYPE>S</TYPE><ID>" + order.get("tradeNum") + "</ID><AMOUNT>" + order.get("tradeAmount")
				+ "</AMOUNT><CURRENCY>CNY</CURRENCY><STATUS>" + order.get("status") + "</STATUS></TRADE><RETURN><CODE>"
				+ (paid ? "0000" : "EEB0001") + "</CODE><DESC>" + (paid ? "success" : "declined") + "</DESC></RETURN></DATA>";
		String encrypted = Base64.getEncoder().encodeToString(cipher("DES", Cipher.ENCRYPT_MODE, desKey(merchant), data.getBytes(StandardCharsets.UTF_8)));
		String sign = md5("1.0" + merchant + "00000001" + encrypted + config.getProperty("jdpay.md5key." + merchant), StandardCharsets.UTF_8);
		String xml = HEAD + "<CHINABANK><VERSION>1.0</VERSION><MERCHANT>" + merchant + "</MERCHANT><TERMINAL>00000001</TERMINAL><DATA>"
				+ encrypted + "</DATA><SIGN>" + sign + "</SIGN></CHINABANK>";
		Map<String, String> notify = new LinkedHashMap<String, String>();
		notify.put("resp", Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8)));
		String result = post(order.get("notifyUrl"), notify, StandardCharsets.UTF_8);
		System.out.println("jdpay notify " + order.get("tradeNum") + " -> " + result);
		if (!paid) {
			reply(ex, 200, "text/plain", "notify:" + result);
			return;
		}
		Date now = new Date();
		TreeMap<String, String> back = new TreeMap<String, String>();
		back.put("token", "TK" + UUID.randomUUID().toString().replace("-", ""));
		back.put("tradeNum", order.get("tradeNum"));
		back.put("tradeAmount", order.get("tradeAmount"));
		back.put("tradeCurrency", "CNY");
		back.put("tradeDate", new SimpleDateFormat("yyyyMMdd").format(now));
		back.put("tradeTime", new SimpleDateFormat("HHmmss").format(now));
		back.put("tradeStatus", "0");
		back.put("sign", rsaSeal(hex(sha256(joinNonEmpty(back).getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8)));
		redirect(ex, order.get("successCallbackUrl"), back, "notify:" + result);
	}

	private void query(HttpExchange ex) throws Exception {
		String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
		Map<String, String> req = json(body);
		String merchant = req.get("merchantNum");
		String data = req.get("data");
		String answer;
		if (config.getProperty("jdpay.md5key." + merchant) == null || data == null
				|| !hex(sha256(data.getBytes(StandardCharsets.UTF_8))).equals(new String(rsaOpen(req.get("merchantSign")), StandardCharsets.UTF_8))) {
			answer = "{\"resultCode\":1,\"resultMsg\":\"sign error\"}";
		} else {
			String tradeNum = json(new String(cipher("DESede", Cipher.DECRYPT_MODE, desKey(merchant), unhex(data)), StandardCharsets.UTF_8)).get("tradeNum");
			StringBuilder list = new StringBuilder("[");
			for (String num : tradeNum.split(",")) {
				Map<String, String> order = orders.get(num);
				if (order != null) {
					list.append(list.length() > 1 ? "," : "").append("{\"tradeNum\":\"").append(num).append("\",\"tradeStatus\":\"")
							.append(order.get("status")).append("\",\"tradeAmount\":").append(order.get("tradeAmount")).append('}');
				}
			}
			String out = hex(cipher("DESede", Cipher.ENCRYPT_MODE, desKey(merchant), list.append(']').toString().getBytes(StandardCharsets.UTF_8)));
			answer = "{\"resultCode\":0,\"resultMsg\":\"success\",\"resultData\":{\"data\":\"" + out + "\",\"sign\":\""
					+ rsaSeal(sha256(out.getBytes(StandardCharsets.UTF_8))) + "\"}}";
		}
		reply(ex, 200, "application/json;charset=UTF-8", answer);
	}

	// ---------------------------------------------------------------- JD QR code (JS)

	private void codeOrder(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("jdpaycode.key." + p.get("merchant_no"));
		TreeMap<String, String> signed = new TreeMap<String, String>(p);
		signed.remove("sign");
		String answer;
		if (key == null || !md5(PayProviderServer.join(signed) + key, StandardCharsets.UTF_8).equalsIgnoreCase(p.get("sign"))) {
			answer = "{\"is_success\":\"N\",\"fail_code\":\"000101\",\"fail_reason\":\"sign error\"}";
		} else {
			p.put("key", key);
			orders.put(p.get("order_no"), p);
			answer = "{\"is_success\":\"Y\",\"data\":{\"qrcode\":\"http://127.0.0.1:" + ex.getLocalAddress().getPort()
					+ "/jdpaycode/scan?order_no=" + p.get("order_no") + "\"}}";
		}
		reply(ex, 200, "application/json;charset=UTF-8", answer);
	}

	private void codeScan(HttpExchange ex) throws Exception {
		Map<String, String> q = params(ex, StandardCharsets.UTF_8);
		Map<String, String> order = orders.get(q.get("order_no"));
		if (order == null) {
			reply(ex, 404, "text/plain", "no such order");
			return;
		}
		String status = "FAIL".equals(q.get("result")) ? "1" : "0";
		String json = "{\"order_no\":\"" + order.get("order_no") + "\",\"trade_no\":\"JS" + System.nanoTime() + "\",\"status\":\""
				+ status + "\",\"amount\":\"" + order.get("amount") + "\"}";
		Map<String, String> notify = new LinkedHashMap<String, String>();
		notify.put("DATA", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
		notify.put("SIGN", md5(notify.get("DATA") + order.get("key"), StandardCharsets.UTF_8));
		String result = post(order.get("notify_url"), notify, StandardCharsets.UTF_8);
		System.out.println("jdpaycode notify " + order.get("order_no") + " -> " + result);
		reply(ex, 200, "text/plain", "notify:" + result);
	}

	// ---------------------------------------------------------------- JD online (J5, JP, JC)

	private void onlineOrder(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String merchant = p.get("merchant");
		if (config.getProperty("jdpay.deskey." + merchant) == null) {
			reply(ex, 200, "text/html;charset=UTF-8", "<html><body>merchant error</body></html>");
			return;
		}
		TreeMap<String, String> plain = new TreeMap<String, String>();
		for (Map.Entry<String, String> e : p.entrySet()) {
			boolean clear = "version".equals(e.getKey()) || "merchant".equals(e.getKey());
			if (!"sign".equals(e.getKey())) {
				plain.put(e.getKey(), clear ? e.getValue() : new String(cipher("DESede", Cipher.DECRYPT_MODE, desKey(merchant),
						unhex(e.getValue())), StandardCharsets.UTF_8));
			}
		}
		if (p.get("sign") == null || !hex(sha256(joinNonEmpty(plain).getBytes(StandardCharsets.UTF_8)))
				.equals(new String(rsaOpen(p.get("sign")), StandardCharsets.UTF_8))) {
			reply(ex, 200, "text/html;charset=UTF-8", "<html><body>sign error</body></html>");
			return;
		}
		orders.put(plain.get("tradeNum"), plain);
		reply(ex, 200, "text/html;charset=UTF-8", cashier("/jdpay/online/cashier", plain.get("tradeNum"), plain.get("amount")));
	}

	private void uniorder(HttpExchange ex) throws Exception {
		Map<String, String> envelope = xmlFields(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
		String merchant = envelope.get("merchant");
		String code = "000000";
		Map<String, String> order = null;
		if (config.getProperty("jdpay.deskey." + merchant) == null || envelope.get("encrypt") == null) {
			code = "000101";
		} else {
			String xml = new String(cipher("DESede", Cipher.DECRYPT_MODE, desKey(merchant),
					unhex(new String(Base64.getDecoder().decode(envelope.get("encrypt")), StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			Matcher m = SIGNED.matcher(xml);
			if (!m.find() || !hex(sha256((m.group(1) + m.group(3)).getBytes(StandardCharsets.UTF_8)))
					.equals(new String(rsaOpen(m.group(2)), StandardCharsets.UTF_8))) {
				code = "000102";
			} else {
				order = xmlFields(xml);
				orders.put(order.get("tradeNum"), order);
			}
		}
		String data = HEAD + "<jdpay><version>V2.0</version><merchant>" + merchant + "</merchant><result><code>" + code
				+ "</code><desc>" + ("000000".equals(code) ? "success" : "sign error") + "</desc></result>";
		if (order != null) {
			data += "<tradeNum>" + order.get("tradeNum") + "</tradeNum><qrCode>http://127.0.0.1:" + ex.getLocalAddress().getPort()
					+ "/jdpay/online/cashier?tradeNum=" + order.get("tradeNum") + "&amp;result=SUCCESS</qrCode>";
		}
		reply(ex, 200, "application/xml;charset=UTF-8", encryptedReply(merchant, code, data + "</jdpay>"));
	}

	private void onlineCashier(HttpExchange ex) throws Exception {
		Map<String, String> q = params(ex, StandardCharsets.UTF_8);
		Map<String, String> order = orders.get(q.get("tradeNum"));
		if (order == null) {
			reply(ex, 404, "text/plain", "no such order");
			return;
		}
		boolean paid = "SUCCESS".equals(q.get("result"));
		String merchant = order.get("merchant");
		String data = HEAD + "<jdpay><version>V2.0</version><merchant>" + merchant + "</merchant><result><code>000000</code>"
				+ "<desc>success</desc></result><tradeNum>" + order.get("tradeNum") + "</tradeNum><tradeType>0</tradeType><amount>"
				+ order.get("amount") + "</amount><status>" + (paid ? "2" : "1") + "</status></jdpay>";
		String result = postXml(order.get("notifyUrl"), encryptedReply(merchant, "000000", data));
		System.out.println("jdpay online notify " + order.get("tradeNum") + " -> " + result);
		String callbackUrl = order.get("callbackUrl");
		if (!paid || callbackUrl == null || callbackUrl.isEmpty()) {
			reply(ex, 200, "text/plain", "notify:" + result);
			return;
		}
		TreeMap<String, String> back = new TreeMap<String, String>();
		back.put("tradeNum", order.get("tradeNum"));
		back.put("amount", order.get("amount"));
		back.put("currency", "CNY");
		back.put("tradeTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		back.put("status", "0");
		String sign = rsaSeal(hex(sha256(joinNonEmpty(back).getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8));
		for (Map.Entry<String, String> e : back.entrySet()) {
			e.setValue(hex(cipher("DESede", Cipher.ENCRYPT_MODE, desKey(merchant), e.getValue().getBytes(StandardCharsets.UTF_8))));
		}
		back.put("sign", sign);
		redirect(ex, callbackUrl, back, "notify:" + result);
	}

	/** the JD online envelope: data signed (sign element over the rest), 3DES hex, Base64 */
	private String encryptedReply(String merchant, String code, String data) throws Exception {
		String signed = data.replace("</jdpay>", "<sign>" + rsaSeal(hex(sha256(data.getBytes(StandardCharsets.UTF_8)))
				.getBytes(StandardCharsets.UTF_8)) + "</sign></jdpay>");
		String encrypt = Base64.getEncoder().encodeToString(hex(cipher("DESede", Cipher.ENCRYPT_MODE, desKey(merchant),
				signed.getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8));
		return HEAD + "<jdpay><version>V2.0</version><merchant>" + merchant + "</merchant><result><code>" + code
				+ "</code><desc>-</desc></result><encrypt>" + encrypt + "</encrypt></jdpay>";
	}

	// ---------------------------------------------------------------- helpers

	private static String cashier(String path, String tradeNum, String amount) {
		return "<html><body><p>JD cashier: order " + tradeNum + ", amount " + amount + "</p><a href=\"" + path + "?tradeNum="
				+ tradeNum + "&amp;result=SUCCESS\">pay</a> <a href=\"" + path + "?tradeNum=" + tradeNum
				+ "&amp;result=FAIL\">decline</a></body></html>";
	}

	private static void redirect(HttpExchange ex, String url, Map<String, String> params, String body) throws Exception {
		StringBuilder location = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
		for (Map.Entry<String, String> e : params.entrySet()) {
			location.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
		}
		ex.getResponseHeaders().add("Location", location.substring(0, location.length() - 1));
		reply(ex, 302, "text/plain", body);
	}

	private byte[] desKey(String merchant) {
		return Base64.getDecoder().decode(config.getProperty("jdpay.deskey." + merchant));
	}

	private static byte[] cipher(String algorithm, int mode, byte[] key, byte[] data) throws Exception {
		byte[] k = "DES".equals(algorithm) ? java.util.Arrays.copyOf(key, 8) : key;
		Cipher c = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(k, algorithm));
		return c.doFinal(data);
	}

	/** RSA with the private key (JD's signing), Base64 */
	private String rsaSeal(byte[] data) throws Exception {
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(Cipher.ENCRYPT_MODE, privateKey);
		return Base64.getEncoder().encodeToString(c.doFinal(data));
	}

	/** opens a merchant's RSA signature (Base64) with the public key */
	private byte[] rsaOpen(String sign) {
		try {
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			c.init(Cipher.DECRYPT_MODE, publicKey);
			return c.doFinal(Base64.getMimeDecoder().decode(sign));
		} catch (Exception e) {
			return new byte[0];
		}
	}

	private static byte[] sha256(byte[] data) throws Exception {
		return MessageDigest.getInstance("SHA-256").digest(data);
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	private static byte[] unhex(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}

	private static String joinNonEmpty(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getValue() != null && !e.getValue().isEmpty()) {
				sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		return sb.toString();
	}

	private static Map<String, String> xmlFields(String xml) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		Matcher m = XML_FIELD.matcher(xml);
		while (m.find()) {
			map.put(m.group(1), m.group(2).replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">"));
		}
		return map;
	}

	/** the string and number members of a flat JSON object */
	private static Map<String, String> json(String json) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|(-?[\\d.]+))").matcher(json);
		while (m.find()) {
			map.put(m.group(1), m.group(2) != null ? m.group(2).replace("\\/", "/") : m.group(3));
		}
		return map;
	}
}
