/*
 * Drives the biz pay screens over HTTP as a browser would, then checks the xlbizpay tables.
 * SCREENS lists three screens, each with its table, name column, row link id and an insert
 * statement; the first two tests loop over all three, inserting rows whose names start with T32D.
 * removeRows deletes those rows after each test, together with the day-end rows and the business
 * of T32DBIZ, which lives in the xlpayproxy database. The day-end test reads the last two cells of
 * each data row of the report.
 */
package com.cyvolio.admin;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.junit.After;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** The biz pay screens (087, /bs/pay/): the rows' delete links, the batch buttons and the pay type day-end, posted as the page does. */
public class BizpayConsoleTest extends ConsoleTestSupport {

	private static final JdbcTemplate DB = db("xlbizpay");
	/** Screen (and table), its name column, its row link, a row of it. */
	private static final String[][] SCREENS = {
			{ "switchpic", "switchpicname", "deleteSwitchpic", "insert into switchpic (switchpicname, switchpiclocation, isuse) values (?, '', 'T32D')" },
			{ "help", "question", "deleteQuestion", "insert into help (question, isuse) values (?, 'T32D')" },
			{ "adinfo", "adname", "deleteadinfo", "insert into adinfo (adname, adtype, isuse) values (?, 'T', 'T32D')" } };

	@After
	public void removeRows() {
		for (String[] s : SCREENS) {
			DB.update("delete from " + s[0] + " where " + s[1] + " like 'T32D%'");
		}
		DB.update("delete from paydayend where bizno = 'T32DBIZ'");
		db("xlpayproxy").update("delete from copbizinfo where bizno = 'T32DBIZ'");
	}

	@Test
	public void rowIsDeletedByItsLink() {
		for (String[] s : SCREENS) {
			DB.update(s[3], "T32D row");
			// The list is queried with its in-use filter set to T32D, the value the insert gives
			// the row, so the new row is row 0 and its delete link id ends in datas:0.
			click(press(open("/bs/pay/" + s[0] + ".jsf"), "list:query", "list:q_isuse=T32D"), "list:datas:0:" + s[2]);
			assertEquals(s[0], 0, count(s, ""));
		}
	}

	@Test
	public void checkedRowsArePutInUseAndDeleted() {
		for (String[] s : SCREENS) {
			DB.update(s[3], "T32D a");
			DB.update(s[3], "T32D b");
			List<Long> ids = DB.queryForList("select seqid from " + s[0] + " where " + s[1] + " like 'T32D%'", Long.class);
			Document list = open("/bs/pay/" + s[0] + ".jsf");
			pressChecked(list, "list:putInuse", ids);
			assertEquals(s[0], 2, count(s, " and isuse = '1'"));
			pressChecked(list, "list:moveDelete", ids);
			assertEquals(s[0], 0, count(s, ""));
		}
	}

	@Test
	public void payTypeDayEndShowsEachBusinessAndItsShares() {
		db("xlpayproxy").update("insert into copbizinfo (bizno, bizname, bizstatus) values ('T32DBIZ', 'T32Dbiz', 'N')");
		DB.update("insert into paydayend (bizno, paytype, balancedate, successnum, successamt) values"
				+ " ('T32DBIZ', 'E1', '2031-03-02', 2, 30), ('T32DBIZ', 'E2', '2031-03-02', 1, 10)");
		Document page = press(open("/bs/pay/paytypedayend.jsf"), "list:query", "list:q_fromdate=2031-03-02", "list:q_todate=2031-03-02");
		List<String> rows = new ArrayList<String>();
		for (Element row : page.select("table.list tr:has(td)")) {
			Elements td = row.children();
			rows.add(td.get(td.size() - 2).text() + " " + td.last().text());
		}
		// Each share is a row's amount over the business total: 30 of 40 gives 0.75 and 10 of 40
		// gives 0.25; the subtotal and grand total rows both show 1.0.
		assertEquals("[T32Dbiz 0.75, T32Dbiz 0.25, （小结）T32Dbiz 1.0, 总计 1.0]", rows.toString());
	}

	/** Presses a batch button with the rows checked, the hidden field its onclick fills holding their ids as its script joins them. */
	private static void pressChecked(Document list, String button, List<Long> ids) {
		// The button's onclick starts with this.form.NAME.value=; the regex keeps NAME, the hidden
		// field the script fills, and the next line requires exactly one such field on the page.
		String field = list.getElementById(button).attr("onclick").replaceFirst("this\\.form\\.(\\w+)\\.value=.*", "$1");
		assertEquals(button, 1, list.select("input[type=hidden][name=" + field + "]").size());
		press(list, button, "seqids=" + ids.get(0), "seqids=" + ids.get(1), field + "=" + ids.get(0) + "|" + ids.get(1));
	}

	private static int count(String[] screen, String and) {
		// The extra condition is appended as it stands, so it must begin with a space; an empty
		// string counts every T32D row of the screen.
		return DB.queryForObject("select count(*) from " + screen[0] + " where " + screen[1] + " like 'T32D%'" + and, Integer.class);
	}
}
