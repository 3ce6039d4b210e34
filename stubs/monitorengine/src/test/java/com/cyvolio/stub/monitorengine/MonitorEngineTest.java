package com.cyvolio.stub.monitorengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Scanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One rule per monitor handler, run by the engine stand-in against the provider stand-in (sql/xlaftermonitor.sql loaded;
 * run under flock /tmp/lock-payprovider): each rule's missing order lands in checkfails, a paid one does not.
 */
public class MonitorEngineTest {

	private static final String DB = "jdbc:mysql://127.0.0.1:3306/xlaftermonitor?useSSL=false";
	private static final String[][] RULES = {
			{ "SELECT 'RB26085001' AS orderId, 'T26085001' AS tradeNo, 'refund@monitor.example.com' AS sellerEmail, '12.50' AS orderAmt, 'Y' AS orderStatus"
					+ " UNION ALL SELECT 'RB26085999', 'T26085999', 'refund@monitor.example.com', '12.50', 'Y'",
					"com.cyvolio.channel.xlalipayrefund.monitor.MonitorAlipayRefundHandler", "monitor", "orderId,tradeNo,sellerEmail,orderAmt,orderStatus" },
			{ "SELECT 'B26086999' AS xunleipayid, '1' AS ordercount, '0.01' AS orderamt, 'Y' AS orderstatus",
					"com.cyvolio.channel.xlalipayuser.monitor.MonitorAlipayuserHandler", "superviseAlipayUser", "xunleipayid,ordercount,orderamt,orderstatus" },
			{ "SELECT 'CC26091999' AS orderId, '10000' AS businessnum, '10.00' AS orderamt, 'Y' AS orderstatus",
					"com.cyvolio.channel.xlcrystalcoinpay.monitor.MonitorCrystalcoinpayHandler", "monitor", "orderId,businessnum,orderamt,orderstatus" },
			{ "SELECT 'SVC096' AS serviceid, 'vnet26096999' AS vneturserid, '10.00' AS orderamt",
					"com.cyvolio.channel.xljsvnetpay.query.Query", "getQuery", "serviceid,vneturserid,orderamt" },
			{ "SELECT 'PP26100999' AS orderId, '8TX26100999' AS transactionId, '9.99' AS orderAmt, 'USD' AS currencyCode, 'Y' AS orderStatus",
					"com.cyvolio.channel.xlpaypal.query.MonitorPaypalHandler", "query", "orderId,transactionId,orderAmt,currencyCode,orderStatus" },
			{ "SELECT 'SP26103999' AS orderId", "com.cyvolio.channel.xlshengpay.monitor.ShengPayMonitor", "query", "orderId" },
			{ "SELECT 'O26105999' AS orderid, 'Y' AS orderstatus, 'TM26105999' AS outtradeno",
					"com.cyvolio.channel.xltelemonthlypay.monitor.MonitorTelemonthlypayHandler", "monitor", "orderid,orderstatus,outtradeno" },
			{ "SELECT 'TO26106999' AS orderno, 'Y' AS orderstatus, '5.00' AS orderAmt",
					"com.cyvolio.channel.xlteleoncepay.monitor.MonitorTeleoncepayHandler", "monitor", "orderno,orderstatus,orderAmt" },
			{ "SELECT 'LK26111999' AS linkid, 'SVC0026' AS svcid, '2026-12-01 10:00:00' AS uptime",
					"com.cyvolio.channel.xlunionmobilepay.handler.MonitorUnionPayHandler", "query", "linkid,svcid,uptime" },
			{ "SELECT 'O26112999' AS orderid, 'UP26112999' AS orderidyl, '2026-12-01 10:00:00' AS inputtime, 'Y' AS orderstatus",
					"com.cyvolio.channel.xluniononlinepay.handler.MonitorUnionOnlinePayHandler", "consumeQuery", "orderid,orderidyl,inputtime,orderstatus" },
			{ "SELECT 'WP26115999' AS orderId, '8.80' AS orderAmt, 'Y' AS orderStatus",
					"com.cyvolio.channel.xlwechatpubpay.query.MonitorWechatpubpayHandler", "query", "orderId,orderAmt,orderStatus" },
			{ "SELECT '88026' AS xiaomiid, 'XM26116999' AS orderid, 'Y' AS orderstatus",
					"com.cyvolio.channel.xlxiaomipay.monitor.MonitorXiaomipayHandler", "xiaomipayQuery", "xiaomiid,orderid,orderstatus" } };

