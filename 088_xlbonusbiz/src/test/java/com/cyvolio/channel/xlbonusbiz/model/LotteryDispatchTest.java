/*
 * Starts the ledger server once for the class, then seeds one ware, one day balance and one
 * winning award row. It runs IFacade.INSTANCE.dispatchAward for that day and checks three
 * outcomes: awardtakestatus goes from N to Y, takestatus from B to E, and exactly one account item
 * is written for USER.
 */
package com.cyvolio.channel.xlbonusbiz.model;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.xlbonusbiz.facade.IFacade;
import com.cyvolio.channel.xlbonusbiz.vo.Bnawardbalance;
import com.cyvolio.thundercore.server.start.XLThunderCoreLauncher;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The award dispatch of a lottery's recharge prize, on the ledger server (109) started by its
 * launcher in this JVM on port 18623 (stop port 18624), with one user of its own (its ledger rows
 * are removed afterwards).
 */
public class LotteryDispatchTest {

	private static final String USER = "900000088";
	private static final JdbcTemplate DB = new JdbcTemplate(new DriverManagerDataSource(
			"jdbc:mysql://127.0.0.1:3306/xlbonusbiz?useUnicode=true&characterEncoding=UTF-8&useSSL=false", "root", ""));

	/**
	 * The user list and server settings go into temporary files, and the profile.userinfo and
	 * profile.pvreceiver properties point at them before the launcher starts. cleanUp runs first
	 * so rows left by an aborted earlier run cannot change the counts.
	 */
	@BeforeClass
	public static void startLedger() throws Throwable {
		File users = File.createTempFile("users", ".properties");
		users.deleteOnExit();
		Files.write(users.toPath(), (USER + "=t88user\n").getBytes("UTF-8"));
		File settings = File.createTempFile("pvreceiver", ".properties");
		settings.deleteOnExit();
		Files.write(settings.toPath(), "port=18623\nthreadcount=2\nshutdownport=18624\n".getBytes("UTF-8"));
		System.setProperty("profile.userinfo", users.getPath());
		System.setProperty("profile.pvreceiver", settings.getPath());
		System.setProperty("thundercore.port", "18623");
		cleanUp();
		XLThunderCoreLauncher.main(new String[0]);
	}

	/**
	 * Also called from startLedger. Besides the T88W rows, it removes every USER row from the
	 * ledger tables, including the numbered feeusers_ and thundertrans_ tables: two databases
	 * times two tables each, so four pairs are cleared.
	 */
	@AfterClass
	public static void cleanUp() {
		DB.update("delete from bnwares where wareno = 'T88W'");
		DB.update("delete from bnaward where wareno = 'T88W'");
		DB.update("delete from bnawardbalance where wareno = 'T88W'");
		DB.update("delete from xlthundercore.accountitem where accountno = ?", USER);
		DB.update("delete from xlthundercore.userstatuslog where userid = ?", USER);
		for (int db = 0; db < 2; db++) {
			for (int tb = 0; tb < 2; tb++) {
				DB.update("delete from xlthunderfeeusers3_" + db + ".feeusers_" + tb + " where userid = ?", USER);
				DB.update("delete from xlthundertrans3_" + db + ".thundertrans_" + tb + " where transby = ?", USER);
			}
		}
	}

	@Test
	public void winnersOfARechargePrizeGetItOnTheLedger() {
		// awardwarenum 5 on the ware, userawardnum 1 on the balance and one award row with status
		// Y and take status N give that day a single winner.
		DB.update("insert into bnwares (wareno, warename, wareexttype, awardwarenum) values ('T88W', 'T88 prize', 'A', 5)");
		DB.update("insert into bnawardbalance (wareno, awarddate, takestatus, userawardnum) values ('T88W', '2026-01-03', 'B', 1)");
		DB.update("insert into bnaward (wareno, userid, usershow, awarddate, awardstatus, awardtakestatus)"
				+ " values ('T88W', ?, 't88user', '2026-01-03', 'Y', 'N')", USER);
		Bnawardbalance day = new Bnawardbalance();
		day.setAwarddate("2026-01-03");
		IFacade.INSTANCE.dispatchAward(day);

		assertEquals("Y", DB.queryForObject("select awardtakestatus from bnaward where wareno = 'T88W'", String.class));
		assertEquals("E", DB.queryForObject("select takestatus from bnawardbalance where wareno = 'T88W'", String.class));
		// The count is exactly 1 because cleanUp removed the user's earlier items before the
		// launcher started.
		assertEquals(1, (int) DB.queryForObject("select count(*) from xlthundercore.accountitem where accountno = ?", Integer.class, USER));
	}
}
