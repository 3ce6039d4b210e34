/*
 * Drives the monitor screens against the database. Each test signs in with a chosen set of rights,
 * sets request parameters, calls a screen action, and then checks the stored rows or the request
 * attributes the action leaves. Every row a test creates carries a T23 marker, so removeRows can
 * clear it. One test runs an in-memory message broker to catch what the reload screen sends.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cyvolio.actserver.vo.ActMessage;
import com.cyvolio.channel.xlaftermonitor.vo.Checkfails;
import com.cyvolio.channel.xlaftermonitor.vo.Statinfos;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;

import java.util.Collections;
import java.util.List;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.After;
import org.junit.Test;

public class MonitorScreensTest extends ScreenTestSupport {

	/**
	 * JUnit runs this after every test, whether it passes or fails, so leftover T23 rows never
	 * change the counts that another test expects.
	 */
	@After
	public void removeRows() {
		DB.update("delete from checkfails where monitortype = 'T23'");
		DB.update("delete from monitor where monitorname = 'T23 rule'");
		DB.update("delete from libclassd where classno = 'T23class'");
		DB.update("delete from checkfails2 where monitorname like 'T23%'");
		DB.update("delete from monitor where monitorname like 'T23%'");
		DB.update("delete from libconfig where configno = 'T23'");
		DB.update("delete from monitorstat2 where monitorname like 'T23%'");
		DB.update("delete from statinfos where actno like 'T23%'");
		DB.update("delete from actinfos where actno like 'T23%'");
		DB.update("delete from actcdkeyinfo where actno like 'T23%'");
	}

	@Test
	public void failedCheckIsAddedRequeriedMadeGoodAndDeleted() {
		signIn("Checkfails.add", "Checkfails.edit", "Checkfails.del");
		// Adds two failed checks that differ only in trade sequence id, 23001 and 23002, so the
		// query below finds exactly two T23 rows.
		for (String order : new String[] { "1", "2" }) {
			request("monitor_checkfails.monitortype", "T23", "monitor_checkfails.balancedate", DatetimeUtil.today(),
					"monitor_checkfails.failtime", DatetimeUtil.now(), "monitor_checkfails.isalarm", "Y",
					"monitor_checkfails.tradeseqid", "2300" + order);
			new CheckfailsManagedBean().add();
		}
		request("monitor_checkfails.monitortype", "T23");
		new CheckfailsManagedBean().getQueryCheckfails();
		@SuppressWarnings("unchecked")
		List<Checkfails> datas = (List<Checkfails>) request.getAttribute("datas");
		assertEquals(2, datas.size());
		long first = datas.get(0).getSeqid();
		long second = datas.get(1).getSeqid();

		request("sseqid", String.valueOf(first));
		new CheckfailsManagedBean().requery();
		request("sseqid", String.valueOf(second));
		new CheckfailsManagedBean().dosuccess();
		// Both rows started at "Y": requery leaves isalarm at "E", and marking the row done leaves
		// "S".
		assertEquals("E", DB.queryForObject("select isalarm from checkfails where seqid = ?", String.class, first));
		assertEquals("S", DB.queryForObject("select isalarm from checkfails where seqid = ?", String.class, second));

		// The seqids parameter is given twice, so deleteSome receives both ids in one request.
		request("seqids", String.valueOf(first), "seqids", String.valueOf(second));
		new CheckfailsManagedBean().deleteSome();
		assertEquals(0, (int) DB.queryForObject("select count(*) from checkfails where monitortype = 'T23'", Integer.class));
	}

	@Test
	public void monitorRuleAndCodeItemAreAdded() {
		signIn("MonitorConfig.add", "MonitorConfig.run", "MonitorLibclass.add");
		request("monitor_monitorconfig.monitorname", "T23 rule", "monitor_monitorconfig.sql",
				"select orderid from payorderok where successtime > ?", "monitor_monitorconfig.period", "60",
				"monitor_monitorconfig1.monitorname", "T23 rule");
		new MonitorConfigManagedBean().add();
		assertEquals(Collections.singletonList("select orderid from payorderok where successtime > ?"),
				DB.queryForList("select `sql` from monitor where monitorname = 'T23 rule'", String.class));
		// The list, reloaded after adding and filtered by the same name, must show exactly the new
		// rule.
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());

		request("monitor_libclassm2.classno", "T23class", "monitor_libclassd.itemno", "01", "monitor_libclassd.itemname", "one");
		new LibClassdManagedBean().add();
		// The code item's classitemid must be the class number followed by the item number:
		// "T23class" plus "01".
		assertEquals("T23class01", DB.queryForObject("select classitemid from libclassd where classno = 'T23class'", String.class));
	}

	@Test
	public void reloadPutsTheCommandOnTheActivityServersQueue() throws Exception {
		// Sets up a non-persistent broker without JMX on a fixed local port; the screen is pointed
		// at this port through the actserver.jms.url property.
		BrokerService broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector("tcp://127.0.0.1:61623");
		broker.start();
		System.setProperty("actserver.jms.url", "tcp://127.0.0.1:61623");
		try {
			signIn("Reloadactivemq.run");
			request();
			new ReloadActiveMQParamManagedBean().doReloadParam();

			ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("tcp://127.0.0.1:61623");
			// ActiveMQ will not deserialize ObjectMessage payloads from untrusted packages, so
			// without this line getObject would fail on the ActMessage.
			factory.setTrustAllPackages(true);
			Connection connection = factory.createConnection();
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer consumer = session.createConsumer(session.createQueue("actserver.command"));
			// Waits at most 5000 ms; if nothing arrives, message is null and the test fails at
			// getObject.
			ObjectMessage message = (ObjectMessage) consumer.receive(5000);
			connection.close();
			assertEquals("MSGCOMMAND", ((ActMessage) message.getObject()).getMsgtype());
		} finally {
			// Runs even when an assertion fails, so later tests neither send to this port nor find
			// it still in use.
			System.clearProperty("actserver.jms.url");
			broker.stop();
		}
	}

	@Test
	public void searchValuesWithAnApostropheOrABackslashFindTheirRows() {
		signIn("MonitorLibconfig.run");
		// The doubled apostrophes in these SQL literals store a single one, so each row's text
		// holds O'Brien.
		DB.update("insert into checkfails (monitortype, transdetail, failtime, isalarm) values ('T23', 'O''Brien', now(), 'Y')");
		DB.update("insert into checkfails2 (monitorname, failtime, isalarm) values ('T23 O''Brien rule', now(), 'Y')");
		DB.update("insert into monitor (monitorName, inUse, orderType, `sql`) values ('T23 O''Brien rule', '0', 'ok', 'select 1')");
		DB.update("insert into libconfig (configno, configname, configvalue) values ('T23', 'O''Brien''s setting', '1')");
		// Passed as a parameter, so the stored name holds one backslash between backup and daily.
		DB.update("insert into monitorstat2 (monitorname, ordertype, balancedate) values (?, 'ok', ?)", "T23 backup\\daily", DatetimeUtil.today());

		// Each search below passes the value as typed, apostrophe or backslash included, and must
		// find exactly the one row inserted above.
		request("monitor_checkfails.monitortype", "T23", "monitor_checkfails.transdetail", "O'Brien");
		new CheckfailsManagedBean().getQueryCheckfails();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());
		request("monitor_checkfails2.monitorname", "T23 O'Brien rule");
		new Checkfails2ManagedBean().getQueryCheckfails2();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());
		request("monitor_monitorconfig1.monitorname", "T23 O'Brien rule");
		new MonitorConfigManagedBean().getQueryMonitor();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());
		// Only part of the stored name "O'Brien's setting" is searched, so this screen's name
		// filter has to match on part of the value.
		request("monitor_libconfig2.configname", "O'Brien");
		new LibConfigManagedBean().getQueryLibconfiglist();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());
		request("monitor_monitorstat2.monitorname", "T23 backup\\daily");
		new Monitorstat2ManagedBean().getQueryMonitorstat2();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());
	}

	@Test
	public void requeryAndStartNeedTheEditRight() {
		// The granted rights include add and run but no edit right, so every action below must be
		// refused with a SecurityException.
		signIn("Checkfails2.add", "MonitorConfig.add", "MonitorConfig.run");
		DB.update("insert into checkfails2 (monitorname, failtime, isalarm) values ('T23 rule', now(), 'Y')");
		String seqid = DB.queryForObject("select seqid from checkfails2 where monitorname = 'T23 rule'", String.class);
		Runnable[] actions = { () -> new Checkfails2ManagedBean().requery(), () -> new Checkfails2ManagedBean().batchRequery(),
				() -> new Checkfails2ManagedBean().dosuccess(), () -> new MonitorConfigManagedBean().getService() };
		for (Runnable action : actions) {
			// Before each action the request is reset, with type set to test and sseqid, seqids
			// and service all set to the row's seqid.
			request("sseqid", seqid, "seqids", seqid, "type", "test", "service", seqid);
			try {
				action.run();
				// fail throws an AssertionError, which the catch below does not take, so an action
				// that completes fails the test.
				fail("done without the edit right");
			} catch (SecurityException refused) {
			}
		}
		// The row still reads "Y", so no refused action changed it.
		assertEquals("Y", DB.queryForObject("select isalarm from checkfails2 where seqid = ?", String.class, seqid));
	}

	@Test
	public void statListsSecondPageKeepsItsPageAndTheUsedKeysCount() {
		// Creates two activities, T23A1 and T23A2, each with one award and a cdkey row whose used
		// count is 5 plus the activity's number, giving 6 and 7.
		for (String act : new String[] { "1", "2" }) {
			DB.update("insert into actinfos (actno, actdesp) values (?, 'T23 act')", "T23A" + act);
			DB.update("insert into statinfos (actno, winawards) values (?, 1)", "T23A" + act);
			DB.update("insert into actcdkeyinfo (actno, cdkeycntused) values (?, ?)", "T23A" + act, 5 + Integer.parseInt(act));
		}
		signIn();
		request("act_statinfos.actname", "T23 act", "pageNo", "2", "pageSize", "1");
		new StatinfosManagedBean().getQueryStatinfos();
		Statinfos row = (Statinfos) ((List<?>) request.getAttribute("datas")).get(0);
		// With one row per page, page 2 holds T23A1, so the list puts T23A2 first; the expected 6
		// is T23A1's cdkeycntused.
		assertEquals("T23A1", row.getActno());
		assertEquals(6, row.getGetusercount());
		// The fliper left in the request must still show page 2 rather than falling back to page
		// 1.
		assertEquals(2, ((PagedFliper) request.getAttribute("fliper")).getPageNo());
	}
}
