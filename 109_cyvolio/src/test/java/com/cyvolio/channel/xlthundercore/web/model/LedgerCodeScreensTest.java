/*
 * Drives the ledger's managed beans for businesses, account items, monitor limits and config
 * entries against a live database. Each test sets request parameters, calls a bean method and then
 * checks the rows in the table. startLedger runs once before all tests, and each test calls signIn
 * before using any bean. Test rows use keys that start with T24, so they can be found and removed
 * afterwards.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The ledger's business, account item and monitor limit screens: add, edit, list, delete (rows T24...). */
public class LedgerCodeScreensTest extends ScreenTestSupport {

	@BeforeClass
	public static void start() throws Throwable {
		startLedger();
	}

	/**
	 * Runs after each test, even a failing one, so a left-over T24 row cannot disturb the next
	 * run's inserts or counts.
	 */
	@After
	public void removeRows() {
		DB.update("delete from bizinfo where bizno like 'T24%'");
		DB.update("delete from items where itemno like 'T24%'");
		DB.update("delete from monitbizno where bizno like 'T24%'");
	}

	@Test
	public void businessIsAddedEditedListedAndDeleted() {
		signIn();
		// Parameters are passed as name and value pairs, with the tc_bizinfo prefix that the add
		// form uses.
		request("tc_bizinfo.bizno", "T24B1", "tc_bizinfo.bizname", "one", "tc_bizinfo.bizkey", "k", "tc_bizinfo.ipaddress", "127.0.0.1",
				"tc_bizinfo.bizstatus", "N");
		BizInfoManagedBean add = new BizInfoManagedBean();
		// Two selected flags are stored joined by a comma, as the assert below checks.
		add.setAuthFlagSelected(new String[] { "20", "30" });
		add.add();
		// The generated seqid is needed because edit, filter and delete below find the row by it.
		long seqid = DB.queryForObject("select seqid from bizinfo where bizno = 'T24B1'", Long.class);
		assertEquals("20,30", DB.queryForObject("select authflag from bizinfo where seqid = ?", String.class, seqid));

		// Sending the same seqid with a new name edits the row in place rather than adding one.
		request("tc_bizinfo.seqid", String.valueOf(seqid), "tc_bizinfo.bizno", "T24B1", "tc_bizinfo.bizname", "two",
				"tc_bizinfo.bizkey", "k", "tc_bizinfo.ipaddress", "127.0.0.1", "tc_bizinfo.bizstatus", "N");
		BizInfoManagedBean edit = new BizInfoManagedBean();
		edit.setAuthFlagSelected(new String[] { "21" });
		edit.edit();
		assertEquals("two", DB.queryForObject("select bizname from bizinfo where seqid = ?", String.class, seqid));

		// The list filter uses the tc_bizinfo2 prefix; filtering by T24B1 must return exactly the
		// one row.
		request("tc_bizinfo2.bizno", "T24B1");
		new BizInfoManagedBean().getQueryBizinfolist();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());

		// deleteSome takes the selected ids from the seqids parameter.
		request("seqids", String.valueOf(seqid));
		new BizInfoManagedBean().deleteSome();
		assertEquals(0, (int) DB.queryForObject("select count(*) from bizinfo where bizno = 'T24B1'", Integer.class));
	}

	@Test
	public void itemAndMonitorLimitAreAdded() {
		signIn();
		request("tc_items.itemno", "T24I1", "tc_items.itemname", "item", "tc_items.itemlevel", "1");
		new ItemsManagedBean().add();
		request("tc_items2.itemno", "T24I1");
		new ItemsManagedBean().getQueryItemslist();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());

		request("tc_monitbizno.bizno", "T24M1", "tc_monitbizno.transdirection", "O", "tc_monitbizno.maxvalue", "500");
		new MonitbiznoManagedBean().add();
		// maxvalue is quoted because MAXVALUE is a reserved word in MySQL; the 500 sent as text
		// reads back as 500.0.
		assertEquals(500, DB.queryForObject("select `maxvalue` from monitbizno where bizno = 'T24M1'", Double.class), 0.001);
	}

	@Test
	public void selectionWithThePageSizeDeletesNoConfig() {
		signIn();
		// Two config rows under the name T24, one of them with the configno PageSize.
		DB.update("insert into libconfig (configno, configname, configvalue) values ('T24C1', 'T24', '1'), ('PageSize', 'T24', '20')");
		try {
			long one = DB.queryForObject("select seqid from libconfig where configno = 'T24C1'", Long.class);
			long page = DB.queryForObject("select seqid from libconfig where configno = 'PageSize' and configname = 'T24'", Long.class);
			request("seqids", String.valueOf(one), "seqids", String.valueOf(page));
			new LibConfigManagedBean().deleteSome();
			// Both rows remain after both ids are selected: a selection that includes the PageSize
			// entry deletes nothing, not even T24C1.
			assertEquals(2, (int) DB.queryForObject("select count(*) from libconfig where configname = 'T24'", Integer.class));
		} finally {
			// The after-hook does not clear libconfig, so this finally removes the two rows even
			// when the assert fails.
			DB.update("delete from libconfig where configname = 'T24'");
		}
	}

	@Test
	public void itemIsFoundByANameWithAnApostrophe() {
		signIn();
		// The apostrophe checks that both the add and the later search handle a quote inside the
		// value.
		request("tc_items.itemno", "T24I2", "tc_items.itemname", "T45 O'Neil", "tc_items.itemlevel", "1");
		new ItemsManagedBean().add();
		request("tc_items2.itemname", "T45 O'Neil");
		new ItemsManagedBean().getQueryItemslist();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());
	}
}
