package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.QryuserinfRequest;
import com.cyvolio.channel.thundercore.client.response.QryuserinfResponse;
import com.cyvolio.thundercore.server.start.XLThunderCoreLauncher;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The screens that recharge and charge on the ledger, signed in as admin: the ledger server (109) started by its
 * launcher in this JVM on port 18621, the admin settings (admin/src/main/resources/applicationconfig.xml: its
 * business numbers and keys are the ledger's caller 999999) and the users of the user-info stand-in.
 */
public abstract class LedgerScreenTestSupport extends ScreenTestSupport {

	static final int LEDGER_PORT = 18621;
	/** ledger user ids and names of the tests; their ledger rows are removed before the first test */
	static final String[][] USERS = { { "900002101", "tc21user1" }, { "900002102", "tc21user2" }, { "900002103", "tc21user3" } };
	private static boolean started;

	static synchronized void startLedger() throws Throwable {
		if (started) {
			return;
		}
		StringBuilder users = new StringBuilder();
		for (String[] u : USERS) {
			users.append(u[0]).append('=').append(u[1]).append('\n');
		}
		System.setProperty("profile.userinfo", temp("users", users.toString()).getPath());
		System.setProperty("profile.pvreceiver", temp("pvreceiver", "port=" + LEDGER_PORT + "\nthreadcount=4\nshutdownport=" + (LEDGER_PORT + 1) + "\n").getPath());
		System.setProperty("profile.applicationconfig", new File("../admin/src/main/resources/applicationconfig.xml").getCanonicalPath());
		System.setProperty("thundercore.port", String.valueOf(LEDGER_PORT));
		JdbcTemplate ledger = new JdbcTemplate(new DriverManagerDataSource("jdbc:mysql://127.0.0.1:3306/xlthundercore?useSSL=false", "root", ""));
		String in = "('" + USERS[0][0] + "','" + USERS[1][0] + "','" + USERS[2][0] + "')";
		ledger.update("delete from accountitem where accountno in " + in);
		for (int db = 0; db < 2; db++) {
			for (int tb = 0; tb < 2; tb++) {
				ledger.update("delete from xlthunderfeeusers3_" + db + ".feeusers_" + tb + " where userid in " + in);
				ledger.update("delete from xlthundertrans3_" + db + ".thundertrans_" + tb + " where transby in " + in);
			}
		}
		XLThunderCoreLauncher.main(new String[0]);
		started = true;
	}

	@Before
	public void signInAsAdmin() {
		signIn("admin", "admin");
	}

	/** The ledger's account of the user: {balance, recharged, consumed} in ledger points (zeros before the first recharge). */
	static double[] ledger(String[] user) throws Exception {
		QryuserinfResponse r = (QryuserinfResponse) ClientProxy.create().request(
				new QryuserinfRequest("999999", "YOUR_BIZ_KEY_HEX", String.valueOf(System.nanoTime() % 1000000000L), user[1], user[0]));
		if (!"00".equals(r.getRtnCode())) {
			return new double[] { 0, 0, 0 };
		}
		return new double[] { Double.parseDouble(r.getBalance()), Double.parseDouble(r.getRechargeSum()), Double.parseDouble(r.getConsumeSum()) };
	}

	private static File temp(String name, String content) throws Exception {
		File f = File.createTempFile(name, ".properties");
		f.deleteOnExit();
		Files.write(f.toPath(), content.getBytes("UTF-8"));
		return f;
	}
}
