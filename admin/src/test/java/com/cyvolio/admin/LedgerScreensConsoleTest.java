/*
 * Drives ledger console screens against two databases, xlthundercore for code items and items and
 * xlcard for hourly statistics, tagging inserted rows with T32wb or T32wg so removeRows can delete
 * them after each test. The reload test starts a LoadParaServer on port 18670 serving
 * ../stubs/loadpara for one press and stops it in finally, so a failed assertion still frees the
 * port.
 */
package com.cyvolio.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.stub.loadpara.LoadParaServer;

import java.io.File;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** The ledger console's code screens, the hourly statistics and the parameter reload (an edit keeps the row's input fields), posted as the page does. */
public class LedgerScreensConsoleTest extends ConsoleTestSupport {

	private static final JdbcTemplate LEDGER = db("xlthundercore");
	private static final JdbcTemplate CARD = db("xlcard");

	@After
	public void removeRows() {
		LEDGER.update("delete from libclassd where classno = 'T32wb'");
		LEDGER.update("delete from items where itemno = 'T32wg'");
		CARD.update("delete from xlstatdata where bizno = 'T32wb'");
	}

	@Test
	public void codeItemIsEditedThroughItsSeqidLink() {
		LEDGER.update("insert into libclassd (classno, itemno, itemname, itemorder, classitemid) values ('T32wb', '01', 'one', 1, 'T32wb01')");
		Document list = open("/bs/tc_libclassd.jsf?tc_libclassm2.classno=T32wb");
		Document row = follow(list, "tc_libclassd.seqid");
		press(row, "edit:edit", "edit:itemname=T32 edited");
		assertEquals("T32wb|01|T32 edited|1|T32wb01", LEDGER.queryForObject(
				"select concat_ws('|', classno, itemno, itemname, itemorder, classitemid) from libclassd where classno = 'T32wb'", String.class));
	}

	@Test
	public void itemEditKeepsItsInputFields() {
		// inputby and inputtime are set at insert; the assertion checks the edit keeps them while
		// replacing itemname.
		LEDGER.update("insert into items (itemno, itemname, inputby, inputtime) values ('T32wg', 'one', 't32in', '2031-01-01 10:00:00')");
		Document row = follow(open("/bs/tc_items.jsf?tc_items2.itemno=T32wg"), "tc_items.seqid");
		press(row, "edit:edit", "edit:itemname=T32 edited");
		assertEquals("T32 edited|t32in|2031-01-01 10:00:00", LEDGER.queryForObject(
				"select concat_ws('|', itemname, inputby, inputtime) from items where itemno = 'T32wg'", String.class));
	}

	@Test
	public void hourlyStatisticsAnswerASecondQuery() {
		CARD.update("insert into xlstatdata (balancedate, stattime, stattype, bizno, rtncode, runcount, runtime) values"
				+ " ('2031-03-02', '09', 'recharge', 'T32wb', '00', 12, 340), ('2031-03-03', '10', 'recharge', 'T32wb', '00', 7, 70)");
		Document first = press(open("/bs/xlstatdata.jsf"), "list:query", "list:q_balancedate=2031-03-02");
		// The second query is pressed on the first result page rather than a fresh one, so it
		// posts the form state the first query left; 7(70) is the later day's runcount followed by
		// its runtime in brackets.
		Document second = press(first, "list:query", "list:q_balancedate=2031-03-03");
		assertTrue(second.text(), second.text().contains("7(70)"));
	}

	@Test
	public void parametersReloadAtBothServlets() throws Exception {
		LoadParaServer servlets = new LoadParaServer("127.0.0.1", 18670, new File("../stubs/loadpara"));
		servlets.start();
		try {
			Document page = press(open("/bs/loadpara.jsf"), "loadpara:doloadpara");
			// The page reports the reload in Chinese; the text checked is its success message.
			assertTrue(page.text(), page.text().contains("系统参数重载成功"));
		} finally {
			servlets.stop();
		}
	}
}
