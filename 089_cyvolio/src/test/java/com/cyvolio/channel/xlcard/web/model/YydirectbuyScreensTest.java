/*
 * Opens the day's order list filtered by a test payer and the done-order statistics for the same
 * range, reading each list from the datas request attribute. One order row is inserted so the
 * filtered list returns exactly that row, and it is removed by payer afterwards.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The direct-buy order screens: the orders of a day and the statistics of done orders (rows with payer T24...). */
public class YydirectbuyScreensTest extends ScreenTestSupport {

	@After
	public void removeRows() {
		DB.update("delete from yydirectbuy where payuserid = 'T24PAY'");
	}

	@Test
	public void ordersAndStatisticsOpen() {
		DB.update("insert into yydirectbuy (directbuyid, ourproductno, payuserid, ordertime) values ('T24D1', '000001', 'T24PAY', '2024-01-24 10:00:00')");
		signIn("admin", "admin");
		request("yydirectbuy2.fromdate", "2024-01-24", "yydirectbuy2.todate", "2024-01-24", "yydirectbuy2.payuserid", "T24PAY");
		new YydirectbuyManagedBean().getQueryYydirectbuylist();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());
		request("yydirectbuyok.fromdate", "2024-01-24", "yydirectbuyok.todate", "2024-01-24");
		new YydirectbuyokstatManagedBean().getYydirectbuyokstatList();
		// The done-order statistics are expected to be empty for this day, so the bare inserted
		// order is not counted among them.
		assertEquals(0, ((List<?>) request.getAttribute("datas")).size());
	}
}
