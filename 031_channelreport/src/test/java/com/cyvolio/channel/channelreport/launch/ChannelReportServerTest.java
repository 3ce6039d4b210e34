/*
 * Starts the whole server once on a free port through Launch.main, then seeds rows into the shared
 * MariaDB schemas, calls commands over HTTP and checks the reply bodies and the report rows the
 * commands write. The base URL, the template and the saved rates are static and shared by every
 * test. cleanUp runs from start before any test and again after all tests: it deletes rows
 * carrying the test markers and restores the A/A1 rates. Tests that change configuration rows
 * restore them in a finally block and reload the matching caches, so other tests see the original
 * configuration even when an assertion fails.
 */
package com.cyvolio.channel.channelreport.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.channelreport.statistics.cache.IncomeMansqlCache;
import com.cyvolio.channel.channelreport.statistics.cache.IncomePaytypeinfoCache;
import com.cyvolio.channel.channelreport.statistics.cache.IncomeReportsqlCache;
import com.cyvolio.channel.channelreport.statistics.cache.LeiPaytypeinfoCache;
import com.cyvolio.netty.httpserver.Bootstrap;
import com.cyvolio.nettyframework.jdbc.XLJdbcTemplate;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The channel report server as Launch.main starts it (applicationContext.xml, caches loaded from
 * the configuration rows of sql/xlchannelreport.sql), asked over HTTP. Needs MariaDB with
 * sql/xlpayproxy.sql, sql/xlchannelreport.sql and sql/xlbonusbiz.sql loaded. Test rows: orders
 * I19T*, bonus recharges 'i19test', reports of 2008-02 and 2008-03; removed afterwards.
 */
public class ChannelReportServerTest {

	private static String base;
	/**
	 * Reaches all three schemas through schema-qualified table names, so one template serves every
	 * check.
	 */
	private static XLJdbcTemplate db;
	/**
	 * Null during the first cleanUp call, so that call skips the restore. It is filled right
	 * after, before any test overwrites the A/A1 rates.
	 */
	private static List<Map<String, Object>> savedRates;

	@BeforeClass
	public static void start() throws Exception {
		int port;
		// Port 0 lets the system choose a free port. The socket is closed before the launch so the
		// server can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Launch.main(new String[] { String.valueOf(port) });
		base = "http://127.0.0.1:" + port + "/";
		// Bootstrap.CONTEXT is read only after Launch.main has returned.
		db = Bootstrap.CONTEXT.getBean("XLChannelReportJdbcTemplate", XLJdbcTemplate.class);
		// Removes leftovers of an earlier interrupted run before the rates are saved, so the saved
		// rates are the ones currently in the database.
		cleanUp();
		savedRates = db.queryForList("select seqid,rate from xlchannelreport.income_paytypeinfo where paytype in ('A','A1')");
	}

	@AfterClass
	public static void cleanUp() {
		// Every delete is keyed on a test marker: order ids I19T*, remark 'i19test', or the
		// 2008-02 to 2008-05 dates and months that only the tests use.
		db.update("delete from xlpayproxy.bizorderok where BizOrderId like 'I19T%'");
		db.update("delete from xlbonusbiz.bnrecharge where remark='i19test'");
		db.update("delete from xlchannelreport.income_dayreport where balancedate like '2008-02%' or balancedate like '2008-03%' or balancedate like '2008-04%'");
		db.update("delete from xlchannelreport.income_monthreport where balancemonth in ('2008-02','2008-03','2008-04','2008-05')");
		db.update("delete from xlchannelreport.income_manmonthreport where balancemonth='2008-05'");
		db.update("delete from xlchannelreport.lei_dayreport where balancedate like '2008-02%' or balancedate like '2008-03%' or balancedate like '2008-04%'");
		db.update("delete from xlchannelreport.lei_monthreport where balancemonth in ('2008-02','2008-03')");
		// Puts back the rates of A and A1, which month_lei_statistics_all overwrites with the
		// month's lei rate.
		if (savedRates != null) {
			for (Map<String, Object> rate : savedRates) {
				db.update("update xlchannelreport.income_paytypeinfo set rate=? where seqid=?", rate.get("rate"), rate.get("seqid"));
			}
		}
	}

