/*
 * Runs the gateway end to end on a random port. Each test posts merchant requests signed with the
 * test merchant's key, then checks the outcome by reading pay_order, pay_order_ok, pay_order_fail,
 * pay_notice and custom_order directly. Merchant notices arrive asynchronously, so tests poll
 * pay_notice through waitNotice, and scheduled jobs are invoked directly on their beans instead of
 * waiting for their schedule. Each test starts from the merchant row addMerchant inserts and ends
 * with removeOrders deleting every row tied to BIZ_NO, while the static seq counter keeps order
 * ids apart.
 */
package com.cyvolio.channel.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.common.utils.SignatureUtils;
import com.cyvolio.channel.gateway.notice.schedule.PayNoticeScheduler;
import com.cyvolio.channel.gateway.pay.channels.hebao.HebaoUtils;
import com.cyvolio.channel.gateway.pay.schedule.PayScheduler;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import javax.sql.DataSource;
import org.apache.http.impl.client.HttpClients;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.context.embedded.LocalServerPort;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * The gateway's jobs through its own start (GatewayApplication, gateway-context.xml) over HTTP, with an
 * embedded ActiveMQ broker, the gateway database (sql/gateway.sql loaded) and the provider stand-in on the
 * ports its config rows name (18250, cbin 8636).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = GatewayApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
		properties = "gateway.jms.broker-url=vm://gatewaytest?broker.persistent=false&broker.useJmx=false")
public class GatewayJobsTest {

	/**
	 * Merchant number that every request and every cleanup query is keyed on.
	 */
	private static final String BIZ_NO = "T04GW0001";
	/**
	 * Signing key stored with the merchant row; requests signed with it pass the gateway's
	 * signature check, which the bad-sign cases rely on.
	 */
	private static final String BIZ_KEY = "gwtestkey0001";

	@LocalServerPort
	private int port;
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	@Autowired
	private PayNoticeScheduler payNoticeScheduler;
	@Autowired
	private PayScheduler payScheduler;

	private JdbcTemplate jdbc;
	/**
	 * Redirect following is off, so a 302 from /payHandler comes back with its Location header
	 * instead of being chased to the provider page.
	 */
	private final RestTemplate http = new RestTemplate(
			new HttpComponentsClientHttpRequestFactory(HttpClients.custom().disableRedirectHandling().build()));
	/**
	 * Static because JUnit makes a new instance for each test. Starting from the clock's low
	 * digits makes ids from separate runs against the same database unlikely to repeat.
	 */
	private static long seq = System.currentTimeMillis() % 1000000;

	@BeforeClass
	public static void startStandIns() throws Exception {
		// Runs once, before any test method.
		StandIns.start();
	}

	@Before
	public void addMerchant() {
		// The JdbcTemplate is rebuilt here because each test has a fresh instance. INSERT IGNORE
		// lets a row left by an earlier run stand without failing.
		jdbc = new JdbcTemplate(dataSource);
		jdbc.update("INSERT IGNORE INTO biz (biz_no, biz_key, biz_status, create_time) VALUES (?, ?, 'Y', NOW())", BIZ_NO, BIZ_KEY);
	}

	@After
	public void removeOrders() {
		// pay_notice and custom_order rows are found through pay_order's ids, so they must be
		// deleted before pay_order, with biz deleted last.
		String ids = "SELECT xunlei_pay_id FROM pay_order WHERE biz_no = ?";
		jdbc.update("DELETE FROM pay_notice WHERE xunlei_pay_id IN (" + ids + ")", BIZ_NO);
		jdbc.update("DELETE FROM custom_order WHERE xunlei_pay_id IN (" + ids + ")", BIZ_NO);
		jdbc.update("DELETE FROM pay_order_ok WHERE biz_no = ?", BIZ_NO);
		jdbc.update("DELETE FROM pay_order_fail WHERE biz_no = ?", BIZ_NO);
		jdbc.update("DELETE FROM pay_order WHERE biz_no = ?", BIZ_NO);
		jdbc.update("DELETE FROM biz WHERE biz_no = ?", BIZ_NO);
	}

