/*
 * Stand-in for the in-house card platform's query interfaces as 090 calls them (not the platform's code). Business
 * systems and keys: cardpay2.bizkey.<bizsysno>; merchant balances (yuan): cardpay2.bizproxy.<bizproxyid>; cards:
 * the xlcardpay.card.<cardno>=password,value in fen rows of payprovider.properties.
 *   POST /cardpay2/pay            a card pays an order: bizsysno, orderid, cardno, orderamt (fen), fareamt (fen)
 *   POST /cardpay2/querycard      bizsysno, cardno, sign = MD5("bizsysno=..&cardno=.." + key): <card> with price,
 *                                 endtime, cardstatus (1 unused, 2 used), useno, usetime
 *   POST /cardpay2/querypay       bizsysno, orderid, sign = MD5("bizsysno=..&orderid=.." + key): <pay>; or, with
 *                                 version/reqtime/rtnfmt, the new query by orderid or payid signed as SignatureHelper
 *                                 signs (sorted non-empty pairs k=v&.. + key): <result isSuccess ...>
 *   POST /cardpay2/checkbalance   bizsysno, reqtime, bizproxyid, orderamt (yuan), rtnfmt, sign as above: isSuccess Y
 *                                 when the merchant's balance covers the amount
 * Errors: is_success/isSuccess N with errcode SIGN_ERROR, NO_CARD, NO_ORDER, NO_BIZPROXY, BALANCE_NOT_ENOUGH.
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.ProviderSupport.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class CardPay2Provider {

	/** bizsysno/orderid and bizsysno/payid -> payment fields */
	private final Map<String, Map<String, String>> payments = new ConcurrentHashMap<String, Map<String, String>>();
	/** cardno -> the payment that used it */
	private final Map<String, Map<String, String>> usedCards = new ConcurrentHashMap<String, Map<String, String>>();
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis() % 100000000L);
	private final Properties config;

	private CardPay2Provider(Properties config) {
		this.config = config;
	}

	public static void register(HttpServer server, Properties config) {
		CardPay2Provider provider = new CardPay2Provider(config);
		route(server, "/cardpay2/pay", provider::pay);
		route(server, "/cardpay2/querycard", provider::queryCard);
		route(server, "/cardpay2/querypay", provider::queryPay);
		route(server, "/cardpay2/checkbalance", provider::checkBalance);
	}

	private void pay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		Map<String, String> pay = new LinkedHashMap<String, String>(p);
		pay.put("payid", "CP" + seq.incrementAndGet());
		pay.put("paytime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		payments.put(v(p, "bizsysno") + "/" + v(p, "orderid"), pay);
		payments.put(v(p, "bizsysno") + "/" + pay.get("payid"), pay);
		usedCards.put(v(p, "cardno"), pay);
		reply(ex, 200, "text/plain", "paid " + pay.get("payid"), StandardCharsets.UTF_8);
	}

	private void queryCard(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String card = config.getProperty("xlcardpay.card." + v(p, "cardno"));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><card>");
		if (!oldSignOk(p, "cardno")) {
			xml.append("<is_success>N</is_success><errcode>SIGN_ERROR</errcode>");
		} else if (card == null) {
			xml.append("<is_success>N</is_success><errcode>NO_CARD</errcode>");
		} else {
			Map<String, String> used = usedCards.get(v(p, "cardno"));
			xml.append("<is_success>Y</is_success><cardno>").append(xml(v(p, "cardno"))).append("</cardno><price>")
					.append(card.split(",")[1].trim()).append("</price><endtime>2099-12-31</endtime><cardstatus>")
					.append(used == null ? "1" : "2").append("</cardstatus><useno>").append(used == null ? "" : xml(v(used, "orderid")))
					.append("</useno><usetime>").append(used == null ? "" : v(used, "paytime")).append("</usetime>");
		}
		reply(ex, 200, "text/xml", xml.append("</card>").toString(), StandardCharsets.UTF_8);
	}

	private void queryPay(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		if (p.containsKey("reqtime")) {
			newQuery(ex, p);
			return;
		}
		Map<String, String> pay = payments.get(v(p, "bizsysno") + "/" + v(p, "orderid"));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><pay>");
		if (!oldSignOk(p, "orderid")) {
			xml.append("<is_success>N</is_success><errcode>SIGN_ERROR</errcode>");
		} else if (pay == null) {
			xml.append("<is_success>N</is_success><errcode>NO_ORDER</errcode>");
		} else {
			xml.append("<is_success>Y</is_success><cardno>").append(xml(v(pay, "cardno"))).append("</cardno><orderid>")
					.append(xml(v(pay, "orderid"))).append("</orderid><orderamt>").append(v(pay, "orderamt")).append("</orderamt><cardpayid>")
					.append(v(pay, "payid")).append("</cardpayid><cardpaytime>").append(v(pay, "paytime")).append("</cardpaytime><fareamt>")
					.append(v(pay, "fareamt").isEmpty() ? "0" : v(pay, "fareamt")).append("</fareamt><payresult>Y</payresult>");
		}
		reply(ex, 200, "text/xml", xml.append("</pay>").toString(), StandardCharsets.UTF_8);
	}

	private void newQuery(HttpExchange ex, Map<String, String> p) throws Exception {
		Map<String, String> pay = payments.get(v(p, "bizsysno") + "/" + (v(p, "orderid").isEmpty() ? v(p, "payid") : v(p, "orderid")));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>");
		if (!newSignOk(p)) {
			xml.append("<isSuccess>N</isSuccess><errcode>SIGN_ERROR</errcode><errmsg>sign error</errmsg>");
		} else if (pay == null) {
			xml.append("<isSuccess>N</isSuccess><errcode>NO_ORDER</errcode><errmsg>no such order</errmsg>");
		} else {
			xml.append("<isSuccess>Y</isSuccess><version>").append(xml(v(p, "version"))).append("</version><bizsysno>")
					.append(xml(v(p, "bizsysno"))).append("</bizsysno><orderid>").append(xml(v(pay, "orderid"))).append("</orderid>")
					.append("<paytype>card</paytype><rtnparam2>").append(xml(v(pay, "cardno"))).append("</rtnparam2><orderamt>")
					.append(yuan(v(pay, "orderamt"))).append("</orderamt><ordertime>").append(v(pay, "paytime")).append("</ordertime><payid>")
					.append(v(pay, "payid")).append("</payid><paytime>").append(v(pay, "paytime")).append("</paytime><rtnparam1>")
					.append(yuan(v(pay, "fareamt"))).append("</rtnparam1>");
		}
		reply(ex, 200, "text/xml", xml.append("</result>").toString(), StandardCharsets.UTF_8);
	}

	private void checkBalance(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String balance = config.getProperty("cardpay2.bizproxy." + v(p, "bizproxyid"));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>");
		if (!newSignOk(p)) {
			xml.append("<isSuccess>N</isSuccess><errcode>SIGN_ERROR</errcode><errmsg>sign error</errmsg>");
		} else if (balance == null) {
			xml.append("<isSuccess>N</isSuccess><errcode>NO_BIZPROXY</errcode><errmsg>no such merchant</errmsg>");
		} else if (new BigDecimal(balance).compareTo(new BigDecimal(v(p, "orderamt"))) < 0) {
			xml.append("<isSuccess>N</isSuccess><errcode>BALANCE_NOT_ENOUGH</errcode><errmsg>balance not enough</errmsg>");
		} else {
			xml.append("<isSuccess>Y</isSuccess><bizsysno>").append(xml(v(p, "bizsysno"))).append("</bizsysno>");
		}
		reply(ex, 200, "text/xml", xml.append("</result>").toString(), StandardCharsets.UTF_8);
	}

	private boolean oldSignOk(Map<String, String> p, String field) {
		String key = config.getProperty("cardpay2.bizkey." + v(p, "bizsysno"));
		return key != null && md5("bizsysno=" + v(p, "bizsysno") + "&" + field + "=" + v(p, field) + key, StandardCharsets.UTF_8)
				.equalsIgnoreCase(v(p, "sign"));
	}

	private boolean newSignOk(Map<String, String> p) {
		String key = config.getProperty("cardpay2.bizkey." + v(p, "bizsysno"));
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(p).entrySet()) {
			if (!"sign".equals(e.getKey()) && !e.getValue().isEmpty()) {
				content.append(content.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		return key != null && md5(content + key, StandardCharsets.UTF_8).equalsIgnoreCase(v(p, "sign"));
	}

	private static String yuan(String fen) {
		return fen.isEmpty() ? "0" : new BigDecimal(fen).movePointLeft(2).toPlainString();
	}
}