	@Test
	public void statisticsCommandsComputeDayAndMonthReports() throws Exception {
		// Columns are BizNo, PayType, Type, OrderAmt and BalanceDate. The single Type "D" row of
		// 20.00 is the one that shows up below as refundamt -20.00.
		String[][] orders = { { "000001101", "N3", "A", "100.00", "2008-02-19" }, { "000001101", "N3", "A", "50.00", "2008-02-19" },
				{ "000001101", "N3", "D", "20.00", "2008-02-19" }, { "000001102", "E1", "A", "200.00", "2008-02-19" },
				{ "000001102", "N3", "A", "10.00", "2008-02-20" }, { "000001027", "N3", "A", "300.00", "2008-02-19" },
				{ "000001027", "E1", "A", "100.00", "2008-02-19" } };
		// Index i gives BizOrderId I19T0 to I19T6, which cleanUp's like 'I19T%' removes.
		for (int i = 0; i < orders.length; i++) {
			db.update("insert into xlpayproxy.bizorderok (BizNo,PayType,Type,OrderAmt,BalanceDate,BizOrderId) values (?,?,?,?,?,?)",
					orders[i][0], orders[i][1], orders[i][2], orders[i][3], orders[i][4], "I19T" + i);
		}
		db.update("insert into xlbonusbiz.bnrecharge (userid,bonusvalue,balancedate,remark) values ('u1',30.00,'2008-02-19','i19test')");

		// Both day runs come before the month runs, because the month figures are the sums of the
		// day rows: 790.00 = 780.00 on the 19th + 10.00 on the 20th.
		assertEquals("success", get("day_income_statistics_all?balancedate=2008-02-19").body);
		assertEquals("success", get("day_income_statistics_all?balancedate=2008-02-20").body);
		assertEquals("success", get("day_income_statistics_single?balancedate=2008-02-19&paytype=N3").body);
		assertEquals("ok", get("month_income_statistics_all?balancemonth=2008-02").body);
		assertEquals("ok", get("month_income_statistics_single?balancemonth=2008-02&bizno=000001101").body);
		assertEquals("success", get("day_lei_statistics_all?balancedate=2008-02-19").body);
		assertEquals("success", get("day_lei_statistics_single?balancedate=2008-02-20&paytype=N3").body);
		assertEquals("ok", get("month_lei_statistics_all?balancemonth=2008-02").body);
		assertEquals("ok", get("month_lei_statistics_single?balancemonth=2008-02&paytype=E1").body);

		// N3 of 000001101: 100 + 50 paid, settled at 0.99; the refund SQL of income_mansql (ALL) gives -20
		assertEquals("150.00 148.50 -20.00", amounts("select payamt,settleamt,refundamt from xlchannelreport.income_dayreport"
				+ " where balancedate='2008-02-19' and bizno='000001101' and paytype='N3'"));
		// B1 of 000001101: the hand-written SQL on xlbonusbiz; E1 settled at 0.98
		assertEquals("30.00 30.00", amounts("select payamt,settleamt from xlchannelreport.income_dayreport"
				+ " where balancedate='2008-02-19' and bizno='000001101' and paytype='B1'"));
		// 200.00 × 0.98 = 196.00.
		assertEquals("200.00 196.00", amounts("select payamt,settleamt from xlchannelreport.income_dayreport"
				+ " where balancedate='2008-02-19' and bizno='000001102' and paytype='E1'"));
		// 150 + 30 + 200 + 300 + 100 on the 19th, 10 on the 20th
		assertEquals("780.00", amounts("select sum(payamt) from xlchannelreport.income_dayreport where balancedate='2008-02-19'"));
		// Settle sum 148.50 + 30.00 + 196.00 + 297.00 + 98.00 + 9.90 (the 20th's 10.00 at 0.99) =
		// 779.40.
		assertEquals("790.00 779.40 -20.00 779.40", amounts("select sum(payamt),sum(settleamt),sum(refundamt),sum(realamt)"
				+ " from xlchannelreport.income_monthreport where balancemonth='2008-02'"));
		// Six month rows: N3 and B1 of 000001101, E1 and N3 of 000001102, N3 and E1 of 000001027.
		// The refund sits in the N3 row of 000001101, not in a row of its own.
		assertEquals("6", amounts("select count(*) from xlchannelreport.income_monthreport where balancemonth='2008-02'"));
		// lei: orders of 000001027 (N3 300 at 0.99, E1 100 at 0.98) and B1 30 from xlbonusbiz
		assertEquals("300.00 297.00", amounts("select payamt,settleamt from xlchannelreport.lei_dayreport where balancedate='2008-02-19' and paytype='N3'"));
		// B1 is settled at full value: 30.00 paid, 30.00 settled.
		assertEquals("30.00 30.00", amounts("select payamt,settleamt from xlchannelreport.lei_dayreport where balancedate='2008-02-19' and paytype='B1'"));
		// 300 + 100 + 30 = 430 paid, and 297 + 98 + 30 = 425 settled and real.
		assertEquals("430.00 425.00 425.00", amounts("select sum(payamt),sum(settleamt),sum(realamt) from xlchannelreport.lei_monthreport where balancemonth='2008-02'"));
		// the month's lei rate (297 + 98) / (300 + 100) of the pay types counted (inrealrate 1) becomes the rate of A and A1
		assertEquals("0.98750 0.98750", amounts("select min(rate),max(rate) from xlchannelreport.income_paytypeinfo where paytype in ('A','A1') and type='A'"));
	}

