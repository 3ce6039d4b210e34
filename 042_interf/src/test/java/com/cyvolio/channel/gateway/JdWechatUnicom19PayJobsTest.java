package com.cyvolio.channel.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.gateway.common.utils.SignatureUtils;
import com.cyvolio.channel.gateway.pay.schedule.PayScheduler;
import java.io.File;
import java.net.URI;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
 * Pay types of the JD family (JD, JS, J5, JP, JC), Unicom (LT), WeChat (W1, W3, W4, W6) and 19pay wireless (J2)
 * through the gateway's own start on the port the config rows name for its notify URLs (8082), with the provider
 * stand-in on the ports the config rows name: the pay step,
 * the provider's notify, the order settled and the merchant notified, a failed payment, and the repair job.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = GatewayApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
		properties = {"gateway.jms.broker-url=vm://gatewaytest?broker.persistent=false&broker.useJmx=false", "server.port=8082"})
public class JdWechatUnicom19PayJobsTest {

	private static final String BIZ_NO = "T16GW0001";
	private static final String BIZ_KEY = "gw16testkey001";
	private static final String APP_ID = "wx0000000000000001";
	/** the payer of the old-style requests, no one else's (JD's first-order query and LT's limits count by user) */
	private static final String XUNLEI_ID = "16000001";

	@LocalServerPort
	private int port;
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	@Autowired
	private PayScheduler payScheduler;

	private JdbcTemplate jdbc;
	/** config rows changed by a test: "group key" -> value to put back */
	private final Map<String, String> savedConfig = new LinkedHashMap<String, String>();
	private final RestTemplate http = new RestTemplate(
			new HttpComponentsClientHttpRequestFactory(HttpClients.custom().disableRedirectHandling().build()));
	private static long seq = System.currentTimeMillis() % 1000;

	@BeforeClass
	public static void startStandIns() throws Exception {
		StandIns.start();
	}

	@Before
	public void addMerchant() {
		jdbc = new JdbcTemplate(dataSource);
		jdbc.update("INSERT IGNORE INTO biz (biz_no, biz_key, biz_status, create_time) VALUES (?, ?, 'Y', NOW())", BIZ_NO, BIZ_KEY);
		// the W1 old path caches WeChat's access token in the config centre; one of an earlier stand-in may be unknown here
		com.cyvolio.channel.config.Config.put("wechatAppToken:" + APP_ID, null);
	}

	@After
	public void removeOrders() {
		String ids = "SELECT xunlei_pay_id FROM pay_order WHERE biz_no = ?";
		jdbc.update("DELETE FROM pay_notice WHERE xunlei_pay_id IN (" + ids + ")", BIZ_NO);
		jdbc.update("DELETE FROM custom_order WHERE xunlei_pay_id IN (" + ids + ")", BIZ_NO);
		jdbc.update("DELETE FROM pay_order_ok WHERE biz_no = ?", BIZ_NO);
		jdbc.update("DELETE FROM pay_order_fail WHERE biz_no = ?", BIZ_NO);
		jdbc.update("DELETE FROM pay_order WHERE biz_no = ?", BIZ_NO);
		jdbc.update("DELETE FROM biz WHERE biz_no = ?", BIZ_NO);
		jdbc.update("DELETE FROM newdb.redirect WHERE biz_no = ?", BIZ_NO);
		savedConfig.forEach((k, v) -> jdbc.update("UPDATE config_info SET property_value = ? WHERE group_id = ? AND property_key = ?",
				v, k.split(" ")[0], k.split(" ")[1]));
	}

	// ------------------------------------------------------------------------------------ JD family

