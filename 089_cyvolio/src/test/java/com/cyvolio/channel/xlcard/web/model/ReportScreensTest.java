/*
 * Inserts channel-cost rows and hourly statistics rows for one balance date, then runs each report
 * bean and reads back the list and chart strings it leaves in the request. Every bean reads its
 * date range or day from request parameters, so each call opens a new request with those
 * parameters before the bean runs. Lists are checked at fixed positions, with the totals row last.
 * All rows made here, plus any accountitem rows, are removed by balance date or partner id after
 * each test.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.xlcard.vo.Accountitem;
import com.cyvolio.channel.xlcard.vo.Copthunderstat;
import com.cyvolio.channel.xlcard.vo.XlstatDataDetail;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Report screens: channel cost (range and one day, with their Flash chart data), partner statistics
 * and the hourly ledger statistics, on rows of the balance date 2001-02-04.
 */
public class ReportScreensTest extends ScreenTestSupport {

	/**
	 * Every inserted row and every cleanup delete is keyed by this one day.
	 */
	private static final String DAY = "2001-02-04";

	@Before
	public void signInAndMakeRows() {
		// Signing in happens before the rows are made, so each screen below runs in a session that
		// holds the admin's userinfo.
		signIn("admin", "admin");
		DB.update("insert into copartners (copartnerid,copartnername) values ('T22C01','T22 partner')");
		// the in-house channel (000001) sold 40 virtual-card points, the bank channel of 99bill (980001) 20
		DB.update("insert into copthunderstat (copartnerid,bizchanneltype,facttransqty,factamt,costamt,balancedate) values ('000001','00',40,39,1,?)", DAY);
		DB.update("insert into copthunderstat (copartnerid,bizchanneltype,facttransqty,factamt,costamt,balancedate) values ('980001','20',20,19,1,?)", DAY);
		// This partner row carries only transqty, without fact or cost amounts, and it is the row
		// the newer partner statistics read.
		DB.update("insert into copthunderstat (copartnerid,bizchanneltype,transqty,balancedate) values ('T22C01','00',7,?)", DAY);
		DB.update("insert into xlstatdata (balancedate,stattime,stattype,bizno,rtncode,runcount,runtime) values (?,'09','recharge','999999','00',12,340)", DAY);
		DB.update("insert into xlstatdata (balancedate,stattime,stattype,bizno,rtncode,runcount,runtime) values (?,'10','recharge','999999','00',3,50)", DAY);
	}

	@After
	public void removeRows() {
		DB.update("delete from copthunderstat where balancedate = ?", DAY);
		DB.update("delete from xlstatdata where balancedate = ?", DAY);
		DB.update("delete from copartners where copartnerid = 'T22C01'");
		// Cleared after every test, although only one test inserts an accountitem row.
		DB.update("delete from accountitem where balancedate = ?", DAY);
	}

	@Test
	public void channelCostReportsSumTheChannels() {
		request("copthunderstat.fromdate", DAY, "copthunderstat.todate", DAY);
		new ReportbizchannelcostManagedBean().getReportcopartnercoststatList();
		List<?> rows = (List<?>) request.getAttribute("datas");
		assertEquals("迅雷网络 虚卡", ((Copthunderstat) rows.get(1)).getCopartnername());
		// The last row holds the totals: facttransqty 40 + 20 = 60.
		assertEquals(60.0, ((Copthunderstat) rows.get(rows.size() - 1)).getFacttransqty(), 0.001);
		// The range chart data must also name the second channel, not only the first.
		assertTrue(((String) request.getAttribute("channelchartfile1")).contains("网银 快钱"));

		request("balancedateparm", DAY);
		new ReportbizchannelcostonedayManagedBean().getOnedaycopartnercoststatListFirst();
		rows = (List<?>) request.getAttribute("datas");
		Copthunderstat total = (Copthunderstat) rows.get(rows.size() - 1);
		assertEquals("总计", total.getCopartnername());
		// The total's expected rate matches factamt 39 + 19 = 58 over facttransqty 40 + 20 = 60,
		// about 0.967.
		assertEquals(58.0 / 60, total.getRate(), 0.01);
		// The one-day chart data is expected to carry the day it was built for.
		assertTrue(((String) request.getAttribute("channelchartfile")).contains(DAY));
	}