	@Test
	public void dayStatisticsKeepThePayTypesWhenARealPayTypeHasNoInfo() throws Exception {
		// Only N3 orders are seeded, one per business, so the income and lei rows can be checked
		// apart.
		db.update("insert into xlpayproxy.bizorderok (BizNo,PayType,Type,OrderAmt,BalanceDate,BizOrderId) values"
				+ " ('000001101','N3','A',40.00,'2008-04-19','I19T40'),('000001027','N3','A',60.00,'2008-04-19','I19T41')");
		// B1's real pay type B9 has no pay type info of its own
		db.update("update xlchannelreport.income_paytypeinfo set realpaytype='B9' where paytype='B1' and type='A'");
		db.update("update xlchannelreport.lei_paytypeinfo set realpaytype='B9' where paytype='B1'");
		// The server reads pay type info from caches loaded at startup, so the changed rows take
		// effect only after a reload.
		reloadPaytypeinfo();
		try {
			// Runs the all-pay-types command, the command for a single pay type and the command
			// for a single business, each of which must still reply "success".
			assertEquals("success", get("day_income_statistics_all?balancedate=2008-04-19").body);
			assertEquals("success", get("day_income_statistics_single?balancedate=2008-04-19&paytype=B1").body);
			assertEquals("success", get("day_income_statistics_single?balancedate=2008-04-19&bizno=000001101").body);
			// 40.00 × 0.99 = 39.60, so N3 is still computed although B1 now points at B9.
			assertEquals("40.00 39.60", amounts("select payamt,settleamt from xlchannelreport.income_dayreport"
					+ " where balancedate='2008-04-19' and bizno='000001101' and paytype='N3'"));
			// The B1 row records B9, the real pay type taken from the changed configuration.
			assertEquals("B9", amounts("select realpaytype from xlchannelreport.income_dayreport"
					+ " where balancedate='2008-04-19' and bizno='000001101' and paytype='B1'"));
			assertEquals("success", get("day_lei_statistics_all?balancedate=2008-04-19").body);
			// 60.00 × 0.99 = 59.40 for the N3 order of 000001027.
			assertEquals("60.00 59.40", amounts("select payamt,settleamt from xlchannelreport.lei_dayreport where balancedate='2008-04-19' and paytype='N3'"));
		} finally {
			// Restores B1 as its own real pay type and reloads, whether or not the assertions
			// passed.
			db.update("update xlchannelreport.income_paytypeinfo set realpaytype='B1' where paytype='B1' and type='A'");
			db.update("update xlchannelreport.lei_paytypeinfo set realpaytype='B1' where paytype='B1'");
			reloadPaytypeinfo();
		}
	}

