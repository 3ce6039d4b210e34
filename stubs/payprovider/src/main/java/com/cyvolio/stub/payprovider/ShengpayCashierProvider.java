/*
 * Stand-in for Shengpay (盛付通), pay type E1, not its code: the sender timestamp, the cashier the gateway's form
 * posts to, its notify and page return, and the order query of its SDK (stubs/shengpay-sdk posts it as XML).
 * Signatures: MD5 upper case of the field values concatenated in each message's order + the merchant key
 * (shengpay.key.<sender no>).
 *
 *   GET  /mas/v1/timestamp?merchantNo=   {"timestamp":"yyyyMMddHHmmss","responseStatus":{"statusCode":200}}; also
 *                                        served on shengpay.timestamp.port (80), where the host api.shengpay.com that
 *                                        the gateway names is mapped to 127.0.0.1 (jdk.net.hosts.file, file "hosts")
 *   POST /shengpay/pay                   the buyer pays from the balance: the notify goes to NotifyUrl (or notify_url,
 *                                        given by the caller to lose it), then 302 to PageUrl with the same fields
 *   POST /shengpay/queryOrder            XML OrderQueryRequest -> OrderQueryResponse (transStatus 01 paid)
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.PayProviderServer.encode;
import static com.cyvolio.stub.payprovider.PayProviderServer.md5;
import static com.cyvolio.stub.payprovider.PayProviderServer.params;
import static com.cyvolio.stub.payprovider.PayProviderServer.post;
import static com.cyvolio.stub.payprovider.PayProviderServer.readAll;
import static com.cyvolio.stub.payprovider.PayProviderServer.reply;
import static com.cyvolio.stub.payprovider.PayProviderServer.v;
import static com.cyvolio.stub.payprovider.PayProviderServer.wrap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ShengpayCashierProvider {

	private static final String[] PAY_SIGNED = {"Name", "Version", "Charset", "MsgSender", "SendTime", "OrderNo", "OrderAmount", "OrderTime",
			"PayType", "InstCode", "PageUrl", "NotifyUrl", "ProductName", "BuyerContact", "BuyerIp", "Ext1", "SignType"};
	private static final String[] NOTIFY_SIGNED = {"Name", "Version", "Charset", "TraceNo", "MsgSender", "SendTime", "InstCode", "OrderNo",
			"OrderAmount", "TransNo", "TransAmount", "TransStatus", "TransType", "TransTime", "MerchantNo", "ErrorCode", "ErrorMsg", "Ext1",
			"SignType"};
	private static final Pattern TAG = Pattern.compile("<(\\w+)>([^<]*)</\\1>");
	private final Properties config;
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	/** OrderNo -> the paid order's notify fields */
	private final Map<String, Map<String, String>> paid = new ConcurrentHashMap<String, Map<String, String>>();

	ShengpayCashierProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/mas/v1/timestamp", wrap(this::timestamp));
		server.createContext("/shengpay/pay", wrap(this::pay));
		server.createContext("/shengpay/queryOrder", wrap(this::query));
		try {
			HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(config.getProperty("shengpay.timestamp.port"))), 0);
			api.createContext("/mas/v1/timestamp", wrap(this::timestamp));
			api.start();
		} catch (Exception e) {
			System.out.println("Shengpay timestamp not served on port " + config.getProperty("shengpay.timestamp.port") + ": " + e);
		}
	}

	private void timestamp(HttpExchange ex) throws Exception {
		boolean known = config.getProperty("shengpay.key." + params(ex, StandardCharsets.UTF_8).get("merchantNo")) != null;
		reply(ex, 200, "application/json", "{\"timestamp\":\"" + (known ? now() : "") + "\",\"responseStatus\":{\"statusCode\":"
				+ (known ? 200 : 400) + "}}");
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("shengpay.key." + p.get("MsgSender"));
		StringBuilder signed = new StringBuilder();
		for (String name : PAY_SIGNED) {
			signed.append(v(p, name));
		}
		if (key == null || !md5(signed + key, StandardCharsets.UTF_8).equalsIgnoreCase(p.get("SignMsg"))) {
			reply(ex, 200, "text/plain", "sign error");
			return;
		}
		Map<String, String> n = new LinkedHashMap<String, String>();
		for (String name : NOTIFY_SIGNED) {
			n.put(name, v(p, name));
		}
		n.put("TraceNo", "TR" + seq.incrementAndGet());
		n.put("TransNo", "SP" + seq.incrementAndGet());
		n.put("TransAmount", p.get("OrderAmount"));
		n.put("TransStatus", "01");
		n.put("TransType", v(p, "PayType"));
		n.put("TransTime", now());
		n.put("MerchantNo", p.get("MsgSender"));
		StringBuilder text = new StringBuilder();
		n.values().forEach(text::append);
		n.put("SignMsg", md5(text + key, StandardCharsets.UTF_8).toUpperCase());
		paid.put(p.get("OrderNo"), n);
		String notified = post(p.containsKey("notify_url") ? p.get("notify_url") : p.get("NotifyUrl"), n, StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Location", p.get("PageUrl") + "?" + encode(n, StandardCharsets.UTF_8));
		reply(ex, 302, "text/plain", "notify:" + notified);
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> q = new LinkedHashMap<String, String>();
		Matcher m = TAG.matcher(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
		while (m.find()) {
			q.put(m.group(1), m.group(2));
		}
		String key = config.getProperty("shengpay.key." + q.get("merchantNo"));
		String signed = v(q, "serviceCode") + v(q, "version") + v(q, "charset") + v(q, "senderId") + v(q, "sendTime") + v(q, "merchantNo")
				+ v(q, "orderNo") + v(q, "transNo") + v(q, "ext1") + v(q, "signType");
		Map<String, String> o = paid.get(v(q, "orderNo"));
		String head = "<OrderQueryResponse><header><service><serviceCode>" + v(q, "serviceCode") + "</serviceCode><version>" + v(q, "version")
				+ "</version></service><charset>" + v(q, "charset") + "</charset><traceNo>TR" + seq.incrementAndGet()
				+ "</traceNo><sender><senderId>" + v(q, "merchantNo") + "</senderId></sender><sendTime>" + now() + "</sendTime></header>";
		if (key == null || !md5(signed + key, StandardCharsets.UTF_8).equalsIgnoreCase(q.get("signMsg"))) {
			reply(ex, 200, "text/xml", head + "<returnInfo><errorCode>SIGN_ERROR</errorCode><errorMsg>sign error</errorMsg></returnInfo>"
					+ "</OrderQueryResponse>");
			return;
		}
		if (o == null) {
			reply(ex, 200, "text/xml", head + "<returnInfo><errorCode>ORDER_NOT_EXIST</errorCode><errorMsg>no such order</errorMsg></returnInfo>"
					+ "</OrderQueryResponse>");
			return;
		}
		Matcher h = TAG.matcher(head);
		StringBuilder text = new StringBuilder();
		while (h.find()) {
			text.append(h.group(2));
		}
		text.append(o.get("OrderNo")).append(o.get("OrderAmount")).append(o.get("TransNo")).append(o.get("TransAmount"))
				.append(o.get("TransStatus")).append(o.get("TransTime")).append(v(q, "ext1")).append("MD5");
		reply(ex, 200, "text/xml", head + "<returnInfo><errorMsg>OK</errorMsg></returnInfo><orderNo>" + o.get("OrderNo") + "</orderNo><orderAmount>"
				+ o.get("OrderAmount") + "</orderAmount><transNo>" + o.get("TransNo") + "</transNo><transAmoumt>" + o.get("TransAmount")
				+ "</transAmoumt><transStatus>" + o.get("TransStatus") + "</transStatus><transTime>" + o.get("TransTime") + "</transTime>"
				+ "<signature><signMsg>" + md5(text + key, StandardCharsets.UTF_8).toUpperCase() + "</signMsg><signType>MD5</signType></signature>"
				+ "<extension><ext1>" + v(q, "ext1") + "</ext1></extension></OrderQueryResponse>");
	}

	private static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