	/** job 1 (S) and job 4: the card is charged at once, the order settled and the merchant notified over JMS */
	@Test
	public void cardPayIsSettledAndMerchantNotified() throws Exception {
		// extend_param carries a card number and password joined by ^; this password is accepted,
		// while the one in the second request is refused.
		Map<String, String> req = payRequest("S", "phone=8800000000000001^pwd=123456", notifyUrl("Y"));
		// Accepting JSON selects the JSON form of the reply.
		ResponseEntity<String> resp = send("/payHandler", req, MediaType.APPLICATION_JSON);
		assertTrue(resp.getBody(), resp.getBody().contains("\"is_success\":\"SUCCESS\""));
		String id = xunleiPayId(req.get("biz_order_id"));
		assertEquals("S", status(id));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM pay_order_ok WHERE xunlei_pay_id = ?", Integer.class, id));
		// The notice is sent asynchronously, so its status is polled until it reaches S.
		assertEquals("S", waitNotice(id, "S"));

		// a wrong card password is a failed payment: the order is failed with its pay_order_fail row
		Map<String, String> bad = payRequest("S", "phone=8800000000000001^pwd=000000", notifyUrl("Y"));
		resp = send("/payHandler", bad, MediaType.APPLICATION_JSON);
		assertTrue(resp.getBody(), resp.getBody().contains("\"is_success\":\"FAIL\""));
		String badId = xunleiPayId(bad.get("biz_order_id"));
		assertEquals("F", status(badId));
		// The refused card leaves error code 13 in pay_order_fail.
		assertEquals("13", jdbc.queryForObject("SELECT error_code FROM pay_order_fail WHERE xunlei_pay_id = ?", String.class, badId));
	}

	/** job 1 (N3): the buyer is sent to Alipay; Alipay's signed notify marks the order paid */
	@Test
	public void alipayWapRedirectsAndItsNotifyMarksItPaid() throws Exception {
		Map<String, String> req = payRequest("N3", null, notifyUrl("Y"));
		// Accepting HTML makes the gateway answer with a redirect rather than a body.
		ResponseEntity<String> resp = send("/payHandler", req, MediaType.TEXT_HTML);
		assertEquals(302, resp.getStatusCodeValue());
		URI location = resp.getHeaders().getLocation();
		assertTrue(location.toString(), location.toString().startsWith("https://mapi.alipay.com/gateway.do?"));
		Map<String, String> redirect = query(location.getRawQuery());
		String id = xunleiPayId(req.get("biz_order_id"));
		// The gateway sends its own id, not the merchant's order id, to the provider as
		// out_trade_no.
		assertEquals(id, redirect.get("out_trade_no"));
		// The notify address comes from the gateway's configuration, not from this test's random
		// port.
		assertEquals("http://127.0.0.1:8082/alipay/wap/return", redirect.get("notify_url"));

		// TreeMap keeps the keys in ascending order, which is the order the signature is computed
		// over.
		TreeMap<String, String> notify = new TreeMap<String, String>();
		notify.put("out_trade_no", id);
		notify.put("trade_no", "2026" + id);
		notify.put("trade_status", "TRADE_SUCCESS");
		notify.put("total_fee", redirect.get("total_fee"));
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		notify.forEach(form::add);
		form.add("sign", "00000000000000000000000000000000");
		form.add("sign_type", "MD5");
		// A signature that does not match is refused and the order stays waiting.
		assertEquals("invalid sign", http.postForObject(url("/alipay/wap/return"), form, String.class));
		assertEquals("W", status(id));

		// The valid sign is the MD5 of the sorted key=value pairs joined by &, with the channel
		// key appended directly. sign and sign_type stay outside the signed map.
		form.set("sign", MD5Utils.getMD5Str(join(notify) + "alipaywapkey0001", "utf-8"));
		// The reply may carry surrounding whitespace, hence the trim.
		assertEquals("SUCCESS", http.postForObject(url("/alipay/wap/return"), form, String.class).trim());
		assertEquals("S", status(id));
		assertEquals("S", waitNotice(id, "S"));
	}

