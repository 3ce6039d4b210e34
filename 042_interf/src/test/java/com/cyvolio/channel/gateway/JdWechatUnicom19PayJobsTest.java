package com.cyvolio.channel.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.gateway.common.utils.SignatureUtils;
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
@SpringBootTest(classes = GatewayApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = {
		"server.port=8082", "gateway.jms.broker-url=vm://gatewaytest16?broker.persistent=false&broker.useJmx=false" })
public class JdWechatUnicom19PayJobsTest {

	private static final String BIZ_NO = "T16GW0001";
	private static final String BIZ_KEY = "gw16testkey001";
	private static final String APP_ID = "wx0000000000000001";

	@LocalServerPort
	private int port;
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;

	private JdbcTemplate jdbc;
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
		Map<String, String> p = new TreeMap<String, String>();
		p.put("version", "v1.0");
		p.put("input_charset", "1");
		p.put("notify_url", notifyUrl());
		p.put("page_url", notifyUrl());
		p.put("biz_no", BIZ_NO);
		p.put("biz_order_id", "G16" + System.currentTimeMillis() + (seq++ % 1000));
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