	@Test
	public void aHandSqlTakenOutOfTheConfigurationIsNotRunAfterTheReload() throws Exception {
		db.update("insert into xlbonusbiz.bnrecharge (userid,bonusvalue,balancedate,remark) values ('u1',30.00,'2008-04-21','i19test')");
		// B1's hand-written SQL no longer belongs to 000001101
		db.update("update xlchannelreport.income_mansql set bizno='000009999' where bizno='000001101' and paytype='B1'");
		// Reloads both the hand SQL cache and the report SQL cache so the moved row takes effect.
		reloadMansql();
		try {
			assertEquals("success", get("day_income_statistics_all?balancedate=2008-04-21").body);
			// The 30.00 recharge on the 21st gives no B1 row for 000001101, because that business
			// no longer has the hand SQL.
			assertEquals("0", amounts("select count(*) from xlchannelreport.income_dayreport"
					+ " where balancedate='2008-04-21' and bizno='000001101' and paytype='B1'"));
		} finally {
			// Moves the hand SQL back to 000001101 and reloads, so other tests run against the
			// original configuration.
			db.update("update xlchannelreport.income_mansql set bizno='000001101' where bizno='000009999' and paytype='B1'");
			reloadMansql();
		}
	}

	@Test
	public void handMonthFiguresStayUnderTheirOwnPayType() throws Exception {
		// A1 (real pay type A) taken from the hand-entered month figures
		db.update("insert into xlchannelreport.income_manmonthreport (balancemonth,bizno,paytype,realpaytype,payamt,settleamt,refundamt,realamt)"
				+ " values ('2008-05','000001101','A1','A',80,80,0,79)");
		// 'M' makes A1 take its figures from income_manmonthreport. The finally block sets it back
		// to 'S'.
		db.update("update xlchannelreport.income_paytypeinfo set stasticsamtfrom='M' where paytype='A1' and type='A'");
		reloadPaytypeinfo();
		try {
			assertEquals("ok", get("month_income_statistics_all?balancemonth=2008-05").body);
			// The month has exactly one row. It stays under A1, with A only as the real pay type,
			// and carries the hand-entered 80 and 79.
			assertEquals("A1 A 80.00 79.00", amounts("select paytype,realpaytype,payamt,realamt from xlchannelreport.income_monthreport"
					+ " where balancemonth='2008-05'"));
		} finally {
			db.update("update xlchannelreport.income_paytypeinfo set stasticsamtfrom='S' where paytype='A1' and type='A'");
			reloadPaytypeinfo();
		}
	}

	@Test
	public void menuAndRemarkCommands() throws Exception {
		// Business menus under parent code 0001: two entries, the first being 00010001 for
		// business 000001101.
		JsonNode bizMenus = json(get("incomeBizMenuCmd?parentCode=0001"));
		assertEquals(2, bizMenus.size());
		assertEquals("00010001", bizMenus.get(0).get("fieldcode").asText());
		assertEquals("000001101", bizMenus.get(0).get("bizno").asText());

		// the business's pay-type menu: each top node spans its two leaf columns
		JsonNode paytypeMenus = json(get("incomePaytypeMenuCmd?parentCode=&bizCode=00010001"));
		assertEquals(2, paytypeMenus.size());
		assertEquals("0001", paytypeMenus.get(0).get("fieldcode").asText());
		assertEquals(2, paytypeMenus.get(0).get("colspan").asInt());
		// An unknown business code gives an empty JSON array, not an error.
		assertEquals(0, json(get("incomePaytypeMenuCmd?parentCode=&bizCode=99999999")).size());

		JsonNode leiMenus = json(get("leiPaytypeMenuCmd?parentCode=0001"));
		assertEquals("N3", leiMenus.get(0).get("paytype").asText());
		assertEquals("E1", leiMenus.get(1).get("paytype").asText());

		Reply remarks = get("incomePaytypeRemark");
		// The remark command replies with a JSON content type, checked through the header.
		assertTrue(remarks.contentType.startsWith("application/json"));
		assertEquals("000100010001", json(remarks).get(0).get("paytypeCode").asText());
	}

