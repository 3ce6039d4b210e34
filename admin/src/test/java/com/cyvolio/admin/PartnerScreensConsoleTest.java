/*
 * Drives the card partner back office against the xlcard database: each test inserts rows marked
 * with T32A, partner id 932101, user t32acop or payer t32apay, clicks or presses through the
 * console, then checks the returned page or the rows. removeRows deletes every such row across ten
 * tables after each test. Row links are reached by filtering the list through a URL parameter so
 * the test row is row 0.
 */
package com.cyvolio.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;

import org.jsoup.nodes.Document;
import org.junit.After;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** The card partner back office (089, /bs/): row links (全部流水: account B), the partner application's add, the card cancel's role check. */
public class PartnerScreensConsoleTest extends ConsoleTestSupport {

	private static final JdbcTemplate DB = db("xlcard");

	@After
	public void removeRows() {
		DB.update("delete from domains where domainno = 'T32AD1'");
		DB.update("delete from copbizchannel where copartnerid = '932101'");
		DB.update("delete from copartners where copartnername like 'T32A%'");
		DB.update("delete from users where userlogno = 't32acop'");
		DB.update("delete from usertorole where userlogno = 't32acop'");
		DB.update("delete from copcardcancelapply where applynotecd = 'T32ACC1'");
		DB.update("delete from yydirectbuy where payuserid = 't32apay'");
		DB.update("delete from yydirectbuyok where payuserid = 't32apay'");
		DB.update("delete from ext99bill where orderid = 'T32AORD1'");
		DB.update("delete from copcashtrans where copartnerid = '932101'");
	}

	@Test
	public void domainIsDeletedByItsRowLink() {
		DB.update("insert into domains (domainno, flatno, pageno, domainname) values ('T32AD1', '00', '01', 't32a.example')");
		click(open("/bs/domains.jsf?domains2.domainno=T32AD1"), "list:datas:0:delete");
		assertEquals(0, (int) DB.queryForObject("select count(*) from domains where domainno = 'T32AD1'", Integer.class));
	}

	@Test
	public void partnerRowLinkOpensItsChannels() {
		DB.update("insert into copartners (copartnerid, copartnerno, copartnername, copstatus, applystatus) values ('932101', '932101', 'T32A channel partner', 'N', '4')");
		DB.update("insert into copbizchannel (copartnerid, bizchanneltype, bizchannelstatus) values ('932101', '20', 'N')");
		Document channels = click(open("/bs/nomalcopartners.jsf?copartners2.copartnername=T32A"), "list:datas:0:goquery");
		// goquery opens the channel list with its copartnerid filter already filled from the
		// clicked partner.
		assertEquals("932101", channels.getElementById("list:q_copartnerid").val());
	}

	@Test
	public void allTransactionsLinkListsTheRowsChannelAccountB() {
		DB.update("insert into copartners (copartnerid, copartnerno, copartnername) values ('932101', '932101', 'T32A cash partner')");
		DB.update("insert into copcashtrans (copartnerid, bizchanneltype, bcaccounttype, tradesn, balancedate) values"
				+ " ('932101', '20', 'A', 'T32AA1', curdate()), ('932101', '20', 'B', 'T32AB1', curdate()), ('932101', '30', 'B', 'T32AB2', curdate())");
		Document all = click(open("/bs/copcashtrans.jsf?copcashtrans2.copartnerid=932101"), "list:datas:0:goquery2");
		// The expected text T32AB1 alone means the listing leaves out the account A row and the
		// channel 30 row; td:eq(9) takes the tenth cell of each row.
		assertEquals("T32AB1", all.select("td:eq(9)").text());
	}

	@Test
	public void applicationIsAddedBesideTheExternalPartners() {
		// The four external partner ids come from ApplicationConfigUtil and are inserted before
		// the add, so the new application must get an id beside them; the check only requires the
		// id to be six digits and shared with the new user's copartnerno.
		for (String id : new String[] { ApplicationConfigUtil.getCopartnerId99bill(), ApplicationConfigUtil.getCopartnerIdAlipay(),
				ApplicationConfigUtil.getCopartnerIdYeepay(), ApplicationConfigUtil.getCopartnerIdQishun() }) {
			DB.update("insert into copartners (copartnerid, copartnername) values (?, 'T32A external')", id);
		}
		// Only name, login and email are given; every other field is posted as the form holds it.
		press(open("/bs/copartners.jsf"), "edit:add", "edit:copartnername=T32A partner", "edit:userlogno=t32acop", "edit:email=t32acop@mail.example");
		String id = DB.queryForObject("select u.copartnerno from copartners c, users u where c.copartnerid = u.copartnerno"
				+ " and c.copartnername = 'T32A partner' and u.userlogno = 't32acop'", String.class);
		assertTrue(id, id.matches("\\d{6}"));
	}

	/** admin's first workflow role is CHE-01 (service); the audit is CHE-02's. */
	@Test
	public void cardCancelAuditIsRefusedWithAForgedRole() {
		DB.update("insert into copcardcancelapply (copartnerid, cardnum, parvaluesum, returnamtsum, applynotecd, applystatus, verid) values ('932101', 1, 10, 10, 'T32ACC1', '0', 1)");
		// seqid is read back because the detail page is addressed by it through the sseqid
		// parameter.
		long seqid = DB.queryForObject("select seqid from copcardcancelapply where applynotecd = 'T32ACC1'", Long.class);
		// currole is posted as CHE-02 although admin's first role is CHE-01; the page must answer
		// with its no-permission message and the application must keep status 0.
		Document page = press(open("/bs/cardcanceleddetail.jsf?sseqid=" + seqid), "check:approve1Yes", "check:currole=CHE-02");
		assertTrue(page.text().contains("你没有此操作的权限"));
		assertEquals("0", DB.queryForObject("select applystatus from copcardcancelapply where seqid = ?", String.class, seqid));
	}

	@Test
	public void paidDirectBuyIsDeliveredByItsRowLink() {
		DB.update("insert into yydirectbuy (directbuyid, ext99billorderid, yycopno, goodsexchangeno, goodstimes, goodsvalue, payuserid, getuserid, ordertime, gameidserver)"
				+ " values ('T32AYY1', 'T32AORD1', '0000', 'G1', 1, 10, 't32apay', 't32apay', now(), 'S1')");
		DB.update("insert into ext99bill (orderid, copartnerid, ext99billstatus, rechargestatus, payedvalue, payedamt, usershow, inputtime) values ('T32AORD1', '932101', 'W', 'N', 10, 1, 't32apay', now())");
		// Clicking the ext99bill link delivers the order: ext99bill turns Y, a yydirectbuyok row
		// with gamepointstatus Y appears and the yydirectbuy row is gone, as the checks below
		// show.
		Document delivered = click(open("/bs/yydirectbuy.jsf?yydirectbuy2.payuserid=t32apay"), "list:datas:0:ext99bill");
		// 查询 on the delivered list stays on it: the payer's row, with its 再次充游戏点
		assertNotNull(press(delivered, "list:query", "list:q_payuserid=t32apay").getElementById("list:datas:0:gamepoint"));
		assertEquals("Y", DB.queryForObject("select ext99billstatus from ext99bill where orderid = 'T32AORD1'", String.class));
		assertEquals("Y", DB.queryForObject("select gamepointstatus from yydirectbuyok where payuserid = 't32apay'", String.class));
		assertEquals(0, (int) DB.queryForObject("select count(*) from yydirectbuy where payuserid = 't32apay'", Integer.class));
	}
}
