/*
 * Stand-in for Alipay's MD5 merchant gateway as 018 (one-click pay, "DUT") calls it, and for the pay proxy's
 * signing-state query (neither is their code). Merchant keys: alipaydut.partner.<partner>; the pay proxy's
 * business keys: payproxy.dutbiz.<bizNo> (payprovider.properties).
 *   POST /alipaydut/pay          the buyer pays: partner, out_trade_no, total_fee
 *   POST /alipaydut/sign         a user signs the one-click agreement: partner, external_sign_no, external_user_id,
 *                                user_logon_id, mobile
 *   GET  /alipaydut/gateway.do   service single_trade_query (by out_trade_no) or *agreement.query (by
 *                                external_sign_no); sign = MD5 of the sorted non-empty pairs but sign/sign_type
 *                                followed by the key, in _input_charset. Answers <alipay><is_success>..</alipay>;
 *                                the agreement's userSignInfo is signed the same way (UTF-8)
 *   GET  /payproxy/dutquery      bizNo, type=Q, xunleiId, signMsg = MD5("bizNo=..&type=Q&xunleiId=.." + key):
 *                                <result><signresult>00</signresult>..</result> for a signed user, 01 otherwise
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.ProviderSupport.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class AlipayDutProvider {

	/** partner/out_trade_no -> trade fields */
	private final Map<String, TreeMap<String, String>> trades = new ConcurrentHashMap<String, TreeMap<String, String>>();
	/** partner/external_sign_no and user/external_user_id -> agreement fields */
	private final Map<String, TreeMap<String, String>> agreements = new ConcurrentHashMap<String, TreeMap<String, String>>();
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	private final Properties config;

	private AlipayDutProvider(Properties config) {
		this.config = config;
	}

	public static void register(HttpServer server, Properties config) {
		AlipayDutProvider provider = new AlipayDutProvider(config);
		// /alipaydut/pay and /alipaydut/sign have no counterpart at Alipay, where the buyer pays
		// and signs in Alipay's own pages. Here they ask for no signature or key, so any caller
		// can record a trade or an agreement for any partner.
		route(server, "/alipaydut/pay", provider::pay);
		route(server, "/alipaydut/sign", provider::sign);
		route(server, "/alipaydut/gateway.do", provider::gateway);
		route(server, "/payproxy/dutquery", provider::dutquery);
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		TreeMap<String, String> trade = new TreeMap<String, String>();
		trade.put("buyer_id", "2088" + seq.incrementAndGet());
		trade.put("out_trade_no", v(p, "out_trade_no"));
		trade.put("total_fee", v(p, "total_fee"));
		trade.put("trade_no", new SimpleDateFormat("yyyyMMdd").format(new Date()) + seq.incrementAndGet());
		trade.put("trade_status", "TRADE_SUCCESS");
		trades.put(v(p, "partner") + "/" + v(p, "out_trade_no"), trade);
		reply(ex, 200, "text/plain", "paid " + trade.get("trade_no"), StandardCharsets.UTF_8);
	}

	private void sign(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		TreeMap<String, String> a = new TreeMap<String, String>();
		a.put("alipay_user_id", "2088" + seq.incrementAndGet());
		a.put("external_sign_no", v(p, "external_sign_no"));
		a.put("external_user_id", v(p, "external_user_id"));
		a.put("item_code", "DEFAULT");
		a.put("sign_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		a.put("status", "NORMAL");
		a.put("mobile", v(p, "mobile"));
		a.put("user_logon_id", v(p, "user_logon_id"));
		agreements.put(v(p, "partner") + "/" + v(p, "external_sign_no"), a);
		agreements.put("user/" + v(p, "external_user_id"), a);
		reply(ex, 200, "text/plain", "signed " + v(p, "external_sign_no"), StandardCharsets.UTF_8);
	}

	private void gateway(HttpExchange ex) throws Exception {
		Map<String, String> raw = params(ex, StandardCharsets.ISO_8859_1);
		Charset charset = Charset.forName(raw.containsKey("_input_charset") ? raw.get("_input_charset") : "UTF-8");
		Map<String, String> p = params(ex, charset);
		String key = config.getProperty("alipaydut.partner." + v(p, "partner"));
		TreeMap<String, String> signed = new TreeMap<String, String>(p);
		signed.remove("sign");
		signed.remove("sign_type");
		String service = v(p, "service");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><alipay>");
		TreeMap<String, String> found = null;
		if (key == null || !md5(join(signed) + key, charset).equalsIgnoreCase(v(p, "sign"))) {
			xml.append("<is_success>F</is_success><error>").append(key == null ? "ILLEGAL_PARTNER" : "ILLEGAL_SIGN").append("</error>");
		} else if ("single_trade_query".equals(service) && (found = trades.get(v(p, "partner") + "/" + v(p, "out_trade_no"))) != null) {
			// The trade holds only the five fields set in pay, fewer than Alipay's
			// single_trade_query returns (Alipay also gives fields such as subject and
			// gmt_create).
			xml.append("<is_success>T</is_success><response><trade>").append(elements(found)).append("</trade></response><sign>")
					.append(md5(join(found) + key, StandardCharsets.UTF_8)).append("</sign><sign_type>MD5</sign_type>");
		} else if (service.endsWith("agreement.query")
				&& (found = agreements.get(v(p, "partner") + "/" + v(p, "external_sign_no"))) != null) {
			xml.append("<is_success>T</is_success><response><userSignInfo>").append(elements(found)).append("</userSignInfo></response><sign>")
					.append(md5(join(found) + key, StandardCharsets.UTF_8)).append("</sign><sign_type>MD5</sign_type>");
		} else {
			xml.append("<is_success>F</is_success><error>").append(service.endsWith("agreement.query") ? "USER_AGREEMENT_NOT_EXIST"
					: "single_trade_query".equals(service) ? "TRADE_NOT_EXIST" : "ILLEGAL_SERVICE").append("</error><sign></sign>");
		}
		reply(ex, 200, "text/xml", xml.append("</alipay>").toString(), StandardCharsets.UTF_8);
	}

	private void dutquery(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("payproxy.dutbiz." + v(p, "bizNo"));
		TreeMap<String, String> a = agreements.get("user/" + v(p, "xunleiId"));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>");
		if (key == null || !md5("bizNo=" + v(p, "bizNo") + "&type=" + v(p, "type") + "&xunleiId=" + v(p, "xunleiId") + key,
				StandardCharsets.UTF_8).equals(v(p, "signMsg"))) {
			xml.append("<signresult>99</signresult><errcode>SIGN_ERROR</errcode>");
		} else if (a == null) {
			xml.append("<signresult>01</signresult><errcode>NOT_SIGNED</errcode>");
		} else {
			xml.append("<signresult>00</signresult><usershow>").append(xml(a.get("user_logon_id"))).append("</usershow><userlogonid>")
					.append(xml(a.get("user_logon_id"))).append("</userlogonid><alipayuserid>").append(a.get("alipay_user_id"))
					.append("</alipayuserid><mobile>").append(xml(a.get("mobile"))).append("</mobile><signdate>").append(a.get("sign_date"))
					.append("</signdate><modifytime></modifytime><externalsignno>").append(xml(a.get("external_sign_no")))
					.append("</externalsignno><status>").append(a.get("status")).append("</status>");
		}
		reply(ex, 200, "text/xml", xml.append("</result>").toString(), StandardCharsets.UTF_8);
	}

	private static String join(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getValue() != null && !e.getValue().isEmpty()) {
				sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		return sb.toString();
	}

	private static String elements(Map<String, String> fields) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : fields.entrySet()) {
			sb.append('<').append(e.getKey()).append('>').append(xml(e.getValue())).append("</").append(e.getKey()).append('>');
		}
		return sb.toString();
	}
}
