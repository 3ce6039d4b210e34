/*
 * Runs a partner's finance screens through their managed beans: thunder purchases, credit, payment
 * and rebate applications, SP payments and receivables, and card cancellations. rows() seeds
 * partner 920003 with channel 01 before each test. form() builds the value object an edit screen
 * posts, with the row's seqid and current verid. act() puts that object into a fresh request under
 * the bean's attribute name and invokes the named action by reflection. Results are read back
 * through status(), direct queries and the mail server started in rows(); removeRows() clears
 * every table touched, by partner id or by a T20 or T43 marker.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.xlcard.vo.Bcthunderapply;
import com.cyvolio.channel.xlcard.vo.Copbackbenefitapply;
import com.cyvolio.channel.xlcard.vo.Copcardcancelapply;
import com.cyvolio.channel.xlcard.vo.Copcreditapply;
import com.cyvolio.channel.xlcard.vo.Coppayapply;
import com.cyvolio.channel.xlcard.vo.Sppayapply;
import com.cyvolio.channel.xlcard.vo.Spreceivables;
import com.cyvolio.common.util.StringTools;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A partner's finance applications, each added or audited / approved through its screen, with the
 * mail of the step; partner 920003 with channel 01.
 */
public class FinanceApplicationsTest extends ScreenTestSupport {

	/**
	 * Used as both copartnerid and copartnerno of the seeded partner.
	 */
	private static final String COP = "920003";

	@Before
	public void rows() {
		// The mail server has to be running before any action, since the tests count the messages
		// the steps send.
		startMail();
		DB.update("insert into copartners (copartnerid, copartnerno, copartnername, copstatus, applystatus, copcashamt) values (?, ?, 'T20 finance partner', 'N', '4', 0)", COP, COP);
		// Channel 01 starts with cash 500, the base for the 400 after a thunder purchase and the
		// 650 after an audited payment.
		DB.update("insert into copbizchannel (copartnerid, bizchanneltype, bizchannelstatus, cashamt, frozeamt, backbenefitrate) values (?, '01', 'N', 500, 500, 0.1)", COP);
		signIn("admin", "admin");
	}

	@After
	public void removeRows() {
		// Tables keyed by copartnerid are cleared in one loop; the SP rows belong to other
		// partners and are removed by their T20 remark instead.
		for (String table : new String[] { "bcthunderapply", "copcreditapply", "coppayapply", "copbackbenefitapply", "copcashtrans", "copbizchannel", "copartners",
				"copcardcancelapply", "copcardfroze" }) {
			DB.update("delete from " + table + " where copartnerid = ?", COP);
		}
		DB.update("delete from sppayapply where applyremark = 'T20'");
		DB.update("delete from spreceivables where remark = 'T20'");
		DB.update("delete from cardtype where cardtypeno = 'T43'");
		DB.update("delete from users where userlogno = 't43audit'");
		DB.update("delete from usertorole where userlogno = 't43audit'");
	}

	@Test
	public void thunderPurchaseIsApprovedAndPaidFromTheChannel() throws Exception {
		// Status 1 with applyamt 100: approveYes moves it to 2, then makeThunder moves it to 3 and
		// takes 100 from the channel cash of 500.
		DB.update("insert into bcthunderapply (copartnerid, bizchanneltype, applyamt, applyvalue, applystatus, applynotecd, applyby, verid) values (?, '01', 100, 10000, '1', 'T20B000001', 'admin', 1)", COP);
		long seqid = DB.queryForObject("select seqid from bcthunderapply where copartnerid = ?", Long.class, COP);
		act(new BcthunderapplyManagedBean(), "approveYes", "bcthunderapply", form(new Bcthunderapply(), "bcthunderapply", seqid));
		assertEquals("2", status("bcthunderapply", seqid));
		act(new BcthunderapplyManagedBean(), "makeThunder", "bcthunderapply", form(new Bcthunderapply(), "bcthunderapply", seqid));
		assertEquals("3", status("bcthunderapply", seqid));
		assertEquals(400.0, DB.queryForObject("select cashamt from copbizchannel where copartnerid = ?", Double.class, COP), 0.001);
		// Waits up to 5 seconds for two messages over the approval and the purchase.
		assertTrue(mail.waitForIncomingEmail(5000, 2));
	}

