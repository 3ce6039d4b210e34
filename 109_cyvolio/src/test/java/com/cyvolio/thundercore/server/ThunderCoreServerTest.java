/*
 * Starts the ledger server in this JVM on port 18650, with temporary users and settings files
 * named by system properties, then sends it each client command and checks replies and balances.
 * Users A, B and C map to tcuser12, tcuser13 and tcuser14; their rows are deleted before the
 * server starts and again after the class. Every request carries a fresh transaction id from id(),
 * and balances are read back through a balance query, with expected values written in hundredths.
 * One test launches a second server in a child process and checks that the stop command on its
 * shutdown port ends it.
 */
package com.cyvolio.thundercore.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.thundercore.client.ThunderCoreClient;
import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.AbstractRequest;
import com.cyvolio.channel.thundercore.client.request.ChguserstuRequest;
import com.cyvolio.channel.thundercore.client.request.CommitfzRequest;
import com.cyvolio.channel.thundercore.client.request.ConsumeRequest;
import com.cyvolio.channel.thundercore.client.request.EchotimeRequest;
import com.cyvolio.channel.thundercore.client.request.FrozeRequest;
import com.cyvolio.channel.thundercore.client.request.LoadParaRequest;
import com.cyvolio.channel.thundercore.client.request.MonibiznoRequest;
import com.cyvolio.channel.thundercore.client.request.QrybalanceRequest;
import com.cyvolio.channel.thundercore.client.request.QryfrozeRequest;
import com.cyvolio.channel.thundercore.client.request.QrytransRequest;
import com.cyvolio.channel.thundercore.client.request.QryuserinfRequest;
import com.cyvolio.channel.thundercore.client.request.RechargeRequest;
import com.cyvolio.channel.thundercore.client.request.RollbackfzRequest;
import com.cyvolio.channel.thundercore.client.request.TransferRequest;
import com.cyvolio.channel.thundercore.client.response.AbstractResponse;
import com.cyvolio.channel.thundercore.client.response.FrozeResponse;
import com.cyvolio.channel.thundercore.client.response.QrybalanceResponse;
import com.cyvolio.channel.thundercore.client.response.QryfrozeResponse;
import com.cyvolio.channel.thundercore.client.response.QrytransResponse;
import com.cyvolio.channel.thundercore.client.response.QryuserinfResponse;
import com.cyvolio.channel.thundercore.client.util.MD5;
import com.cyvolio.thundercore.server.start.XLThunderCoreLauncher;

import java.io.File;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The thundercore server started by its launcher in this JVM, driven over HTTP on 127.0.0.1 by the
 * 117 client, on two users of its own (ids 9000000x; their rows are removed afterwards).
 */
public class ThunderCoreServerTest {

	/**
	 * Per settings(), the server takes its stop command on PORT + 1.
	 */
	private static final int PORT = 18650;
	private static final String BIZ = "999999";
	private static final String KEY = "YOUR_BIZ_KEY_HEX";
	private static final String A = "900000012";
	private static final String B = "900000013";
	private static final String C = "900000014";
	private static final String DB = "jdbc:mysql://127.0.0.1:3306/xlthundercore?useUnicode=true&characterEncoding=UTF-8&useSSL=false";

	private static ClientProxy client;
	/**
	 * Seed for transaction ids: current milliseconds modulo 10^8, times 100; e.g. 1234567890123
	 * gives 67890123, so 6789012300, and id() counts up from there.
	 */
	private static long seq = System.currentTimeMillis() % 100000000L * 100;

	@BeforeClass
	public static void start() throws Throwable {
		File users = File.createTempFile("users", ".properties");
		users.deleteOnExit();
		Files.write(users.toPath(), (A + "=tcuser12\n" + B + "=tcuser13\n" + C + "=tcuser14\n").getBytes("UTF-8"));
		System.setProperty("profile.userinfo", users.getPath());
		System.setProperty("profile.pvreceiver", settings(PORT).getPath());
		System.setProperty("thundercore.port", String.valueOf(PORT));
		// Deletes leftovers before launching so the balances asserted below start from zero.
		cleanUp();
		XLThunderCoreLauncher.main(new String[0]);
		client = new ClientProxy("127.0.0.1", String.valueOf(PORT));
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		// Quoted id list for the IN clauses; the bizinfo row 990077 inserted by refusals() is
		// removed too.
		String in = "('" + A + "','" + B + "','" + C + "')";
		sql("delete from accountitem where accountno in " + in, "delete from thunderfroze where userid in " + in,
				"delete from thunderfrozerst where userid in " + in, "delete from thundertransfail where transby in " + in,
				"delete from userstatuslog where userid in " + in, "delete from bizinfo where bizno = '990077'");
		// User and transaction rows are spread over two databases with two tables each, so all
		// four pairs are cleaned.
		for (int db = 0; db < 2; db++) {
			for (int tb = 0; tb < 2; tb++) {
				sql("delete from xlthunderfeeusers3_" + db + ".feeusers_" + tb + " where userid in " + in,
						"delete from xlthundertrans3_" + db + ".thundertrans_" + tb + " where transby in " + in);
			}
		}
	}

