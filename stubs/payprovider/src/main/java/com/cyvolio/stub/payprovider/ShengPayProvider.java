/*
 * Stand-in for ShengPay's order-query web service (103), not ShengPay's code. Orders: provider "shengpay", id = the
 * merchant's order number, fields amount (yuan), status (default 01 = paid; 00 waiting, 02 failed).
 *
 *   POST /shengpay/query  SOAP 1.1 queryOrder(arg0: header{charset, sendTime, sender{senderId}, service{serviceCode,
 *                         version}}, merchantNo, orderNo, transNo, extension{ext1}, signature{signMsg, signType}); the
 *                         signature is the upper-case MD5 of the non-empty values in that order + shengpay.key.<merchantNo>.
 *                         Answers <return> with transStatus, orderNo, orderAmount, transAmoumt, transNo, transTime,
 *                         header{traceNo}; an unknown order or a bad signature: <return><returnInfo>errorCode, errorMsg
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.MonitorOrders.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ShengPayProvider {

	private final Properties config;

	ShengPayProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/shengpay/query", wrap(this::query));
	}

	private static String element(String xml, String name) {
		Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</").matcher(xml);
		return m.find() ? m.group(1).trim() : "";
	}

	private void query(HttpExchange ex) throws Exception {
		String xml = body(ex);
		StringBuilder signed = new StringBuilder();
		for (String name : new String[] { "serviceCode", "version", "charset", "senderId", "sendTime", "merchantNo", "orderNo", "transNo", "ext1",
				"signType" }) {
			signed.append(element(xml, name));
		}
		String key = config.getProperty("shengpay.key." + element(xml, "merchantNo"));
		String orderNo = element(xml, "orderNo");
		Map<String, String> order = get("shengpay", orderNo);
		String ret;
		if (key == null || !md5(signed + key).equalsIgnoreCase(element(xml, "signMsg"))) {
			ret = "<returnInfo><errorCode>E0001</errorCode><errorMsg>signature error</errorMsg></returnInfo>";
		} else if (order == null) {
			ret = "<returnInfo><errorCode>E0110</errorCode><errorMsg>order not found</errorMsg></returnInfo>";
		} else {
			String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			ret = "<header><traceNo>" + time + orderNo.hashCode() + "</traceNo></header><orderNo>" + orderNo + "</orderNo><orderAmount>"
					+ order.get("amount") + "</orderAmount><transAmoumt>" + order.get("amount") + "</transAmoumt><transNo>SP" + orderNo
					+ "</transNo><transStatus>" + (order.containsKey("status") ? order.get("status") : "01") + "</transStatus><transTime>" + time
					+ "</transTime>";
		}
		reply(ex, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soapenv:Body><ns2:queryOrderResponse xmlns:ns2=\"http://www.sdo.com/mas/api/query/\"><return>" + ret
				+ "</return></ns2:queryOrderResponse></soapenv:Body></soapenv:Envelope>");
	}
}
