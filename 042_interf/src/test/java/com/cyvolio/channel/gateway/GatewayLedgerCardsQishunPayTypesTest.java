/*
 * Drives the payment gateway end to end over HTTP for many pay types, with the Spring Boot app on
 * a fixed port, an in-memory JMS broker, and a provider server started before the class runs. Each
 * test builds a signed form with payRequest and posts it to /payHandler through send. It then
 * plays the provider side with plain HTTP calls and reads the outcome from the order tables with
 * assertSettled, assertFailed or waitStatus. Lost-notify cases reset or divert an order, then
 * repair inserts a repair row and runs the scheduler's repair pass once. Rows are keyed by one
 * merchant number or by user ids starting with 9152, which the @After method deletes; the ledger
 * test also starts an in-JVM ledger server whose rows are removed after the class.
 */
package com.cyvolio.channel.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.utils.SignatureUtils;
import com.cyvolio.channel.gateway.pay.channels.arsoft.ArSoftChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;
import com.cyvolio.channel.gateway.pay.schedule.PayScheduler;
import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.RechargeRequest;
import com.cyvolio.thundercore.server.start.XLThunderCoreLauncher;
import java.net.URI;
import java.util.Map;
import java.util.TreeMap;
import javax.sql.DataSource;
import org.apache.http.impl.client.HttpClients;
import org.junit.After;
import org.junit.AfterClass;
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
 * Pay types end to end through the gateway's start (GatewayApplication) over HTTP, against the provider
 * stand-in on 18250 and the gateway on 8082, where the config rows send the providers' notifies: direct charges (S2, HY), cards (T), Qishun (H), ... Each pays, is settled (pay_order S,
 * pay_order_ok, merchant notice) or failed (pay_order_fail), and the repair task settles an order paid only at the provider.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = GatewayApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
		properties = {"gateway.jms.broker-url=vm://gatewaytest?broker.persistent=false&broker.useJmx=false", "server.port=8082"})
public class GatewayLedgerCardsQishunPayTypesTest {

	// Merchant number that every order, the biz row and most cleanup deletes are keyed by.
	private static final String BIZ_NO = "T15GW0001";
	// Merchant key used to sign gateway requests and to compute the MD5 signMsg values sent to the
	// /arsoft and /baidu endpoints.
	private static final String BIZ_KEY = "gw15testkey001";
	// Base URL of the provider server; assertions require the gateway's redirects and form actions
	// to start with it.
	private static final String STAND_IN = "http://127.0.0.1:18250";
	// Ledger account for the A/A1 test; the users file written by startLedger maps it to the
	// display name that ledgerUser sends as user_show.
	private static final String LEDGER_USER = "915000001";

	// Set from the running server; with DEFINED_PORT it is the server.port property, 8082, which
	// some assertions also spell out literally.
	@LocalServerPort
	private int port;
	@Autowired
	@Qualifier("dbDataSource")
	private DataSource dataSource;
	// Its repairOrder is called directly by repair, so each repair pass finishes before the status
	// is read.
	@Autowired
	private PayScheduler payScheduler;
	// Used only by the older-handler test, which calls validateSpecialParams without going through
	// HTTP.
	@Autowired
	private ArSoftChannelHandler arSoftChannelHandler;

	// Built per test in addMerchant from the injected data source; every table check and cleanup
	// goes through it.
	private JdbcTemplate jdbc;
	// Redirects are not followed, so tests can read each 302 Location header, decide which hop to
	// take next and rewrite its query if needed.
	private final RestTemplate http = new RestTemplate(
			new HttpComponentsClientHttpRequestFactory(HttpClients.custom().disableRedirectHandling().build()));
	// Shared counter for unique ids; it starts at the clock in milliseconds modulo 1,000,000 so
	// separate runs rarely collide, for example a clock ending in 1234567 gives 234567.
	private static long seq = System.currentTimeMillis() % 1000000;

	@BeforeClass
	public static void startStandIns() throws Exception {
		// Starts the provider server before any test, since tests call it directly and the gateway
		// calls it while ordering.
		StandIns.start();
	}

	@Before
	public void addMerchant() {
		jdbc = new JdbcTemplate(dataSource);
		// INSERT IGNORE lets the insert pass when a row for this merchant is already there; status
		// Y marks the merchant active.
		jdbc.update("INSERT IGNORE INTO biz (biz_no, biz_key, biz_status, create_time) VALUES (?, ?, 'Y', NOW())", BIZ_NO, BIZ_KEY);
	}

	@After
	public void removeOrders() {
		// Subquery of this merchant's pay ids; pay_notice and custom_order are cleaned through it,
		// so they must be deleted while the pay_order rows still exist.
		String ids = "SELECT xunlei_pay_id FROM pay_order WHERE biz_no = ?";
		jdbc.update("DELETE FROM pay_notice WHERE xunlei_pay_id IN (" + ids + ")", BIZ_NO);
		jdbc.update("DELETE FROM custom_order WHERE xunlei_pay_id IN (" + ids + ")", BIZ_NO);
		jdbc.update("DELETE FROM pay_order_ok WHERE biz_no = ?", BIZ_NO);
		jdbc.update("DELETE FROM pay_order_fail WHERE biz_no = ?", BIZ_NO);
		// pay_order goes after every table whose delete selects through it, and the biz row comes
		// last.
		jdbc.update("DELETE FROM pay_order WHERE biz_no = ?", BIZ_NO);
		jdbc.update("DELETE FROM biz WHERE biz_no = ?", BIZ_NO);
		// Contract and auto-pay rows carry the user id instead of the merchant, so they are
		// matched by the 9152 prefix given to generated users; for example, seq % 100000 = 23456
		// yields 915223456.
		for (String table : new String[] {"contact_req", "contact_result", "contact_log", "channel_auto_pay_result", "channel_auto_pay_quit"}) {
			jdbc.update("DELETE FROM " + table + " WHERE xunlei_id LIKE '9152%'");
		}
		jdbc.update("DELETE FROM user_cannot_pay_orders WHERE biz_no = ?", BIZ_NO);
	}