	private static HttpServer provider;
	private static MonitorEngine engine;
	private static long[] ids = new long[RULES.length];

	@BeforeClass
	public static void start() throws Exception {
		provider = new PayProviderServer().start(18250);
		get("http://127.0.0.1:18250/orders/add?provider=alipayrefund&id=RB26085001&trade_no=T26085001&amount=12.50");
		engine = new MonitorEngine();
		engine.start(18626);
		try (Connection c = DriverManager.getConnection(DB, "root", "")) {
			for (int i = 0; i < RULES.length; i++) {
				PreparedStatement ps = c.prepareStatement("INSERT INTO monitor (monitorProcessor,monitorName,inUse,orderType,`sql`,queryClassName,"
						+ "queryMethod,queryVariable,firstRunDelay,period) VALUES ('test',?,'0','ok',?,?,?,?,0,1)", Statement.RETURN_GENERATED_KEYS);
				ps.setString(1, "i26-engine-" + i);
				ps.setString(2, RULES[i][0]);
				ps.setString(3, RULES[i][1]);
				ps.setString(4, RULES[i][2]);
				ps.setString(5, RULES[i][3]);
				ps.executeUpdate();
				ResultSet keys = ps.getGeneratedKeys();
				keys.next();
				ids[i] = keys.getLong(1);
			}
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		engine.stop();
		provider.stop(0);
		try (Connection c = DriverManager.getConnection(DB, "root", "")) {
			c.createStatement().executeUpdate("DELETE FROM monitor WHERE monitorName LIKE 'i26-engine-%'");
			c.createStatement().executeUpdate("DELETE FROM checkfails WHERE monitorname LIKE 'i26-engine-%'");
			c.createStatement().executeUpdate("DELETE FROM monitorstat WHERE monitorname LIKE 'i26-engine-%'");
		}
	}

	private static String get(String url) throws Exception {
		try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}

	private static int failures(String name) throws Exception {
		try (Connection c = DriverManager.getConnection(DB, "root", "");
				PreparedStatement ps = c.prepareStatement("SELECT COUNT(*) FROM checkfails WHERE monitorname=?")) {
			ps.setString(1, name);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void eachHandlersRuleLandsItsMissingOrderInCheckfails() throws Exception {
		for (int i = 0; i < RULES.length; i++) {
			int before = failures("i26-engine-" + i);
			assertEquals(RULES[i][1], i == 0 ? "checked 2, failed 1" : "checked 1, failed 1",
					get("http://127.0.0.1:18626/producer/add?seqId=" + ids[i]));
			assertEquals(RULES[i][1], before + 1, failures("i26-engine-" + i));
		}
	}

	@Test
	public void aStartedRuleRunsOnItsPeriodUntilStopped() throws Exception {
		long id = ids[2];
		assertEquals("", get("http://127.0.0.1:18626/producer/start?seqId=" + id));
		assertEquals(String.valueOf(id), get("http://127.0.0.1:18626/producer/get"));
		Thread.sleep(1500);
		assertTrue(get("http://127.0.0.1:18626/systemmonitor").startsWith("i26-engine-2,ok," + id + ","));
		assertEquals("", get("http://127.0.0.1:18626/producer/stop?seqId=" + id));
		assertEquals("", get("http://127.0.0.1:18626/producer/get"));
		assertTrue(failures("i26-engine-2") >= 2);
	}
}
