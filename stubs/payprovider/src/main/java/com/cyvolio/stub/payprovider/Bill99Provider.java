/*
 * Stand-in for 99bill's order-query web services (not 99bill's code), in the form the stubs of
 * stubs/bill99 speak:
 *   POST /99bill/pay                       the buyer pays: merchantAcctId, orderId, payAmount (fen)
 *   POST /99bill/gatewayOrderQuery         bank-card order query
 *   POST /99bill/szxGatewayPayOrderQuery   prepaid-card (SZX, LTJFK, DXJFK) order query
 * A query's signMsg is MD5(String.format(bill99.signFormat, merchantAcctId, orderId, key)) upper-cased,
 * with the merchant keys bill99.merchant.<acctId> of payprovider.properties.
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.ProviderSupport.*;

import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class Bill99Provider {

	/** merchantAcctId/orderId -> amount paid in fen */
	private final Map<String, Long> paid = new ConcurrentHashMap<String, Long>();
	private final Properties config;

	private Bill99Provider(Properties config) {
		this.config = config;
	}

	public static void register(HttpServer server, Properties config) {
		Bill99Provider provider = new Bill99Provider(config);
		route(server, "/99bill/pay", provider::pay);
		route(server, "/99bill/gatewayOrderQuery", provider::query);
		route(server, "/99bill/szxGatewayPayOrderQuery", provider::query);
	}

	private void pay(com.sun.net.httpserver.HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		paid.put(p.get("merchantAcctId") + "/" + p.get("orderId"), Long.valueOf(p.get("payAmount")));
		reply(ex, 200, "text/plain", "paid " + p.get("orderId"), StandardCharsets.UTF_8);
	}

	private void query(com.sun.net.httpserver.HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String acct = v(p, "merchantAcctId");
		String key = config.getProperty("bill99.merchant." + acct);
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><errCode>");
		Long amount = paid.get(acct + "/" + v(p, "orderId"));
		if (key == null) {
			xml.append("NO_MERCHANT</errCode>");
		} else if (!md5(String.format(config.getProperty("bill99.signFormat"), acct, v(p, "orderId"), key),
				StandardCharsets.UTF_8).equalsIgnoreCase(v(p, "signMsg"))) {
			xml.append("SIGN_ERROR</errCode>");
		} else if (amount == null) {
			xml.append("NO_ORDER</errCode>");
		} else {
			xml.append("</errCode><order><orderId>").append(xml(v(p, "orderId"))).append("</orderId><payResult>10</payResult><payAmount>")
					.append(amount).append("</payAmount></order>");
		}
		reply(ex, 200, "text/xml", xml.append("</response>").toString(), StandardCharsets.UTF_8);
	}
}