	/** JD: the form post to JD's /nPay.htm, the buyer pays at the cashier, JD's notify and page return settle it */
	@Test
	public void jdPayPaysThroughTheFormPostAndItsNotify() throws Exception {
		useJdConfig();
		Map<String, String> req = payRequest("JD", null);
		String id = xunleiPayId(req.get("biz_order_id"), send("/payHandler", req, MediaType.TEXT_HTML).getBody(), "/jdpay/nPay.htm");
		String back = cashier("/jdpay/cashier", id, "SUCCESS");
		assertTrue(back, back.startsWith("http://127.0.0.1:8082/jdpay/page?"));
		assertPaidAndNotified(req.get("biz_order_id"));
		String page = http.getForObject(uri(back), String.class);
		assertTrue(page, page.contains("testnotice"));
		// JD sends its notify again for the paid order: it is answered success, else JD keeps sending it
		assertEquals("notify:200 success", http.getForEntity("http://127.0.0.1:18250/jdpay/cashier?tradeNum=" + id + "&result=SUCCESS",
				String.class).getBody());

		// the user's first JD order, asked by the merchant
		Map<String, String> q = new TreeMap<String, String>();
		q.put("xunleiId", XUNLEI_ID);
		q.put("bizNo", BIZ_NO);
		q.put("signMsg", SignatureUtils.sign(q, BIZ_KEY, "signMsg"));
		String first = http.getForObject(url("/jdpay/query/first?xunleiId=" + XUNLEI_ID + "&bizNo=" + BIZ_NO + "&signMsg=" + q.get("signMsg")), String.class);
		assertTrue(first, first.contains("\"code\":\"00\"") && first.contains(id));
	}

	/** JD: a payment declined at the cashier is recorded as failed; a forged notify settles nothing */
	@Test
	public void jdPayDeclinedEndsInPayOrderFail() throws Exception {
		useJdConfig();
		Map<String, String> req = payRequest("JD", null);
		String id = xunleiPayId(req.get("biz_order_id"), send("/payHandler", req, MediaType.TEXT_HTML).getBody(), "/jdpay/nPay.htm");
		Map<String, String> forged = new TreeMap<String, String>();
		forged.put("resp", java.util.Base64.getEncoder().encodeToString(("<CHINABANK><VERSION>1.0</VERSION><MERCHANT>110000001</MERCHANT>"
				+ "<DATA>x</DATA><SIGN>0</SIGN></CHINABANK>").getBytes("UTF-8")));
		assertEquals("failure", send("/jdpay/return", forged, MediaType.TEXT_PLAIN).getBody());
		cashier("/jdpay/cashier", id, "FAIL");
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM pay_order_fail WHERE xunlei_pay_id = ?", Integer.class, id));
		assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM pay_order_ok WHERE xunlei_pay_id = ?", Integer.class, id));
	}

	/** JD repair: paid at JD but its notify lost; the repair job asks JD's order query (079) and settles it */
	@Test
	public void jdPayRepairSettlesAnOrderPaidAtJd() throws Exception {
		useJdConfig();
		setConfig("gateway_jdpay", "notify_url", "http://127.0.0.1:9/lost");
		Map<String, String> req = payRequest("JD", null);
		String id = xunleiPayId(req.get("biz_order_id"), send("/payHandler", req, MediaType.TEXT_HTML).getBody(), "/jdpay/nPay.htm");
		jdbc.update("INSERT INTO custom_order (xunlei_pay_id, type, status, create_time) VALUES (?, 'R', 'W', NOW())", id);
		payScheduler.repairOrder();
		assertEquals("F", jdbc.queryForObject("SELECT status FROM custom_order WHERE xunlei_pay_id = ?", String.class, id));

		cashier("/jdpay/cashier", id, "SUCCESS");
		assertEquals("W", status(id));
		jdbc.update("UPDATE custom_order SET status = 'W' WHERE xunlei_pay_id = ?", id);
		payScheduler.repairOrder();
		assertEquals("S", jdbc.queryForObject("SELECT status FROM custom_order WHERE xunlei_pay_id = ?", String.class, id));
		assertEquals("S", status(id));
	}