	/** S2: an agent of the configured list is charged at once; another agent is refused before any order */
	@Test
	public void directAgentChargeS2() throws Exception {
		// extend_param packs key=value pairs joined by ^.
		Map<String, String> req = payRequest("S2", 100, "agentId=AGENT002^phone=13800000001");
		assertTrue(send(req).getBody().contains("\"is_success\":\"SUCCESS\""));
		assertSettled(req);
		// Only the body is checked: the refusal comes before any order, and xunleiPayId, built on
		// queryForObject, throws when no row matches.
		String refused = send(payRequest("S2", 100, "agentId=AGENT999")).getBody();
		assertTrue(refused, refused.contains("\"error_code\":\"13\""));
	}

	/** S2: an order of 53 fen books all of it, fee and net amount (5 + 48) */
	@Test
	public void directAgentChargeS2BooksTheWholeAmount() throws Exception {
		// An odd amount, so the fee and net booked must add back to it exactly.
		Map<String, String> req = payRequest("S2", 53, "agentId=AGENT002");
		assertTrue(send(req).getBody().contains("\"is_success\":\"SUCCESS\""));
		assertEquals("5/48", jdbc.queryForObject("SELECT CONCAT(fare_amt, '/', fact_amt) FROM pay_order_ok WHERE xunlei_pay_id = ?", String.class,
				xunleiPayId(req.get("biz_order_id"))));
	}

	/** HY: the member promotion is settled at once; repair */
	@Test
	public void memberPromotionHY() throws Exception {
		Map<String, String> req = payRequest("HY", 100, null);
		assertTrue(send(req).getBody().contains("\"is_success\":\"SUCCESS\""));
		assertSettled(req);
		// its query answers paid: an order whose settling was lost is repaired
		String id = xunleiPayId(req.get("biz_order_id"));
		// Simulates a settlement that never happened: the order is back to W without its ok row,
		// so only the repair pass can settle it again; later tests repeat these two updates.
		jdbc.update("UPDATE pay_order SET status = 'W' WHERE xunlei_pay_id = ?", id);
		jdbc.update("DELETE FROM pay_order_ok WHERE xunlei_pay_id = ?", id);
		// repair returns the repair row's status; the next check shows that the order itself was
		// settled too.
		assertEquals("S", repair(id));
		assertEquals("S", status(id));
	}

	/** T: the cards are charged synchronously; a wrong password fails the order; the repair task asks the query */
	@Test
	public void thCardT() throws Exception {
		Map<String, String> req = payRequest("T", 1000, "ka_hao=TH0000000001^mi_ma=PWD0000001");
		send(req);
		assertSettled(req);

		Map<String, String> bad = payRequest("T", 1000, "ka_hao=TH0000000001^mi_ma=WRONG");
		send(bad);
		assertFailed(bad);

		// paid at the provider (the charge above), its custom order settles; an order unknown there fails
		String paid = xunleiPayId(req.get("biz_order_id"));
		jdbc.update("UPDATE pay_order SET status = 'W' WHERE xunlei_pay_id = ?", paid);
		jdbc.update("DELETE FROM pay_order_ok WHERE xunlei_pay_id = ?", paid);
		assertEquals("S", repair(paid));
		assertEquals("S", status(paid));
		assertEquals("F", repair(xunleiPayId(bad.get("biz_order_id"))));
	}

	/** H: Qishun accepts the apply, the user's confirmation posts the notify; an order confirmed without notify is repaired */
	@Test
	public void qishunH() throws Exception {
		Map<String, String> req = payRequest("H", 1500, "phone=T|13800000001");
		// The apply is accepted but nothing is charged yet, so the order stays W until the
		// confirmation.
		assertTrue(send(req).getBody().contains("\"is_success\":\"SUCCESS\""));
		String id = xunleiPayId(req.get("biz_order_id"));
		assertEquals("W", status(id));
		// The provider's confirm call posts the notify to the given URL and answers with that
		// call's outcome, which must contain 200 1.
		String notify = http.getForObject(STAND_IN + "/qishun/confirm?orderid=" + id + "&notify_url=" + url("/qishun/return"), String.class);
		assertTrue(notify, notify.contains("200 1"));
		assertSettled(req);

		// A second H order for the same phone at 2500 is refused with error 13.
		assertTrue(send(payRequest("H", 2500, "phone=T|13800000001")).getBody().contains("\"error_code\":\"13\""));

		Map<String, String> lost = payRequest("H", 1500, "phone=C|13800000002");
		send(lost);
		String lostId = xunleiPayId(lost.get("biz_order_id"));
		// Diverting the notify to /testnotice leaves the order paid at the provider but still W in
		// the gateway.
		http.getForObject(STAND_IN + "/qishun/confirm?orderid=" + lostId + "&notify_url=" + url("/testnotice"), String.class);
		assertEquals("S", repair(lostId));
		assertEquals("S", status(lostId));
		// the repair books the notify's fee split (795/705 of 1500)
		String split = "SELECT CONCAT(fare_amt, '/', fact_amt) FROM pay_order_ok WHERE xunlei_pay_id = ?";
		// Compares the split booked by the real notify (id) with the one booked by the repair
		// (lostId).
		assertEquals(jdbc.queryForObject(split, String.class, id), jdbc.queryForObject(split, String.class, lostId));
	}

	/** H: an amount with fen (1550) is refused, not charged as 15 yuan */
	@Test
	public void qishunRefusesAnAmountWithFen() throws Exception {
		assertTrue(send(payRequest("H", 1550, "phone=T|13800000001")).getBody().contains("\"error_code\":\"13\""));
	}

