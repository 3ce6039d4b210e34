/*
 * Drives the direct-recharge bean as one screen request and checks both the screen's alert and the
 * database afterwards. Each recharge builds a fresh bean filled with partner, user, quantity and
 * order id, then reads the alert the bean leaves in the request attribute jsmessage. The partner
 * and channel rows are made inside the test and removed afterwards with the order and log rows,
 * all keyed by the partner id.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertEquals;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Recharge tools: thunder currency put to a user from a partner's direct-recharge channel on the
 * Addthundercurrencytouser screen, through the bean, the facade and the running ledger;
 * more than the channel holds moves nothing.
 */
public class RechargeScreensTest extends LedgerScreenTestSupport {

	/**
	 * Used as outaccount as well as partner id, so every cleanup delete can find the rows this
	 * test made.
	 */
	private static final String COP = "TC21COP";

	@BeforeClass
	public static void start() throws Throwable {
		startLedger();
	}

	@After
	public void cleanUp() {
		DB.update("delete from copbizchannel where copartnerid=?", COP);
		DB.update("delete from copartners where copartnerid=?", COP);
		DB.update("delete from addthundercurrencytouser where outaccount=?", COP);
		DB.update("delete from addthundercurrencytouserlog where outaccount=?", COP);
	}

	@Test
	public void partnerChannelRechargesTheUserOnTheLedger() throws Exception {
		String[] user = USERS[1];
		DB.update("insert into copartners (copartnerid,copartnername) values (?,'TC21 partner')", COP);
		// The channel starts with 100 points: 30 fits and leaves 70, and the second request for 80
		// then exceeds the 70 left.
		DB.update("insert into copbizchannel (copartnerid,bizchanneltype,bizchannelpwd,bizchannelstatus,bizchannelbal) values (?,'10','pw21','N',100)", COP);
		// Read before any recharge so index 0 can be compared afterwards as the old value plus 30.
		double[] before = ledger(user);

		// The time suffix keeps order ids new across runs, and the A and B letters keep the two
		// orders apart within one millisecond.
		assertEquals("转帐成功", recharge(user, "0000TC21A" + System.currentTimeMillis(), 30));
		assertEquals("渠道雷点余额不足", recharge(user, "0000TC21B" + System.currentTimeMillis(), 80));

		// Only the first recharge took effect: 100 - 30 = 70 left, and a single order row.
		assertEquals(70, (int) DB.queryForObject("select bizchannelbal from copbizchannel where copartnerid=?", Integer.class, COP));
		assertEquals(1, (int) DB.queryForObject("select count(*) from addthundercurrencytouser where outaccount=?", Integer.class, COP));
		assertEquals(before[0] + 30, ledger(user)[0], 0.001);
	}

	/** The screen's alert after the recharge. */
	private Object recharge(String[] user, String orderid, int qty) {
		MockHttpServletRequest req = request();
		AddthundercurrencytouserManagedBean bean = new AddthundercurrencytouserManagedBean();
		bean.setOutaccount(COP);
		bean.setUsershow(user[1]);
		bean.setInqty(qty);
		bean.setOrderid(orderid);
		bean.addthundercurrencytouser();
		return req.getAttribute("jsmessage");
	}
}
