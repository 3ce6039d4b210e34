/*
 * Seeds partner 920001 with a channel 00 holding 1000 in cash, a par value type 9701, card type
 * T9, and an application for two cards at 190 in status 0. The test then drives
 * CopcardapplyManagedBean through audit, approve and makeThunder. The step helper rebuilds the
 * form each time with the current verid and the same par detail, and status reads applystatus
 * back. Teardown removes cards and makecard rows first, then the other seeded rows, by application
 * number, partner id or code.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.xlcard.vo.Copcardapply;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A partner's card application: audited, approved (each mailed), then made (makeThunder): the card
 * batch and its cards, paid from the partner's channel 00.
 */
public class CopcardapplyTest extends ScreenTestSupport {

	@Before
	public void rows() {
		startMail();
		DB.update("insert into copartners (copartnerid, copartnerno, copartnername, copstatus, applystatus) values ('920001', '920001', 'T20 card partner', 'N', '4')");
		// cashamt 1000 is what makeThunder pays from: after the application's 190, 810 is left.
		DB.update("insert into copbizchannel (copartnerid, bizchanneltype, bizchannelstatus, cashamt, frozeamt) values ('920001', '00', 'N', 1000, 1000)");
		DB.update("insert into parvaluetype (parno, parvalue) values ('T97', 9701)");
		DB.update("insert into cardtype (cardtypeno, cardtypename) values ('T9', 'T20 card')");
		// pardetail 9701:T9:2 pairs the par value of parno T97 with card type T9 and the 2 cards
		// that applycardnum asks for.
		DB.update("insert into copcardapply (copartnerid, applycardnum, applyamt, buyrebaterate, pardetail, applystatus, applynotecd, applyby, applytime, verid)"
				+ " values ('920001', 2, 190, 0.95, '9701:T9:2', '0', 'T20A000001', 'admin', '2026-12-17 10:00:00', 1)");
		signIn("admin", "admin");
	}

	@After
	public void removeRows() {
		DB.update("delete from cards where applynotecd = 'T20A000001'");
		DB.update("delete from makecard where applynotecd = 'T20A000001'");
		DB.update("delete from copcashtrans where copartnerid = '920001'");
		DB.update("delete from copcardapply where applynotecd = 'T20A000001'");
		DB.update("delete from copbizchannel where copartnerid = '920001'");
		DB.update("delete from copartners where copartnerid = '920001'");
		DB.update("delete from parvaluetype where parno = 'T97'");
		DB.update("delete from cardtype where cardtypeno = 'T9'");
	}

	@Test
	public void applicationIsAuditedApprovedAndItsCardsMade() throws Exception {
		long seqid = DB.queryForObject("select seqid from copcardapply where applynotecd = 'T20A000001'", Long.class);
		step("auditYes", seqid);
		assertEquals("2", status(seqid));
		step("approveYes", seqid);
		assertEquals("4", status(seqid));
		// Audit and approval together must produce two mails within 5000 ms.
		assertTrue(mail.waitForIncomingEmail(5000, 2));

		// Making the cards sets status 5, writes two cards and one makecard row with cardqty 2,
		// and takes 190 from cash: 1000 - 190 = 810.
		step("makeThunder", seqid);
		assertEquals("5", status(seqid));
		assertEquals(2, (int) DB.queryForObject("select count(*) from cards where applynotecd = 'T20A000001'", Integer.class));
		assertEquals(2, (int) DB.queryForObject("select cardqty from makecard where applynotecd = 'T20A000001'", Integer.class));
		assertEquals(810.0, DB.queryForObject("select cashamt from copbizchannel where copartnerid = '920001'", Double.class), 0.001);

		// A second makeThunder on the same application is refused with a message in jsmessage, and
		// the card count stays at 2.
		step("makeThunder", seqid);
		assertEquals("该申请单已经进行制卡，不能重复制卡", request.getAttribute("jsmessage"));
		assertEquals(2, (int) DB.queryForObject("select count(*) from cards where applynotecd = 'T20A000001'", Integer.class));
	}

	private String status(long seqid) {
		return DB.queryForObject("select applystatus from copcardapply where seqid = ?", String.class, seqid);
	}

	private void step(String action, long seqid) throws Exception {
		request();
		Copcardapply form = new Copcardapply();
		form.setSeqid(seqid);
		// The form carries the same par detail as the stored row, so every step sees the 9701:T9:2
		// breakdown.
		form.setPardetail("9701:T9:2");
		form.setVerid(DB.queryForObject("select verid from copcardapply where seqid = ?", Long.class, seqid));
		request.setAttribute("copcardapply", form);
		CopcardapplyManagedBean.class.getMethod(action).invoke(new CopcardapplyManagedBean());
	}

	@Test
	public void applicationWithoutParValuesOpensWithEmptyDetails() throws Exception {
		// An empty pardetail must not stop getEditedRecord from putting the record with this seqid
		// on the request.
		DB.update("update copcardapply set pardetail = '' where applynotecd = 'T20A000001'");
		long seqid = DB.queryForObject("select seqid from copcardapply where applynotecd = 'T20A000001'", Long.class);
		request("sseqid", String.valueOf(seqid));
		new CopcardapplyManagedBean().getEditedRecord();
		assertEquals(seqid, ((Copcardapply) request.getAttribute("copcardapply")).getSeqid());
	}
}
