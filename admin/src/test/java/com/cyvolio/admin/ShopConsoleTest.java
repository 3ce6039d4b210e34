/*
 * Drives the shop products console through the support class's page helpers and checks the xlpay
 * table directly through a JdbcTemplate. The test tags its rows with remark T32D so it can find
 * and remove only its own.
 */
package com.cyvolio.admin;

import static org.junit.Assert.assertEquals;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** The shop's own products (099, /bs/ourproducts.jsf): a row edited through its seqid link (its unshown fields kept), another deleted by its link. */
public class ShopConsoleTest extends ConsoleTestSupport {

	private static final JdbcTemplate DB = db("xlpay");

	@After
	public void removeRows() {
		// This runs after each test, whether it passes or fails, so T32D rows never carry over
		// into the next run.
		DB.update("delete from ourproducts where remark = 'T32D'");
	}

	@Test
	public void productIsEditedThroughItsSeqidLinkAndAnotherDeletedByItsLink() {
		DB.update("insert into ourproducts (ourproductno, ourproductname, remark, picurl, linkurl, inputby, inputtime) values"
				+ " ('T32D1', 'T32D one', 'T32D', 'p.png', 'http://127.0.0.1/p', 't32in', '2031-01-01'), ('T32D2', 'T32D two', 'T32D', '', '', '', '')");
		Document row = follow(press(open("/bs/ourproducts.jsf"), "list:query", "list:q_ourproductname=T32D"), "ourproductno=T32D1");
		press(row, "edit:edit", "edit:ourproductname=T32D edited");
		// The list is reopened afresh. The assertion below passes only if the delete link of the
		// second listed row removes T32D2.
		click(press(open("/bs/ourproducts.jsf"), "list:query", "list:q_ourproductname=T32D"), "list:datas:1:delete");
		// group_concat joins all tagged rows into one string. It equals this text only when T32D2
		// is gone and T32D1 kept its other fields through the name edit.
		assertEquals("T32D1|T32D edited|p.png|http://127.0.0.1/p|t32in|2031-01-01", DB.queryForObject(
				"select group_concat(concat_ws('|', ourproductno, ourproductname, picurl, linkurl, inputby, inputtime)) from ourproducts where remark = 'T32D'", String.class));
	}
}
