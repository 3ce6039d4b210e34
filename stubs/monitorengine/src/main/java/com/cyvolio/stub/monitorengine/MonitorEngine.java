/*
 * Stand-in for the pay monitor engine (the program that hosts the monitor handlers; it is not in the repo): the host's
 * part and no more. It reads the rules of 084's table `monitor` (database xlaftermonitor, sql/xlaftermonitor.sql), runs
 * a started rule's `sql` every `period` seconds (after `firstRunDelay` seconds), calls queryClassName#queryMethod by
 * reflection with the row's columns named in queryVariable (as strings), writes each verdict whose checkSuccess is not
 * Y to checkfails and counts the checks of the day in monitorstat. A `?` in the rule's sql takes, in turn, the window
 * now - startIntervalMins and now - endIntervalMins (yyyy-MM-dd HH:mm:ss).
 *
 *   GET /producer/start?seqId=  starts the rule (inUse 1); "" on success, else the reason
 *   GET /producer/stop?seqId=   stops it (inUse 0); "" on success
 *   GET /producer/add?seqId=    runs the rule once now (a test run); "checked N, failed M"
 *   GET /producer/get           the running rules' ids, comma-separated
 *   GET /consumer/reloadClass?path=&name=  loads class `name` from the jar or class folder `path` for the next calls
 *   GET /systemmonitor          one record a running rule, "name,orderType,seqId,addedTime,delaySecs,runs,nextRunSecs;"
 *
 * Usage: java -jar stub-monitorengine-1.0.jar [port]  (default 18626; -Dmonitorengine.jdbc.url=... for another database)
 */