	/** H: Qishun's signed notify of a failed payment (tag 0) leaves the order unpaid */
	@Test
	public void qishunFailedNotifyLeavesTheOrderUnpaid() throws Exception {
		Map<String, String> req = payRequest("H", 1500, "phone=T|13800000003");
		send(req);
		String id = xunleiPayId(req.get("biz_order_id"));
		// validate is the hex MD5 of the orderid, tag and trade_no fields followed by the H
		// channel key; a correct signature shows that tag 0 itself, not a bad signature, keeps the
		// order unpaid.
		String validate = org.springframework.util.DigestUtils.md5DigestAsHex(
				("orderid=" + id + "&tag=0&trade_no=QS1" + "qishunvipkey0001").getBytes("UTF-8"));
		// Sent to the gateway directly; RestTemplate expands and encodes {o} and {v}.
		http.getForObject(url("/qishun/return?orderid={o}&tag=0&trade_no=QS1&face_value=15&validate={v}"), String.class, id, validate);
		assertEquals("W", status(id));
	}

	/** C2 (redirect): the buyer pays with a card at 19pay's page, whose notify settles the order; one paid without notify is repaired */
	@Test
	public void ext19PayRedirectC2() throws Exception {
		Map<String, String> req = payRequest("C2", 1000, null);
		// Asking for HTML makes the gateway answer with a redirect instead of JSON; the Location
		// is the provider's pay page with the order's parameters.
		String location = send(req, MediaType.TEXT_HTML).getHeaders().getLocation().toString();
		assertTrue(location, location.startsWith(STAND_IN + "/19pay/pay?"));
		// Appending the card fields makes the provider pay, post the notify and redirect back; its
		// body reports the notify's status and the gateway's reply.
		ResponseEntity<String> paid = http.getForEntity(location + "&card_no=19C000000001&card_pwd=19P0000001", String.class);
		assertEquals(paid.getBody(), "notify:200 Y", paid.getBody());
		// The redirect back goes to the gateway's C2 result page on port 8082.
		assertTrue(paid.getHeaders().getLocation().toString().startsWith("http://127.0.0.1:8082/19pay/page?"));
		assertSettled(req);

		Map<String, String> lost = payRequest("C2", 1000, null);
		location = send(lost, MediaType.TEXT_HTML).getHeaders().getLocation().toString();
		// Rewrites notify_url in the redirect's query so the provider's notify lands on
		// /testnotice; String.replace matches only that exact unencoded text, so the Location must
		// carry it that way.
		http.getForEntity(location.replace("notify_url=http://127.0.0.1:8082/19pay/return", "notify_url=" + url("/testnotice"))
				+ "&card_no=19C000000002&card_pwd=19P0000002", String.class);
		String id = xunleiPayId(lost.get("biz_order_id"));
		// Still W shows that the gateway never received the diverted notify.
		assertEquals("W", status(id));
		assertEquals("S", repair(id));
		assertEquals("S", status(id));
	}

	/** D2/R2 (direct, ext1=T): the card is posted by the gateway, 19pay's direct notify settles or fails the order */
	@Test
	public void ext19PayDirectD2R2() throws Exception {
		// The fourth argument becomes extra_common_param; D2 carries the card number there and the
		// card password and amount in extend_param.
		Map<String, String> req = payRequest("D2", 5000, "card_pwd=19P0000004^card_amt=5000", "ext1=T^ext2=19C000000004");
		assertTrue(send(req).getBody().contains("\"is_success\":\"SUCCESS\""));
		// The direct notify arrives after the JSON reply, so the status is polled before
		// assertSettled, which expects S at once.
		waitStatus(req, "S");
		assertSettled(req);

		Map<String, String> bad = payRequest("R2", 5000, "card_pwd=WRONG^card_amt=5000", "ext1=T^ext2=19C000000005");
		send(bad);
		waitStatus(bad, "F");
		assertFailed(bad);
	}

	/** G: the gateway's form goes to V-pay, the buyer pays with a V-coin card, its result at /vpay/return settles the order */
	@Test
	public void vpayG() throws Exception {
		Map<String, String> req = payRequest("G", 1000, null);
		// The HTML reply is a self-posting form; its hidden fields are copied and posted to the
		// provider by hand, as a browser would.
		MultiValueMap<String, String> form = formFields(send(req, MediaType.TEXT_HTML).getBody(), STAND_IN + "/vpay/pay");
		form.add("card_no", "VC0000000001");
		form.add("card_pwd", "VCP0000001");
		ResponseEntity<String> paid = http.postForEntity(STAND_IN + "/vpay/pay", form, String.class);
		assertEquals("notify:200 ok_vpay8", paid.getBody());
		assertSettled(req);
		// A G order of 1500 gets the gateway's failure page instead of the form.
		assertTrue(send(payRequest("G", 1500, null), MediaType.TEXT_HTML).getBody().contains("pay failed"));
	}

	/** A and A1: the ledger (109) is charged; A1 first checks the pay password; too little balance fails; a consume the gateway missed is repaired */
	@Test
	public void ledgerAandA1() throws Throwable {
		// Starts the ledger at most once per JVM; it must be running before the recharge below.
		startLedger();
		ClientProxy ledger = new ClientProxy("127.0.0.1", "18600");
		// Credits the ledger user through the ledger's own client on port 18600, where 00 is
		// success. The credit must cover A and A1 at 1000 each, but not the 5000 order, which must
		// fail with error 15.
		assertEquals("00", ledger.request(new RechargeRequest("999999", "YOUR_BIZ_KEY_HEX", "15" + System.currentTimeMillis(), "tcuser915",
				LEDGER_USER, "30", "in")).getRtnCode());
		Map<String, String> a = ledgerUser(payRequest("A", 1000, null));
		send(a);
		assertSettled(a);

		Map<String, String> a1 = ledgerUser(payRequest("A1", 1000, "pwd=paypwd915"));
		send(a1);
		assertSettled(a1);
		Map<String, String> wrongPwd = ledgerUser(payRequest("A1", 1000, "pwd=nothis"));
		// The wrong pay password shows 1001 in the body and still leaves a failed order behind.
		assertTrue(send(wrongPwd).getBody().contains("1001"));
		assertFailed(wrongPwd);

		Map<String, String> tooMuch = ledgerUser(payRequest("A", 5000, null));
		assertTrue(send(tooMuch).getBody().contains("\"error_code\":\"15\""));
		assertFailed(tooMuch);

		String paid = xunleiPayId(a.get("biz_order_id"));
		// A settled ledger order is reset as in memberPromotionHY; its repair settles it, while
		// the repair of the too-large order ends F.
		jdbc.update("UPDATE pay_order SET status = 'W' WHERE xunlei_pay_id = ?", paid);
		jdbc.update("DELETE FROM pay_order_ok WHERE xunlei_pay_id = ?", paid);
		assertEquals("S", repair(paid));
		assertEquals("F", repair(xunleiPayId(tooMuch.get("biz_order_id"))));
	}