	/** job 1 error paths, xml form; pay type AS (registered twice before) resolves to one handler */
	@Test
	public void payHandlerRejectsBadRequests() throws Exception {
		Map<String, String> req = payRequest("S", "phone=8800000000000001^pwd=123456", notifyUrl("Y"));
		// Overwriting sign after signing makes the check fail with error 11.
		req.put("sign", "0123456789abcdef0123456789abcdef");
		assertTrue(send("/payHandler", req, MediaType.APPLICATION_XML).getBody().contains("<error_code>11</error_code>"));

		// An unregistered pay type gives error 17.
		assertTrue(send("/payHandler", payRequest("ZZ", null, notifyUrl("Y")), MediaType.APPLICATION_XML).getBody()
				.contains("<error_code>17</error_code>"));
		// AS must resolve to a handler, so any answer except error 17 passes.
		String as = send("/payHandler", payRequest("AS", null, notifyUrl("Y")), MediaType.APPLICATION_XML).getBody();
		assertTrue(as, !as.contains("<error_code>17</error_code>"));

		Map<String, String> first = payRequest("S", "phone=8800000000000001^pwd=123456", notifyUrl("Y"));
		send("/payHandler", first, MediaType.APPLICATION_XML);
		// Removing sign returns the map to the state payRequest signed, so the resend carries a
		// valid signature. Only the repeated biz_order_id can then fail it, with error 12.
		first.remove("sign");
		first.put("sign", SignatureUtils.sign(first, BIZ_KEY, "sign"));
		assertTrue(send("/payHandler", first, MediaType.APPLICATION_XML).getBody().contains("<error_code>12</error_code>"));
	}

	/** job 3: the merchant's signed query, json and xml */
	@Test
	public void payQueryAnswersTheOrder() throws Exception {
		Map<String, String> req = payRequest("S", "phone=8800000000000001^pwd=123456", notifyUrl("Y"));
		send("/payHandler", req, MediaType.APPLICATION_JSON);
		// The query interface uses the names bizNo, orderId and signMsg, unlike the underscore
		// names of /payHandler.
		Map<String, String> q = new TreeMap<String, String>();
		q.put("bizNo", BIZ_NO);
		q.put("orderId", req.get("biz_order_id"));
		q.put("signMsg", SignatureUtils.sign(q, BIZ_KEY, "signMsg"));
		String json = get("/payQuery", q, MediaType.APPLICATION_JSON);
		assertTrue(json, json.contains("\"is_success\":\"Y\"") && json.contains("\"order_status\":\"S\""));
		assertTrue(json, json.contains("\"biz_no\":\"" + BIZ_NO + "\"") && json.contains("\"biz_order_id\":\"" + req.get("biz_order_id") + "\""));
		String xml = get("/payQuery", q, MediaType.APPLICATION_XML);
		assertTrue(xml, xml.contains("<is_success>Y</is_success>"));
		// A wrong signMsg gives error 11, the same code as on /payHandler.
		q.put("signMsg", "bad");
		assertTrue(get("/payQuery", q, MediaType.APPLICATION_JSON).contains("\"error_code\":\"11\""));
	}

