/*
 * Stand-in for Jiangsu Telecom's vnet order-query SOAP service (096), not its code. Orders: provider "jsvnet", id =
 * vnet user id, fields serviceid, expiretime, status (default paid).
 *
 *   POST /jsvnet/services/ProvinceForSPSearch  SOAP searchOrder(in0 spid, in1 serviceid, in2 userid, ...): result 0 and
 *                                              massage = expiry when the user holds the service; 1 when not; -1 for an
 *                                              unknown SP (jsvnet.sp.<spid>)
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.MonitorOrders.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class JsVnetProvider {

	private final Properties config;

	JsVnetProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/jsvnet/services/ProvinceForSPSearch", wrap(this::searchOrder));
	}

	private static String arg(String xml, int i) {
		Matcher m = Pattern.compile("<(?:\\w+:)?in" + i + "[^>]*>([^<]*)</").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	private void searchOrder(HttpExchange ex) throws Exception {
		String xml = body(ex);
		Map<String, String> order = get("jsvnet", arg(xml, 2));
		int result;
		String massage;
		if (config.getProperty("jsvnet.sp." + arg(xml, 0)) == null) {
			result = -1;
			massage = "unknown sp";
		} else if (order == null || !order.get("serviceid").equals(arg(xml, 1))
				|| (order.containsKey("status") && !"paid".equals(order.get("status")))) {
			result = 1;
			massage = "no order";
		} else {
			result = 0;
			massage = order.containsKey("expiretime") ? order.get("expiretime") : "";
		}
		reply(ex, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soapenv:Body><searchOrderResponse xmlns=\"http://query.jsdx.com\"><searchOrderReturn><result>" + result + "</result><massage>"
				+ massage + "</massage></searchOrderReturn></searchOrderResponse></soapenv:Body></soapenv:Envelope>");
	}
}