	/** Q3: MyCard auth code, the buyer pays with a MyCard card, the records notify settles (query + confirm) or fails; repair by the trade query */
	@Test
	public void myCardBillingQ3() throws Exception {
		Map<String, String> req = payRequest("Q3", 1000, "service_id=MCSVC001");
		// The gateway gets an auth code first, then redirects to the provider's billing page
		// carrying it.
		String location = send(req, MediaType.TEXT_HTML).getHeaders().getLocation().toString();
		assertTrue(location, location.startsWith(STAND_IN + "/mycard/billing/pay?AuthCode="));
		ResponseEntity<String> paid = http.getForEntity(location + "&card_no=MC00000001&card_pwd=MCP0000001", String.class);
		assertEquals("notify:200 MYCARD", paid.getBody());
		assertSettled(req);

		Map<String, String> bad = payRequest("Q3", 1000, "service_id=MCSVC001");
		location = send(bad, MediaType.TEXT_HTML).getHeaders().getLocation().toString();
		http.getForEntity(location + "&card_no=MC00000002&card_pwd=WRONG", String.class);
		assertFailed(bad);
		// An unknown service id fails before any redirect, and the HTML reply is the gateway's
		// failure page.
		assertTrue(send(payRequest("Q3", 1000, "service_id=NOSUCH"), MediaType.TEXT_HTML).getBody().contains("pay failed"));

		// paid at MyCard, its notify lost
		Map<String, String> lost = payRequest("Q3", 1000, "service_id=MCSVC001");
		location = send(lost, MediaType.TEXT_HTML).getHeaders().getLocation().toString();
		// A notify_url appended to the pay call diverts this order's notify, so only the repair
		// can settle it.
		http.getForEntity(location + "&card_no=MC00000003&card_pwd=MCP0000003&notify_url=" + url("/testnotice"), String.class);
		String id = xunleiPayId(lost.get("biz_order_id"));
		assertEquals("W", status(id));
		assertEquals("S", repair(id));
		assertEquals("S", status(id));
	}

	/** Q2: MyCard member login, its result page makes the gateway deduct the points; a wrong login fails the order */
	@Test
	public void myCardMemberQ2() throws Exception {
		Map<String, String> req = payRequest("Q2", 1000, null);
		String location = send(req, MediaType.TEXT_HTML).getHeaders().getLocation().toString();
		assertTrue(location, location.startsWith(STAND_IN + "/mycard/member/login?AuthCode="));
		// A correct login redirects back to the gateway's member page; the deduction happens when
		// that URI is requested next.
		URI back = http.getForEntity(location + "&member=mcuser01&password=mcpwd01", String.class).getHeaders().getLocation();
		assertTrue(back.toString(), back.toString().startsWith("http://127.0.0.1:8082/mycardmember/page?FactorySeq="));
		http.getForEntity(back, String.class);
		assertSettled(req);

		Map<String, String> bad = payRequest("Q2", 1000, null);
		location = send(bad, MediaType.TEXT_HTML).getHeaders().getLocation().toString();
		// The inner call logs in wrongly and returns a redirect; the outer call follows it, and
		// the gateway then fails the order.
		http.getForEntity(http.getForEntity(location + "&member=mcuser01&password=wrong", String.class).getHeaders().getLocation(), String.class);
		assertFailed(bad);
	}

	/** E5 (desk) and E4 (quick pay frame): the buyer pays at Baidu, its notify settles the order; /baidu/newUser; an order whose notify was lost is repaired */
	@Test
	public void baiduWalletE5E4() throws Exception {
		Map<String, String> e5 = payRequest("E5", 1000, null);
		// sign is removed before xunlei_id changes and the map is signed again; the TreeMap keeps
		// the new key in sorted order.
		e5.remove("sign");
		e5.put("xunlei_id", "915000009");
		e5.put("sign", SignatureUtils.sign(e5, BIZ_KEY, "sign"));
		String location = send(e5, MediaType.TEXT_HTML).getHeaders().getLocation().toString();
		assertTrue(location, location.startsWith(STAND_IN + "/baidu/desk?"));
		// URI.create keeps RestTemplate from treating the Location string as a URI template and
		// encoding it a second time.
		ResponseEntity<String> paid = http.getForEntity(URI.create(location), String.class);
		assertTrue(paid.getBody(), paid.getBody().startsWith("notify:200"));
		assertTrue(paid.getHeaders().getLocation().toString().startsWith("http://127.0.0.1:8082/baidu/page?"));
		assertSettled(e5);
		// The page the provider redirects to must show the merchant's order id.
		assertTrue(http.getForObject(paid.getHeaders().getLocation(), String.class).contains(e5.get("biz_order_id")));
		Map<String, String> q = new TreeMap<String, String>();
		q.put("bizNo", BIZ_NO);
		q.put("xlpayId", xunleiPayId(e5.get("biz_order_id")));
		// The newUser query is signed over bizNo and xlpayId, put into a TreeMap before signMsg is
		// added.
		q.put("signMsg", SignatureUtils.sign(q, BIZ_KEY, "signMsg"));
		String newUser = http.getForObject(url("/baidu/newUser?bizNo={b}&xlpayId={x}&signMsg={s}"), String.class, q.get("bizNo"),
				q.get("xlpayId"), q.get("signMsg"));
		assertTrue(newUser, newUser.contains("\"isNewUser\":1"));

		Map<String, String> e4 = payRequest("E4", 1000, "bank_no=ICBC^card_type=1");
		location = send(e4, MediaType.TEXT_HTML).getHeaders().getLocation().toString();
		// The gateway turns bank_no and card_type into the frame's bankno and cardtype parameters,
		// which are checked in the Location.
		assertTrue(location, location.startsWith(STAND_IN + "/baidu/iframe?") && location.contains("&bankno=3001&cardtype=1"));
		assertTrue(http.getForEntity(URI.create(location), String.class).getBody().startsWith("notify:200"));
		assertSettled(e4);

		// E4 keeps no sp_no with its order, so the query (and repair) is shown with E5
		Map<String, String> lost = payRequest("E5", 1000, null);
		location = send(lost, MediaType.TEXT_HTML).getHeaders().getLocation().toString();
		// Appends a notify_url to the desk URL so the notify goes to /testnotice instead of the
		// gateway.
		http.getForEntity(URI.create(location + "&notify_url=" + url("/testnotice")), String.class);
		String id = xunleiPayId(lost.get("biz_order_id"));
		assertEquals("W", status(id));
		assertEquals("S", repair(id));
		assertEquals("S", status(id));
	}