	/** job 2: the new-style request for WeChat scan pay (W2), then WeChat's notify marks it paid */
	@Test
	public void newPayHandleWechatScan() throws Exception {
		Map<String, String> req = new TreeMap<String, String>();
		// One timestamp serves as orderTime and as the prefix of orderId, which gains two digits
		// from seq.
		String orderId = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
		req.put("version", "v1.0");
		req.put("bizNo", BIZ_NO);
		req.put("orderId", orderId + (seq++ % 100));
		req.put("orderTime", orderId);
		req.put("orderAmt", "100");
		req.put("payType", "W2");
		req.put("productName", "vip");
		req.put("productDesc", "vip month");
		req.put("xunleiId", "testuser01");
		req.put("bgUrl", notifyUrl("Y"));
		req.put("pageCharset", "1");
		// other1 = wechatwebpay picks the path that returns a QR code URL; other3 is the app id
		// that the notify later repeats.
		req.put("other1", "wechatwebpay");
		req.put("other3", "wx0000000000000001");
		req.put("signMsg", SignatureUtils.sign(req, BIZ_KEY, "signMsg"));
		// clientIp is added after signing, so it stays outside the signed fields.
		req.put("clientIp", "127.0.0.1");
		String xml = send("/newPayHandle", req, MediaType.APPLICATION_XML).getBody();
		assertTrue(xml, xml.contains("weixin://wxpay/bizpayurl"));
		String id = xunleiPayId(req.get("orderId"));
		assertEquals("W", status(id));

		TreeMap<String, String> notify = new TreeMap<String, String>();
		notify.put("appid", "wx0000000000000001");
		notify.put("mch_id", "1900000001");
		notify.put("result_code", "SUCCESS");
		notify.put("out_trade_no", id);
		notify.put("total_fee", "100");
		notify.put("transaction_id", "4200" + id);
		// The notify sign is the uppercase MD5 of the sorted pairs followed by &key= and the
		// channel key. It is computed before sign itself joins the map.
		notify.put("sign", MD5Utils.getMD5Str(join(notify) + "&key=wechatkey0000000000000000000001", "UTF-8").toUpperCase());
		StringBuilder body = new StringBuilder("<xml>");
		// The notify body is flat XML with one element per field in key order, sign included.
		notify.forEach((k, v) -> body.append('<').append(k).append('>').append(v).append("</").append(k).append('>'));
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_XML);
		http.postForObject(url("/wechat/return"), new HttpEntity<String>(body.append("</xml>").toString(), headers), String.class);
		assertEquals("S", status(id));
		// The notify's transaction_id is stored as the channel order id.
		assertEquals("4200" + id, jdbc.queryForObject("SELECT channel_order_id FROM pay_order_ok WHERE xunlei_pay_id = ?", String.class, id));

