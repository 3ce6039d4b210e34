/*
 * Drives the ledger console's command screens against a running ledger server and checks their
 * effects in the database for two test users, A and B. Before each screen call, request(...)
 * builds a fresh servlet request carrying the form fields the managed bean reads, and the bean
 * reports its outcome in the jsmessage request attribute. Balances and statuses are read straight
 * from the four user shard tables. Freezes are created directly through the ledger client, since
 * the screens under test only commit and roll them back. Class setup removes the two users' rows
 * and the two shorter tests remove them in finally, so the long test's balances start from zero
 * whatever order the tests run in.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.cyvolio.channel.thundercore.client.proxy.ClientProxy;
import com.cyvolio.channel.thundercore.client.request.FrozeRequest;
import com.cyvolio.channel.thundercore.client.response.FrozeResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The screens that send commands to the ledger server: operator recharge, consume and transfer, parameter
 * reload, the interface test, freezing and unfreezing a user, and the commit and roll-back of freezes.
 */
public class LedgerCommandScreensTest extends ScreenTestSupport {

	/**
	 * Ids of the two test users; the support class's users file maps them to tcscreen11 and
	 * tcscreen12, the names the screens take.
	 */
	private static final String A = "900002411";
	private static final String B = "900002412";

	@BeforeClass
	public static void start() throws Throwable {
		startLedger();
		// Clears rows left by any earlier run so the first balances asserted are exact.
		removeUsers();
	}

	@AfterClass
	public static void cleanUp() {
		removeUsers();
	}

	@Test
	public void commandsMoveTheLedger() throws Exception {
		signIn();
		save("20", "tcscreen11", "100", null);
		assertEquals("充值操作成功!", request.getAttribute("jsmessage"));
		save("21", "tcscreen11", "10", null);
		assertEquals("消费操作成功!", request.getAttribute("jsmessage"));
		save("20", "tcscreen12", "1", null);
		// A gets 100, pays 10 and sends 5 to B, so A holds 100 - 10 - 5 = 85; B gets 1 plus the 5,
		// so 6.
		save("23", "tcscreen11", "5", "tcscreen12");
		assertEquals("转账操作成功!", request.getAttribute("jsmessage"));
		assertEquals(85, balance(A), 0.001);
		assertEquals(6, balance(B), 0.001);

		request();
		new LoadParaManagedBean().doLoadpara();
		assertEquals("系统参数重载成功", request.getAttribute("jsmessage"));

		// The interface test with kind 30 for tcscreen11 must report A's balance through
		// getBalance, still 85 from the steps above.
		request("tc_thundertrans.bizno", "999999", "tc_thundertrans.transkind", "30", "tc_thundertrans.transby", "tcscreen11");
		InterfacetestManagedBean test = new InterfacetestManagedBean();
		test.save();
		assertEquals("业务测试成功!", request.getAttribute("jsmessage"));
		assertEquals(85, test.getBalance(), 0.001);

		// btnType chooses the new status: F freezes the user and N restores it, each checked in
		// the shard tables.
		request("tc_feeusers.remark", "check", "btnType", "F");
		FeeusersManagedBean users = new FeeusersManagedBean();
		users.setUserid(A);
		users.addRemark();
		assertEquals("F", status(A));
		request("tc_feeusers.remark", "ok", "btnType", "N");
		users = new FeeusersManagedBean();
		users.setUserid(A);
		users.addRemark();
		assertEquals("N", status(A));

		// Two freezes of 20 and 30 on A's 85; the lower seqid is committed with 15 and the other
		// rolled back. Either way round the balance ends at 85 - 15 = 70, since only the committed
		// amount leaves the account.
		froze(A, "20");
		froze(A, "30");
		long first = DB.queryForObject("select min(seqid) from thunderfroze where userid = ?", Long.class, A);
		long second = DB.queryForObject("select max(seqid) from thunderfroze where userid = ?", Long.class, A);
		request("param_seqids", String.valueOf(first));
		ThunderfrozeManagedBean froze = new ThunderfrozeManagedBean();
		froze.setCommitVale(15d);
		froze.doTransCommitfz();
		assertEquals("提交冻结成功!", request.getAttribute("jsmessage"));
		request("param_seqids", String.valueOf(second));
		new ThunderfrozeManagedBean().doTransRollbackfz();
		assertEquals("撤消冻结成功!", request.getAttribute("jsmessage"));
		assertEquals(70, balance(A), 0.001);
		// Both commit and rollback take the freeze row out of thunderfroze, so none remain for A.
		assertEquals(0, (int) DB.queryForObject("select count(*) from thunderfroze where userid = ?", Integer.class, A));
	}

