/*
 * Drives the after-payment monitor screens against the xlaftermonitor database, tagging inserted
 * rows with T32, T32class or T41stat so removeRows can delete them after each test. The list pages
 * are opened with a URL parameter that filters to the test's row, so that row is row 0 of
 * list:datas.
 */
package com.cyvolio.admin;

import static org.junit.Assert.assertEquals;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** The after-payment monitor screens (084, /bs/monitor/): a row's link and a row's edit, posted as the page does. */
public class MonitorScreensConsoleTest extends ConsoleTestSupport {

	private static final JdbcTemplate DB = db("xlaftermonitor");

	@After
	public void removeRows() {
		DB.update("delete from checkfails where monitortype = 'T32'");
		DB.update("delete from libclassd where classno = 'T32class'");
		DB.update("delete from monitorstat where monitorname = 'T41stat'");
		DB.update("delete from monitorstat2 where monitorname = 'T41stat'");
	}

	@Test
	public void statisticsRowsAreListed() {
		DB.update("insert into monitorstat (monitorname, monitortype, balancedate, checkcount, failcount) values ('T41stat', 'T41', curdate(), 7, 2)");
		DB.update("insert into monitorstat2 (monitorname, ordertype, balancedate, checkcount, failcount) values ('T41stat', 'T4', curdate(), 5, 1)");
		// The sixth cell (index 5) of the data table holds checkcount: 7 for monitorstat and 5 for
		// monitorstat2, both rows inserted for the current day through curdate().
		assertEquals("7", open("/bs/monitor/monitorstat.jsf?monitor_monitorstat.monitorname=T41stat").getElementById("list:datas").select("td").get(5).text());
		assertEquals("5", open("/bs/monitor/monitorstat2.jsf?monitor_monitorstat2.monitorname=T41stat").getElementById("list:datas").select("td").get(5).text());
	}

	@Test
	public void failedCheckIsMadeGoodByItsRowLink() {
		DB.update("insert into checkfails (monitortype, failtime, isalarm) values ('T32', now(), 'Y')");
		// The row starts with isalarm Y; its dosuccess link must set it to S.
		click(open("/bs/monitor/checkfails.jsf?monitor_checkfails.monitortype=T32"), "list:datas:0:dosuccess");
		assertEquals("S", DB.queryForObject("select isalarm from checkfails where monitortype = 'T32'", String.class));
	}

	@Test
	public void codeItemIsEditedThroughItsSeqidLink() {
		DB.update("insert into libclassd (classno, itemno, itemname, itemorder, classitemid) values ('T32class', '01', 'one', 1, 'T32class01')");
		Document list = open("/bs/monitor/libclassd.jsf?monitor_libclassm2.classno=T32class");
		Document row = follow(list, "monitor_libclassd.seqid");
		// Only itemname is replaced; reading all five columns checks that itemorder and
		// classitemid survive the edit.
		press(row, "edit:edit", "edit:itemname=T32 edited");
		assertEquals("T32class|01|T32 edited|1|T32class01", DB.queryForObject(
				"select concat_ws('|', classno, itemno, itemname, itemorder, classitemid) from libclassd where classno = 'T32class'", String.class));
	}
}
