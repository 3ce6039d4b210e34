/*
 * Stand-in for the crystal-coin pay query (091), not its code. Orders: provider "crystalcoin", id = order id, fields
 * bizNo, amount (fen), payResult (default 0 = paid).
 *
 *   POST /crystalcoin/query  bizNo, orderId, signStr (MD5 of "bizNo=..&orderId=.." + key of crystalcoin.bizkey.<bizNo>):
 *                            {"isSuccess":"Y","payResult":"0","orderId":..,"orderAmt":fen} or {"isSuccess":"N","errCode":..}
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.MonitorOrders.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.util.Map;
import java.util.Properties;

class CrystalCoinProvider {

	private final Properties config;

	CrystalCoinProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/crystalcoin/query", wrap(this::query));
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex);
		String key = config.getProperty("crystalcoin.bizkey." + p.get("bizNo"));
		if (key == null || !md5(signContent(p, "signStr") + key).equalsIgnoreCase(p.get("signStr"))) {
			reply(ex, 200, "application/json", "{\"isSuccess\":\"N\",\"errCode\":\"SIGN_ERROR\"}");
			return;
		}
		Map<String, String> order = get("crystalcoin", p.get("orderId"));
		if (order == null || !p.get("bizNo").equals(order.get("bizNo"))) {
			reply(ex, 200, "application/json", "{\"isSuccess\":\"N\",\"errCode\":\"ORDER_NOT_EXIST\"}");
			return;
		}
		String payResult = order.containsKey("payResult") ? order.get("payResult") : "0";
		reply(ex, 200, "application/json", "{\"isSuccess\":\"Y\",\"payResult\":\"" + payResult + "\",\"orderId\":\"" + p.get("orderId")
				+ "\",\"orderAmt\":" + order.get("amount") + "}");
	}
}
