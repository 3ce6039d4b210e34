/*
 * Puts one row for yesterday into each of three other schemas and reads the super workdesk bean's
 * sums of them. The bean leaves its result in the superworkdesk request attribute, read after
 * signing in and opening a fresh request. Each row is keyed by test-only values, so removeRows can
 * clear them both before and after the test.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.xlcard.vo.Superworkdesk;
import com.cyvolio.common.util.DatetimeUtil;

import org.junit.After;
import org.junit.Test;

/**
 * The super workdesk of yesterday: its bonus recharge from 088's exchanges, its core recharge from the
 * ledger's day sums and its failed checks from 084.
 */
public class SuperWorkdeskTest extends ScreenTestSupport {

	/**
	 * Computed once for the test instance and used for both the inserts and the cleanup.
	 */
	private final String yesterday = DatetimeUtil.yesterday();

	@After
	public void removeRows() {
		DB.update("delete from xlbonusbiz.bnexchangebalance where wareno = '000002' and exchangedate = ?", yesterday);
		DB.update("delete from xlthundercore.daybiz where bizno = 'T23'");
		DB.update("delete from xlaftermonitor.checkfails where monitortype = 'T23SW'");
	}

	@Test
	public void superWorkdeskSumsTheModulesOfYesterday() {
		// Cleared first as well, so rows left by a failed run do not add to the expected 500 and
		// 600.
		removeRows();
		DB.update("insert into xlbonusbiz.bnexchangebalance (wareno, exchangedate, exchangenum) values ('000002', ?, 500)", yesterday);
		DB.update("insert into xlthundercore.daybiz (balancedate, bizno, bizdept, rechargesum) values (?, 'T23', '00', 600)", yesterday);
		DB.update("insert into xlaftermonitor.checkfails (monitortype, failtime, isalarm) values ('T23SW', ?, 'Y')", yesterday + " 10:00:00");
		signIn("admin", "admin");
		// A fresh request after sign-in that keeps the session holding userinfo.
		request();
		new SuperWorkdeskMangedBean().getSuperworkdeskDatas();
		Superworkdesk desk = (Superworkdesk) request.getAttribute("superworkdesk");
		assertEquals(500, desk.getBonusrecharge(), 0.001);
		assertEquals(600, desk.getCorerecharge(), 0.001);
		assertEquals("T23SW", desk.getCheckfailssheet().getDatas().get(0).getMonitortype());
	}
}
