/*
 * Stand-in for PayPal's NVP API, GetTransactionDetails only (100), not PayPal's code. Orders: provider "paypal",
 * id = transaction id, fields invnum (the merchant's order id), amount, currency, status (default Completed),
 * receiver (the receiver email).
 *
 *   POST /paypal/nvp  USER, PWD, SIGNATURE (paypal.user.<USER>=PWD,SIGNATURE), VERSION, METHOD, TRANSACTIONID:
 *                     ACK=Success&TRANSACTIONID=..&AMT=..&CURRENCYCODE=..&PAYMENTSTATUS=..&INVNUM=..&RECEIVEREMAIL=..
 *                     or ACK=Failure&L_ERRORCODE0=..&L_LONGMESSAGE0=..
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.MonitorOrders.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

class PaypalProvider {

	private final Properties config;

	PaypalProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/paypal/nvp", wrap(this::nvp));
	}

	private void nvp(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex);
		Map<String, String> r = new LinkedHashMap<String, String>();
		String credentials = config.getProperty("paypal.user." + p.get("USER"));
		Map<String, String> order = get("paypal", p.get("TRANSACTIONID"));
		if (credentials == null || !credentials.equals(p.get("PWD") + "," + p.get("SIGNATURE"))) {
			r.put("ACK", "Failure");
			r.put("L_ERRORCODE0", "10002");
			r.put("L_LONGMESSAGE0", "Security header is not valid");
		} else if (!"GetTransactionDetails".equals(p.get("METHOD")) || order == null) {
			r.put("ACK", "Failure");
			r.put("L_ERRORCODE0", "10004");
			r.put("L_LONGMESSAGE0", "The transaction id is not valid");
		} else {
			r.put("ACK", "Success");
			r.put("TIMESTAMP", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date()));
			r.put("TRANSACTIONID", p.get("TRANSACTIONID"));
			r.put("AMT", order.get("amount"));
			r.put("CURRENCYCODE", order.get("currency"));
			r.put("PAYMENTSTATUS", order.containsKey("status") ? order.get("status") : "Completed");
			r.put("INVNUM", order.containsKey("invnum") ? order.get("invnum") : "");
			r.put("RECEIVEREMAIL", order.containsKey("receiver") ? order.get("receiver") : "");
			r.put("EMAIL", "payer@example.com");
			r.put("PAYERID", "PAYER0000001");
			r.put("FIRSTNAME", "Test");
			r.put("LASTNAME", "Payer");
			r.put("PAYERSTATUS", "verified");
			r.put("COUNTRYCODE", "US");
			r.put("PAYMENTTYPE", "instant");
			r.put("ORDERTIME", r.get("TIMESTAMP"));
			r.put("FEEAMT", "0.00");
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : r.entrySet()) {
			sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		reply(ex, 200, "text/plain", sb.toString());
	}
}