	@Test
	public void tableHeaderAndPagedDataCommands() throws Exception {
		// Report rows are inserted directly, without running the statistics commands, so the read
		// commands are tested on known figures.
		db.update("insert into xlchannelreport.income_dayreport (balancedate,bizno,paytype,realpaytype,payamt,settleamt,refundamt) values"
				+ " ('2008-03-05','000001101','N3','N3',100,99,-10),('2008-03-05','000001102','E1','E1',50,49,0),('2008-03-06','000001101','N3','N3',20,19.8,0)");
		db.update("insert into xlchannelreport.income_monthreport (balancemonth,bizno,paytype,realpaytype,payamt,settleamt,refundamt,realamt)"
				+ " values ('2008-03','000001101','N3','N3',120,118.8,-10,118.8)");
		db.update("insert into xlchannelreport.lei_dayreport (balancedate,paytype,realpaytype,payamt,settleamt) values"
				+ " ('2008-03-05','N3','N3',300,297),('2008-03-05','B1','B1',30,30)");
		db.update("insert into xlchannelreport.lei_monthreport (balancemonth,paytype,realpaytype,payamt,settleamt,realamt) values ('2008-03','N3','N3',300,297,297)");

		JsonNode header = json(get("incomeDayRepoTable?fromdate=2008-03-01&todate=2008-03-31&paytypecode=&bizcode=&fromlevel=1&tolevel=4"));
		// The data URL carries a fixed host and port, not the test server's, so the later table
		// checks compare only its ending.
		assertEquals("http://localhost:7001/incomeDayRepoData?onlyjson=1&bottomlevel=3&fromdate=2008-03-01&todate=2008-03-31&bizcode=&paytypecode=",
				header.get("dataurl").asText());
		// Index 3 is the fourth, lowest header row. Its fields join a measure name to a pay type
		// code or to "paytypestotal".
		JsonNode bottomRow = header.get("tableheader").get(3).get("row");
		assertEquals("payamt000100010001", bottomRow.get(0).get("field").asText());
		assertEquals("settleamtpaytypestotal", bottomRow.get(bottomRow.size() - 1).get("field").asText());

		// two days with data, newest first, one a page; the footer sums the range
		JsonNode dayData = json(get("incomeDayRepoData?bottomlevel=3&fromdate=2008-03-01&todate=2008-03-31&bizcode=&paytypecode=&pageno=1&pagesize=1"));
		// Two days have data (03-05 and 03-06). With one row a page, page 1 shows the newer day.
		assertEquals(2, dayData.get("total").asInt());
		assertEquals("2008-03-06", dayData.get("rows").get(0).get("balancedate").asText());
		// Footer for the range: 100 + 20 = 120.00 paid and 99 + 19.8 = 118.80 settled for N3, and
		// 120 + 50 = 170.00 across all pay types.
		assertEquals("120.00", dayData.get("footer").get(0).get("payamt000100010001").asText());
		assertEquals("118.80", dayData.get("footer").get(0).get("settleamt000100010001").asText());
		assertEquals("170.00", dayData.get("footer").get(0).get("payamtpaytypestotal").asText());

		assertTrue(json(get("incomeMonthRepoTable?frommonth=2008-03&tomonth=2008-03&paytypecode=0001&bizcode=00010001&fromlevel=1&tolevel=4"))
				.get("dataurl").asText().endsWith("incomeMonthRepoData?onlyjson=1&bottomlevel=3&frommonth=2008-03&tomonth=2008-03&bizcode=00010001&paytypecode=0001"));
		// month amounts less the refund: 120 - 10 paid, 118.8 - 10 real, 108.8 / 110
		JsonNode monthRow = json(get("incomeMonthRepoData?bottomlevel=3&frommonth=2008-03&tomonth=2008-03&bizcode=00010001&paytypecode=0001&pageno=1&pagesize=10"))
				.get("rows").get(0);
		assertEquals("110.00", monthRow.get("payamt000100010001").asText());
		assertEquals("108.80", monthRow.get("realamt000100010001").asText());
		// 108.80 / 110.00 = 0.98909…, shown with two decimals and a percent sign as 98.91%.
		assertEquals("98.91%", monthRow.get("realpercent000100010001").asText());

		assertTrue(json(get("leiDayRepoTable?fromdate=2008-03-05&todate=2008-03-05&paytypecode=&fromlevel=1&tolevel=4"))
				.get("dataurl").asText().endsWith("leiDayRepoData?onlyjson=1&bottomlevel=2&fromdate=2008-03-05&todate=2008-03-05&paytypecode="));
		JsonNode leiDayRow = json(get("leiDayRepoData?bottomlevel=2&fromdate=2008-03-05&todate=2008-03-05&paytypecode=&pageno=1&pagesize=10"))
				.get("rows").get(0);
		// One row per day, with a column per pay type code: N3 under 00010001 and B1 under
		// 00020001.
		assertEquals("300.00", leiDayRow.get("payamt00010001").asText());
		assertEquals("30.00", leiDayRow.get("payamt00020001").asText());

		assertTrue(json(get("leiMonthRepoTable?frommonth=2008-03&tomonth=2008-03&paytypecode=0001&fromlevel=1&tolevel=4"))
				.get("dataurl").asText().endsWith("leiMonthRepoData?onlyjson=1&bottomlevel=2&frommonth=2008-03&tomonth=2008-03&paytypecode=0001"));
		JsonNode leiMonthRow = json(get("leiMonthRepoData?bottomlevel=2&frommonth=2008-03&tomonth=2008-03&paytypecode=0001&pageno=1&pagesize=10"))
				.get("rows").get(0);
		assertEquals("297.00", leiMonthRow.get("realamt00010001").asText());
		// 297 / 300 = 99.00%.
		assertEquals("99.00%", leiMonthRow.get("realpercent00010001").asText());

		// a page past the last still counts every day or month with data
		assertEquals(2, json(get("incomeDayRepoData?bottomlevel=3&fromdate=2008-03-01&todate=2008-03-31&bizcode=&paytypecode=&pageno=5&pagesize=1")).get("total").asInt());
		assertEquals(1, json(get("incomeMonthRepoData?bottomlevel=3&frommonth=2008-03&tomonth=2008-03&bizcode=00010001&paytypecode=0001&pageno=5&pagesize=1")).get("total").asInt());
		assertEquals(1, json(get("leiDayRepoData?bottomlevel=2&fromdate=2008-03-05&todate=2008-03-05&paytypecode=&pageno=5&pagesize=1")).get("total").asInt());
		assertEquals(1, json(get("leiMonthRepoData?bottomlevel=2&frommonth=2008-03&tomonth=2008-03&paytypecode=0001&pageno=5&pagesize=1")).get("total").asInt());
	}