	/** JS: JD's QR code for the order; the buyer scans and pays, JD's notify settles it */
	@Test
	public void jdQrCodePaysThroughItsNotify() throws Exception {
		Map<String, String> req = payRequest("JS", "fetchType=URL");
		String json = send("/payHandler", req, MediaType.APPLICATION_JSON).getBody();
		Matcher m = Pattern.compile("(http://127.0.0.1:18250/jdpaycode/scan\\?order_no=\\w+)").matcher(json);
		assertTrue(json, m.find());
		String r = http.getForObject(m.group(1), String.class);
		assertTrue(r, r.contains("200 success"));
		assertPaidAndNotified(req.get("biz_order_id"));
	}

	/** J5: the 3DES/RSA form post to JD's H5 cashier, a newdb redirect row; JD's notify settles, the page shows it */
	@Test
	public void jdH5PaysThroughTheFormPostAndItsNotify() throws Exception {
		jdOnlinePays("J5", "/jdpay/online/h5");
	}

	/** JP: the same through JD's PC cashier */
	@Test
	public void jdPcPaysThroughTheFormPostAndItsNotify() throws Exception {
		jdOnlinePays("JP", "/jdpay/online/pc");
	}

	/** JC: JD's unified order (052) gives the QR code; paying it sends the notify that settles the order */
	@Test
	public void jdUniorderQrCodePaysThroughTheNotify() throws Exception {
		Map<String, String> req = newPayRequest("JC", null, null, null);
		String xml = send("/newPayHandle", req, MediaType.APPLICATION_XML).getBody();
		assertTrue(xml, xml.contains("<payresult>00</payresult>"));
		String r = http.getForObject(uri(field(xml, "payUrl").replace("&amp;", "&")), String.class);
		assertTrue(r, r.contains("200 ok"));
		assertPaidAndNotified(req.get("orderId"));
	}

	private void jdOnlinePays(String payType, String cashierPath) throws Exception {
		Map<String, String> req = newPayRequest(payType, null, null, null);
		String form = send("/newPayHandle", req, MediaType.APPLICATION_XML).getBody();
		String id = xunleiPayId(req.get("orderId"), form, cashierPath);
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM newdb.redirect WHERE order_id = ?", Integer.class, id));
		String back = cashier("/jdpay/online/cashier", id, "SUCCESS");
		assertPaidAndNotified(req.get("orderId"));
		String page = http.getForObject(uri(back), String.class);
		assertTrue(page, page.contains("testnotice"));
	}

	/** the test's business served by JD WAP; the gateway's JD key files are named relative to the root, the test runs in 042_interf */
	private void useJdConfig() {
		setConfig("gateway_jdpay", "merchant_biz_no", BIZ_NO);
		setConfig("gateway_jdpay", "merchant_rsa_private_key_file_path", new File("../sql/jdpay/jdpay_test_rsa_private_key.pem").getAbsolutePath());
		setConfig("gateway_jdpay", "merchant_rsa_public_key_file_path", new File("../sql/jdpay/jdpay_test_rsa_public_key.pem").getAbsolutePath());
	}

	private void setConfig(String group, String key, String value) {
		String old = jdbc.queryForObject("SELECT property_value FROM config_info WHERE group_id = ? AND property_key = ?", String.class, group, key);
		savedConfig.putIfAbsent(group + " " + key, old);
		jdbc.update("UPDATE config_info SET property_value = ? WHERE group_id = ? AND property_key = ?", value, group, key);
	}

	/**
	 * The browser's part: posts the gateway's auto-submit form to the provider (its action must end with
	 * actionPath) and returns the order's xunleiPayId
	 */
	private String xunleiPayId(String bizOrderId, String html, String actionPath) throws Exception {
		Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
		assertTrue(html, action.find() && action.group(1).endsWith(actionPath));
		Map<String, String> form = new LinkedHashMap<String, String>();
		Matcher input = Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(html);
		while (input.find()) {
			form.put(input.group(1), input.group(2).replace("&quot;", "\"").replace("&amp;", "&"));
		}
		String cashier = post(action.group(1), form, MediaType.TEXT_HTML).getBody();
		assertTrue(cashier, cashier.contains("JD cashier"));
		return xunleiPayId(bizOrderId);
	}

