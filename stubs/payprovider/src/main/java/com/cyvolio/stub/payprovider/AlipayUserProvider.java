/*
 * Stand-in for Alipay's batch-payout query (086), not Alipay's code. Orders: provider "alipayuser", id = sub-order
 * id, fields batch (batch number), amount (yuan), status (S paid, F failed; default S), buyer.
 *
 *   GET /alipay/userquery  service, partner, email, batch_no, _input_charset, sign_type, sign (MD5 of the sorted
 *                          pairs + key of alipayuser.partner.<partner>): XML <alipay><is_success>T</is_success>
 *                          <response><order> batch_status, btn_num, btn_suc_num, btn_sum, btn_succ_sum (fen),
 *                          res_data (id^buyer^name^amount^status^errcode^time^batch|...)</order></response><sign/>
 *                          (MD5 of those six sorted + key); an unknown batch: is_success F, error NO_RECORD
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.MonitorOrders.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

class AlipayUserProvider {

	private final Properties config;

	AlipayUserProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/alipay/userquery", wrap(this::query));
	}

	private void query(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex);
		String key = config.getProperty("alipayuser.partner." + p.get("partner"));
		if (key == null || !md5(signContent(p, "sign", "sign_type") + key).equalsIgnoreCase(p.get("sign"))) {
			reply(ex, 200, "text/xml", "<alipay><is_success>F</is_success><error>ILLEGAL_SIGN</error></alipay>");
			return;
		}
		String batchNo = p.get("batch_no");
		Map<String, Map<String, String>> subOrders = find("alipayuser", "batch", batchNo);
		if (subOrders.isEmpty()) {
			reply(ex, 200, "text/xml", "<alipay><is_success>F</is_success><error>NO_RECORD</error></alipay>");
			return;
		}
		BigDecimal sum = BigDecimal.ZERO;
		BigDecimal succSum = BigDecimal.ZERO;
		int succ = 0;
		StringBuilder resData = new StringBuilder();
		String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		for (Map.Entry<String, Map<String, String>> e : subOrders.entrySet()) {
			Map<String, String> o = e.getValue();
			String status = o.containsKey("status") ? o.get("status") : "S";
			BigDecimal amount = new BigDecimal(o.get("amount"));
			sum = sum.add(amount);
			if ("S".equals(status)) {
				succ++;
				succSum = succSum.add(amount);
			}
			String buyer = o.containsKey("buyer") ? o.get("buyer") : "buyer@example.com";
			// Each entry carries the fixed name "buyer", an empty error code and the time of this
			// query, whereas Alipay gives the payee's own name and the time each payout was made.
			resData.append(resData.length() > 0 ? "|" : "").append(e.getKey()).append('^').append(buyer).append("^buyer^").append(amount.toPlainString())
					.append('^').append(status).append("^^").append(now).append('^').append(batchNo);
		}
		Map<String, String> fields = new LinkedHashMap<String, String>();
		// batch_status is always S here, whatever the sub-orders' statuses, unlike Alipay, whose
		// batch status follows the batch's progress.
		fields.put("batch_status", "S");
		fields.put("btn_num", String.valueOf(subOrders.size()));
		fields.put("btn_suc_num", String.valueOf(succ));
		fields.put("btn_sum", sum.movePointRight(2).setScale(0).toPlainString());
		fields.put("btn_succ_sum", succSum.movePointRight(2).setScale(0).toPlainString());
		fields.put("res_data", resData.toString());
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><alipay><is_success>T</is_success><response><order>");
		for (Map.Entry<String, String> f : fields.entrySet()) {
			xml.append('<').append(f.getKey()).append('>').append(f.getValue()).append("</").append(f.getKey()).append('>');
		}
		xml.append("</order></response><sign>").append(md5(signContent(fields) + key)).append("</sign><sign_type>MD5</sign_type></alipay>");
		reply(ex, 200, "text/xml", xml.toString());
	}
}
