/*
 * Opens each list and report screen of the ledger console as the signed-in administrator by
 * calling the getter its view calls, so a screen that throws fails the test, and checks a few of
 * the request attributes they fill. Further tests edit a reconciliation alarm row and search
 * account items by a name holding an apostrophe, each removing its rows in finally. One test
 * checks that the day balance list refuses an operator without its right.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.cyvolio.channel.xlthundercore.util.Utility;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ledger's list and report screens open (each loads its list as its view does) for the signed-in
 * administrator; the reconciliation alarm is edited.
 */
public class LedgerListScreensTest extends ScreenTestSupport {

	@BeforeClass
	public static void start() throws Throwable {
		startLedger();
	}

	@Test
	public void listsOpen() throws Exception {
		signIn();
		// One request serves every screen below; each screen overwrites datas, so each check reads
		// what the screen just before it left.
		request();
		new ThundertransManagedBean().getThundertransList();
		new ThundertransfailManagedBean().getThundertransfailList();
		new UserstatuslogManagedBean().getUserstatuslogList();
		new ThunderfrozeManagedBean().getThunderfrozeList();
		new ThunderfrozerstManagedBean().getThunderfrozerstList();
		new AccountItemManagedBean().getAccountitemList();
		new DayItemManagedBean().getQueryDayitemlist();
		new DayBalanceManagedBean().getQueryDaybalancelist();
		new DayBizManagedBean().getQueryDaybizlist();
		new DaySysManagedBean().getQueryDaysyslist();
		new BalanceControlManagedBean().getQueryBalancecontrollist();
		new LibClassmManagedBean().getQueryLibclassmlist();
		new LibConfigManagedBean().getQueryLibconfiglist();
		new ManulthundertransManagedBean().getThundertransList();
		new SystemRechargeConsumeManagedBean().getThundertransList();
		assertNotNull(request.getAttribute("datas"));
		new BizSumManagedBean().getReportbizsumList();
		new UserSumManagedBean().getReportusersumList();
		// UserSumManagedBean must leave an array of 12 entries in datas.
		assertEquals(12, ((Object[]) request.getAttribute("datas")).length);
		new BizChannelDebitReportManagedBean().getStatBizchannelReportList();
		assertNotNull(request.getAttribute("channelreport"));
	}

	@Test
	public void dayBalanceNeedsTheRunRight() {
		// The operator holds a right of another function only, so the list must throw
		// SecurityException.
		signInGranted("TcDaybiz.run");
		request();
		try {
			new DayBalanceManagedBean().getQueryDaybalancelist();
			fail("listed without the run right");
		} catch (SecurityException refused) {
		}
	}

	@Test
	public void alarmIsEdited() {
		signIn();
		DB.update("insert into alarms (balancedate, alarmstatus, remark) values ('2024-01-24', 'N', 'T24')");
		try {
			// The inserted row is found by its remark, taking the highest seqid if several match.
			long seqid = DB.queryForObject("select max(seqid) from alarms where remark = 'T24'", Long.class);
			request("tc_alarms.seqid", String.valueOf(seqid), "tc_alarms.balancedate", "2024-01-24", "tc_alarms.alarmstatus", "Y",
					"tc_alarms.remark", "T24");
			new AlarmsManagedBean().edit();
			assertEquals("Y", DB.queryForObject("select alarmstatus from alarms where seqid = ?", String.class, seqid));
		} finally {
			DB.update("delete from alarms where remark = 'T24'");
		}
	}

	@Test
	public void accountItemIsFoundByAUserNameWithAnApostrophe() {
		signIn();
		String today = Utility.dateofnow();
		// The SQL literal doubles the apostrophe to store O'Neil; the request carries the name as
		// typed, and exactly one row must come back.
		DB.update("insert into accountitem (accountno, usershow, balancedate) values ('900002411', 'T45 O''Neil', ?)", today);
		try {
			request("tc_accountitem.fromdate", today, "tc_accountitem.todate", today, "tc_accountitem.usershow", "T45 O'Neil");
			new AccountItemManagedBean().getAccountitemList();
			assertEquals(1, ((List<?>) request.getAttribute("datas")).size());
		} finally {
			removeUsers();
		}
	}
}