	@Test
	public void thunderPurchaseWithoutRemarkIsRejectedWithoutOne() throws Exception {
		DB.update("insert into bcthunderapply (copartnerid, bizchanneltype, applyamt, applyvalue, applystatus, applynotecd, applyby, verid) values (?, '01', 100, 10000, '1', 'T20B000002', 'admin', 1)", COP);
		long seqid = DB.queryForObject("select seqid from bcthunderapply where copartnerid = ?", Long.class, COP);
		// approveNo with no remark leaves status 1 and stores no remark, so a rejection is only
		// taken with a remark.
		act(new BcthunderapplyManagedBean(), "approveNo", "bcthunderapply", form(new Bcthunderapply(), "bcthunderapply", seqid));
		assertEquals("1", status("bcthunderapply", seqid));
		assertNull(DB.queryForObject("select applyremark from bcthunderapply where seqid = ?", String.class, seqid));
	}

	@Test
	public void creditApplicationIsAddedAndApproved() throws Exception {
		Copcreditapply add = new Copcreditapply();
		add.setCopartnerid(COP);
		add.setBizchanneltype("01");
		add.setCreditamt(300);
		// Posted as the add screen posts it, with a previous credit of 0.
		request("one2_creditamtold", "0");
		request.setAttribute("copcreditapply", add);
		new CopcreditapplyManagedBean().add();
		long seqid = DB.queryForObject("select seqid from copcreditapply where copartnerid = ?", Long.class, COP);
		// A new credit application starts at status 0; approveYes takes it to 2.
		assertEquals("0", status("copcreditapply", seqid));
		act(new CopcreditapplyManagedBean(), "approveYes", "copcreditapply", form(new Copcreditapply(), "copcreditapply", seqid));
		assertEquals("2", status("copcreditapply", seqid));
		assertTrue(mail.waitForIncomingEmail(5000, 2));
	}

	@Test
	public void creditApplicationWithoutARemarkIsRejected() throws Exception {
		DB.update("insert into copcreditapply (copartnerid, bizchanneltype, creditamt, applystatus, verid) values (?, '01', 300, '0', 1)", COP);
		long seqid = DB.queryForObject("select seqid from copcreditapply where copartnerid = ?", Long.class, COP);
		act(new CopcreditapplyManagedBean(), "approveNo", "copcreditapply", form(new Copcreditapply(), "copcreditapply", seqid));
		assertEquals("1", status("copcreditapply", seqid));
		assertNull(DB.queryForObject("select applyremark from copcreditapply where seqid = ?", String.class, seqid));
	}

	@Test
	public void paymentIsAddedAndAuditedIntoTheAccounts() throws Exception {
		Coppayapply add = new Coppayapply();
		add.setCopartnerid(COP);
		add.setPayamt(200);
		// The channel amounts split the payment: 150 goes to channel 01 (500 to 650) and the rest,
		// 200 minus 150 = 50, goes to the partner's own cash.
		add.setChannelamt("01:150");
		// A fresh request with no parameters; the attribute set next is the form that add reads.
		request();
		request.setAttribute("coppayapply", add);
		new CoppayapplyManagedBean().add();
		long seqid = DB.queryForObject("select seqid from coppayapply where copartnerid = ?", Long.class, COP);
		act(new CoppayapplyManagedBean(), "auditYes", "coppayapply", form(new Coppayapply(), "coppayapply", seqid));
		assertEquals("2", status("coppayapply", seqid));
		assertEquals(50.0, DB.queryForObject("select copcashamt from copartners where copartnerid = ?", Double.class, COP), 0.001);
		assertEquals(650.0, DB.queryForObject("select cashamt from copbizchannel where copartnerid = ?", Double.class, COP), 0.001);
		assertTrue(mail.waitForIncomingEmail(5000, 2));
	}

	@Test
	public void paymentWithoutChannelAmountsGoesToThePartnerCash() throws Exception {
		Coppayapply add = new Coppayapply();
		add.setCopartnerid(COP);
		add.setPayamt(200);
		// With no channel amounts, the whole 200 goes to the partner cash, as asserted below.
		add.setChannelamt("");
		request();
		request.setAttribute("coppayapply", add);
		new CoppayapplyManagedBean().add();
		long seqid = DB.queryForObject("select seqid from coppayapply where copartnerid = ?", Long.class, COP);
		request("sseqid", String.valueOf(seqid));
		// Loads the record into the request, as the edit screen does before the audit.
		new CoppayapplyManagedBean().getEditedRecord();
		act(new CoppayapplyManagedBean(), "auditYes", "coppayapply", form(new Coppayapply(), "coppayapply", seqid));
		assertEquals(200.0, DB.queryForObject("select copcashamt from copartners where copartnerid = ?", Double.class, COP), 0.001);
	}