	@Test
	public void everyCommandMovesTheLedger() throws Exception {
		// Echo, parameter reload and business monitor must each answer 00 before any money moves.
		AbstractResponse echo = call(new EchotimeRequest(BIZ, KEY, id(), "ping", null, null));
		assertEquals("00", echo.getRtnCode());
		assertEquals("00", call(new LoadParaRequest(BIZ, KEY, id(), null, null)).getRtnCode());
		assertEquals("00", call(new MonibiznoRequest(BIZ, KEY, id(), null, null)).getRtnCode());

		String recharge = id();
		assertEquals("00", call(new RechargeRequest(BIZ, KEY, recharge, "tcuser12", A, "100", "in")).getRtnCode());
		// assertBalance takes hundredths: 10000 is 100.00, with nothing frozen.
		assertBalance(A, "10000", "0");

		ThunderCoreClient gateway = new ThunderCoreClient("127.0.0.1", String.valueOf(PORT), "UTF-8");
		// The consume goes through ThunderCoreClient with a client IP, leaving 100 - 15 = 85;
		// queryRecharge answers Y for the recharge id just used and N for an id never sent.
		assertEquals("00", gateway.consumeWithIpRequest(BIZ, KEY, id(), "tcuser12", A, "15", "buy", "10.1.2.3", "0").getRtnCode());
		assertEquals("Y", gateway.queryRecharge(BIZ, KEY, id(), "tcuser12", A, recharge, BIZ).getQueryResult());
		assertEquals("N", gateway.queryRecharge(BIZ, KEY, id(), "tcuser12", A, "0", BIZ).getQueryResult());
		assertBalance(A, "8500", "0");

		FrozeResponse froze = (FrozeResponse) call(new FrozeRequest(BIZ, KEY, id(), "tcuser12", A, "20", "fz"));
		assertEquals("00", froze.getRtnCode());
		// Freezing 20 keeps the balance at 85 and shows 20 frozen; committing 5 of it leaves 85 -
		// 5 = 80 and nothing frozen.
		assertBalance(A, "8500", "2000");
		assertEquals("1", ((QryfrozeResponse) call(new QryfrozeRequest(BIZ, KEY, id(), "tcuser12", A, froze.getFrozeId(), "2"))).getQueryResult());
		assertEquals("00", call(new CommitfzRequest(BIZ, KEY, id(), "tcuser12", A, froze.getFrozeId(), "5", "take")).getRtnCode());
		assertBalance(A, "8000", "0");

		FrozeResponse froze2 = (FrozeResponse) call(new FrozeRequest(BIZ, KEY, id(), "tcuser12", A, "10", "fz"));
		// Rolling back the freeze of 10 leaves the balance at 80.
		assertEquals("00", call(new RollbackfzRequest(BIZ, KEY, id(), "tcuser12", A, froze2.getFrozeId())).getRtnCode());
		assertBalance(A, "8000", "0");

		assertEquals("00", call(new RechargeRequest(BIZ, KEY, id(), "tcuser13", B, "1", "in")).getRtnCode());
		// Transfer of 7: A has 80 - 7 = 73, B has 1 + 7 = 8.
		assertEquals("00", call(new TransferRequest(BIZ, KEY, id(), "tcuser12", A, "tcuser13", B, "7", "gift")).getRtnCode());
		assertBalance(A, "7300", "0");
		assertBalance(B, "800", "0");

		QrytransResponse trans = (QrytransResponse) call(new QrytransRequest(BIZ, KEY, id(), "tcuser12", A, "A", "2000-01-01", "2999-12-31", "10", "1"));
		// Four records for A between the two bounds, the first of type O.
		assertEquals("4", trans.getRowCount());
		assertEquals("O", trans.getTransRecordList().get(0).getTransType());

		assertEquals("00", call(new ChguserstuRequest(BIZ, KEY, id(), "tcuser12", A, "F")).getRtnCode());
		QryuserinfResponse inf = (QryuserinfResponse) call(new QryuserinfRequest(BIZ, KEY, id(), "tcuser12", A));
		assertEquals("F", inf.getUserStatus());
		// Recharged 100.0 and consumed 20.0, which matches the 15 consumed plus the 5 committed.
		assertEquals("100.0", inf.getRechargeSum());
		assertEquals("20.0", inf.getConsumeSum());

		// the reply is signed: keyed MD5 of its texts in order
		String xml = get(new QrybalanceRequest(BIZ, KEY, "77", "tcuser13", B).createURL("127.0.0.1", PORT));
		// Takes the reply from the xlaccount element on, drops the mac element, then strips every
		// tag so only the texts remain in order.
		String text = xml.substring(xml.indexOf("<xlaccount>")).replaceAll("<mac>.*</mac>", "").replaceAll("<[^>]*>", "");
		assertTrue(xml, xml.contains("<mac>" + MD5.getMD5(text.getBytes("UTF-8"), KEY.getBytes("UTF-8")) + "</mac>"));
	}

