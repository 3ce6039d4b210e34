/*
 * Stand-in for MyCard (智冠, Taiwan), not its code: the billing service of pay type Q3 and the member point
 * transfer of Q2, answered in their XML; merchants, cards and members from payprovider.properties.
 *
 * Billing (Q3): GET /mycard/billing/auth?ServiceId=&TradeSeq=&Amount=   <string>1|msg|MyCard trade no|AuthCode</string>
 *               GET /mycard/billing/pay?AuthCode=&card_no=&card_pwd=[&notify_url=]  the buyer pays with a MyCard card:
 *                   the records XML is posted as "data" to notify_url (default mycard.billing.notify_url), then 302
 *                   to mycard.billing.page_url
 *               GET /mycard/billing/query?AuthCode=                      <string>1|msg|3 (paid) or 0</string>
 *               GET /mycard/billing/confirm?CPMemberId=&AuthCode=       <string>1|msg</string> (-2 once confirmed)
 * Member (Q2):  GET /mycard/member/auth?FactorySeq=&PointPayment=&FactoryId=&FactoryServiceId=&BonusPayment=&FactoryReturnUrl=
 *               GET /mycard/member/login?AuthCode=&member=&password=     302 to FactoryReturnUrl with FactorySeq,
 *                   ReturnMsgNo (1, -101 wrong login), OTP, AuthCode
 *               GET /mycard/member/cost?AuthCode=&OneTimePassword=       deducts the points (-804 too few)
 *               GET /mycard/member/query?AuthCode=&OneTimePassword=      TradeResult 3 once deducted, MyCardPoint
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.PayProviderServer.encode;
import static com.cyvolio.stub.payprovider.PayProviderServer.params;
import static com.cyvolio.stub.payprovider.PayProviderServer.post;
import static com.cyvolio.stub.payprovider.PayProviderServer.reply;
import static com.cyvolio.stub.payprovider.PayProviderServer.v;
import static com.cyvolio.stub.payprovider.PayProviderServer.wrap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves a billing flow and a member-point flow from one in-memory trade table keyed by the random
 * AuthCode that newTrade issues. In billing, auth checks the amount against the comma list
 * configured for the service. pay then marks the trade 3 only when the card's password and amount
 * match, the trade is still 0 and the card entry is removed from config, so a card that has paid
 * is gone. query reports 0 or 3, and confirm moves a paid trade to C once. In the member flow,
 * login seeds the member's balance from config on first login and issues an OTP, which cost needs
 * before it deducts points under a lock on the balances. pay and login answer 302, and pay first
 * posts the result XML to a notify URL.
 */
class MyCardBillingProvider {

	private static final String XML = "text/xml;charset=UTF-8";
	private final Properties config;
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	/** AuthCode -> trade fields: TradeSeq, amount, status (0 authorized, 3 paid, C confirmed), OTP */
	private final Map<String, Map<String, String>> trades = new ConcurrentHashMap<String, Map<String, String>>();
	private final Map<String, Integer> memberPoints = new ConcurrentHashMap<String, Integer>();

	MyCardBillingProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/mycard/billing/auth", wrap(this::billingAuth));
		server.createContext("/mycard/billing/pay", wrap(this::billingPay));
		server.createContext("/mycard/billing/query", wrap(this::billingQuery));
		server.createContext("/mycard/billing/confirm", wrap(this::billingConfirm));
		server.createContext("/mycard/member/auth", wrap(this::memberAuth));
		server.createContext("/mycard/member/login", wrap(this::memberLogin));
		server.createContext("/mycard/member/cost", wrap(this::memberCost));
		server.createContext("/mycard/member/query", wrap(this::memberQuery));
	}

	private String newTrade(String tradeSeq, String amount) {
		String authCode = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		Map<String, String> t = new ConcurrentHashMap<String, String>();
		t.put("TradeSeq", tradeSeq);
		t.put("MyCardTradeNo", "MC" + seq.incrementAndGet());
		t.put("amount", amount);
		t.put("status", "0");
		trades.put(authCode, t);
		return authCode;
	}

	private void billingAuth(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String amounts = config.getProperty("mycard.billing.service." + p.get("ServiceId"));
		String answer;
		if (amounts == null) {
			answer = "-1|no such service";
		} else if (!("," + amounts + ",").contains("," + p.get("Amount") + ",")) {
			answer = "-4|no such amount";
		} else {
			String authCode = newTrade(v(p, "TradeSeq"), p.get("Amount"));
			answer = "1|OK|" + trades.get(authCode).get("MyCardTradeNo") + "|" + authCode;
		}
		reply(ex, 200, XML, "<?xml version=\"1.0\" encoding=\"utf-8\"?><string>" + answer + "</string>");
	}

	private void billingPay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		Map<String, String> t = trades.get(v(p, "AuthCode"));
		if (t == null) {
			reply(ex, 404, "text/plain", "no such AuthCode");
			return;
		}
		String card = config.getProperty("mycard.card." + p.get("card_no"));
		boolean ok = card != null && card.split(",")[0].trim().equals(p.get("card_pwd"))
				&& Integer.parseInt(card.split(",")[1].trim()) == Integer.parseInt(t.get("amount")) && "0".equals(t.get("status"))
				&& config.remove("mycard.card." + p.get("card_no")) != null;
		if (ok) {
			t.put("status", "3");
		}
		String no = ok ? "1" : "-1";
		String msg = ok ? "OK" : "card refused";
		String records = "<BillingApplyResult><Records><Record><ReturnMsgNo>" + no + "</ReturnMsgNo><ReturnMsg>" + msg + "</ReturnMsg><TradeSeq>"
				+ t.get("TradeSeq") + "</TradeSeq></Record></Records></BillingApplyResult>";
		String notified = post(p.containsKey("notify_url") ? p.get("notify_url") : config.getProperty("mycard.billing.notify_url"), Collections.singletonMap("data", records), StandardCharsets.UTF_8);
		Map<String, String> page = new LinkedHashMap<String, String>();
		page.put("ReturnMsgNo", no);
		page.put("ReturnMsg", msg);
		page.put("TradeSeq", t.get("TradeSeq"));
		ex.getResponseHeaders().add("Location", config.getProperty("mycard.billing.page_url") + "?" + encode(page, StandardCharsets.UTF_8));
		reply(ex, 302, "text/plain", "notify:" + notified);
	}

	private void billingQuery(HttpExchange ex) throws Exception {
		Map<String, String> t = trades.get(v(params(ex, StandardCharsets.UTF_8), "AuthCode"));
		String answer = t == null ? "-1|no such trade" : "1|OK|" + ("0".equals(t.get("status")) ? "0" : "3") + "|" + t.get("amount");
		reply(ex, 200, XML, "<?xml version=\"1.0\" encoding=\"utf-8\"?><string>" + answer + "</string>");
	}

	private void billingConfirm(HttpExchange ex) throws Exception {
		Map<String, String> t = trades.get(v(params(ex, StandardCharsets.UTF_8), "AuthCode"));
		String answer;
		if (t == null || "0".equals(t.get("status"))) {
			answer = "-1|no such trade or not paid";
		} else if ("C".equals(t.get("status"))) {
			answer = "-2|already confirmed";
		} else {
			t.put("status", "C");
			answer = "1|OK";
		}
		reply(ex, 200, XML, "<?xml version=\"1.0\" encoding=\"utf-8\"?><string>" + answer + "</string>");
	}

	private void memberAuth(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String service = config.getProperty("mycard.member.factory." + p.get("FactoryId"));
		String no;
		String authCode = "";
		String tradeNo = "";
		if (service == null) {
			no = "-11";
		} else if (!service.equals(p.get("FactoryServiceId"))) {
			no = "-13";
		} else {
			authCode = newTrade(v(p, "FactorySeq"), v(p, "PointPayment"));
			trades.get(authCode).put("FactoryReturnUrl", v(p, "FactoryReturnUrl"));
			tradeNo = trades.get(authCode).get("MyCardTradeNo");
			no = "1";
		}
		reply(ex, 200, XML, "<?xml version=\"1.0\" encoding=\"utf-8\"?><ServiceAuth><ReturnMsgNo>" + no + "</ReturnMsgNo><ReturnMsg></ReturnMsg>"
				+ "<ReturnTradeSeq>" + tradeNo + "</ReturnTradeSeq><ReturnAuthCode>" + authCode + "</ReturnAuthCode></ServiceAuth>");
	}

	private void memberLogin(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		Map<String, String> t = trades.get(v(p, "AuthCode"));
		if (t == null) {
			reply(ex, 404, "text/plain", "no such AuthCode");
			return;
		}
		String member = config.getProperty("mycard.member." + p.get("member"));
		boolean ok = member != null && member.split(",")[0].trim().equals(p.get("password"));
		if (ok) {
			memberPoints.putIfAbsent(p.get("member"), Integer.valueOf(member.split(",")[1].trim()));
			t.put("member", p.get("member"));
			t.put("OTP", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
		}
		Map<String, String> back = new LinkedHashMap<String, String>();
		back.put("FactorySeq", t.get("TradeSeq"));
		back.put("ReturnMsgNo", ok ? "1" : "-101");
		back.put("OTP", ok ? t.get("OTP") : "-");
		back.put("AuthCode", p.get("AuthCode"));
		ex.getResponseHeaders().add("Location", t.get("FactoryReturnUrl") + "?" + encode(back, StandardCharsets.UTF_8));
		reply(ex, 302, "text/plain", ok ? "logged in" : "login failed");
	}

	private void memberCost(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		Map<String, String> t = trades.get(v(p, "AuthCode"));
		String no;
		if (t == null || t.get("OTP") == null || !t.get("OTP").equals(p.get("OneTimePassword"))) {
			no = "-802";
		} else if (!"0".equals(t.get("status"))) {
			no = "-805";
		} else {
			int cost = Integer.parseInt(t.get("amount"));
			synchronized (memberPoints) {
				int points = memberPoints.get(t.get("member"));
				if (points < cost) {
					no = "-804";
				} else {
					memberPoints.put(t.get("member"), points - cost);
					t.put("status", "3");
					no = "1";
				}
			}
		}
		reply(ex, 200, XML, "<?xml version=\"1.0\" encoding=\"utf-8\"?><CostListRender><ReturnMsgNo>" + no + "</ReturnMsgNo></CostListRender>");
	}

	private void memberQuery(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		Map<String, String> t = trades.get(v(p, "AuthCode"));
		boolean known = t != null && t.get("OTP") != null && t.get("OTP").equals(p.get("OneTimePassword"));
		reply(ex, 200, XML, "<?xml version=\"1.0\" encoding=\"utf-8\"?><TradeQuery><ReturnMsgNo>" + (known ? "1" : "-32") + "</ReturnMsgNo>"
				+ "<TradeResult>" + (known ? t.get("status") : "") + "</TradeResult><MyCardPoint>" + (known ? t.get("amount") : "0")
				+ "</MyCardPoint></TradeQuery>");
	}
}