	@Test
	public void rejectedPaymentIsEditedAndMailedForAuditAgain() throws Exception {
		Coppayapply add = new Coppayapply();
		add.setCopartnerid(COP);
		add.setPayamt(200);
		add.setChannelamt("01:150");
		request();
		request.setAttribute("coppayapply", add);
		new CoppayapplyManagedBean().add();
		long seqid = DB.queryForObject("select seqid from coppayapply where copartnerid = ?", Long.class, COP);
		// auditNo sets status 1; getEditedRecord followed by edit resubmits it, which sets it back
		// to 0.
		act(new CoppayapplyManagedBean(), "auditNo", "coppayapply", form(new Coppayapply(), "coppayapply", seqid));
		assertEquals("1", status("coppayapply", seqid));
		request("sseqid", String.valueOf(seqid));
		new CoppayapplyManagedBean().getEditedRecord();
		new CoppayapplyManagedBean().edit();
		assertEquals("0", status("coppayapply", seqid));
		// Three messages in all, over the add, the rejection and the resubmission.
		assertTrue(mail.waitForIncomingEmail(5000, 3));
	}

	@Test
	public void rebateIsAddedAndApproved() throws Exception {
		Copbackbenefitapply add = new Copbackbenefitapply();
		add.setCopartnerid(COP);
		add.setBizchanneltype("01");
		request();
		request.setAttribute("copbackbenefitapply", add);
		new CopbackbenefitapplyManagedBean().add();
		long seqid = DB.queryForObject("select seqid from copbackbenefitapply where copartnerid = ?", Long.class, COP);
		act(new CopbackbenefitapplyManagedBean(), "approveYes", "copbackbenefitapply", form(new Copbackbenefitapply(), "copbackbenefitapply", seqid));
		assertEquals("2", status("copbackbenefitapply", seqid));
		assertTrue(mail.waitForIncomingEmail(5000, 2));
	}

	@Test
	public void rebateIsRejectedWithARemarkHoldingAnApostrophe() throws Exception {
		DB.update("insert into copbackbenefitapply (copartnerid, bizchanneltype, applystatus, applynotecd, applyby, verid) values (?, '01', '0', 'T20E000001', 'admin', 1)", COP);
		long seqid = DB.queryForObject("select seqid from copbackbenefitapply where copartnerid = ?", Long.class, COP);
		Copbackbenefitapply form = form(new Copbackbenefitapply(), "copbackbenefitapply", seqid);
		// The remark holds an apostrophe and must be stored exactly as typed, which the query
		// below compares.
		form.setCheck2remark("ask O'Neil");
		act(new CopbackbenefitapplyManagedBean(), "approveNo", "copbackbenefitapply", form);
		assertEquals("1", status("copbackbenefitapply", seqid));
		assertEquals("ask O'Neil", DB.queryForObject("select check2remark from copbackbenefitapply where seqid = ?", String.class, seqid));
	}

