/*
 * Runs the shop's direct buy end to end against real databases. It points the user and game-user
 * profiles at temporary files, starts the game-server stub and the ledger, seeds the shop tables
 * and credits the payer 100 points. The single test then places two orders through IFacade and
 * checks the flags, the shop rows and the payer's balance and frozen amount. cleanUp runs both
 * before setup and after the class.
 */
package com.cyvolio.channel.xlpay.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.QrybalanceRequest;
import com.cyvolio.channel.thundercore.client.request.RechargeRequest;
import com.cyvolio.channel.thundercore.client.response.QrybalanceResponse;
import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.vo.Directbuy;
import com.cyvolio.channel.xlpay.vo.DirectbuyExecute;
import com.cyvolio.stub.gameserver.DirectbuyGameServer;
import com.cyvolio.thundercore.server.start.XLThunderCoreLauncher;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The direct buy through the shop's facade, with the ledger server (109, started in this JVM on port 18624 until it ends) and the
 * game-server stand-in running: paid once (freeze, delivery, commit), rolled back once (the game server does not
 * know the receiving account). Run under flock /tmp/lock-ledger. Rows of product 990024 and users 9000024x.
 */
public class DirectbuyTest {

	/**
	 * The ledger listens on this port, and the pvreceiver file sets its shutdown port one higher,
	 * at 18625.
	 */
	private static final int LEDGER = 18624;
	/**
	 * PAYER maps to dbuser01 and game user gameuser01, and OTHER maps to dbuser02 and nosuchgame.
	 * Every ledger delete is keyed by these two ids.
	 */
	private static final String PAYER = "900002401";
	private static final String OTHER = "900002402";
	private static final String LEDGERDB = "jdbc:mysql://127.0.0.1:3306/xlthundercore?useSSL=false";
	private static final String SHOPDB = "jdbc:mysql://127.0.0.1:3306/xlpay?useUnicode=true&characterEncoding=UTF-8&useSSL=false";
	/**
	 * This stays null until start() creates the stub, so the cleanUp call made before that point
	 * skips stopping it.
	 */
	private static DirectbuyGameServer game;

	@BeforeClass
	public static void start() throws Throwable {
		System.setProperty("profile.userinfo", temp("users", PAYER + "=dbuser01\n" + OTHER + "=dbuser02\n").getPath());
		// the game server knows gameuser01 (stubs/gameserver's gameserver.properties), not nosuchgame
		System.setProperty("profile.gameuser", temp("gameusers", PAYER + "=gameuser01\n" + OTHER + "=nosuchgame\n").getPath());
		System.setProperty("profile.pvreceiver", temp("pvreceiver", "port=" + LEDGER + "\nthreadcount=4\nshutdownport=" + (LEDGER + 1) + "\n").getPath());
		System.setProperty("thundercore.port", String.valueOf(LEDGER));
		// Clearing first removes rows left by an interrupted run, so the inserts below do not
		// collide and the balance checks start from the recharge alone.
		cleanUp();
		// Port 0 is passed here, and the port actually taken is read back through getPort() for
		// the ourgoods row.
		game = new DirectbuyGameServer().start(0);
		XLThunderCoreLauncher.main(new String[0]);
		sql(SHOPDB, "insert into ourproducts (ourproductno, ourproductname, ourproducttype, ourproductstatus, ourproductext) values ('990024', 'dbgame', '00', 'N', 'dbgame')",
				"insert into ourgoods (ourproductno, ourgoodsno, ourgoodsname, ourgoodsstatus, serverhost, serverport) values ('990024', '01', 'gold', 'N', '127.0.0.1', '" + game.getPort() + "')",
				"insert into libclassd (classno, itemno, itemname, itemvalue) values ('BizInfo', '990024', '990099', 'xlpayshopkey0099'), ('GoodsKey', '99002401', '', 'gamekey0000000001')");
		// Credits PAYER with 100 points and requires return code 00. The current time in
		// milliseconds makes that argument differ between runs.
		assertEquals("00", new ClientProxy("127.0.0.1", String.valueOf(LEDGER)).request(
				new RechargeRequest("999999", "YOUR_BIZ_KEY_HEX", String.valueOf(System.currentTimeMillis()), "dbuser01", PAYER, "100", "in")).getRtnCode());
	}

