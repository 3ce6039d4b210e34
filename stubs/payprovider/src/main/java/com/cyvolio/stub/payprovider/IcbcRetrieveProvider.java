/*
 * Stand-in for ICBC's NC client (the "safe server" of the bank's withholding interface; not ICBC's code):
 *   POST /icbc/withhold   the bank executes a withholding instruction: orderNo, amount (fen)
 *   POST /icbc/nc         userID, PackageID, SendTime in the query; form Version, TransCode, BankCode, GroupCIS, ID,
 *                         PackageID, Cert, reqData = the CMS request XML (GB2312). Answers "reqData=" + the base64 of
 *                         the CMS reply (GB2312): RetCode 0 and Result 7 (executed) with RetTotalAmt for a known
 *                         QryOrderNo, Result 5 (failed) for an unknown one; RetCode 9 when the group CIS is not
 *                         icbc.cis of payprovider.properties
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.ProviderSupport.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IcbcRetrieveProvider {

	private static final Charset GB2312 = Charset.forName("GB2312");
	/** orderNo -> amount in fen */
	private final Map<String, String> executed = new ConcurrentHashMap<String, String>();
	private final Properties config;

	private IcbcRetrieveProvider(Properties config) {
		this.config = config;
	}

	public static void register(HttpServer server, Properties config) {
		IcbcRetrieveProvider provider = new IcbcRetrieveProvider(config);
		route(server, "/icbc/withhold", provider::withhold);
		route(server, "/icbc/nc", provider::query);
	}

	private void withhold(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		executed.put(v(p, "orderNo"), v(p, "amount"));
		reply(ex, 200, "text/plain", "executed " + v(p, "orderNo"), StandardCharsets.UTF_8);
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, GB2312);
		String req = v(p, "reqData");
		String orderNo = tag(req, "QryOrderNo");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"GBK\"?><CMS><eb><pub><TransCode>")
				.append(tag(req, "TransCode")).append("</TransCode><CIS>").append(tag(req, "CIS")).append("</CIS><fSeqno>")
				.append(tag(req, "fSeqno")).append("</fSeqno>");
		if (!config.getProperty("icbc.cis").equals(v(p, "GroupCIS"))) {
			xml.append("<RetCode>9</RetCode><RetMsg>unknown group</RetMsg></pub>");
		} else {
			String amount = executed.get(orderNo);
			xml.append("<RetCode>0</RetCode><RetMsg>ok</RetMsg></pub><out>");
			if (amount != null) {
				xml.append("<RetTotalAmt>").append(amount).append("</RetTotalAmt>");
			}
			xml.append("<rd><QryOrderNo>").append(xml(orderNo)).append("</QryOrderNo><Result>").append(amount == null ? "5" : "7")
					.append("</Result><iRetMsg>").append(amount == null ? "no such instruction" : "ok").append("</iRetMsg></rd></out>");
		}
		xml.append("</eb></CMS>");
		reply(ex, 200, "text/plain", "reqData=" + Base64.getEncoder().encodeToString(xml.toString().getBytes(GB2312)), GB2312);
	}

	private static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
		return m.find() ? m.group(1) : "";
	}
}