	@Test
	public void rebateIsFoundByAPartnerNameWithAnApostrophe() {
		// The doubled quote is SQL escaping, so the stored name holds one apostrophe, the same one
		// the filter parameter below carries.
		DB.update("update copartners set copartnername = 'T20 O''Neil partner' where copartnerid = ?", COP);
		DB.update("insert into copbackbenefitapply (copartnerid, bizchanneltype, applystatus, applytime, verid) values (?, '01', '0', date_format(now(), '%Y-%m-%d %H:%i:%s'), 1)", COP);
		request("copbackbenefitapply2.copartnername", "O'Neil", "copbackbenefitapply2.applystatus", "0");
		new CopbackbenefitapplyManagedBean().getQueryCopbackbenefitapplylist();
		// Exactly one row shows that the name filter matches part of the partner name and accepts
		// the apostrophe.
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());
	}

	@Test
	public void spPaymentIsAddedOnceAMonthAndAudited() throws Exception {
		Sppayapply add = new Sppayapply();
		add.setSppartnerid("100001");
		// The same partner and month are added twice in the loop; the second add is refused.
		add.setBalancemonth("2026-11");
		add.setApplyremark("T20");
		for (int i = 0; i < 2; i++) {
			request();
			request.setAttribute("sppayapply", add);
			new SppayapplyManagedBean().add();
		}
		// The refusal text lands in jsmessage, and queryForObject below would fail if both adds
		// had inserted a row.
		assertEquals("2026-11 月份已经添加了合作伙伴 空中网 的申请，不能重复添加", request.getAttribute("jsmessage"));
		long seqid = DB.queryForObject("select seqid from sppayapply where applyremark = 'T20'", Long.class);
		act(new SppayapplyManagedBean(), "auditYes", "sppayapply", form(new Sppayapply(), "sppayapply", seqid));
		assertEquals("2", status("sppayapply", seqid));
	}

	@Test
	public void spPaymentEditThatLosesToAnotherEditMailsNobody() throws Exception {
		Sppayapply add = new Sppayapply();
		add.setSppartnerid("100001");
		add.setBalancemonth("2026-10");
		add.setApplyremark("T20");
		request();
		request.setAttribute("sppayapply", add);
		new SppayapplyManagedBean().add();
		long seqid = DB.queryForObject("select seqid from sppayapply where applyremark = 'T20'", Long.class);
		request("sseqid", String.valueOf(seqid));
		new SppayapplyManagedBean().getEditedRecord();
		// Raising verid after the record is loaded makes the edit stale, so edit refuses it with
		// the message checked below and sends no mail.
		DB.update("update sppayapply set verid = verid + 1 where seqid = ?", seqid);
		new SppayapplyManagedBean().edit();
		assertEquals("数据非最新，请重新操作", request.getAttribute("jsmessage"));
		assertEquals(0, mail.getReceivedMessages().length);
	}

	@Test
	public void spPaymentIsAuditedWithARemarkHoldingAnApostrophe() throws Exception {
		DB.update("insert into sppayapply (sppartnerid, billarea, applystatus, applyremark, verid) values ('100001', 'C', '0', 'T20', 1)");
		long seqid = DB.queryForObject("select seqid from sppayapply where applyremark = 'T20'", Long.class);
		Sppayapply audit = form(new Sppayapply(), "sppayapply", seqid);
		audit.setCheck1remark("O'Neil checked");
		act(new SppayapplyManagedBean(), "auditYes", "sppayapply", audit);
		assertEquals("O'Neil checked", DB.queryForObject("select check1remark from sppayapply where seqid = ?", String.class, seqid));
	}

	@Test
	public void spPaymentTotalIsThePartnersOwn() {
		// Rows of two partners; the total must hold only 100001's 10, not the 20 of 100002.
		DB.update("insert into sppayapply (sppartnerid, payamt, billarea, applystatus, applytime, applyremark) values ('100001', 10, 'C', '0', date_format(now(), '%Y-%m-%d %H:%i:%s'), 'T20')");
		DB.update("insert into sppayapply (sppartnerid, payamt, billarea, applystatus, applytime, applyremark) values ('100002', 20, 'C', '0', date_format(now(), '%Y-%m-%d %H:%i:%s'), 'T20')");
		request("sppayapply2.sppartnerid", "100001");
		new SppayapplyManagedBean().getQuerySppayapplylist();
		List<?> rows = (List<?>) request.getAttribute("datas");
		// The list ends with a summary row: the total label in applynotecd and the sum in payamt.
		Sppayapply total = (Sppayapply) rows.get(rows.size() - 1);
		assertEquals("总计", total.getApplynotecd());
		assertEquals(10.0, total.getPayamt(), 0.001);
	}

	@Test
	public void spReceivablesAreAddedAndDeleted() throws Exception {
		Spreceivables add = new Spreceivables();
		add.setSppartnerid("100004");
		add.setBalancemonth("202611");
		add.setSystemamt(10.0);
		add.setFinalamt(10.0);
		add.setRemark("T20");
		request();
		request.setAttribute("spreceivables", add);
		new SpreceivablesManagedBean().add();
		long seqid = DB.queryForObject("select seqid from spreceivables where remark = 'T20'", Long.class);
		// seqids carries the selected ids, here a single one.
		request("seqids", String.valueOf(seqid));
		new SpreceivablesManagedBean().deleteSome();
		assertEquals(0, (int) DB.queryForObject("select count(*) from spreceivables where remark = 'T20'", Integer.class));
	}

	@Test
	public void rejectedCreditAndRebateApplicationsAreMailedWhenResubmitted() throws Exception {
		// Both applications start at status 1; editing resubmits them, and the test waits for two
		// messages.
		DB.update("insert into copcreditapply (copartnerid, bizchanneltype, creditamt, applystatus, verid) values (?, '01', 300, '1', 1)", COP);
		DB.update("insert into copbackbenefitapply (copartnerid, bizchanneltype, applystatus, verid) values (?, '01', '1', 1)", COP);
		Copcreditapply credit = form(new Copcreditapply(), "copcreditapply", DB.queryForObject("select seqid from copcreditapply where copartnerid = ?", Long.class, COP));
		credit.setCopartnerid(COP);
		credit.setBizchanneltype("01");
		act(new CopcreditapplyManagedBean(), "edit", "copcreditapply", credit);
		Copbackbenefitapply rebate = form(new Copbackbenefitapply(), "copbackbenefitapply", DB.queryForObject("select seqid from copbackbenefitapply where copartnerid = ?", Long.class, COP));
		rebate.setCopartnerid(COP);
		rebate.setBizchanneltype("01");
		act(new CopbackbenefitapplyManagedBean(), "edit", "copbackbenefitapply", rebate);
		assertTrue(mail.waitForIncomingEmail(5000, 2));
	}

	@Test
	public void executedCardCancelIsMailedToThePartnerAndNotReviewedAgain() throws Exception {
		DB.update("update copartners set email = 't43cop@mail.example' where copartnerid = ?", COP);
		// Status 4 with isreturnamt N: doExecution moves it to 5 and sends the mail whose subject
		// is checked below.
		DB.update("insert into copcardcancelapply (copartnerid, applynotecd, applystatus, isreturnamt, verid) values (?, 'T43H1', '4', 'N', 1)", COP);
		long seqid = DB.queryForObject("select seqid from copcardcancelapply where copartnerid = ?", Long.class, COP);
		CardcanceledManagedBean service = new CardcanceledManagedBean();
		// getCurrole is read before the action, as the page does.
		service.getCurrole();
		act(service, "doExecution", "copcardcancelapply", form(new Copcardcancelapply(), "copcardcancelapply", seqid));
		assertEquals("5", status("copcardcancelapply", seqid));
		assertTrue(mail.waitForIncomingEmail(5000, 1));
		assertEquals("迅雷点卡作废申请已执行", mail.getReceivedMessages()[0].getSubject());

		DB.update("insert into users (userlogno, userpassword, inuse) values ('t43audit', ?, 1)", StringTools.encrypt("pw"));
		// Even with the roles ADMIN and CHE-02, approve1Yes leaves an executed cancel at status 5.
		DB.update("insert into usertorole (userlogno, roleno, roletype) values ('t43audit', 'ADMIN', 'SYS'), ('t43audit', 'CHE-02', 'SYS')");
		signIn("t43audit", "pw");
		CardcanceledManagedBean audit = new CardcanceledManagedBean();
		audit.getCurrole();
		Copcardcancelapply review = form(new Copcardcancelapply(), "copcardcancelapply", seqid);
		review.setIsreturnamt("N");
		act(audit, "approve1Yes", "copcardcancelapply", review);
		assertEquals("5", status("copcardcancelapply", seqid));
	}

	@Test
	public void cardCancelLeavesOutACardAppliedForMeanwhile() throws Exception {
		DB.update("insert into cardtype (cardtypeno, cardtypename) values ('T43', 'T43 card')");
		// Two frozen cards; both are selected, then the first is taken by another application
		// before addCopcardcancelapply runs.
		DB.update("insert into copcardfroze (copartnerid, cardtypeno, cardno, parvalue, cardamt, isapplycancel) values (?, 'T43', 'T43C1', 10, 9, 'N'), (?, 'T43', 'T43C2', 10, 9, 'N')", COP, COP);
		List<Long> cards = DB.queryForList("select seqid from copcardfroze where copartnerid = ? order by seqid", Long.class, COP);
		CardcanceledManagedBean service = new CardcanceledManagedBean();
		request("copcardfroze.copartnerid", COP);
		service.getCurrole();
		service.getCopcardfrozeData();
		service.setIn2out_seqids(cards.get(0) + "|" + cards.get(1));
		service.forin2out();
		// Marks the first card as applied under another note; the add must leave that note as it
		// is and count only the second card.
		DB.update("update copcardfroze set isapplycancel = 'Y', applynotecdnew = 'T43OTHER' where seqid = ?", cards.get(0));
		request("copcardfroze.copartnerid", COP, "copcardcancelapply2.applyremark", "T43");
		service.addCopcardcancelapply();
		assertEquals("T43OTHER", DB.queryForObject("select applynotecdnew from copcardfroze where seqid = ?", String.class, cards.get(0)));
		assertEquals(1, (int) DB.queryForObject("select cardnum from copcardcancelapply where copartnerid = ?", Integer.class, COP));
	}

	/**
	 * The table name is concatenated into the SQL, so only the fixed names used in these tests are
	 * passed.
	 */
	private String status(String table, long seqid) {
		return DB.queryForObject("select applystatus from " + table + " where seqid = ?", String.class, seqid);
	}

	/** The edit form of the row: its seqid and current verid, as the screen posts them. */
	private <T> T form(T vo, String table, long seqid) throws Exception {
		// Every value object here has setSeqid(long); setVerid takes a long on some and an int on
		// others, hence the fallback below.
		vo.getClass().getMethod("setSeqid", long.class).invoke(vo, seqid);
		Long verid = DB.queryForObject("select verid from " + table + " where seqid = ?", Long.class, seqid);
		try {
			vo.getClass().getMethod("setVerid", long.class).invoke(vo, verid);
		} catch (NoSuchMethodException e) {
			vo.getClass().getMethod("setVerid", int.class).invoke(vo, verid.intValue());
		}
		return vo;
	}

	private void act(Object bean, String action, String name, Object form) throws Exception {
		request();
		request.setAttribute(name, form);
		// The action is a public method with no arguments, looked up by name, so one helper serves
		// every bean.
		bean.getClass().getMethod(action).invoke(bean);
	}

	@Test
	public void spPaymentOfPartner100004IsDeletedWithItsAreaRowsFromTheSelection() {
		// Three area rows, C, A and B, share applynotecd T45P1; selecting only C's seqid must
		// delete all three.
		DB.update("insert into sppayapply (sppartnerid, billarea, applynotecd, applystatus, applyremark, verid) values ('100004', 'C', 'T45P1', '0', 'T20', 1), ('100004', 'A', 'T45P1', '0', 'T20', 1), ('100004', 'B', 'T45P1', '0', 'T20', 1)");
		long seqid = DB.queryForObject("select seqid from sppayapply where applyremark = 'T20' and billarea = 'C'", Long.class);
		request("seqids", String.valueOf(seqid));
		new SppayapplyManagedBean().deleteSome();
		assertEquals(0, (int) DB.queryForObject("select count(*) from sppayapply where applyremark = 'T20'", Integer.class));
	}

	@Test
	public void rebateDeletedMeanwhileIsNotEditedAndSaysSo() throws Exception {
		DB.update("insert into copbackbenefitapply (copartnerid, bizchanneltype, applystatus, verid) values (?, '01', '1', 1)", COP);
		Copbackbenefitapply rebate = form(new Copbackbenefitapply(), "copbackbenefitapply", DB.queryForObject("select seqid from copbackbenefitapply where copartnerid = ?", Long.class, COP));
		rebate.setCopartnerid(COP);
		rebate.setBizchanneltype("01");
		// The row is deleted after the form is built, so edit finds nothing, says so in jsmessage
		// and creates no row.
		DB.update("delete from copbackbenefitapply where copartnerid = ?", COP);
		act(new CopbackbenefitapplyManagedBean(), "edit", "copbackbenefitapply", rebate);
		assertEquals("未找到对应的返利申请记录，请检查年份和季度！", request.getAttribute("jsmessage"));
		assertEquals(0, (int) DB.queryForObject("select count(*) from copbackbenefitapply where copartnerid = ?", Integer.class, COP));
	}
}