		// the old path (other1 not wechatwebpay): a signed form posted to the provider's page
		req.remove("signMsg");
		// signMsg and clientIp are removed so the new signature covers the same fields as before,
		// and a fresh orderId avoids the duplicate-order check.
		req.remove("clientIp");
		req.put("orderId", orderId + (seq++ % 100));
		req.put("other1", "old");
		req.put("signMsg", SignatureUtils.sign(req, BIZ_KEY, "signMsg"));
		req.put("clientIp", "127.0.0.1");
		ResponseEntity<String> old = send("/newPayHandle", req, MediaType.APPLICATION_XML);
		assertEquals(200, old.getStatusCodeValue());
		// The old path answers 200 with an HTML form aimed at the provider's pay page, carrying
		// the gateway's own id.
		assertTrue(old.getBody(), old.getBody().contains("action=\"https://gw.tenpay.com/gateway/pay.htm\"")
				&& old.getBody().contains("name=\"out_trade_no\" value=\"" + xunleiPayId(req.get("orderId")) + "\""));
	}

	/** jobs 4 and 5: a failed merchant notice is resent by the retry schedule */
	@Test
	public void failedNoticeIsResent() throws Exception {
		// With answer N, /testnotice reports failure, so the first notice ends in F.
		Map<String, String> req = payRequest("S", "phone=8800000000000001^pwd=123456", notifyUrl("N"));
		send("/payHandler", req, MediaType.APPLICATION_JSON);
		String id = xunleiPayId(req.get("biz_order_id"));
		assertEquals("F", waitNotice(id, "F"));
		// The order is pointed at a notify URL that succeeds, and its notice is backdated by two
		// minutes before the retry job is called directly.
		jdbc.update("UPDATE pay_order_ok SET notify_url = ? WHERE xunlei_pay_id = ?", notifyUrl("Y"), id);
		jdbc.update("UPDATE pay_notice SET notice_time = DATE_SUB(NOW(), INTERVAL 2 MINUTE) WHERE xunlei_pay_id = ?", id);
		payNoticeScheduler.reSendNoticeFailed();
		assertEquals("S", waitNotice(id, "S"));
	}

	/** job 5: the repair task asks the provider (079, Hebao OrderQuery) and settles a paid order */
	@Test
	public void repairTaskSettlesAnOrderPaidAtTheProvider() throws Exception {
		// T1 answers with a redirect to the provider's page.
		Map<String, String> req = payRequest("T1", null, notifyUrl("Y"));
		ResponseEntity<String> resp = send("/payHandler", req, MediaType.TEXT_HTML);
		assertEquals(302, resp.getStatusCodeValue());
		String id = xunleiPayId(req.get("biz_order_id"));
		// A custom_order row of type R in status W queues the order for the repair job.
		jdbc.update("INSERT INTO custom_order (xunlei_pay_id, type, status, create_time) VALUES (?, 'R', 'W', NOW())", id);
		payScheduler.repairOrder();
		// Nothing has been paid at the provider yet, so the repair marks the row F.
		assertEquals("F", jdbc.queryForObject("SELECT status FROM custom_order WHERE xunlei_pay_id = ?", String.class, id));

		// Fetching the redirect Location completes the payment at the provider.
		http.getForObject(resp.getHeaders().getLocation(), String.class);
		// The row is reset to W so the next repair run takes it up again and now finds the order
		// paid.
		jdbc.update("UPDATE custom_order SET status = 'W' WHERE xunlei_pay_id = ?", id);
		payScheduler.repairOrder();
		assertEquals("S", jdbc.queryForObject("SELECT status FROM custom_order WHERE xunlei_pay_id = ?", String.class, id));
		assertEquals("S", status(id));
	}

	/** T1: Hebao's notify books its fee, 0.29 yuan as 29 fen (71 net of 100) */
	@Test
	public void hebaoNotifyBooksItsFee() throws Exception {
		Map<String, String> req = payRequest("T1", null, notifyUrl("Y"));
		send("/payHandler", req, MediaType.TEXT_HTML);
		String id = xunleiPayId(req.get("biz_order_id"));
		// Field order matters because the hmac is taken over the values concatenated in exactly
		// this order, and empty values add nothing.
		String[] names = {"merchantId", "payNo", "returnCode", "message", "signType", "type", "version", "amount", "amtItem", "bankAbbr",
				"mobile", "orderId", "payDate", "accountDate", "reserved1", "reserved2", "status", "orderDate", "fee"};
		String[] values = {"888000000000001", "HB0001", "000000", "success", "MD5", "OnlineDirectPayConfirm", "2.0.0", "100", "", "", "",
				id, "20261217120000", "20261217", "", "", "SUCCESS", "20261217", "0.29"};
		Map<String, String> notify = new LinkedHashMap<String, String>();
		StringBuilder signed = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			notify.put(names[i], values[i]);
			signed.append(values[i]);
		}
		notify.put("hmac", HebaoUtils.MD5Sign(signed.toString(), "hebaokey00000001"));
		send("/hebao/wap/return", notify, MediaType.TEXT_PLAIN);
		// A fee of 0.29 yuan is booked as fare_amt 29 fen, leaving fact_amt 100 - 29 = 71 of the
		// 100 fen order.
		assertEquals("29/71", jdbc.queryForObject("SELECT CONCAT(fare_amt, '/', fact_amt) FROM pay_order_ok WHERE xunlei_pay_id = ?",
				String.class, id));
	}

	/** job 6: the test pages */
	@Test
	public void testPages() throws Exception {
		HttpHeaders headers = new HttpHeaders();
		headers.setAccept(java.util.Collections.singletonList(MediaType.TEXT_HTML));
		String test = http.exchange(url("/test"), HttpMethod.GET, new HttpEntity<Void>(headers), String.class).getBody();
		// /test answers with error code 13.
		assertTrue(test, test.contains("\"error_code\":\"13\""));
		// ext2=Y makes /testnotice answer Y.
		assertEquals("<xlresult>Y</xlresult>", http.getForObject(url("/testnotice?ext1=0&ext2=Y"), String.class));
		// the notify URL of gateway_direct (sql/gateway.sql) gives no delay
		assertEquals("<xlresult>Y</xlresult>", http.getForObject(url("/testnotice?ext2=Y"), String.class));
		// The wechatpay page renders a form whose action is wechatpay11.
		String page = http.getForObject(url("/wechatpay?bizNo=" + BIZ_NO + "&payType=W2"), String.class);
		assertTrue(page, page.contains("action=\"wechatpay11\""));
	}

	// ------------------------------------------------------------------------------------------

	private Map<String, String> payRequest(String payType, String extendParam, String notifyUrl) {
		// A TreeMap gives the signature sorted input, and sign is added last so it is not among
		// the fields it covers.
		Map<String, String> p = new TreeMap<String, String>();
		p.put("version", "v1.0");
		p.put("input_charset", "1");
		p.put("notify_url", notifyUrl);
		// page_url and notify_url point back at this gateway's /testnotice, so notices need no
		// outside server.
		p.put("page_url", "http://127.0.0.1:" + port + "/testnotice?ext1=0&ext2=Y");
		p.put("biz_no", BIZ_NO);
		// GW, then the clock in milliseconds, then up to three digits of seq keeps ids unique
		// within and across tests.
		p.put("biz_order_id", "GW" + System.currentTimeMillis() + (seq++ % 1000));
		p.put("order_amt", "100");
		p.put("pay_type", payType);
		p.put("product_id", "1");
		p.put("product_name", "vip");
		p.put("product_desc", "vip month");
		p.put("xunlei_id", "100001");
		p.put("user_show", "testuser01");
		p.put("sign_type", "1");
		p.put("client_ip", "127.0.0.1");
		if (extendParam != null) {
			p.put("extend_param", extendParam);
		}
		p.put("sign", SignatureUtils.sign(p, BIZ_KEY, "sign"));
		return p;
	}

	private String notifyUrl(String answer) {
		return "http://127.0.0.1:" + port + "/testnotice?ext1=0&ext2=" + answer;
	}

	/**
	 * Posts params as a form; the Accept type picks the gateway's reply format: JSON, XML or an
	 * HTML redirect.
	 */
	private ResponseEntity<String> send(String path, Map<String, String> params, MediaType accept) {
		HttpHeaders headers = new HttpHeaders();
		headers.setAccept(java.util.Collections.singletonList(accept));
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		params.forEach(form::add);
		return http.exchange(url(path), HttpMethod.POST, new HttpEntity<MultiValueMap<String, String>>(form, headers), String.class);
	}

	/**
	 * Values are URL-encoded and a trailing & is left. Passing a URI to exchange keeps
	 * RestTemplate from encoding the % signs a second time.
	 */
	private String get(String path, Map<String, String> params, MediaType accept) throws Exception {
		StringBuilder sb = new StringBuilder(url(path)).append('?');
		for (Map.Entry<String, String> e : params.entrySet()) {
			sb.append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
		}
		HttpHeaders headers = new HttpHeaders();
		headers.setAccept(java.util.Collections.singletonList(accept));
		return http.exchange(URI.create(sb.toString()), HttpMethod.GET, new HttpEntity<Void>(headers), String.class).getBody();
	}

	private String url(String path) {
		return "http://127.0.0.1:" + port + path;
	}

	private String xunleiPayId(String bizOrderId) {
		// queryForObject throws EmptyResultDataAccessException when the gateway created no
		// pay_order row.
		return jdbc.queryForObject("SELECT xunlei_pay_id FROM pay_order WHERE biz_no = ? AND biz_order_id = ?", String.class,
				BIZ_NO, bizOrderId);
	}

	private String status(String xunleiPayId) {
		return jdbc.queryForObject("SELECT status FROM pay_order WHERE xunlei_pay_id = ?", String.class, xunleiPayId);
	}

	/**
	 * Polls every 100 ms, at most 100 times (about ten seconds), and returns the last status read,
	 * or null if no notice row exists, so assertEquals shows what was found.
	 */
	private String waitNotice(String xunleiPayId, String expected) throws InterruptedException {
		String status = null;
		for (int i = 0; i < 100 && !expected.equals(status); i++) {
			Thread.sleep(100);
			// A ResultSetExtractor turns a missing row into null, where queryForObject would
			// throw.
			status = jdbc.query("SELECT status FROM pay_notice WHERE xunlei_pay_id = ?", rs -> rs.next() ? rs.getString(1) : null,
					xunleiPayId);
		}
		return status;
	}

	/**
	 * Joins pairs as key=value with &, unencoded, in the map's iteration order: {a=1, b=2} gives
	 * a=1&b=2.
	 */
	private static String join(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		params.forEach((k, v) -> sb.append(sb.length() > 0 ? "&" : "").append(k).append('=').append(v));
		return sb.toString();
	}

	/**
	 * Splits a raw query at & and each pair at its first =, decoding values but not names;
	 * LinkedHashMap keeps the original order.
	 */
	private static Map<String, String> query(String rawQuery) throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String pair : rawQuery.split("&")) {
			int i = pair.indexOf('=');
			map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
		return map;
	}
}