	@Test
	public void rechargeNeedsTheAddRight() throws Exception {
		signInGranted("TcSystemPC.run");
		try {
			// The operator holds only TcSystemPC.run, so the screen must throw SecurityException
			// instead of recharging; finally removes any row a recharge might have made.
			save("20", "tcscreen11", "100", null);
			fail("recharged without the add right");
		} catch (SecurityException refused) {
		} finally {
			removeUsers();
		}
	}

	/** The operator's recharge (20), consume (21) or transfer (23) for the user of that name (transby). */
	private void save(String kind, String username, String value, String transTo) throws Exception {
		// Each call starts a new request whose fields carry the tc_thundertrans2 prefix the screen
		// reads; transTo names the payee only for a transfer.
		request("tc_thundertrans2.transkind", kind, "tc_thundertrans2.transby", username,
				"tc_thundertrans2.transvalue", value, "tc_thundertrans2.remark", "screen");
		if (transTo != null) {
			request.addParameter("transTo", transTo);
		}
		new SystemRechargeConsumeManagedBean().save();
	}

	private void froze(String userid, String value) throws Exception {
		// Sends a freeze straight to the ledger server as business 999999, with a request id from
		// System.nanoTime() modulo 10^12 so successive calls carry different ids; rtnCode 00 is
		// required.
		FrozeResponse r = (FrozeResponse) new ClientProxy("127.0.0.1", String.valueOf(LEDGER)).request(
				new FrozeRequest("999999", "YOUR_BIZ_KEY_HEX", String.valueOf(System.nanoTime() % 1000000000000L), "tcscreen11", userid, value, "fz"));
		assertEquals("00", r.getRtnCode());
	}

	private static double balance(String userid) {
		// A user's row sits in one of two databases times two tables, so the union over all four,
		// summed, yields that balance; with no row the sum is null and doubleValue throws.
		return DB.queryForObject("select sum(balance) from (select balance from xlthunderfeeusers3_0.feeusers_0 where userid = ? union all select balance from xlthunderfeeusers3_0.feeusers_1 where userid = ? union all select balance from xlthunderfeeusers3_1.feeusers_0 where userid = ? union all select balance from xlthunderfeeusers3_1.feeusers_1 where userid = ?) b",
				Number.class, userid, userid, userid, userid).doubleValue();
	}

	private static String status(String userid) {
		// The same four-way union filtered by user id; queryForObject expects exactly one match.
		return DB.queryForObject("select userstatus from (select userid, userstatus from xlthunderfeeusers3_0.feeusers_0 union all select userid, userstatus from xlthunderfeeusers3_0.feeusers_1 union all select userid, userstatus from xlthunderfeeusers3_1.feeusers_0 union all select userid, userstatus from xlthunderfeeusers3_1.feeusers_1) u where userid = ?",
				String.class, userid);
	}

	@Test
	public void commitAboveTheFrozenValueIsNotReportedDone() throws Exception {
		try {
			signIn();
			// Balance 50, freeze 20, then a commit of 25, more than was frozen; the screen must
			// not report success and the freeze row must still exist.
			save("20", "tcscreen11", "50", null);
			froze(A, "20");
			long seqid = DB.queryForObject("select max(seqid) from thunderfroze where userid = ?", Long.class, A);
			request("param_seqids", String.valueOf(seqid));
			ThunderfrozeManagedBean froze = new ThunderfrozeManagedBean();
			froze.setCommitVale(25d);
			froze.doTransCommitfz();
			assertNotEquals("提交冻结成功!", request.getAttribute("jsmessage"));
			assertEquals(1, (int) DB.queryForObject("select count(*) from thunderfroze where seqid = ?", Integer.class, seqid));
		} finally {
			removeUsers();
		}
	}
}
