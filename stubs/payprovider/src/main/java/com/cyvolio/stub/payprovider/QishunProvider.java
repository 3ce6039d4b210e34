/*
 * Stand-in for Qishun's order query (the card partner back office's Extqishun screen, 089), not its code. Orders:
 * provider "qishun" of the order book (MonitorOrders), id = order id, field status (1 paid, the default; 0 failed).
 *
 *   GET /qishun/orderquery  merchant_no, orderid, validate (MD5 hex of "merchant_no=..&orderid=.." + key of
 *                           qishun.key.<merchant_no>): "1" paid, "0" failed or no such order, "-1" a wrong validate
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.MonitorOrders.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.util.Map;
import java.util.Properties;

class QishunProvider {

	private final Properties config;

	QishunProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/qishun/orderquery", wrap(this::query));
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex);
		String key = config.getProperty("qishun.key." + p.get("merchant_no"));
		if (key == null || !md5("merchant_no=" + p.get("merchant_no") + "&orderid=" + p.get("orderid") + key).equalsIgnoreCase(p.get("validate"))) {
			reply(ex, 200, "text/plain", "-1");
			return;
		}
		Map<String, String> order = get("qishun", p.get("orderid"));
		reply(ex, 200, "text/plain", order != null && !"0".equals(order.get("status")) ? "1" : "0");
	}
}
