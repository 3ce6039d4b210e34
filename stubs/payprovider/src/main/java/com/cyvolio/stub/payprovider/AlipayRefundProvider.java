/*
 * Stand-in for Alipay's refund-batch query (085), not Alipay's code. Orders: provider "alipayrefund", id = batch
 * number, fields trade_no, amount (yuan), result (default SUCCESS).
 *
 *   POST /alipay/refundquery  service, partner, _input_charset, batch_no | trade_no, sign_type, sign (MD5 of the sorted
 *                             pairs + key of alipayrefund.partner.<partner>): is_success=T&result_details=
 *                             batch^trade^amount^result, or is_success=F&error_code=...
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.MonitorOrders.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.util.Map;
import java.util.Properties;

class AlipayRefundProvider {

	private final Properties config;

	AlipayRefundProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/alipay/refundquery", wrap(this::query));
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex);
		String key = config.getProperty("alipayrefund.partner." + p.get("partner"));
		if (key == null) {
			reply(ex, 200, "text/plain", "is_success=F&error_code=ILLEGAL_PARTNER");
			return;
		}
		if (!md5(signContent(p, "sign", "sign_type") + key).equalsIgnoreCase(p.get("sign"))) {
			reply(ex, 200, "text/plain", "is_success=F&error_code=ILLEGAL_SIGN");
			return;
		}
		String batchNo = p.get("batch_no");
		Map<String, String> order = get("alipayrefund", batchNo);
		if (order == null && batchNo == null) {
			for (Map.Entry<String, Map<String, String>> e : find("alipayrefund", "trade_no", p.get("trade_no")).entrySet()) {
				batchNo = e.getKey();
				order = e.getValue();
			}
		}
		if (order == null) {
			reply(ex, 200, "text/plain", "is_success=F&error_code=BATCH_NO_NOT_EXIST");
			return;
		}
		String result = order.containsKey("result") ? order.get("result") : "SUCCESS";
		reply(ex, 200, "text/plain", "is_success=T&result_details=" + batchNo + "^" + order.get("trade_no") + "^" + order.get("amount") + "^" + result);
	}
}