	/** the buyer pays (or declines) at the JD cashier; returns the page the browser is sent back to */
	private String cashier(String path, String id, String result) {
		ResponseEntity<String> r = http.getForEntity("http://127.0.0.1:18250" + path + "?tradeNum=" + id + "&result=" + result, String.class);
		return r.getHeaders().getLocation() == null ? r.getBody() : r.getHeaders().getLocation().toString();
	}

	// ------------------------------------------------------------------------------------ WeChat

	/** W1 (APP, new path): the unified order gives the app its prepay id; the payment's notify settles the order */
	@Test
	public void wechatAppPaysThroughTheUnifiedOrder() throws Exception {
		Map<String, String> req = newPayRequest("W1", APP_ID, null, "wechatapppay");
		String xml = send("/newPayHandle", req, MediaType.APPLICATION_XML).getBody();
		assertTrue(xml, xml.contains("<payresult>00</payresult>"));
		payAtWechat("scan", field(xml, "prepayId"));
		assertPaidAndNotified(req.get("orderId"));
	}

	/** W3 (JSAPI, new path): the JSAPI package for the payer's openid, then the payment settles the order */
	@Test
	public void wechatPubPaysThroughTheUnifiedOrder() throws Exception {
		Map<String, String> req = newPayRequest("W3", "wechatpubpay", "openid0001", APP_ID);
		String xml = send("/newPayHandle", req, MediaType.APPLICATION_XML).getBody();
		assertTrue(xml, xml.contains("<payresult>00</payresult>"));
		payAtWechat("scan", field(xml, "package").replace("prepay_id=", ""));
		assertPaidAndNotified(req.get("orderId"));
	}

	/** W4 (H5): the mweb_url wrapped in the redirect link; paying on that page settles the order */
	@Test
	public void wechatH5PaysThroughTheMwebUrl() throws Exception {
		Map<String, String> req = newPayRequest("W4", null, null, APP_ID);
		String xml = send("/newPayHandle", req, MediaType.APPLICATION_XML).getBody();
		Matcher m = Pattern.compile("redirect_url=([^\\]<]+)").matcher(xml);
		assertTrue(xml, m.find());
		String mweb = URLDecoder.decode(m.group(1), "UTF-8");
		assertTrue(mweb, mweb.startsWith("http://127.0.0.1:18250/wechat/mweb?prepay_id="));
		http.getForObject(mweb, String.class);
		assertPaidAndNotified(req.get("orderId"));
	}

	/** W4, old form (other1=WAP): the weixin://wap/pay link with the prepay id; paying it settles the order */
	@Test
	public void wechatH5OldFormPaysThroughTheWapLink() throws Exception {
		Map<String, String> req = newPayRequest("W4", "WAP", null, APP_ID);
		String xml = send("/newPayHandle", req, MediaType.APPLICATION_XML).getBody();
		Matcher m = Pattern.compile("weixin://wap/pay\\?\\S*prepayid%3D(\\w+)").matcher(xml);
		assertTrue(xml, m.find());
		payAtWechat("scan", m.group(1));
		assertPaidAndNotified(req.get("orderId"));
	}

	/** W6 (scan, direct): WeChat's unified order at its https host (hosts file, test TLS key), the QR code, a newdb redirect row */
	@Test
	public void wechatWebPaysThroughTheHttpsUnifiedOrder() throws Exception {
		Map<String, String> req = newPayRequest("W6", null, null, APP_ID);
		String xml = send("/newPayHandle", req, MediaType.APPLICATION_XML).getBody();
		Matcher m = Pattern.compile("weixin://wxpay/bizpayurl\\?pr=(\\w+)").matcher(xml);
		assertTrue(xml, xml.contains("<codeImg>") && m.find());
		String id = xunleiPayId(req.get("orderId"));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM newdb.redirect WHERE order_id = ?", Integer.class, id));
		payAtWechat("scan", m.group(1));
		assertPaidAndNotified(req.get("orderId"));
	}

