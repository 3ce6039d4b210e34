/*
 * Stand-in for ABC's TrustPay server (not the bank's code), in the form the SDK stand-in of stubs/trustpay speaks:
 * a form with TrxType, MerchantID, the request's fields and Signature = MD5 of the sorted non-empty pairs k=v&...
 * followed by the merchant key (trustpay.merchant.<MerchantID> of payprovider.properties); the reply
 * <MSG><TrxResponse><ReturnCode/><ErrorMessage/>..</TrxResponse><Signature/></MSG>, its signature the MD5 of the
 * TrxResponse element as sent followed by the key. ReturnCode 0000 success, 1001 bad signature, 1002 unknown
 * merchant, 1101 unknown order, 1102 order not paid, 1201 refund over the paid amount, 1301 unknown agent contract,
 * 1401 batch totals differ, 1501 bad certificate type, 1502 no bank card.
 *   POST /trustpay/ReceiveMerchantTrxReqServlet   Payment, QueryOrder, Refund, Settle, B2CAgentSignContract,
 *                                                 B2CAgentUnsignContract, B2CAgentPayment, B2CAgentBatch,
 *                                                 CardVerify, IdentityVerify
 *   GET  /trustpay/pay?OrderNo=                   the buyer pays an order at its PaymentURL
 *   GET  /trustpay/agentsign?OrderNo=             the user signs the agent contract at its URL: answers the AgentSignNo
 *   GET  /trustpay/verify                         the verification page of CardVerify / IdentityVerify
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.ProviderSupport.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class TrustPayProvider {

	private static final String BASE = "http://127.0.0.1:";
	/** OrderNo -> order fields (OrderAmount, PayAmount, RefundAmount, OrderStatus 01 unpaid / 04 paid, ...) */
	private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();
	/** sign OrderNo -> CertificateNo, waiting for the user at the contract page */
	private final Map<String, String> pendingContracts = new ConcurrentHashMap<String, String>();
	/** AgentSignNo -> CertificateNo */
	private final Map<String, String> contracts = new ConcurrentHashMap<String, String>();
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	private final Properties config;
	private final int port;

	private TrustPayProvider(Properties config, int port) {
		this.config = config;
		this.port = port;
	}

	public static void register(HttpServer server, Properties config) {
		TrustPayProvider provider = new TrustPayProvider(config, server.getAddress().getPort());
		route(server, "/trustpay/ReceiveMerchantTrxReqServlet", provider::request);
		route(server, "/trustpay/pay", provider::pay);
		route(server, "/trustpay/agentsign", provider::agentSign);
		// The verification page is a fixed placeholder that ignores CertificateNo and records no
		// result, unlike the bank's page, where the user actually carries out the check.
		route(server, "/trustpay/verify", ex -> reply(ex, 200, "text/html", "<html><body>verify</body></html>", StandardCharsets.UTF_8));
	}

	/**
	 * Marks the order paid at once for its full OrderAmount and stamps today's date as PayDate,
	 * with no card entry; at the bank the buyer pays on the PaymentURL page before the order
	 * counts as paid.
	 */
	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> order = orders.get(v(params(ex, StandardCharsets.UTF_8), "OrderNo"));
		if (order == null) {
			reply(ex, 404, "text/plain", "no such order", StandardCharsets.UTF_8);
			return;
		}
		order.put("PayAmount", order.get("OrderAmount"));
		order.put("OrderStatus", "04");
		order.put("PayDate", new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
		reply(ex, 200, "text/plain", "paid " + order.get("OrderNo"), StandardCharsets.UTF_8);
	}

	/**
	 * Fetching this URL completes the signing at once, with no user step, and the page body is
	 * just the new AgentSignNo; at the bank the user confirms the contract on its page first.
	 */
	private void agentSign(HttpExchange ex) throws Exception {
		String certificateNo = pendingContracts.remove(v(params(ex, StandardCharsets.UTF_8), "OrderNo"));
		if (certificateNo == null) {
			reply(ex, 404, "text/plain", "no such contract request", StandardCharsets.UTF_8);
			return;
		}
		String agentSignNo = "AS" + seq.incrementAndGet();
		contracts.put(agentSignNo, certificateNo);
		reply(ex, 200, "text/plain", agentSignNo, StandardCharsets.UTF_8);
	}

	private void request(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String key = config.getProperty("trustpay.merchant." + v(p, "MerchantID"));
		TreeMap<String, String> signed = new TreeMap<String, String>();
		for (Map.Entry<String, String> e : p.entrySet()) {
			if (!"Signature".equals(e.getKey()) && !e.getValue().isEmpty()) {
				signed.put(e.getKey(), e.getValue());
			}
		}
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> e : signed.entrySet()) {
			content.append(content.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
		}
		Map<String, String> r = new LinkedHashMap<String, String>();
		if (key == null) {
			fail(r, "1002", "unknown merchant");
			key = "";
		} else if (!md5(content + key, StandardCharsets.UTF_8).equalsIgnoreCase(v(p, "Signature"))) {
			fail(r, "1001", "signature error");
		} else {
			answer(v(p, "TrxType"), p, r);
		}
		StringBuilder trx = new StringBuilder("<TrxResponse>");
		for (Map.Entry<String, String> e : r.entrySet()) {
			trx.append('<').append(e.getKey()).append('>').append(xml(e.getValue())).append("</").append(e.getKey()).append('>');
		}
		trx.append("</TrxResponse>");
		reply(ex, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><MSG>" + trx + "<Signature>"
				+ md5(trx + key, StandardCharsets.UTF_8) + "</Signature></MSG>", StandardCharsets.UTF_8);
	}

	private void answer(String type, Map<String, String> p, Map<String, String> r) throws Exception {
		Date now = new Date();
		String date = new SimpleDateFormat("yyyy/MM/dd").format(now);
		String time = new SimpleDateFormat("HH:mm:ss").format(now);
		Map<String, String> order = orders.get(v(p, "OrderNo"));
		if ("Payment".equals(type)) {
			Map<String, String> o = new ConcurrentHashMap<String, String>();
			o.put("OrderNo", v(p, "Order.OrderNo"));
			o.put("OrderAmount", v(p, "Order.OrderAmount"));
			o.put("PayAmount", "0");
			o.put("RefundAmount", "0");
			o.put("OrderStatus", "01");
			o.put("OrderDesc", v(p, "Item.0.ProductName"));
			o.put("OrderDate", v(p, "Order.OrderDate"));
			o.put("OrderTime", v(p, "Order.OrderTime"));
			o.put("OrderURL", v(p, "Order.OrderURL"));
			orders.put(o.get("OrderNo"), o);
			ok(r);
			r.put("PaymentURL", BASE + port + "/trustpay/pay?OrderNo=" + URLEncoder.encode(o.get("OrderNo"), "UTF-8"));
		} else if ("QueryOrder".equals(type)) {
			if (order == null) {
				fail(r, "1101", "order not found");
				return;
			}
			ok(r);
			for (String name : new String[] {"OrderNo", "OrderAmount", "PayAmount", "RefundAmount", "OrderStatus"}) {
				r.put(name, order.get(name));
			}
			if ("1".equals(p.get("QueryDetail"))) {
				for (String name : new String[] {"OrderDesc", "OrderDate", "OrderTime", "OrderURL"}) {
					r.put(name, order.get(name));
				}
			}
		} else if ("Refund".equals(type)) {
			if (order == null) {
				fail(r, "1101", "order not found");
			} else if (!"04".equals(order.get("OrderStatus")) && !"05".equals(order.get("OrderStatus"))) {
				fail(r, "1102", "order not paid");
			} else {
				BigDecimal refunded = new BigDecimal(order.get("RefundAmount")).add(new BigDecimal(v(p, "TrxAmount")));
				if (refunded.compareTo(new BigDecimal(order.get("PayAmount"))) > 0) {
					fail(r, "1201", "refund amount exceeds the paid amount");
					return;
				}
				order.put("RefundAmount", refunded.toPlainString());
				order.put("OrderStatus", "05");
				ok(r);
				r.put("NewOrderNo", v(p, "NewOrderNo"));
				r.put("TrxAmount", v(p, "TrxAmount"));
				r.put("BatchNo", "B" + seq.incrementAndGet());
				r.put("VoucherNo", "V" + seq.incrementAndGet());
				r.put("HostDate", date);
				r.put("HostTime", time);
				r.put("iRspRef", "R" + seq.incrementAndGet());
			}
		} else if ("Settle".equals(type)) {
			StringBuilder records = new StringBuilder();
			for (Map<String, String> o : orders.values()) {
				if (v(p, "SettleDate").equals(o.get("PayDate"))) {
					records.append(o.get("OrderNo")).append(',').append(o.get("PayAmount")).append(',').append(o.get("RefundAmount"))
							.append(',').append(o.get("OrderStatus")).append('\n');
				}
			}
			ok(r);
			r.put("SettleDate", v(p, "SettleDate"));
			r.put("DetailRecords", records.toString());
		} else if ("B2CAgentSignContract".equals(type) || "B2CAgentUnsignContract".equals(type)) {
			if ("B2CAgentUnsignContract".equals(type) && !v(p, "CertificateNo").equals(contracts.get(v(p, "AgentSignNo")))) {
				fail(r, "1301", "agent contract not found");
				return;
			}
			if ("B2CAgentUnsignContract".equals(type)) {
				contracts.remove(v(p, "AgentSignNo"));
			} else {
				pendingContracts.put(v(p, "OrderNo"), v(p, "CertificateNo"));
			}
			ok(r);
			// the contract page's URL, under the one name the bank uses for both
			r.put("B2CAgentSignContractURL", BASE + port + "/trustpay/agentsign?OrderNo=" + URLEncoder.encode(v(p, "OrderNo"), "UTF-8"));
		} else if ("B2CAgentPayment".equals(type)) {
			if (!v(p, "CertificateNo").equals(contracts.get(v(p, "AgentSignNo")))) {
				fail(r, "1301", "agent contract not found");
				return;
			}
			paid(v(p, "OrderNo"), v(p, "Amount"), date);
			ok(r);
		} else if ("B2CAgentBatch".equals(type)) {
			BigDecimal sum = BigDecimal.ZERO;
			int count = 0;
			for (; p.containsKey("Detail." + count + ".OrderNo"); count++) {
				String d = "Detail." + count + ".";
				if (!v(p, d + "CertificateNo").equals(contracts.get(v(p, d + "ContractID")))) {
					fail(r, "1301", "agent contract not found: " + v(p, d + "ContractID"));
					return;
				}
				sum = sum.add(new BigDecimal(v(p, d + "OrderAmount")));
			}
			if (count != Integer.parseInt(v(p, "AgentCount")) || sum.compareTo(new BigDecimal(v(p, "AgentAmount"))) != 0) {
				fail(r, "1401", "batch totals differ from its details");
				return;
			}
			for (int i = 0; i < count; i++) {
				paid(v(p, "Detail." + i + ".OrderNo"), v(p, "Detail." + i + ".OrderAmount"), date);
			}
			ok(r);
		} else if ("CardVerify".equals(type) || "IdentityVerify".equals(type)) {
			if (!v(p, "CertificateType").matches("I|P|C")) {
				fail(r, "1501", "bad certificate type");
			} else if ("IdentityVerify".equals(type) && v(p, "BankCardNo").isEmpty()) {
				fail(r, "1502", "no bank card");
			} else {
				ok(r);
				r.put("VerifyURL", BASE + port + "/trustpay/verify?CertificateNo=" + URLEncoder.encode(v(p, "CertificateNo"), "UTF-8"));
			}
		} else {
			fail(r, "1999", "unknown TrxType " + type);
		}
	}

	private void paid(String orderNo, String amount, String date) {
		Map<String, String> o = new ConcurrentHashMap<String, String>();
		o.put("OrderNo", orderNo);
		o.put("OrderAmount", amount);
		o.put("PayAmount", amount);
		o.put("RefundAmount", "0");
		o.put("OrderStatus", "04");
		o.put("PayDate", date);
		orders.put(orderNo, o);
	}

	private static void ok(Map<String, String> r) {
		r.put("ReturnCode", "0000");
		r.put("ErrorMessage", "");
	}

	private static void fail(Map<String, String> r, String code, String message) {
		r.put("ReturnCode", code);
		r.put("ErrorMessage", message);
	}
}
