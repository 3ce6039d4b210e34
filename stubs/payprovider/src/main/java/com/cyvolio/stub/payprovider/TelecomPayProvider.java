/*
 * Stand-in for the telecom pay queries (105 monthly package, 106 one-off pay), not the telecom's code.
 * Orders: provider "telemonthly" (id = out trade no) and "teleonce" (id = order no, field amount in fen); field
 * status (default paid; anything else is unpaid).
 *
 *   GET /telemonthly/query  header app_id, outtradeno, sig (MD5 of "outtradeno=.." + app_id + key of
 *                           telemonthly.key.<app_id>): {"res_code":0,"res_msg":"success"} or res_code 1 / 2
 *   GET /teleonce/query     client_app_key, order_no, timestamp, token (MD5 of the sorted pairs + secret of
 *                           teleonce.key.<client_app_key>): {"response":{"code":0,"msg":"success","price":fen}}
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.MonitorOrders.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.util.Map;
import java.util.Properties;

class TelecomPayProvider {

	private final Properties config;

	TelecomPayProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/telemonthly/query", wrap(this::monthly));
		server.createContext("/teleonce/query", wrap(this::once));
	}

	private static boolean paid(Map<String, String> order) {
		return order != null && (!order.containsKey("status") || "paid".equals(order.get("status")));
	}

	private void monthly(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex);
		String appId = ex.getRequestHeaders().getFirst("app_id");
		String key = config.getProperty("telemonthly.key." + appId);
		if (key == null || !md5("outtradeno=" + p.get("outtradeno") + appId + key).equalsIgnoreCase(p.get("sig"))) {
			reply(ex, 200, "application/json", "{\"res_code\":2,\"res_msg\":\"sig error\"}");
		} else if (!paid(get("telemonthly", p.get("outtradeno")))) {
			reply(ex, 200, "application/json", "{\"res_code\":1,\"res_msg\":\"order not paid\"}");
		} else {
			reply(ex, 200, "application/json", "{\"res_code\":0,\"res_msg\":\"success\"}");
		}
	}

	private void once(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex);
		String key = config.getProperty("teleonce.key." + p.get("client_app_key"));
		Map<String, String> order = get("teleonce", p.get("order_no"));
		String response;
		if (key == null || !md5(signContent(p, "token") + key).equalsIgnoreCase(p.get("token"))) {
			response = "{\"code\":2,\"msg\":\"token error\"}";
		} else if (!paid(order)) {
			response = "{\"code\":1,\"msg\":\"order not paid\"}";
		} else {
			response = "{\"code\":0,\"msg\":\"success\",\"order_no\":\"" + p.get("order_no") + "\",\"price\":" + order.get("amount") + "}";
		}
		reply(ex, 200, "application/json", "{\"response\":" + response + "}");
	}
}