package com.cyvolio.stub.monitorengine;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MonitorEngine {

	private final String jdbcUrl = System.getProperty("monitorengine.jdbc.url",
			"jdbc:mysql://127.0.0.1:3306/xlaftermonitor?useSSL=false&characterEncoding=utf8");
	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(4);
	private final Map<Long, Running> running = new ConcurrentHashMap<Long, Running>();
	/** classes loaded by reloadClass, by name */
	private final Map<String, Class<?>> reloaded = new ConcurrentHashMap<String, Class<?>>();
	private HttpServer server;

	private static class Running {
		String name;
		String orderType;
		String addedTime;
		int delay;
		int period;
		long startMillis;
		final AtomicInteger runs = new AtomicInteger();
		ScheduledFuture<?> future;
	}

	public static void main(String[] args) throws IOException {
		// the handlers' message bundles are UTF-8 text read as ISO-8859-1 and converted back, as Java 8 read bundles
		System.setProperty("java.util.PropertyResourceBundle.encoding", "ISO-8859-1");
		new MonitorEngine().start(args.length > 0 ? Integer.parseInt(args[0]) : 18626);
	}

	public HttpServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/producer/", ex -> handle(ex, this::producer));
		server.createContext("/consumer/reloadClass", ex -> handle(ex, this::reloadClass));
		server.createContext("/systemmonitor", ex -> handle(ex, p -> systemmonitor()));
		server.start();
		System.out.println("monitor engine stand-in listening on 127.0.0.1:" + port);
		return server;
	}

	public void stop() {
		server.stop(0);
		scheduler.shutdownNow();
	}

	private interface Action {
		String run(Map<String, String> params) throws Exception;
	}

	private void handle(HttpExchange ex, Action action) throws IOException {
		String body;
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("path", ex.getRequestURI().getPath());
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					params.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		try {
			body = action.run(params);
		} catch (Exception e) {
			e.printStackTrace();
			body = String.valueOf(e.getMessage());
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain;charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String producer(Map<String, String> p) throws Exception {
		String op = p.get("path").substring("/producer/".length());
		if ("get".equals(op)) {
			StringBuilder ids = new StringBuilder();
			for (Long id : running.keySet()) {
				ids.append(ids.length() > 0 ? "," : "").append(id);
			}
			return ids.toString();
		}
		long seqId = Long.parseLong(p.get("seqId"));
		Map<String, String> rule = rule(seqId);
		if (rule == null) {
			return "no rule " + seqId;
		}
		if ("add".equals(op)) {
			int[] counts = runRule(rule);
			return "checked " + counts[0] + ", failed " + counts[1];
		}
		if ("start".equals(op)) {
			if (running.containsKey(seqId)) {
				return "rule " + seqId + " is running";
			}
			final Running r = new Running();
			r.name = rule.get("monitorname");
			r.orderType = rule.get("ordertype");
			r.addedTime = now();
			r.delay = intOf(rule.get("firstrundelay"));
			r.period = Math.max(1, intOf(rule.get("period")));
			r.startMillis = System.currentTimeMillis();
			r.future = scheduler.scheduleAtFixedRate(() -> {
				r.runs.incrementAndGet();
				try {
					runRule(rule(seqId));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}, r.delay, r.period, TimeUnit.SECONDS);
			running.put(seqId, r);
			setInUse(seqId, "1");
			return "";
		}
		if ("stop".equals(op)) {
			Running r = running.remove(seqId);
			if (r == null) {
				return "rule " + seqId + " is not running";
			}
			r.future.cancel(false);
			setInUse(seqId, "0");
			return "";
		}
		return "unknown operation " + op;
	}

	private String reloadClass(Map<String, String> p) throws Exception {
		File path = new File(p.get("path"));
		URLClassLoader loader = new URLClassLoader(new URL[] { path.toURI().toURL() }, MonitorEngine.class.getClassLoader());
		reloaded.put(p.get("name"), Class.forName(p.get("name"), true, loader));
		return "reloaded " + p.get("name");
	}

	private String systemmonitor() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Long, Running> e : running.entrySet()) {
			Running r = e.getValue();
			long next = r.delay + (long) r.runs.get() * r.period - (System.currentTimeMillis() - r.startMillis) / 1000;
			sb.append(r.name).append(',').append(r.orderType).append(',').append(e.getKey()).append(',').append(r.addedTime).append(',')
					.append(r.delay).append(',').append(r.runs.get()).append(',').append(Math.max(0, next)).append(';');
		}
		return sb.toString();
	}

	/** Runs the rule's sql, checks every row and records the verdicts: {checked, failed}. */
	int[] runRule(Map<String, String> rule) throws Exception {
		String name = rule.get("monitorname");
		Class<?> type = reloaded.containsKey(rule.get("queryclassname")) ? reloaded.get(rule.get("queryclassname"))
				: Class.forName(rule.get("queryclassname"));
		String[] variables = rule.get("queryvariable").split(",");
		Method method = null;
		for (Method m : type.getMethods()) {
			if (m.getName().equals(rule.get("querymethod")) && m.getParameterCount() == variables.length) {
				method = m;
			}
		}
		if (method == null) {
			throw new NoSuchMethodException(rule.get("queryclassname") + "#" + rule.get("querymethod") + " with " + variables.length + " arguments");
		}
		Object handler = Modifier.isStatic(method.getModifiers()) ? null : type.newInstance();
		int checked = 0;
		int failed = 0;
		try (Connection c = DriverManager.getConnection(jdbcUrl, "root", "")) {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			try (PreparedStatement ps = c.prepareStatement(rule.get("sql"))) {
				long nowMillis = System.currentTimeMillis();
				int[] windows = { intOf(rule.get("startintervalmins")), intOf(rule.get("endintervalmins")) };
				for (int i = 1; i <= ps.getParameterMetaData().getParameterCount(); i++) {
					ps.setString(i, format(new Date(nowMillis - windows[(i - 1) % 2] * 60000L)));
				}
				try (ResultSet rs = ps.executeQuery()) {
					while (rs.next()) {
						Map<String, String> row = new LinkedHashMap<String, String>();
						for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
							row.put(rs.getMetaData().getColumnLabel(i).toLowerCase(), rs.getString(i));
						}
						rows.add(row);
					}
				}
			}
			for (Map<String, String> row : rows) {
				Object[] args = new Object[variables.length];
				for (int i = 0; i < variables.length; i++) {
					args[i] = row.get(variables[i].trim().toLowerCase());
				}
				@SuppressWarnings("unchecked")
				Map<String, String> verdict = (Map<String, String>) method.invoke(handler, args);
				checked++;
				if (verdict == null || !"Y".equals(verdict.get("checkSuccess"))) {
					failed++;
					insertCheckfail(c, rule, row, verdict);
				}
			}
			count(c, name, rule.get("ordertype"), checked, failed);
		}
		return new int[] { checked, failed };
	}

	private void insertCheckfail(Connection c, Map<String, String> rule, Map<String, String> row, Map<String, String> verdict) throws SQLException {
		String now = now();
		try (PreparedStatement ps = c.prepareStatement("INSERT INTO checkfails (monitortype,balancedate,transdetail,failtime,isalarm,"
				+ "monitorfailno,faildesp,inputby,inputtime,tradeseqid,monitorname) VALUES (?,?,?,?,'N',?,?,'monitor',?,?,?)")) {
			ps.setString(1, rule.get("ordertype"));
			ps.setString(2, now.substring(0, 10));
			ps.setString(3, row + " -> " + verdict);
			ps.setString(4, now);
			ps.setString(5, rule.get("seqid"));
			String msg = verdict == null ? "no verdict" : "timeOut=" + verdict.get("timeOut") + ",amount=" + verdict.get("amount") + ","
					+ verdict.get("msg");
			ps.setString(6, msg.length() > 500 ? msg.substring(0, 500) : msg);
			ps.setString(7, now);
			ps.setLong(8, row.containsKey("seqid") && row.get("seqid") != null ? Long.parseLong(row.get("seqid")) : 0L);
			ps.setString(9, rule.get("monitorname"));
			ps.executeUpdate();
		}
	}

	private void count(Connection c, String name, String orderType, int checked, int failed) throws SQLException {
		String day = now().substring(0, 10);
		try (PreparedStatement ps = c.prepareStatement("UPDATE monitorstat SET checkcount=checkcount+?, failcount=failcount+? "
				+ "WHERE monitorname=? AND monitortype=? AND balancedate=?")) {
			ps.setInt(1, checked);
			ps.setInt(2, failed);
			ps.setString(3, name);
			ps.setString(4, orderType);
			ps.setString(5, day);
			if (ps.executeUpdate() > 0) {
				return;
			}
		}
		try (PreparedStatement ps = c.prepareStatement("INSERT INTO monitorstat (monitorname,monitortype,balancedate,checkcount,failcount) "
				+ "VALUES (?,?,?,?,?)")) {
			ps.setString(1, name);
			ps.setString(2, orderType);
			ps.setString(3, day);
			ps.setInt(4, checked);
			ps.setInt(5, failed);
			ps.executeUpdate();
		}
	}

	private Map<String, String> rule(long seqId) throws SQLException {
		try (Connection c = DriverManager.getConnection(jdbcUrl, "root", "");
				PreparedStatement ps = c.prepareStatement("SELECT * FROM monitor WHERE seqid=?")) {
			ps.setLong(1, seqId);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					return null;
				}
				Map<String, String> rule = new LinkedHashMap<String, String>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					rule.put(rs.getMetaData().getColumnLabel(i).toLowerCase(), rs.getString(i));
				}
				return rule;
			}
		}
	}

	private void setInUse(long seqId, String inUse) throws SQLException {
		try (Connection c = DriverManager.getConnection(jdbcUrl, "root", "");
				PreparedStatement ps = c.prepareStatement("UPDATE monitor SET inUse=? WHERE seqid=?")) {
			ps.setString(1, inUse);
			ps.setLong(2, seqId);
			ps.executeUpdate();
		}
	}

	private static int intOf(String s) {
		return s == null || s.trim().isEmpty() ? 0 : Integer.parseInt(s.trim());
	}

	private static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	private static String now() {
		return format(new Date());
	}
}