	@AfterClass
	public static void cleanUp() throws Exception {
		if (game != null) {
			game.stop();
		}
		sql(SHOPDB, "delete from ourproducts where ourproductno = '990024'", "delete from ourgoods where ourproductno = '990024'",
				"delete from libclassd where itemno in ('990024', '99002401')", "delete from directbuy where ourproductno = '990024'",
				"delete from directbuyok where ourproductno = '990024'");
		String in = "('" + PAYER + "','" + OTHER + "')";
		sql(LEDGERDB, "delete from accountitem where accountno in " + in, "delete from thunderfroze where userid in " + in,
				"delete from thunderfrozerst where userid in " + in, "delete from userstatuslog where userid in " + in);
		// The ledger splits users and transactions over two databases of two tables each, so four
		// pairs are cleared, from xlthunderfeeusers3_0.feeusers_0 to
		// xlthunderfeeusers3_1.feeusers_1.
		for (int db = 0; db < 2; db++) {
			for (int tb = 0; tb < 2; tb++) {
				sql(LEDGERDB, "delete from xlthunderfeeusers3_" + db + ".feeusers_" + tb + " where userid in " + in,
						"delete from xlthundertrans3_" + db + ".thundertrans_" + tb + " where transby in " + in);
			}
		}
	}

	@Test
	public void paidOnceRolledBackOnce() throws Exception {
		DirectbuyExecute paid = IFacade.INSTANCE.callDirectbuy(order("dbuser01"));
		// Flag 0, status Y and one directbuyok row mark the paid case. The balance falls from 100
		// to 90 by the order's total of 10, and froze is back at 0.
		assertEquals(0, paid.getFlag());
		assertEquals("Y", paid.getDirectbuyok().getThunderpaystatus());
		assertEquals("1", single("select count(*) from directbuyok where ourproductno = '990024' and thunderpaystatus = 'Y'"));
		assertBalance(90, 0);

		// dbuser02 maps to nosuchgame, which the stub does not know, so this order is expected to
		// fail with flag 2 and code 01.
		DirectbuyExecute refused = IFacade.INSTANCE.callDirectbuy(order("dbuser02"));
		assertEquals(2, refused.getFlag());
		assertEquals("01", refused.getCode());
		assertNotNull(refused.getMsg());
		// The direct buy row is left in status A, and a balance of 90 with froze at 0 shows the
		// refused order took nothing from the payer.
		assertEquals("A", single("select directbuystatus from directbuy where ourproductno = '990024'"));
		assertBalance(90, 0);
	}

	/** 5 times 2 points of goods 01 for the user get, paid by dbuser01. */
	private static Directbuy order(String get) {
		Directbuy d = new Directbuy();
		d.setOurproductno("990024");
		d.setOurgoodsno("01");
		d.setGoodsexchangeno("01");
		d.setGoodsnum(5);
		d.setGoodsvalue(2);
		d.setGoodstimes(5);
		// totalvalue is set by hand to goodsvalue 2 times goodstimes 5; it is not computed here.
		d.setTotalvalue(10);
		d.setUsershowpay("dbuser01");
		d.setUsershowget(get);
		d.setUserip("127.0.0.1");
		return d;
	}

	private static void assertBalance(double balance, double froze) throws Exception {
		QrybalanceResponse r = (QrybalanceResponse) new ClientProxy("127.0.0.1", String.valueOf(LEDGER)).request(
				new QrybalanceRequest("999999", "YOUR_BIZ_KEY_HEX", String.valueOf(System.nanoTime() % 1000000000000L), "dbuser01", PAYER));
		assertEquals(balance, Double.valueOf(r.getBalance()), 0.001);
		assertEquals(froze, Double.valueOf(r.getFroze()), 0.001);
	}

	private static File temp(String name, String text) throws Exception {
		File f = File.createTempFile(name, ".properties");
		f.deleteOnExit();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	private static String single(String q) throws Exception {
		Connection c = DriverManager.getConnection(SHOPDB, "root", "");
		try {
			ResultSet rs = c.createStatement().executeQuery(q);
			// Expects at least one row and returns only the first column of the first row.
			rs.next();
			return rs.getString(1);
		} finally {
			c.close();
		}
	}

	private static void sql(String db, String... statements) throws Exception {
		Connection c = DriverManager.getConnection(db, "root", "");
		try {
			Statement s = c.createStatement();
			// Statements run in the given order on one connection. The first one that fails throws
			// and skips the rest, and the connection is still closed.
			for (String q : statements) {
				s.executeUpdate(q);
			}
		} finally {
			c.close();
		}
	}
}