	/** AU: AES key, the buyer pays by phone at the page (or frame), the encrypted notify settles the order */
	@Test
	public void audioPayAU() throws Exception {
		Map<String, String> req = payRequest("AU", 1000, "product_code=AUP10^pay_method=1");
		String location = send(req, MediaType.TEXT_HTML).getHeaders().getLocation().toString();
		// The Location carries the request in Prim; requesting it pays and posts the notify, whose
		// reply must start with 000~.
		assertTrue(location, location.startsWith(STAND_IN + "/audio/page?Prim="));
		assertTrue(http.getForObject(URI.create(location), String.class).startsWith("notify:200 000~"));
		assertSettled(req);

		Map<String, String> frame = payRequest("AU", 2000, "product_code=AUP20^pay_method=2^page_type=2^phone=13800000003");
		location = send(frame, MediaType.TEXT_HTML).getHeaders().getLocation().toString();
		// page_type=2 switches to the frame URL, and phone is passed on at its end as BuyCall.
		assertTrue(location, location.startsWith(STAND_IN + "/audio/iframe?Prim=") && location.endsWith("&BuyCall=13800000003"));
		http.getForObject(URI.create(location), String.class);
		assertSettled(frame);
		// AUP10 was accepted at 1000 above, but at 2000 the gateway returns its failure page.
		assertTrue(send(payRequest("AU", 2000, "product_code=AUP10^pay_method=1"), MediaType.TEXT_HTML).getBody().contains("pay failed"));
	}

	/** E1: the sender time from Shengpay's host, the form to its cashier, whose notify settles the order; an order whose notify was lost is repaired (SDK query) */
	@Test
	public void shengpayE1() throws Exception {
		// The E1 timestamp endpoint must answer with statusCode 200 before an order is made.
		assertTrue(http.getForObject("http://api.shengpay.com/mas/v1/timestamp?merchantNo=SP10001", String.class).contains("\"statusCode\":200"));
		Map<String, String> req = payRequest("E1", 1000, null);
		MultiValueMap<String, String> form = formFields(send(req, MediaType.TEXT_HTML).getBody(), STAND_IN + "/shengpay/pay");
		ResponseEntity<String> paid = http.postForEntity(STAND_IN + "/shengpay/pay", form, String.class);
		// The cashier form is posted as is; the body reports the notify's status and the gateway's
		// reply.
		assertEquals("notify:200 OK", paid.getBody());
		assertTrue(paid.getHeaders().getLocation().toString().startsWith("http://127.0.0.1:8082/shengpay/page?"));
		assertSettled(req);
		assertTrue(http.getForObject(paid.getHeaders().getLocation(), String.class).contains(req.get("biz_order_id")));

		Map<String, String> lost = payRequest("E1", 1000, null);
		form = formFields(send(lost, MediaType.TEXT_HTML).getBody(), STAND_IN + "/shengpay/pay");
		// An added notify_url field diverts the notify to /testnotice.
		form.add("notify_url", url("/testnotice"));
		http.postForEntity(STAND_IN + "/shengpay/pay", form, String.class);
		String id = xunleiPayId(lost.get("biz_order_id"));
		assertEquals("W", status(id));
		assertEquals("S", repair(id));
		assertEquals("S", status(id));
	}

	/** E1: Shengpay's signed notify of a transaction not paid (TransStatus 02) leaves the order unpaid */
	@Test
	public void shengpayUnpaidNotifyLeavesTheOrderUnpaid() throws Exception {
		Map<String, String> req = payRequest("E1", 1000, null);
		MultiValueMap<String, String> form = formFields(send(req, MediaType.TEXT_HTML).getBody(), STAND_IN + "/shengpay/pay");
		MultiValueMap<String, String> notify = new LinkedMultiValueMap<String, String>();
		StringBuilder signed = new StringBuilder();
		// The order of the fields matters: SignMsg is computed over their values concatenated in
		// exactly this sequence.
		for (String name : new String[] {"Name", "Version", "Charset", "TraceNo", "MsgSender", "SendTime", "InstCode", "OrderNo", "OrderAmount",
				"TransNo", "TransAmount", "TransStatus", "TransType", "TransTime", "MerchantNo", "ErrorCode", "ErrorMsg", "Ext1", "SignType"}) {
			// TransStatus is forced to 02, TransAmount copies OrderAmount, MerchantNo copies
			// MsgSender; other fields come from the cashier form, or are empty strings when the
			// form lacks them.
			String value = "TransStatus".equals(name) ? "02" : "TransAmount".equals(name) ? form.getFirst("OrderAmount")
					: "MerchantNo".equals(name) ? form.getFirst("MsgSender") : form.containsKey(name) ? form.getFirst(name) : "";
			notify.add(name, value);
			signed.append(value);
		}
		// SignMsg is the upper-case hex MD5 of that concatenation followed by the E1 key; it is
		// added after the loop, so it is not part of its own input.
		notify.add("SignMsg", org.springframework.util.DigestUtils.md5DigestAsHex((signed + "shengpaykey00001").getBytes("UTF-8")).toUpperCase());
		http.postForObject(url("/shengpay/return"), notify, String.class);
		assertEquals("W", status(xunleiPayId(req.get("biz_order_id"))));
	}

