/*
 * Stand-in for the Unicom mobile on-demand order query (111), not the provider's code. Orders: provider
 * "unionmobile", id = link id (the gateway order), field svcid, status (default paid).
 *
 *   POST /unionmobile/query  Linkid, Svcid, Time (yyyyMMddHHmmss): DELIVRD when the order is paid, else UNDELIV
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.MonitorOrders.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.util.Map;

class UnicomMobileProvider {

	void register(HttpServer server) {
		server.createContext("/unionmobile/query", wrap(this::query));
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex);
		Map<String, String> order = get("unionmobile", p.get("Linkid"));
		boolean paid = order != null && p.get("Svcid") != null && p.get("Svcid").equals(order.get("svcid"))
				&& (!order.containsKey("status") || "paid".equals(order.get("status")));
		reply(ex, 200, "text/plain", paid ? "DELIVRD" : "UNDELIV");
	}
}