	@Test
	public void partnerStatisticsSumAShenzhouxingRechargeWithoutBankRows() {
		// 3 points recharged by 神州行 through 支付宝 (63): the report shows half of them, 1.5
		DB.update("insert into accountitem (balancedate,accounttype,bizchanneltype,transfromtype,transdirection,transtype,transqty) values (?,'C','30','63','C','L',3)", DAY);
		request("card_accountitem.fromdate", DAY, "card_accountitem.todate", DAY);
		new ReportcopartnerstatManagedBean().getReportcopartnerstatList();
		List<?> rows = (List<?>) request.getAttribute("datas");
		// Three rows are expected: row 1 is the subtotal line and row 2 carries the halved
		// quantity, 3 becoming 1.5.
		assertEquals(3, rows.size());
		assertEquals("(小计)神州行", ((Accountitem) rows.get(1)).getCopartnername());
		assertEquals(1.5, ((Accountitem) rows.get(2)).getTransqty(), 0.001);
	}

	@Test
	public void partnerStatisticsAndHourlyLedgerStatistics() {
		request("card_accountitem.fromdate", DAY, "card_accountitem.todate", DAY);
		new ReportcopartnerstatManagedBean().getReportcopartnerstatnewList();
		List<?> rows = (List<?>) request.getAttribute("datas");
		// endsWith is used because the shown name may carry text before the partner name; 7 is
		// that partner's transqty.
		assertTrue(((Accountitem) rows.get(0)).getCopartnername().endsWith("T22 partner"));
		assertEquals(7.0, ((Accountitem) rows.get(0)).getTransqty(), 0.001);

		request("xlstatdata.balancedate", DAY);
		new XlstatdataManagedBean().getQueryXlstatdatalist();
		XlstatDataDetail detail = (XlstatDataDetail) ((List<?>) request.getAttribute("datas")).get(0);
		// The hour-09 cell shows runcount 12 with runtime 340 in brackets, and the hour-10 cell
		// shows 3 and 50.
		assertEquals("12(340)", detail.getValue9());
		assertEquals("3(50)", detail.getValue10());
		assertTrue(((String) request.getAttribute("dailtstatflashsrc")).length() > 0);
	}

	@Test
	public void hourlyListShowsEveryHourOfAFullDay() {
		// Drops the setup rows so that each hour from 00 to 23 has exactly one row.
		DB.update("delete from xlstatdata where balancedate = ?", DAY);
		for (int hour = 0; hour < 24; hour++) {
			// %02d pads the hour to two digits, matching stattime values like '09'.
			DB.update("insert into xlstatdata (balancedate,stattime,stattype,bizno,rtncode,runcount,runtime) values (?,?,'recharge','999999','00',1,10)", DAY, String.format("%02d", hour));
		}
		request("xlstatdata.balancedate", DAY);
		new XlstatdataManagedBean().getQueryXlstatdatalist();
		XlstatDataDetail detail = (XlstatDataDetail) ((List<?>) request.getAttribute("datas")).get(0);
		assertEquals("1(10)", detail.getValue0());
		assertEquals("1(10)", detail.getValue23());
	}

	@Test
	public void hourlyChartDrawsEachCountAtItsHour() {
		request("xlstatdata.balancedate", DAY);
		new XlstatdataManagedBean().getQueryXlstatdatalist();
		String chart = (String) request.getAttribute("dailtstatflashsrc");
		// LinesData lists hours in order from 0: 12.0 at hour 9, 3.0 at hour 10, and 0.0 where no
		// row exists. The chart string is passed as the failure message so it shows up if the
		// check fails.
		assertTrue(chart, chart.contains("LinesData=0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,12.0,3.0,0.0,"));
	}
}