	/** AT/AR (once) and AQ/AS (monthly): order, the SMS code confirmed at /arsoft/page, ArSoft's notify settles the order; a wrong code, a poor phone */
	@Test
	public void arsoftOnceAndMonthly() throws Exception {
		// Each case is a pay type and a phone; every case gets a fresh user id from arsoftOrder.
		String[][] cases = {{"AT", "13800000011"}, {"AR", "18900000011"}, {"AQ", "18900000012"}};
		for (String[] c : cases) {
			Map<String, String> req = arsoftOrder(c[0], c[1]);
			String[] ids = arsoftIds(req);
			// A made-up code is refused with errcode 1003, and the same order then accepts the
			// real code.
			assertTrue(arsoftConfirm(ids, "000000x").contains("<errcode>1003</errcode>"));
			// The provider returns the SMS code it sent to that phone.
			String code = http.getForObject(STAND_IN + "/arsoft/sms?phone=" + c[1], String.class);
			assertTrue(arsoftConfirm(ids, code).contains("<payresult>00</payresult>"));
			waitStatus(req, "S");
			assertSettled(req);
		}
		Map<String, String> poor = arsoftOrder("AT", "13800000013");
		String[] ids = arsoftIds(poor);
		arsoftConfirm(ids, http.getForObject(STAND_IN + "/arsoft/sms?phone=13800000013", String.class));
		waitStatus(poor, "F");
		assertEquals("F", status(ids[0]));
		// A fresh user ordering AT on the AR case's phone is refused with error 11.
		assertTrue(send(arsoftOrder("AT", "18900000011")).getBody().contains("\"error_code\":\"11\""));
	}

	/** AS: the first month, a renewal (a new order, settled), unsubscribe; phone reachability; the repair task asks ArSoft's query */
	@Test
	public void arsoftMonthlyRenewalAndUnsubscribe() throws Exception {
		Map<String, String> req = arsoftOrder("AS", "13800000012");
		String[] ids = arsoftIds(req);
		arsoftConfirm(ids, http.getForObject(STAND_IN + "/arsoft/sms?phone=13800000012", String.class));
		waitStatus(req, "S");
		assertSettled(req);
		assertEquals("S", jdbc.queryForObject("SELECT status FROM contact_req WHERE sign_no = ?", String.class, ids[0]));
		assertEquals("QY", jdbc.queryForObject("SELECT the_type FROM contact_result WHERE sign_no = ?", String.class, ids[0]));
		// Ordering AS again for the same user, who now has a signed contract, is refused with
		// error 11.
		assertTrue(send(arsoftOrder("AS", "13800000012", req.get("xunlei_id"))).getBody().contains("\"error_code\":\"11\""));

		// The renew call makes the provider post a renewal notify; the gateway books it as a new
		// order whose id is the first id plus _1.
		assertEquals("notify:200 success", http.getForObject(STAND_IN + "/arsoft/renew?orderid=" + ids[1], String.class));
		assertEquals("S", status(ids[0] + "_1"));
		assertEquals(1, (int) jdbc.queryForObject("SELECT success_count FROM channel_auto_pay_result WHERE xunlei_pay_id = ?", Integer.class, ids[0]));

		String xunleiId = req.get("xunlei_id");
		// The unsubscribe signMsg is the hex MD5 of text starting with &xunleiId, then signNo,
		// then the merchant key.
		String sign = org.springframework.util.DigestUtils.md5DigestAsHex(("&xunleiId=" + xunleiId + "&signNo=" + ids[0] + BIZ_KEY).getBytes("UTF-8"));
		String unsubscribed = http.getForObject(url("/arsoft/unsubscribe?xunlei_id={x}&sign_no={s}&signMsg={m}"), String.class, xunleiId, ids[0], sign);
		assertTrue(unsubscribed, unsubscribed.contains("<payresult>00</payresult>"));
		assertEquals("JY", jdbc.queryForObject("SELECT the_type FROM contact_result WHERE sign_no = ?", String.class, ids[0]));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM channel_auto_pay_quit WHERE xunlei_pay_id = ?", Integer.class, ids[0]));

		// Reachability succeeds for one phone and returns errcode 1008 for another.
		assertTrue(reachable("13800000011").contains("<payresult>00</payresult>"));
		assertTrue(reachable("13800000099").contains("<errcode>1008</errcode>"));

		// Same reset as in memberPromotionHY, so the repair must settle the contract's first order
		// again through the provider's query.
		jdbc.update("UPDATE pay_order SET status = 'W' WHERE xunlei_pay_id = ?", ids[0]);
		jdbc.update("DELETE FROM pay_order_ok WHERE xunlei_pay_id = ?", ids[0]);
		assertEquals("S", repair(ids[0]));
		assertEquals("S", status(ids[0]));
	}

	/** the older ArSoft handler refuses a monthly order of a user with a signed contract before it orders at ArSoft */
	@Test
	public void arsoftOlderHandlerRefusesASignedUserBeforeOrdering() {
		// A 9152-prefixed id, so @After removes the contract row inserted below.
		String xunleiId = "9152" + (seq++ % 100000);
		// A signed monthly contract for this user, which the handler must find before it orders.
		jdbc.update("INSERT INTO contact_result (xunlei_id, pay_type, the_type, status, sign_no) VALUES (?, 'AS', 'QY', 'S', ?)", xunleiId, "SIGN" + xunleiId);
		UnitedPayRequest request = new UnitedPayRequest();
		request.setBizNo(BIZ_NO);
		request.setXunleiId(xunleiId);
		request.setXunleiPayId("GW15AS" + (seq++));
		request.setOrderAmt(1000);
		request.setExtendParam("phone=13800000012^isMonthly=2");
		// Called directly, without HTTP or signature checks; the cast requires a
		// DirectReturnResult or null.
		DirectReturnResult refused = (DirectReturnResult) arSoftChannelHandler.validateSpecialParams(request);
		// A null result fails the assertion against 11 instead of throwing a NullPointerException.
		assertEquals("11", refused == null ? null : refused.getCode());
	}