	/**
	 * W1, old path: access token and prepay id from WeChat's old APP API (https host in the code); paying it sends WeChat's
	 * old notify to the code's proxy URL (test-proxy.pay.example:14444, hosts file), forwarded to the gateway: it settles
	 */
	@Test
	public void wechatAppOldPathPrepayAndOldNotify() throws Exception {
		Map<String, String> req = newPayRequest("W1", APP_ID, null, "oldapp");
		String xml = send("/newPayHandle", req, MediaType.APPLICATION_XML).getBody();
		assertTrue(xml, xml.contains("<payresult>00</payresult>") && field(xml, "prepayId").startsWith("1101"));
		payAtWechat("scan", field(xml, "prepayId"));
		assertPaidAndNotified(req.get("orderId"));
	}

	/** W3, old path: the SHA1-signed JSAPI package; paying it sends WeChat's old notify through the proxy URL, the old page answers */
	@Test
	public void wechatPubOldPathPackageAndOldNotify() throws Exception {
		Map<String, String> req = newPayRequest("W3", "oldpub", "openid0001", APP_ID);
		String xml = send("/newPayHandle", req, MediaType.APPLICATION_XML).getBody();
		assertTrue(xml, xml.contains("<payresult>00</payresult>") && xml.contains("<signType>SHA1</signType>")
				&& xml.contains("out_trade_no=" + xunleiPayId(req.get("orderId"))));
		String r = http.getForObject(uri("http://127.0.0.1:18250/wechat/scan?package="
				+ java.net.URLEncoder.encode(field(xml, "package").replace("&amp;amp;", "&"), "UTF-8")), String.class);
		assertTrue(r, r.contains("SUCCESS"));
		assertPaidAndNotified(req.get("orderId"));
		assertEquals("wechatwebpaySynResponse", wechatOldPage(req.get("orderId")));
	}

