/*
 * Runs the risk-control jobs inside the full Spring context against the shared database and checks
 * the rows they leave. The scheduled task starts after 500 ms and repeats every 500 ms, so the
 * scheduled test only seeds rows and polls. Recheck and alarm are delayed an hour, so the tests
 * call them directly without interference. A provider server on port 18250 and the alarm centre
 * jar start once per class. Every seeded row carries the per-run prefix T, and the cleanup after
 * each test deletes those rows by LIKE.
 */
package com.cyvolio.channel.riskcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.riskcontrol.alarm.service.AlarmService;
import com.cyvolio.channel.riskcontrol.common.SerializeUtil;
import com.cyvolio.channel.riskcontrol.evaluator.context.EvalContext;
import com.cyvolio.channel.riskcontrol.evaluator.dto.EvaluatorResultDTO;
import com.cyvolio.channel.riskcontrol.evaluator.param.EvaluatorParam;
import com.cyvolio.channel.riskcontrol.evaluator.result.EvalResult;
import com.cyvolio.channel.riskcontrol.evaluator.service.EvaluatorService;
import com.cyvolio.channel.riskcontrol.task.impl.ReCheckTask;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.util.DigestUtils;

/**
 * The four jobs of risk control through its start (RiskControlApplication, riskcontrol-context.xml) on the
 * gateway database: the scheduled risk task, the recheck, the evaluator service with the live provider query
 * (stubs/payprovider on 18250) and the alarm to the running alarm centre (011_alarmcenter's jar on 8084).
 * Runs under flock /tmp/lock-payprovider and flock /tmp/lock-alarm.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = RiskControlApplication.class, webEnvironment = SpringBootTest.WebEnvironment.NONE, properties = {
		"riskcontrol.task.initialDelay=500", "riskcontrol.task.fixedDelay=500",
		"riskcontrol.recheck.initialDelay=3600000", "riskcontrol.alarm.initialDelay=3600000",
		"alarm.alarmId=riskcontrol.jobstest" })
public class RiskControlJobsTest {

	// A random per-run prefix keeps this run's rows apart from others in the same tables and lets
	// cleanUp delete only them.
	static final String T = "rc" + UUID.randomUUID().toString().substring(0, 8);
	// Must match the alarm.alarmId property above, because the alarm test looks up rows by it.
	static final String ALARM_ID = "riskcontrol.jobstest";
	static HttpServer provider;
	static Process alarmCentre;

	@Autowired
	JdbcTemplate jdbc;
	@Autowired
	ReCheckTask reCheckTask;
	@Autowired
	EvaluatorService evaluatorService;
	@Autowired
	AlarmService alarmService;
	@Autowired
	com.cyvolio.channel.riskevaluator.service.EvaluatorService evalEngine;

	@BeforeClass
	public static void startServers() throws Exception {
		provider = new PayProviderServer().start(18250);
		File jar = new File("../011_alarmcenter/target/011_alarmcenter-1.0.jar");
		// Not waited for here, since the alarm test polls its port; the centre's own task is
		// delayed an hour.
		alarmCentre = new ProcessBuilder("java", "--add-opens", "java.base/java.lang=ALL-UNNAMED", "-jar", jar.getAbsolutePath(),
				"--alarm.task.initialDelay=3600000").redirectErrorStream(true).redirectOutput(new File("target/alarmcentre.log")).start();
	}

	@AfterClass
	public static void stopServers() throws Exception {
		provider.stop(0);
		alarmCentre.destroy();
		alarmCentre.waitFor();
	}

	@After
	public void cleanUp() {
		jdbc.update("DELETE FROM risk_control_task WHERE task_name LIKE ?", T + "%");
		jdbc.update("DELETE FROM risk_control_result WHERE task_name LIKE ? OR data_id LIKE ?", T + "%", T + "%");
		jdbc.update("DELETE FROM risk_control_statistic WHERE task_no LIKE ?", T + "%");
		jdbc.update("DELETE FROM risk_control_config WHERE task_no LIKE ?", T + "%");
		jdbc.update("DELETE FROM risk_control_task_rule WHERE task_no LIKE ?", T + "%");
		jdbc.update("DELETE FROM evaluator_rule WHERE rule_no LIKE ?", T + "%");
		jdbc.update("DELETE FROM evaluator_result WHERE task_no LIKE ?", T + "%");
		// config_info also holds other groups, so the delete is limited to the risk_control group.
		jdbc.update("DELETE FROM config_info WHERE group_id = 'risk_control' AND property_key LIKE ?", T + "%");
		jdbc.update("DELETE FROM pay_order WHERE xunlei_pay_id LIKE ?", T + "%");
	}

	// Inserts an order with amount 100, using the given id as both its pay id and its business
	// order id, and returns the generated row id read back by that pay id.
	long order(String xunleiPayId, String payType, String status) {
		jdbc.update("INSERT INTO pay_order (xunlei_pay_id, biz_no, biz_order_id, pay_type, status, order_amt, xunlei_id, create_time)"
				+ " VALUES (?, '000009001', ?, ?, ?, 100, 'u1', NOW())", xunleiPayId, xunleiPayId, payType, status);
		return jdbc.queryForObject("SELECT id FROM pay_order WHERE xunlei_pay_id = ?", Long.class, xunleiPayId);
	}

	// Creates a payOrder task; the scheduled test sets in_use to '0' to stop further scheduled
	// runs of its task.
	void task(String name, String rule, String params, String inUse) {
		jdbc.update("INSERT INTO risk_control_task (task_name, rule_value, task_data_provider, task_params, in_use, create_time)"
				+ " VALUES (?, ?, 'payOrder', ?, ?, NOW())", name, rule, params, inUse);
	}

	// Template whose output is value||error code||description: an order in status S gives SUCCESS
	// with S00, and any other status gives FAIL with E04.
	static final String PAID_RULE = "#if(\"${payOrder.status}\" == \"S\")SUCCESS||S00||paid#else FAIL||E04||not paid#end";

	@Test
	public void scheduledRiskTaskWritesVerdictAndStatistic() throws Exception {
		long id = order(T + "W1", "T1", "W");
		// The task's idKey names this config entry; storing id - 1 makes the new order the next
		// one after it, e.g. order id 500 stored as 499.
		jdbc.update("INSERT INTO config_info (group_id, property_key, property_value) VALUES ('risk_control', ?, ?)", T + "id", id - 1);
		task(T + "task", PAID_RULE, "idKey=" + T + "id&hour=1&limit=1", "1");
		Map<String, Object> result = waitFor("SELECT * FROM risk_control_result WHERE task_name = ? AND data_id = ?", T + "task", T + "W1");
		// Disables the task, then gives a running pass a second to finish before the assertions
		// and cleanup.
		jdbc.update("UPDATE risk_control_task SET in_use = '0' WHERE task_name = ?", T + "task");
		Thread.sleep(1000);
		assertEquals("FAIL", result.get("result_value"));
		assertEquals("E04", result.get("error_code"));
		assertEquals("RECHECK", result.get("alarm_level"));
		// The stored data blob is the serialized data id.
		assertEquals(T + "W1", SerializeUtil.deserialize((byte[]) result.get("data")));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// one verdict counted per result (orders of others made meanwhile may be checked too)
		assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM risk_control_result WHERE task_name = ?", Integer.class, T + "task"),
				jdbc.queryForObject("SELECT fail_count FROM risk_control_statistic WHERE task_no = ? AND balance_date = ?", Integer.class, T + "task", today));
		// the next runs start after the order checked
		assertTrue(jdbc.queryForObject("SELECT property_value FROM config_info WHERE group_id = 'risk_control' AND property_key = ?",
				Long.class, T + "id") >= id);
	}

	@Test
	public void recheckClearsPaidOrdersAndReevaluatesOthers() throws Exception {
		order(T + "P1", "T1", "S");
		order(T + "P2", "T1", "S");
		order(T + "P3", "T1", "W");
		// in_use '0' keeps the scheduled runs off this task, so only recheck touches these
		// results.
		task(T + "re", PAID_RULE, "", "0");
		String insert = "INSERT INTO risk_control_result (task_name, data_id, data, error_code, result_value, result_desc, alarm_level, fail_count, create_time)"
				+ " VALUES (?, ?, ?, ?, 'FAIL', 'x', 'RECHECK', 1, NOW())";
		// A result under the ORDER_WAIT task with no data blob; recheck still clears it once the
		// order is paid.
		jdbc.update(insert, "ORDER_WAIT", T + "P1", null, "E01");
		jdbc.update(insert, T + "re", T + "P2", SerializeUtil.serialize(T + "P2"), "E04");
		jdbc.update(insert, T + "re", T + "P3", SerializeUtil.serialize(T + "P3"), "E04");
		reCheckTask.recheck();
		String query = "SELECT CONCAT(result_value, ' ', alarm_level, ' ', fail_count) FROM risk_control_result WHERE data_id = ?";
		// Paid orders turn SUCCESS at RECHECK_SUCCESS with fail_count kept at 1; the unpaid P3
		// stays FAIL and its fail_count goes from 1 to 2.
		assertEquals("SUCCESS RECHECK_SUCCESS 1", jdbc.queryForObject(query, String.class, T + "P1"));
		assertEquals("SUCCESS RECHECK_SUCCESS 1", jdbc.queryForObject(query, String.class, T + "P2"));
		assertEquals("FAIL RECHECK 2", jdbc.queryForObject(query, String.class, T + "P3"));
		// the cleared ORDER_WAIT result counted as a success of the day: take it back out
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The update has to find exactly one ORDER_WAIT row for today; that row is then deleted
		// only if it holds no counts.
		assertEquals(1, jdbc.update("UPDATE risk_control_statistic SET success_count = success_count - 1 WHERE task_no = 'ORDER_WAIT' AND balance_date = ?", today));
		jdbc.update("DELETE FROM risk_control_statistic WHERE task_no = 'ORDER_WAIT' AND success_count = 0 AND fail_count = 0");
	}

	@Test
	public void recheckKeepsAResultAlarmedAtOnceAtAlarmNow() throws Exception {
		order(T + "N1", "T1", "W");
		task(T + "an", PAID_RULE, "", "0");
		jdbc.update("INSERT INTO risk_control_result (task_name, data_id, data, error_code, result_value, result_desc, alarm_level, fail_count, create_time)"
				+ " VALUES (?, ?, ?, 'E01', 'FAIL', 'x', 'ALARM_NOW', 1, NOW())", T + "an", T + "N1", SerializeUtil.serialize(T + "N1"));
		reCheckTask.recheck();
		// An ALARM_NOW result keeps its level through recheck while its fail_count still rises
		// from 1 to 2.
		assertEquals("FAIL ALARM_NOW 2", jdbc.queryForObject("SELECT CONCAT(result_value, ' ', alarm_level, ' ', fail_count) FROM risk_control_result WHERE data_id = ?",
				String.class, T + "N1"));
	}

	@Test
	public void providerQueryWithoutAnswerGivesE05() throws Exception {
		// Pay type ZZ gets no answer from the provider query, and the engine then returns a result
		// with error code E05 rather than null.
		order(T + "Z1", "ZZ", "W");
		EvalContext context = new EvalContext();
		context.setId(T + "Z1");
		context.setRule("#if(${queryResponse_payOrder.orderPaid})FAIL||E01||paid at the provider#else IGNORE#end");
		EvalResult result = evalEngine.eval(context);
		assertNotNull(result);
		assertEquals("E05", result.getErrorCode());
	}

	@Test
	public void evaluatorServiceQueriesTheProviderAndSavesTheResult() throws Exception {
		order(T + "Q1", "T1", "W");
		// The order is paid at the provider but stays W locally, which is the case the rule below
		// reports.
		payAtProvider(T + "Q1", "100");
		jdbc.update("INSERT INTO risk_control_config (task_no, task_name) VALUES (?, 'lost orders')", T + "ev");
		jdbc.update("INSERT INTO evaluator_rule (rule_no, rule_value) VALUES (?, ?)", T + "rule",
				"#if(${queryResponse_payOrder.orderPaid} && \"${payOrder.status}\" != \"S\")0||failLoseOrder||paid at the provider only#else 1||successOrderAllSuccess||ok#end");
		// Links the rule to the task as its first rule in use; evaluate finds the rules through
		// this task number.
		jdbc.update("INSERT INTO risk_control_task_rule (task_no, rule_no, rule_order, in_use) VALUES (?, ?, 1, 1)", T + "ev", T + "rule");
		EvaluatorParam param = new EvaluatorParam();
		param.setTaskNo(T + "ev");
		param.setDataId(T + "Q1");
		EvaluatorResultDTO dto = evaluatorService.evaluate(param);
		assertEquals(0, dto.getStatus());
		assertEquals("failLoseOrder", dto.getCode());
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT rule_result FROM evaluator_result WHERE task_no = ? AND data_id = ?",
				Integer.class, T + "ev", T + "Q1"));
	}

	@Test
	public void failedResultsPastTheLimitRaiseAnAlarm() throws Exception {
		JdbcTemplate alarmDb = new JdbcTemplate(new DriverManagerDataSource("jdbc:mysql://127.0.0.1:3306/alarmcenter?useSSL=false", "root", ""));
		try {
			// An ALARM_NOW result with 5 fails and the description 'not paid', which the test
			// expects in the alarm content.
			jdbc.update("INSERT INTO risk_control_result (task_name, data_id, error_code, result_value, result_desc, alarm_level, fail_count, create_time)"
					+ " VALUES (?, ?, 'E04', 'FAIL', 'not paid', 'ALARM_NOW', 5, NOW())", T + "al", T + "A1");
			// startServers does not wait for the alarm centre, so its port is polled first.
			waitForPort(8084);
			alarmService.alarm();
			List<Map<String, Object>> alarms = alarmDb.queryForList("SELECT content FROM alarm_data WHERE alarm_id = ?", ALARM_ID);
			assertEquals(1, alarms.size());
			assertTrue(alarms.toString(), alarms.get(0).get("content").toString().contains("not paid"));
			// The alarm item has to be registered as in use under the test alarm id.
			assertEquals(Integer.valueOf(1), alarmDb.queryForObject("SELECT COUNT(*) FROM alarm_item WHERE alarm_id = ? AND in_use = 1",
					Integer.class, ALARM_ID));
		} finally {
			// cleanUp does not cover the alarm centre database, so its rows are removed here, even
			// when an assertion fails.
			alarmDb.update("DELETE FROM alarm_data WHERE alarm_id = ?", ALARM_ID);
			alarmDb.update("DELETE FROM alarm_item WHERE alarm_id = ?", ALARM_ID);
		}
	}

	/** Places and pays a Hebao order at the provider stand-in, as the gateway and the user's browser do. */
	static void payAtProvider(String orderId, String amount) throws Exception {
		String merchant = "888000000000001";
		String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The hmac is the MD5 hex of merchant, amount, date, order id and the provider key,
		// concatenated in that order.
		String hmac = DigestUtils.md5DigestAsHex((merchant + amount + date + orderId + "hebaokey00000001").getBytes("UTF-8"));
		get("http://127.0.0.1:18250/hebao/pay?merchantId=" + merchant + "&amount=" + amount + "&orderDate=" + date
				+ "&orderId=" + URLEncoder.encode(orderId, "UTF-8") + "&hmac=" + hmac);
		// The cashier page answers with text starting with 'paid' once the order is paid.
		assertTrue(get("http://127.0.0.1:18250/hebao/cashier?orderId=" + URLEncoder.encode(orderId, "UTF-8")).startsWith("paid"));
	}

	static String get(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			// The \A delimiter makes the whole body one token; an empty body makes next() throw
			// NoSuchElementException.
			return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	Map<String, Object> waitFor(String sql, Object... args) throws Exception {
		// Up to 100 polls 200 ms apart, about 20 seconds, returning the first row found.
		for (int i = 0; i < 100; i++) {
			List<Map<String, Object>> rows = jdbc.queryForList(sql, args);
			if (!rows.isEmpty()) {
				return rows.get(0);
			}
			Thread.sleep(200);
		}
		throw new AssertionError("no row: " + sql);
	}

	static void waitForPort(int port) throws Exception {
		// Up to 120 connection attempts 500 ms apart, about a minute; a successful socket is
		// closed at once.
		for (int i = 0; i < 120; i++) {
			try {
				new Socket("127.0.0.1", port).close();
				return;
			} catch (Exception e) {
				Thread.sleep(500);
			}
		}
		throw new AssertionError("alarm centre did not start, see target/alarmcentre.log");
	}
}