	// ------------------------------------------------------------------------------------------

	/** the ledger server (109) on the port of the config rows, in this JVM, with its user 915000001 */
	private static synchronized void startLedger() throws Throwable {
		// thundercore.port doubles as the started flag; once set it stays for the JVM, so a second
		// call returns here.
		if (System.getProperty("thundercore.port") != null) {
			return;
		}
		// The users file maps the ledger user to its display name; both temp files go when the JVM
		// exits.
		java.io.File users = java.io.File.createTempFile("users", ".properties");
		users.deleteOnExit();
		java.nio.file.Files.write(users.toPath(), (LEDGER_USER + "=tcuser915\n").getBytes("UTF-8"));
		java.io.File settings = java.io.File.createTempFile("pvreceiver", ".properties");
		settings.deleteOnExit();
		// Listening port 18600, which ClientProxy uses, 4 threads and shutdown port 18601.
		java.nio.file.Files.write(settings.toPath(), "port=18600\nthreadcount=4\nshutdownport=18601\n".getBytes("UTF-8"));
		System.setProperty("profile.userinfo", users.getPath());
		System.setProperty("profile.pvreceiver", settings.getPath());
		System.setProperty("thundercore.port", "18600");
		// Starts the ledger server in this JVM from the files named by the properties above, which
		// must be set first.
		XLThunderCoreLauncher.main(new String[0]);
	}