	@Test
	public void refusals() throws Exception {
		// C holds 1, so consuming 1000 is refused with 22; the same id then succeeds for 0.5, and
		// a third use of it is refused with 13.
		assertEquals("00", call(new RechargeRequest(BIZ, KEY, id(), "tcuser14", C, "1", "in")).getRtnCode());
		String dup = id();
		assertEquals("22", call(new ConsumeRequest(BIZ, KEY, dup, "tcuser14", C, "1000", "x")).getRtnCode());
		assertEquals("00", call(new ConsumeRequest(BIZ, KEY, dup, "tcuser14", C, "0.5", "x")).getRtnCode());
		assertEquals("13", call(new ConsumeRequest(BIZ, KEY, dup, "tcuser14", C, "0.5", "x")).getRtnCode());
		// A wrong key and an unknown business number both get 05.
		assertEquals("05", call(new QrybalanceRequest(BIZ, "WRONG_KEY", id(), "tcuser14", C)).getRtnCode());
		assertEquals("05", call(new QrybalanceRequest("990078", KEY, id(), "tcuser14", C)).getRtnCode());
		// Business 990077 with status N is inserted and the parameters reloaded so the server
		// reads it; its query then gets 04.
		sql("insert into bizinfo (bizno, bizkey, authflag, ipaddress, bizstatus) values ('990077', 'k77', '30', '10.9.9.9', 'N')");
		assertEquals("00", call(new LoadParaRequest(BIZ, KEY, id(), null, null)).getRtnCode());
		assertEquals("04", call(new QrybalanceRequest("990077", "k77", id(), "tcuser14", C)).getRtnCode());
		// An unknown path still answers with an rtnCode element, 06.
		assertTrue(get("http://127.0.0.1:" + PORT + "/nosuch?applyId=5").contains("<rtnCode>06</rtnCode>"));
	}

	@Test
	public void shutdownPortStopsTheServer() throws Throwable {
		File settings = settings(18652);
		// The child server gets its own settings on 18652, stop port 18653, and this JVM's class
		// path.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "--add-opens", "java.base/java.lang=ALL-UNNAMED", "-cp",
				System.getProperty("java.class.path"), "-Dprofile.pvreceiver=" + settings.getPath(),
				XLThunderCoreLauncher.class.getName()).redirectErrorStream(true).redirectOutput(new File(settings.getPath() + ".log")).start();
		try {
			// Polls up to 100 times every 200 ms, about 20 seconds, until the stop port accepts
			// connections.
			for (int i = 0; i < 100 && !listening(18653); i++) {
				Thread.sleep(200);
			}
			System.setProperty("profile.pvreceiver", settings.getPath());
			// With the property pointing at the child's settings, the stop argument targets port
			// 18653; the child must exit within 20 seconds and release 18652.
			XLThunderCoreLauncher.main(new String[] { "stop" });
			assertTrue(server.waitFor(20, TimeUnit.SECONDS));
			assertFalse(listening(18652));
		} finally {
			// Restores settings for PORT so later launcher calls in this JVM use the main server's
			// ports, and kills the child if it still runs.
			System.setProperty("profile.pvreceiver", settings(PORT).getPath());
			server.destroyForcibly();
		}
	}

	/**
	 * Writes a pvreceiver properties file: the port, 4 threads and the stop port at port + 1.
	 */
	private static File settings(int port) throws Exception {
		File f = File.createTempFile("pvreceiver", ".properties");
		f.deleteOnExit();
		Files.write(f.toPath(), ("port=" + port + "\nthreadcount=4\nshutdownport=" + (port + 1) + "\n").getBytes("UTF-8"));
		return f;
	}

	/**
	 * True when a TCP connect succeeds; any failure, refusal included, counts as not listening.
	 */
	private static boolean listening(int port) {
		try {
			new Socket("127.0.0.1", port).close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static String get(String url) throws Exception {
		Scanner in = new Scanner(new URL(url).openStream(), "UTF-8");
		try {
			// The \A delimiter makes next() return the whole stream as one token.
			return in.useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	/**
	 * Synchronized so concurrent callers never get the same id.
	 */
	private static synchronized String id() {
		return String.valueOf(++seq);
	}

	private static AbstractResponse call(AbstractRequest req) throws Exception {
		return client.request(req);
	}

	private static void assertBalance(String user, String balance, String froze) throws Exception {
		// Expected balance and frozen values come in hundredths and are divided by 100, e.g.
		// "8500" is 85.0, compared within 0.001.
		QrybalanceResponse resp = (QrybalanceResponse) call(new QrybalanceRequest(BIZ, KEY, id(), "u", user));
		assertEquals("00", resp.getRtnCode());
		assertEquals(Double.valueOf(balance) / 100, Double.valueOf(resp.getBalance()), 0.001);
		assertEquals(Double.valueOf(froze) / 100, Double.valueOf(resp.getFroze()), 0.001);
	}

	/**
	 * Runs the statements in order on one new connection, closed even when one fails, which skips
	 * the rest.
	 */
	private static void sql(String... statements) throws Exception {
		Connection c = DriverManager.getConnection(DB, "root", "");
		try {
			Statement s = c.createStatement();
			for (String q : statements) {
				s.executeUpdate(q);
			}
		} finally {
			c.close();
		}
	}
}
