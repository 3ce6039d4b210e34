/*
 * Drives the scheduler end to end against a local MySQL. A static JdbcTemplate seeds task_config
 * rows and pay data, the scheduled rows write xlpayproxy.paydayend, and the tests read the results
 * back through that template and over the control URLs. Every seeded key starts with UT9, so
 * cleanUp can clear them both before and after the class. All tests share one context and one data
 * set, so failedRewriteKeepsTheDay keeps to D2 and UT9B3, and controlUrls keeps to the inactive
 * UT9_OFF.
 */
package com.cyvolio.channel.task.gateway.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.task.gateway.task.PayDayEndStatisticsTask;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * The scheduler as its start wires it: task_config rows inserted before the start are scheduled,
 * PayDayEndStatisticsTask runs from them, and the control URLs answer over HTTP.
 * Needs the schema of sql/gateway.sql and sql/xlpayproxy.sql.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class TaskScheduleApplicationTest {

	private static final String TASK = "com.cyvolio.channel.task.gateway.task.PayDayEndStatisticsTask";
	/**
	 * These are days counted back from the moment the class loads, as yyyy-MM-dd strings used both
	 * as task parameters and as DATE values.
	 */
	private static final String D1 = LocalDate.now().minusDays(1).toString();
	private static final String D2 = LocalDate.now().minusDays(2).toString();
	private static final String D3 = LocalDate.now().minusDays(3).toString();
	private static final String D4 = LocalDate.now().minusDays(4).toString();
	private static final String D5 = LocalDate.now().minusDays(5).toString();
	/**
	 * OLD, nine days back, names both D9 and the quarter table OK9. For a day in May, (5 + 2) / 3
	 * = 2 gives bizorderok_<year>Q2, and December gives 14 / 3 = 4.
	 */
	private static final LocalDate OLD = LocalDate.now().minusDays(9);
	private static final String D9 = OLD.toString();
	/** days older than 7 are read from the quarter table */
	private static final String OK9 = "xlpayproxy.bizorderok_" + OLD.getYear() + "Q" + ((OLD.getMonthValue() + 2) / 3);
	private static final JdbcTemplate db = new JdbcTemplate(
			new DriverManagerDataSource("jdbc:mysql://127.0.0.1:3306/gateway?useSSL=false", "root", ""));

	@Autowired
	private TestRestTemplate rest;

	@Autowired
	private PayDayEndStatisticsTask payDayEnd;

	/**
	 * SpringRunner loads the context while preparing the first test instance, which happens after
	 * this method, so the scheduler finds these rows when it starts.
	 */
	@BeforeClass
	public static void insertRows() {
		// Clears rows left by an aborted run; otherwise the exact row list checked later would
		// contain duplicates.
		cleanUp();
		String cfg = "insert into task_config(task_no,task_class,task_method,initial_delay,config_type,config_value,param_type,param_value,in_use) values(?,?,'execute',?,?,?,?,?,?)";
		db.update(cfg, "UT9_CRON", TASK, 0, "cron", "* * * * * ?", "java.lang.String", "", 1);
		// Rate row of 300 with an initial delay of 100, for D3 only; the 300 comes back as
		// nextTime minus endTime in /runningInfos.
		db.update(cfg, "UT9_RATE", TASK, 100, "rate", "300", "java.lang.String", D3, 1);
		// The parameter is a comma-separated range from D9 to D4, and this row produces the D9, D5
		// and D4 rows.
		db.update(cfg, "UT9_DELAY", TASK, 0, "delay", "400", "java.lang.String", D9 + "," + D4, 1);
		// A class that cannot be loaded, which ends as START_FAILED with a failed task_result.
		db.update(cfg, "UT9_BAD", "com.example.NoSuchTask", 0, "rate", "300", null, null, 1);
		// TaskUtils exists as a class but is not a bean; the interval is valid, so only the bean
		// lookup fails.
		db.update(cfg, "UT9_NOBEAN", "com.cyvolio.channel.taskschedule.util.TaskUtils", 0, "rate", "300", null, null, 1);
		db.update(cfg, "UT9_NAN", TASK, 0, "delay", "1s", "java.lang.String", D3, 1);
		// in_use 0 keeps this row out of the start; controlUrls starts it by hand.
		db.update(cfg, "UT9_OFF", TASK, 0, "delay", "100", "java.lang.String", LocalDate.now().minusDays(6).toString(), 0);
		// A request counts in FailNum even when its user also succeeds that day: the D3 request by
		// u1 shows FailNum 1 and FailUserNum 0.
		String req = "insert into xlpayproxy.bizorder(BizNo,PayType,Type,XunleiId,InputTime) values(?,?,?,?,?)";
		// 00:00:00 and 23:59:59 sit on the edges of D1, so a day window that dropped either end
		// would change D1's counts.
		db.update(req, "UT9B1", "P1", "A", "u1", D1 + " 00:00:00");
		db.update(req, "UT9B1", "P1", "A", "u2", D1 + " 12:00:00");
		db.update(req, "UT9B1", "P1", "A", "u3", D1 + " 23:59:59");
		db.update(req, "UT9B1", "P1", "B", "u8", D1 + " 12:00:00");
		db.update(req, "UT9B1", "P1", "A", "u1", D3 + " 09:00:00");
		// D5 has a request and no success, which gives its row of zero amounts and FailUserNum 1.
		db.update(req, "UT9B1", "P1", "A", "u7", D5 + " 09:00:00");
		db.update(req, "UT9B1", "P1", "A", "u9", D9 + " 09:00:00");
		String ok = "insert into xlpayproxy.bizorderok(BizNo,PayType,Type,XunleiId,OrderAmt,FareAmt,BalanceDate) values(?,?,'A',?,?,?,?)";
		db.update(ok, "UT9B1", "P1", "u1", 100.00, 1.00, D1);
		db.update(ok, "UT9B1", "P1", "u2", 50.00, 0.50, D1);
		db.update(ok, "UT9B1", "P1", "u1", 30.00, 0, D3);
		// The same insert with the table name swapped for OK9, so D9's success is found in its
		// quarter table and gives that row 20.00.
		db.update(ok.replace("xlpayproxy.bizorderok", OK9), "UT9B1", "P1", "u9", 20.00, 0, D9);
		String gw = "insert into pay_order(biz_no,pay_type,order_type,status,xunlei_id,create_time) values('UT9B1','P1','A',?,?,?)";
		db.update(gw, "N", "u4", D1 + " 08:00:00");
		db.update(gw, "S", "u1", D1 + " 08:00:00");
		// Gateway amounts are in hundredths: 2000 and 1900 add 20.00 and 19.00, so D1/UT9B1 sums
		// to 100 + 50 + 20 = 170.00 and 99 + 49.50 + 19 = 167.50.
		String gwOk = "insert into pay_order_ok(biz_no,pay_type,order_type,xunlei_id,order_amt,fact_amt,balance_date) values(?,?,'A',?,?,?,?)";
		db.update(gwOk, "UT9B1", "P1", "u4", 2000, 1900, D1);
		db.update(gwOk, "UT9B2", "P2", "u5", 1000, 950, D1);
		// D4 has only a gateway success, hence FailNum 0 and the amounts 5.00 and 4.50.
		db.update(gwOk, "UT9B1", "P1", "u6", 500, 450, D4);
	}

	/**
	 * Also run first by insertRows; the \_ escapes the underscore, so only task numbers that start
	 * with UT9_ match.
	 */
	@AfterClass
	public static void cleanUp() {
		db.update("delete from task_config where task_no like 'UT9\\_%'");
		db.update("delete from task_result where task_no like 'UT9\\_%'");
		db.update("delete from task_statistic where task_no like 'UT9\\_%'");
		db.update("delete from pay_order where biz_no like 'UT9%'");
		db.update("delete from pay_order_ok where biz_no like 'UT9%'");
		db.update("delete from xlpayproxy.bizorder where BizNo like 'UT9%'");
		db.update("delete from xlpayproxy.bizorderok where BizNo like 'UT9%'");
		db.update("delete from " + OK9 + " where BizNo like 'UT9%'");
		db.update("delete from xlpayproxy.paydayend where BizNo like 'UT9%'");
	}

	/** cron, rate and delay rows run PayDayEndStatisticsTask for yesterday, a day and a range (from a quarter-table day); runs are recorded and counted once. */
	@Test
	public void activeRowsRunPayDayEndAndAreRecorded() throws Exception {
		// The list follows the select's column order and its order by BalanceDate and BizNo;
		// D1/UT9B1 counts three successes, from u1, u2 and u4.
		List<String> expected = Arrays.asList(
				D9 + " UT9B1 P1 1 1 20.00 20.00 1 0",
				D5 + " UT9B1 P1 1 0 0.00 0.00 0 1",
				D4 + " UT9B1 P1 0 1 5.00 4.50 1 0",
				D3 + " UT9B1 P1 1 1 30.00 30.00 1 0",
				D1 + " UT9B1 P1 4 3 170.00 167.50 3 1",
				D1 + " UT9B2 P2 0 1 10.00 9.50 1 0");
		String sql = "select concat_ws(' ',BalanceDate,BizNo,PayType,FailNum,SuccessNum,SuccessAmt,FactSuccessAmt,SuccessUserNum,FailUserNum)"
				+ " from xlpayproxy.paydayend where BizNo like 'UT9%' order by BalanceDate,BizNo";
		List<String> rows = null;
		// rows starts as null, so the loop queries at least once; it polls up to 100 times, 200 ms
		// apart, about 20 s, while the scheduled runs catch up.
		for (int i = 0; i < 100 && !expected.equals(rows); i++) {
			Thread.sleep(200);
			rows = db.queryForList(sql, String.class);
		}
		assertEquals(expected, rows);

		List<Map<String, Object>> infos = rest.getForObject("/runningInfos", List.class);
		for (Map<String, Object> info : infos) {
			if ("UT9_RATE".equals(info.get("taskNo"))) {
				// For the rate row, the next start equals the last end plus the configured 300.
				assertEquals(300L, ((Number) info.get("nextTime")).longValue() - ((Number) info.get("endTime")).longValue());
			}
			if ("UT9_BAD".equals(info.get("taskNo"))) {
				assertEquals("START_FAILED", info.get("taskStatus"));
			}
		}
		// Stops the scheduled rows so their counts stop moving before runs are compared with the
		// statistics.
		for (String taskNo : new String[] { "UT9_CRON", "UT9_RATE", "UT9_DELAY" }) {
			assertTrue(rest.getForObject("/stop/" + taskNo, Map.class).get("success").equals(Boolean.TRUE));
		}
		Thread.sleep(1000);
		assertEquals("类:com.example.NoSuchTask不存在", db.queryForObject(
				"select remark from task_result where task_no='UT9_BAD' and result=0", String.class));
		// UT9_BAD is included because its failed start is both a task_result row and a count in
		// today's task_statistic.
		for (String taskNo : new String[] { "UT9_CRON", "UT9_RATE", "UT9_DELAY", "UT9_BAD" }) {
			int runs = db.queryForObject("select count(*) from task_result where task_no=?", Integer.class, taskNo);
			int counted = db.queryForObject("select success_count+fail_count from task_statistic where task_no=? and balance_date=curdate()", Integer.class, taskNo);
			assertTrue(taskNo, runs > 0);
			assertEquals(taskNo, runs, counted);
		}
	}

	/** a row whose class is no bean, or whose interval is no number, is recorded as failed; the others still start */
	@Test
	public void rowsThatCannotBeBuiltAreSkipped() {
		// These failures are recorded during the start, so this test does not depend on any other
		// test having run.
		String remark = "select remark from task_result where task_no=? and result=0";
		assertEquals("类:com.cyvolio.channel.taskschedule.util.TaskUtils在Spring BeanFactory不存在", db.queryForObject(remark, String.class, "UT9_NOBEAN"));
		assertEquals("时间间隔格式有误:1s", db.queryForObject(remark, String.class, "UT9_NAN"));
	}

	/** when the new rows of a day cannot be written (an amount larger than paydayend holds), the day keeps its old rows */
	@Test
	public void failedRewriteKeepsTheDay() {
		db.update("insert into xlpayproxy.paydayend(BizNo,PayType,BalanceDate,SuccessNum) values('UT9B1','P1',?,5)", D2);
		// UT9B3 keeps the oversized row apart from the UT9B1 days that the scheduled rows rewrite,
		// and cleanUp's UT9% pattern still removes it.
		db.update("insert into pay_order_ok(biz_no,pay_type,order_type,xunlei_id,order_amt,fact_amt,balance_date) values('UT9B3','P1','A','u1',?,?,?)",
				200000000000000L, 200000000000000L, D2);
		payDayEnd.execute(D2);
		// Only the seeded row with 5 remains, so the day has neither new rows nor a lost old one.
		assertEquals(Arrays.asList(5), db.queryForList("select SuccessNum from xlpayproxy.paydayend where BizNo like 'UT9%' and BalanceDate=?", Integer.class, D2));
		// Removes the marker so that the exact list in activeRowsRunPayDayEndAndAreRecorded, which
		// has no D2 row, still matches whatever order the tests run in.
		db.update("delete from xlpayproxy.paydayend where BizNo like 'UT9%' and BalanceDate=?", D2);
	}

	/** start, stop and test by taskNo (the inactive row was not scheduled at start), and the day's statistics. */
	@Test
	public void controlUrls() throws Exception {
		// UT9_OFF was not scheduled at start, so the first start succeeds and the second is
		// refused as already running.
		assertEquals(true, rest.getForObject("/start/UT9_OFF", Map.class).get("success"));
		assertEquals("任务已经在执行中", rest.getForObject("/start/UT9_OFF", Map.class).get("message"));
		assertEquals(false, rest.getForObject("/test/UT9_OFF", Map.class).get("success"));
		assertEquals(true, rest.getForObject("/stop/UT9_OFF", Map.class).get("success"));
		assertEquals(false, rest.getForObject("/stop/UT9_OFF", Map.class).get("success"));
		assertEquals("找不到任务配置信息", rest.getForObject("/test/UT9_NONE", Map.class).get("message"));
		// Lets a run started by the delay schedule finish before the count is taken.
		Thread.sleep(300);
		int before = db.queryForObject("select count(*) from task_result where task_no='UT9_OFF'", Integer.class);
		// Once stopped, a test run is accepted and adds exactly one task_result row.
		assertEquals(true, rest.getForObject("/test/UT9_OFF", Map.class).get("success"));
		Thread.sleep(1000);
		assertEquals(before + 1, db.queryForObject("select count(*) from task_result where task_no='UT9_OFF'", Integer.class).intValue());
		String status = null;
		for (Map<String, Object> info : (List<Map<String, Object>>) rest.getForObject("/runningInfos", List.class)) {
			if ("UT9_OFF".equals(info.get("taskNo"))) {
				status = (String) info.get("taskStatus");
			}
		}
		assertEquals("TESTED", status);
		String today = LocalDate.now().toString();
		// Today's statistics: every UT9_OFF run so far has succeeded, so successCount equals its
		// result count.
		List<Map<String, Object>> stats = rest.getForObject("/listTaskStatistic?startDate=" + today + "&endDate=" + today, List.class);
		boolean found = false;
		for (Map<String, Object> s : stats) {
			if ("UT9_OFF".equals(s.get("taskNo"))) {
				found = true;
				assertEquals(before + 1, ((Number) s.get("successCount")).intValue());
			}
		}
		assertTrue(found);
	}
}