	@Test
	public void dataOfAChosenLeafPayTypeFillsItsHeaderColumns() throws Exception {
		db.update("insert into xlchannelreport.income_dayreport (balancedate,bizno,paytype,realpaytype,payamt,settleamt,refundamt) values"
				+ " ('2008-04-07','000001101','N3','N3',40,39.6,0)");
		db.update("insert into xlchannelreport.income_monthreport (balancemonth,bizno,paytype,realpaytype,payamt,settleamt,refundamt,realamt)"
				+ " values ('2008-04','000001101','N3','N3',40,39.6,0,39.6)");
		// 000100010001 (N3) has no children: its header ends in its own columns, payamt000100010001 ...
		JsonNode header = json(get("incomeDayRepoTable?fromdate=2008-04-07&todate=2008-04-07&paytypecode=000100010001&bizcode=00010001&fromlevel=1&tolevel=4"));
		// The chosen leaf is the lowest header level, so its own columns start the bottom row.
		assertEquals("payamt000100010001", header.get("tableheader").get(3).get("row").get(0).get("field").asText());
		JsonNode day = json(get("incomeDayRepoData?bottomlevel=2&fromdate=2008-04-07&todate=2008-04-07&bizcode=00010001&paytypecode=000100010001&pageno=1&pagesize=10"));
		assertEquals("40.00", day.get("rows").get(0).get("payamt000100010001").asText());
		JsonNode month = json(get("incomeMonthRepoData?bottomlevel=2&frommonth=2008-04&tomonth=2008-04&bizcode=00010001&paytypecode=000100010001&pageno=1&pagesize=10"));
		assertEquals("40.00", month.get("rows").get(0).get("payamt000100010001").asText());
	}