	@AfterClass
	public static void removeLedgerRows() throws Exception {
		// There is nothing to clean when startLedger never ran in this JVM.
		if (System.getProperty("thundercore.port") == null) {
			return;
		}
		// Goes to the ledger's own database directly, not through the gateway's data source.
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/xlthundercore?useSSL=false", "root", "");
				java.sql.Statement st = c.createStatement()) {
			st.executeUpdate("DELETE FROM accountitem WHERE accountno = '" + LEDGER_USER + "'");
			st.executeUpdate("DELETE FROM thundertransfail WHERE transby = '" + LEDGER_USER + "'");
			// User and transaction rows are split over 2 databases with 2 tables each, and all
			// four pairs are cleared, for example database _0 with table _1.
			for (int db = 0; db < 2; db++) {
				for (int tb = 0; tb < 2; tb++) {
					st.executeUpdate("DELETE FROM xlthunderfeeusers3_" + db + ".feeusers_" + tb + " WHERE userid = '" + LEDGER_USER + "'");
					st.executeUpdate("DELETE FROM xlthundertrans3_" + db + ".thundertrans_" + tb + " WHERE transby = '" + LEDGER_USER + "'");
				}
			}
		}
	}

	private Map<String, String> arsoftOrder(String payType, String phone) {
		// A fresh 9152 user per order, so contracts and per-user limits do not carry over between
		// orders.
		return arsoftOrder(payType, phone, "9152" + (seq++ % 100000));
	}

	/** an ArSoft order of its own user (at most 3 orders a user a day) */
	private Map<String, String> arsoftOrder(String payType, String phone, String xunleiId) {
		// The amount is fixed at 1000, and the phone goes in extend_param.
		Map<String, String> p = payRequest(payType, 1000, "phone=" + phone);
		p.remove("sign");
		p.put("xunlei_id", xunleiId);
		p.put("sign", SignatureUtils.sign(p, BIZ_KEY, "sign"));
		return p;
	}

	/** orders it at ArSoft: xunleiPayId and ArSoft's order id */
	private String[] arsoftIds(Map<String, String> req) {
		// Orders at the gateway, which orders at the provider; the provider's order id is read
		// back from channel_order_id.
		String body = send(req).getBody();
		assertTrue(body, body.contains("\"is_success\":\"SUCCESS\""));
		String id = xunleiPayId(req.get("biz_order_id"));
		return new String[] {id, jdbc.queryForObject("SELECT channel_order_id FROM pay_order WHERE xunlei_pay_id = ?", String.class, id)};
	}

	private String arsoftConfirm(String[] ids, String code) throws Exception {
		// signMsg is the hex MD5 of order_id, trade_no and verify_code in that order, followed by
		// the merchant key.
		String sign = org.springframework.util.DigestUtils.md5DigestAsHex(
				("order_id=" + ids[0] + "&trade_no=" + ids[1] + "&verify_code=" + code + BIZ_KEY).getBytes("UTF-8"));
		return http.getForObject(url("/arsoft/page?order_id={o}&trade_no={t}&verify_code={c}&signMsg={s}"), String.class, ids[0], ids[1], code, sign);
	}

	private String reachable(String mobile) throws Exception {
		String orderId = "R" + (seq++);
		// Keys are in alphabetical order; signMsg is the hex MD5 of this exact text plus the
		// merchant key, so the text goes into the URL unchanged while signMsg is a template
		// variable.
		String text = "bizNo=" + BIZ_NO + "&clientIp=127.0.0.1&mobile=" + mobile + "&orderId=" + orderId + "&payType=AS&userShow=u15&xunleiId=915299";
		return http.getForObject(url("/arsoft/mobilereachable?" + text + "&signMsg={s}"), String.class,
				org.springframework.util.DigestUtils.md5DigestAsHex((text + BIZ_KEY).getBytes("UTF-8")));
	}

	/** the request for the ledger's user, signed again */
	private Map<String, String> ledgerUser(Map<String, String> p) {
		// sign is removed before the fields change and recomputed after; user_show is the name the
		// ledger users file gives this account.
		p.remove("sign");
		p.put("xunlei_id", LEDGER_USER);
		p.put("user_show", "tcuser915");
		p.put("sign", SignatureUtils.sign(p, BIZ_KEY, "sign"));
		return p;
	}

	private Map<String, String> payRequest(String payType, int amount, String extendParam) {
		return payRequest(payType, amount, extendParam, null);
	}

	private Map<String, String> payRequest(String payType, int amount, String extendParam, String commonParam) {
		// A TreeMap keeps the parameters sorted by name; callers that change a field afterwards
		// remove sign and sign again.
		Map<String, String> p = new TreeMap<String, String>();
		p.put("version", "v1.0");
		p.put("input_charset", "1");
		p.put("notify_url", url("/testnotice?ext1=0&ext2=Y"));
		p.put("page_url", url("/testnotice?ext1=0&ext2=Y"));
		p.put("biz_no", BIZ_NO);
		// The prefix, the clock in milliseconds, then seq modulo 1000, so two orders made in the
		// same millisecond still differ.
		p.put("biz_order_id", "GW15" + System.currentTimeMillis() + (seq++ % 1000));
		p.put("order_amt", String.valueOf(amount));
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
		if (commonParam != null) {
			p.put("extra_common_param", commonParam);
		}
		// The sign is added last, over the map as built so far.
		p.put("sign", SignatureUtils.sign(p, BIZ_KEY, "sign"));
		return p;
	}

	private ResponseEntity<String> send(Map<String, String> params) {
		// The JSON Accept header is the default; JSON replies carry is_success or error_code.
		return send(params, MediaType.APPLICATION_JSON);
	}

	private ResponseEntity<String> send(Map<String, String> params, MediaType accept) {
		HttpHeaders headers = new HttpHeaders();
		// The Accept header picks the reply: JSON for direct pay types, HTML for a redirect or a
		// self-posting form.
		headers.setAccept(java.util.Collections.singletonList(accept));
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		params.forEach(form::add);
		// Every pay request is a form POST to /payHandler; since redirects are not followed, a 302
		// comes back as the response.
		return http.exchange(url("/payHandler"), HttpMethod.POST, new HttpEntity<MultiValueMap<String, String>>(form, headers), String.class);
	}

	/** the hidden fields of the gateway's auto-posting form, which must post to action */
	private static MultiValueMap<String, String> formFields(String html, String action) throws Exception {
		// Fails with the whole HTML as the message when the form does not post to the expected
		// action.
		assertTrue(html, html.contains("action=\"" + action + "\""));
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		// Matches only hidden inputs written with type, name and value in that order, in double
		// quotes.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(html);
		while (m.find()) {
			// Values are HTML-unescaped, for example &amp; back to &, so the posted fields equal
			// what a browser sends.
			form.add(m.group(1), org.springframework.web.util.HtmlUtils.htmlUnescape(m.group(2)));
		}
		return form;
	}

	private String url(String path) {
		// Gateway URL on the injected port.
		return "http://127.0.0.1:" + port + path;
	}

	private String xunleiPayId(String bizOrderId) {
		// queryForObject needs exactly one row, so this throws for an order that was never
		// created.
		return jdbc.queryForObject("SELECT xunlei_pay_id FROM pay_order WHERE biz_no = ? AND biz_order_id = ?", String.class,
				BIZ_NO, bizOrderId);
	}

	private String status(String xunleiPayId) {
		return jdbc.queryForObject("SELECT status FROM pay_order WHERE xunlei_pay_id = ?", String.class, xunleiPayId);
	}

	/** order S, its pay_order_ok row (saved just after the status), and the merchant notified (pay_notice S) */
	private void assertSettled(Map<String, String> req) throws InterruptedException {
		String id = xunleiPayId(req.get("biz_order_id"));
		// The status must already be S; only the ok row and the notice are waited for.
		assertEquals("S", status(id));
		// Polls for the ok row up to 50 times at 100 ms, about 5 s.
		for (int i = 0; i < 50 && jdbc.queryForObject("SELECT COUNT(*) FROM pay_order_ok WHERE xunlei_pay_id = ?", Integer.class, id) == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM pay_order_ok WHERE xunlei_pay_id = ?", Integer.class, id));
		String notice = null;
		// Polls the notice up to 100 times, sleeping first; the query yields null while no
		// pay_notice row exists.
		for (int i = 0; i < 100 && !"S".equals(notice); i++) {
			Thread.sleep(100);
			notice = jdbc.query("SELECT status FROM pay_notice WHERE xunlei_pay_id = ?", rs -> rs.next() ? rs.getString(1) : null, id);
		}
		assertEquals("S", notice);
	}

	private void waitStatus(Map<String, String> req, String expected) throws InterruptedException {
		String id = xunleiPayId(req.get("biz_order_id"));
		// Waits up to about 5 s and returns even without a match; the caller's next assertion does
		// the check.
		for (int i = 0; i < 50 && !expected.equals(status(id)); i++) {
			Thread.sleep(100);
		}
	}

	/** order F and its pay_order_fail row (written just after the status) */
	private void assertFailed(Map<String, String> req) throws InterruptedException {
		String id = xunleiPayId(req.get("biz_order_id"));
		// Waits about 5 s at most for the fail row, then checks the status and that exactly one
		// fail row exists.
		for (int i = 0; i < 50 && jdbc.queryForObject("SELECT COUNT(*) FROM pay_order_fail WHERE xunlei_pay_id = ?", Integer.class, id) == 0; i++) {
			Thread.sleep(100);
		}
		assertEquals("F", status(id));
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM pay_order_fail WHERE xunlei_pay_id = ?", Integer.class, id));
	}

	/** a repair row for the order, one run of the repair task, the row's status */
	private String repair(String xunleiPayId) {
		// A repair row of type R, status W, for the repair pass to pick up.
		jdbc.update("INSERT INTO custom_order (xunlei_pay_id, type, status, create_time) VALUES (?, 'R', 'W', NOW())", xunleiPayId);
		// One repair pass, run in the test thread.
		payScheduler.repairOrder();
		// queryForObject needs a single custom_order row for this id, so each order is repaired at
		// most once per test; @After clears these rows.
		return jdbc.queryForObject("SELECT status FROM custom_order WHERE xunlei_pay_id = ?", String.class, xunleiPayId);
	}
}