	/** WeChat's old page notify of the order, signed with the app's key, to /wechat/old/page */
	private String wechatOldPage(String orderId) throws Exception {
		String id = xunleiPayId(orderId);
		TreeMap<String, String> notify = new TreeMap<String, String>();
		notify.put("out_trade_no", id);
		notify.put("total_fee", "100");
		notify.put("trade_state", "0");
		notify.put("transaction_id", "1219" + id);
		StringBuilder text = new StringBuilder();
		notify.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
		notify.put("sign", com.cyvolio.channel.gateway.common.utils.MD5Utils.getMD5Str(text + "key=wechatkey0000000000000000000001", "UTF-8")
				.toUpperCase());
		StringBuilder body = new StringBuilder("<xml>");
		notify.forEach((k, v) -> body.append('<').append(k).append('>').append(v).append("</").append(k).append('>'));
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_XML);
		HttpEntity<String> entity = new HttpEntity<String>(body.append("</xml>").toString(), headers);
		return http.postForObject(url("/wechat/old/page"), entity, String.class);
	}

	// ------------------------------------------------------------------------------------ Unicom

	/** LT: phone checked, the SMS code sent; the merchant's callback with the code settles it; the monthly limit then refuses */
	@Test
	public void unicomPaysWithTheSmsCodeThenTheLimitRefuses() throws Exception {
		setConfig("gateway_unicommobilepay", "ok_order_mobile_monthly_limit", "1");
		Map<String, String> req = payRequest("LT", "phone=18600000001^other1=xllt", "2500");
		String outTradeNo = unicomOrder(req);
		String xml = unicomCallback(outTradeNo, smsCode("18600000001"));
		assertTrue(xml, xml.contains("<payResult>00</payResult>"));
		assertPaidAndNotified(req.get("biz_order_id"));

		String again = send("/payHandler", payRequest("LT", "phone=18600000001^other1=xllt", "2500"), MediaType.APPLICATION_JSON).getBody();
		assertTrue(again, again.contains("1006"));
	}

	/** LT: a wrong SMS code fails the order (pay_order_fail); a refused phone, a blacklisted one, another amount are refused */
	@Test
	public void unicomWrongCodeFailsAndRiskChecksRefuse() throws Exception {
		Map<String, String> req = payRequest("LT", "phone=18600000002^other1=xllt", "2500");
		String outTradeNo = unicomOrder(req);
		String xml = unicomCallback(outTradeNo, "000000".equals(smsCode("18600000002")) ? "111111" : "000000");
		assertTrue(xml, xml.contains("<errCode>2001</errCode>"));
		String id = xunleiPayId(req.get("biz_order_id"));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM pay_order_fail WHERE xunlei_pay_id = ?", Integer.class, id));

		assertTrue(send("/payHandler", payRequest("LT", "phone=18600000008^other1=xllt", "2500"), MediaType.APPLICATION_JSON).getBody()
				.contains("1004"));
		assertTrue(send("/payHandler", payRequest("LT", "phone=18600000009^other1=xllt", "2500"), MediaType.APPLICATION_JSON).getBody()
				.contains("1002"));
		assertTrue(send("/payHandler", payRequest("LT", "phone=13800000001^other1=xllt", "2500"), MediaType.APPLICATION_JSON).getBody()
				.contains("1001"));
		assertTrue(send("/payHandler", payRequest("LT", "phone=18600000001^other1=xllt", "100"), MediaType.APPLICATION_JSON).getBody()
				.contains("\"5\""));
	}

	/** LT: at the 3 percent fee an order of 999 is booked as fee 29 and 970, which add up to the order */
	@Test
	public void unicomFeeAndSettledAmountAddUpToTheOrder() throws Exception {
		setConfig("gateway_unicommobilepay", "pay_fee", "999");
		Map<String, String> req = payRequest("LT", "phone=18600000004^other1=xllt", "999");
		String outTradeNo = unicomOrder(req);
		assertTrue(unicomCallback(outTradeNo, smsCode("18600000004")).contains("<payResult>00</payResult>"));
		assertEquals("29/970", jdbc.queryForObject("SELECT CONCAT(fare_amt, '/', fact_amt) FROM pay_order_ok WHERE xunlei_pay_id = ?",
				String.class, xunleiPayId(req.get("biz_order_id"))));
	}

	/** LT repair: the payer confirmed by SMS reply at Unicom, no callback came; the repair job's query (079) settles it */
	@Test
	public void unicomRepairSettlesAnOrderPaidBySmsReply() throws Exception {
		Map<String, String> req = payRequest("LT", "phone=18600000003^other1=xllt", "2500");
		String outTradeNo = unicomOrder(req);
		String id = xunleiPayId(req.get("biz_order_id"));
		jdbc.update("INSERT INTO custom_order (xunlei_pay_id, type, status, create_time) VALUES (?, 'R', 'W', NOW())", id);
		payScheduler.repairOrder();
		assertEquals("F", jdbc.queryForObject("SELECT status FROM custom_order WHERE xunlei_pay_id = ?", String.class, id));

		assertEquals("paid", http.getForObject("http://127.0.0.1:18250/unicom/sms?outTradeNo=" + outTradeNo + "&code="
				+ smsCode("18600000003"), String.class));
		jdbc.update("UPDATE custom_order SET status = 'W' WHERE xunlei_pay_id = ?", id);
		payScheduler.repairOrder();
		assertEquals("S", jdbc.queryForObject("SELECT status FROM custom_order WHERE xunlei_pay_id = ?", String.class, id));
		assertEquals("S", status(id));
	}

	private String unicomOrder(Map<String, String> req) {
		String json = send("/payHandler", req, MediaType.APPLICATION_JSON).getBody();
		Matcher m = Pattern.compile("LT\\d+").matcher(json);
		assertTrue(json, m.find());
		return m.group();
	}

	private String smsCode(String phone) {
		String sms = http.getForObject("http://127.0.0.1:18250/unicom/inbox?phone=" + phone, String.class);
		return sms.substring(sms.length() - 6);
	}

	private String unicomCallback(String outTradeNo, String code) {
		Map<String, String> cb = new TreeMap<String, String>();
		cb.put("outTradeNo", outTradeNo);
		cb.put("paymentcodesms", code);
		cb.put("signMsg", SignatureUtils.sign(cb, BIZ_KEY, "signMsg"));
		return send("/unicommobilepay/callback", cb, MediaType.APPLICATION_XML).getBody();
	}

	// ------------------------------------------------------------------------------------ 19pay wireless

	/** J2: the card is accepted (P), charged at 19pay, whose notify to /19paywl/return settles the order */
	@Test
	public void wirelessCardPaysThroughItsNotify() throws Exception {
		Map<String, String> req = payRequest("J2", "card_no=1900000000000001^card_pwd=pwd0001^card_amt=100");
		String json = send("/payHandler", req, MediaType.APPLICATION_JSON).getBody();
		assertTrue(json, json.contains("\"is_success\":\"SUCCESS\""));
		String id = xunleiPayId(req.get("biz_order_id"));
		assertEquals("S", waitNotice(id));
		assertPaidAndNotified(req.get("biz_order_id"));
	}

	/** J2: a wrong card password is refused in 19pay's notify, the order ends in pay_order_fail */
	@Test
	public void wirelessCardRefusedEndsInPayOrderFail() throws Exception {
		Map<String, String> req = payRequest("J2", "card_no=1900000000000002^card_pwd=wrong^card_amt=100");
		send("/payHandler", req, MediaType.APPLICATION_JSON);
		String id = xunleiPayId(req.get("biz_order_id"));
		String fails = "SELECT COUNT(*) FROM pay_order_fail WHERE xunlei_pay_id = ?";
		for (int i = 0; i < 50 && jdbc.queryForObject(fails, Integer.class, id) == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(1, (int) jdbc.queryForObject(fails, Integer.class, id));
	}

	/** J2 repair: charged at 19pay, its notify lost; the repair job's query (079) settles the order */
	@Test
	public void wirelessCardRepairSettlesAnOrderPaidAt19pay() throws Exception {
		setConfig("gateway_ext19pay_wireless", "notify_url", "http://127.0.0.1:9/lost");
		Map<String, String> req = payRequest("J2", "card_no=1900000000000003^card_pwd=pwd0003^card_amt=100");
		send("/payHandler", req, MediaType.APPLICATION_JSON);
		String id = xunleiPayId(req.get("biz_order_id"));
		Thread.sleep(1000);
		assertEquals("W", status(id));
		jdbc.update("INSERT INTO custom_order (xunlei_pay_id, type, status, create_time) VALUES (?, 'R', 'W', NOW())", id);
		payScheduler.repairOrder();
		assertEquals("S", jdbc.queryForObject("SELECT status FROM custom_order WHERE xunlei_pay_id = ?", String.class, id));
		assertEquals("S", status(id));
	}

	// ------------------------------------------------------------------------------------ helpers

	private void payAtWechat(String page, String prepayId) {
		String r = http.getForObject("http://127.0.0.1:18250/wechat/" + page + "?prepay_id=" + prepayId, String.class);
		assertTrue(r, r.contains("SUCCESS"));
	}

	private void assertPaidAndNotified(String orderId) throws InterruptedException {
		String id = xunleiPayId(orderId);
		assertEquals("S", status(id));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM pay_order_ok WHERE xunlei_pay_id = ?", Integer.class, id));
		assertEquals("S", waitNotice(id));
	}

	private Map<String, String> newPayRequest(String payType, String other1, String other2, String other3) {
		Map<String, String> req = new TreeMap<String, String>();
		String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		req.put("version", "v1.0");
		req.put("bizNo", BIZ_NO);
		req.put("orderId", now + (seq++ % 1000));
		req.put("orderTime", now);
		req.put("orderAmt", "100");
		req.put("payType", payType);
		req.put("productName", "vip");
		req.put("productDesc", "vip month");
		req.put("xunleiId", "testuser01");
		req.put("bgUrl", notifyUrl());
		req.put("fgUrl", notifyUrl());
		req.put("pageCharset", "1");
		if (other1 != null) {
			req.put("other1", other1);
		}
		if (other2 != null) {
			req.put("other2", other2);
		}
		if (other3 != null) {
			req.put("other3", other3);
		}
		req.put("signMsg", SignatureUtils.sign(req, BIZ_KEY, "signMsg"));
		req.put("clientIp", "127.0.0.1");
		return req;
	}

	private Map<String, String> payRequest(String payType, String extendParam) {
		return payRequest(payType, extendParam, "100");
	}

	private Map<String, String> payRequest(String payType, String extendParam, String amount) {
		Map<String, String> p = new TreeMap<String, String>();
		p.put("version", "v1.0");
		p.put("input_charset", "1");
		p.put("notify_url", notifyUrl());
		p.put("page_url", notifyUrl());
		p.put("biz_no", BIZ_NO);
		p.put("biz_order_id", "G16" + System.currentTimeMillis() + (seq++ % 1000));
		p.put("order_amt", amount);
		p.put("pay_type", payType);
		p.put("product_id", "1");
		p.put("product_name", "vip");
		p.put("product_desc", "vip month");
		p.put("xunlei_id", XUNLEI_ID);
		p.put("user_show", "testuser01");
		p.put("sign_type", "1");
		p.put("client_ip", "127.0.0.1");
		if (extendParam != null) {
			p.put("extend_param", extendParam);
		}
		p.put("extra_common_param", "ext1=" + payType);
		p.put("sign", SignatureUtils.sign(p, BIZ_KEY, "sign"));
		return p;
	}

	private String notifyUrl() {
		return "http://127.0.0.1:" + port + "/testnotice?ext1=0&ext2=Y";
	}

	private ResponseEntity<String> send(String path, Map<String, String> params, MediaType accept) {
		return post(url(path), params, accept);
	}

	private ResponseEntity<String> post(String url, Map<String, String> params, MediaType accept) {
		HttpHeaders headers = new HttpHeaders();
		headers.setAccept(Collections.singletonList(accept));
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		params.forEach(form::add);
		return http.exchange(url, HttpMethod.POST, new HttpEntity<MultiValueMap<String, String>>(form, headers), String.class);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + port + path;
	}

	private String xunleiPayId(String bizOrderId) {
		return jdbc.queryForObject("SELECT xunlei_pay_id FROM pay_order WHERE biz_no = ? AND biz_order_id = ?", String.class,
				BIZ_NO, bizOrderId);
	}

	private String status(String xunleiPayId) {
		return jdbc.queryForObject("SELECT status FROM pay_order WHERE xunlei_pay_id = ?", String.class, xunleiPayId);
	}

	private String waitNotice(String xunleiPayId) throws InterruptedException {
		String status = null;
		for (int i = 0; i < 100 && !"S".equals(status); i++) {
			Thread.sleep(100);
			status = jdbc.query("SELECT status FROM pay_notice WHERE xunlei_pay_id = ?", rs -> rs.next() ? rs.getString(1) : null,
					xunleiPayId);
		}
		return status;
	}

	/** the text of an XML element, CDATA or not */
	private static String field(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">(?:<!\\[CDATA\\[)?\\s*(.*?)(?:\\]\\]>)?</" + name + ">", Pattern.DOTALL).matcher(xml);
		assertTrue(name + " in " + xml, m.find());
		return m.group(1);
	}

	private static Map<String, String> query(String rawQuery) throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String pair : rawQuery.split("&")) {
			int i = pair.indexOf('=');
			map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
		return map;
	}

	private static URI uri(String s) {
		return URI.create(s);
	}
}