	@Test
	public void leiHeaderOfAChosenPayTypeSpansItsOwnColumns() throws Exception {
		// 00010001 (N3) of 第三方支付: the parent cell spans N3's columns only, not E1's too
		JsonNode month = json(get("leiMonthRepoTable?frommonth=2008-03&tomonth=2008-03&paytypecode=00010001&fromlevel=1&tolevel=4")).get("tableheader");
		// The parent cell spans four columns per pay type in the month header, and two in the day
		// header below.
		assertEquals(4, month.get(0).get("row").get(1).get("colspan").asInt());
		JsonNode day = json(get("leiDayRepoTable?fromdate=2008-03-05&todate=2008-03-05&paytypecode=00010001&fromlevel=1&tolevel=4")).get("tableheader");
		assertEquals(2, day.get(0).get("row").get(1).get("colspan").asInt());
	}

	@Test
	public void missingOrBadParameterGetsTheErrorReply() throws Exception {
		Reply missing = get("day_income_statistics_all");
		// A missing required parameter gives HTTP 400, and the JSON names that parameter.
		assertEquals(400, missing.status);
		assertEquals("balancedate", json(missing).get("parameter").asText());

		Reply notANumber = get("incomeDayRepoData?bottomlevel=x&fromdate=2008-03-01&todate=2008-03-31&pageno=1&pagesize=10");
		assertEquals(400, notANumber.status);
		assertEquals("bottomlevel", json(notANumber).get("parameter").asText());
		// The reply echoes the raw value that failed to parse.
		assertEquals("x", json(notANumber).get("value").asText());

		Reply badPage = get("leiDayRepoData?bottomlevel=2&fromdate=2008-03-01&todate=2008-03-31&pageno=0&pagesize=10");
		assertEquals(400, badPage.status);
		// pageno 0 is rejected, so page numbers start at 1.
		assertEquals("pageno", json(badPage).get("parameter").asText());
	}

	/**
	 * Reloads both caches, because the tests change rows in both income_paytypeinfo and
	 * lei_paytypeinfo.
	 */
	private static void reloadPaytypeinfo() {
		Bootstrap.CONTEXT.getBean(IncomePaytypeinfoCache.class).reload();
		Bootstrap.CONTEXT.getBean(LeiPaytypeinfoCache.class).reload();
	}

	/**
	 * Status, Content-Type header and whole body of one HTTP reply.
	 */
	private static class Reply {
		int status;
		String contentType;
		String body;
	}

	/**
	 * Reloads the hand SQL cache together with the report SQL cache.
	 */
	private static void reloadMansql() {
		Bootstrap.CONTEXT.getBean(IncomeMansqlCache.class).reload();
		Bootstrap.CONTEXT.getBean(IncomeReportsqlCache.class).reload();
	}

	private static Reply get(String command) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(base + command).openConnection();
		Reply reply = new Reply();
		// The status is read first because it decides which stream holds the body:
		// HttpURLConnection's input stream throws for codes of 400 and above, so the error stream
		// is used there.
		reply.status = connection.getResponseCode();
		reply.contentType = connection.getContentType();
		try (InputStream in = reply.status < 400 ? connection.getInputStream() : connection.getErrorStream();
				Scanner scanner = new Scanner(in, "UTF-8")) {
			// The "\A" delimiter makes the whole stream one token. An empty body has no token and
			// becomes "".
			reply.body = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
		}
		return reply;
	}

	private static JsonNode json(Reply reply) throws Exception {
		// A new ObjectMapper is built on each call, and the body must be JSON.
		return new ObjectMapper().readTree(reply.body);
	}

	/** The values of the query's single row, joined by spaces. */
	private static String amounts(String sql) {
		StringBuilder sb = new StringBuilder();
		// queryForMap throws unless the query yields exactly one row. Each value is appended
		// through its toString, so decimals keep their scale, for example "148.50".
		for (Object value : db.queryForMap(sql).values()) {
			sb.append(sb.length() == 0 ? "" : " ").append(value);
		}
		return sb.toString();
	}
}
