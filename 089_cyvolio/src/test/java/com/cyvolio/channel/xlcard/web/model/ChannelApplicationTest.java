/*
 * Takes one partner, COP, through the channel screens. A channel application is added with its
 * rates sent as percent parameters, then moved through audit, approval and policy by calling bean
 * methods by name, each with a form carrying the verid read fresh from the table. The
 * copbizchannel row this produces then has its password changed and is frozen, unfrozen and
 * listed. Other tests resubmit a rejected application, read the partner's cash and card export,
 * and update from an outdated copy, which must fail without the password reaching the log.
 * Teardown clears every touched table by copartnerid, plus card type T8.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvolio.channel.xlcard.dao.CopbizchannelDaoImpl;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.XLCardDataChgException;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copbizchannelapply;
import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.StringTools;

import java.io.StringWriter;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A partner's channel: applied for, audited, approved and put into effect (the channel row), then
 * its password changed, frozen and unfrozen; the cash screen and the card export of the partner.
 */
public class ChannelApplicationTest extends ScreenTestSupport {

	/**
	 * Partner id used for every seeded row; teardown deletes by it in five tables.
	 */
	private static final String COP = "920004";

	@Before
	public void rows() {
		// The mail server is started before any bean runs, so mails sent by the workflow steps are
		// captured and counted.
		startMail();
		DB.update("insert into copartners (copartnerid, copartnerno, copartnername, copstatus, applystatus) values (?, ?, 'T20 channel partner', 'N', '4')", COP, COP);
		signIn("admin", "admin");
	}

	@After
	public void removeRows() {
		for (String table : new String[] { "copbizchannelapply", "copbizchannel", "copcashtrans", "cardenabled", "copartners" }) {
			DB.update("delete from " + table + " where copartnerid = ?", COP);
		}
		// The card type has no copartnerid column here, so it is removed by its number.
		DB.update("delete from cardtype where cardtypeno = 'T8'");
	}

	@Test
	public void channelApplicationIsPutIntoEffectAndTheChannelManaged() throws Exception {
		Copbizchannelapply add = new Copbizchannelapply();
		add.setCopartnerid(COP);
		add.setBizchanneltype("02");
		add.setBizchannelpwd("pw1");
		// Rates arrive as percents: 95 is stored as buyrebaterate 0.95, as asserted below.
		request("one_buyrebateratepercent", "95", "one_backbenefitratepercent", "10");
		// The form object goes straight onto the request as the copbizchannelapply attribute that
		// the bean reads, next to the percent parameters.
		request.setAttribute("copbizchannelapply", add);
		new CopbizchannelapplyManagedBean().add();
		long seqid = DB.queryForObject("select seqid from copbizchannelapply where copartnerid = ?", Long.class, COP);
		// auditYes, approveYes and doPolicy run in this order, and each form carries the verid
		// read after the previous step.
		for (String action : new String[] { "auditYes", "approveYes", "doPolicy" }) {
			Copbizchannelapply form = new Copbizchannelapply();
			form.setSeqid(seqid);
			form.setVerid(DB.queryForObject("select verid from copbizchannelapply where seqid = ?", Long.class, seqid));
			request();
			request.setAttribute("copbizchannelapply", form);
			// Reflection lets one loop call the three steps, all public and without arguments.
			CopbizchannelapplyManagedBean.class.getMethod(action).invoke(new CopbizchannelapplyManagedBean());
		}
		// applystatus 5 is reached after the policy step; three mails are awaited for up to 5000
		// ms.
		assertEquals("5", DB.queryForObject("select applystatus from copbizchannelapply where seqid = ?", String.class, seqid));
		assertTrue(mail.waitForIncomingEmail(5000, 3));
		Map<String, Object> channel = DB.queryForMap("select * from copbizchannel where copartnerid = ? and bizchanneltype = '02'", COP);
		assertEquals(0.95, ((Number) channel.get("buyrebaterate")).doubleValue(), 0.0001);
		// The new channel starts with status N, the same value that unfreeze restores below.
		assertEquals("N", channel.get("bizchannelstatus"));

		long channelSeqid = ((Number) channel.get("seqid")).longValue();
		// changePassword reads newpassword1; the stored value is encrypted, so it is decrypted
		// before being compared with pw2.
		request("copbizchannel.seqid", String.valueOf(channelSeqid), "newpassword1", "pw2");
		new CopbizchannelManagedBean().changePassword();
		assertEquals("pw2", StringTools.decrypt(DB.queryForObject("select bizchannelpwd from copbizchannel where seqid = ?", String.class, channelSeqid)));
		request("copbizchannel.seqid", String.valueOf(channelSeqid));
		// Freeze sets the status to F and unfreeze sets it back to N, each found by
		// copbizchannel.seqid.
		new CopbizchannelManagedBean().doBizchannelFreeze();
		assertEquals("F", DB.queryForObject("select bizchannelstatus from copbizchannel where seqid = ?", String.class, channelSeqid));
		request("copbizchannel.seqid", String.valueOf(channelSeqid));
		new CopbizchannelManagedBean().doBizchannelUnfreeze();
		assertEquals("N", DB.queryForObject("select bizchannelstatus from copbizchannel where seqid = ?", String.class, channelSeqid));

		request("copbizchannel2.copartnerid", COP);
		new CopbizchannelManagedBean().getQueryCopbizchannellist();
		assertEquals(COP, ((List<Copbizchannel>) request.getAttribute("datas")).get(0).getCopartnerid());
	}

	@Test
	public void rejectedApplicationIsEditedAndMailed() throws Exception {
		// Seeded as a rejected application with applystatus 1 and verid 1; the form carries that
		// same verid.
		DB.update("insert into copbizchannelapply (copartnerid, bizchanneltype, applystatus, verid) values (?, '02', '1', 1)", COP);
		Copbizchannelapply form = new Copbizchannelapply();
		form.setSeqid(DB.queryForObject("select seqid from copbizchannelapply where copartnerid = ?", Long.class, COP));
		form.setVerid(1);
		form.setCopartnerid(COP);
		form.setBizchanneltype("02");
		// With the buy rebate percent blank, edit leaves applystatus at 1; the second edit with 95
		// resubmits it to 0 and sends one mail.
		request("one_buyrebateratepercent", "", "one_backbenefitratepercent", "10");
		request.setAttribute("copbizchannelapply", form);
		new CopbizchannelapplyManagedBean().edit();
		assertEquals("1", DB.queryForObject("select applystatus from copbizchannelapply where copartnerid = ?", String.class, COP));
		request("one_buyrebateratepercent", "95", "one_backbenefitratepercent", "10");
		request.setAttribute("copbizchannelapply", form);
		new CopbizchannelapplyManagedBean().edit();
		assertEquals("0", DB.queryForObject("select applystatus from copbizchannelapply where copartnerid = ?", String.class, COP));
		assertTrue(mail.waitForIncomingEmail(5000, 1));
	}

	@Test
	public void cashScreenAndCardExportOfThePartner() {
		// Cash row dated today; goquery takes _copartnerid and returns go_query before the list is
		// read into datas.
		DB.update("insert into copcashtrans (copartnerid, bizchanneltype, bcaccounttype, transamt, balancedate) values (?, '99', 'A', 20, ?)", COP, DatetimeUtil.today());
		request("_copartnerid", COP);
		assertEquals("go_query", new CopcashtransManagedBean().goquery());
		new CopcashtransManagedBean().getQueryCopcashtranslist();
		List<Copcashtrans> cash = (List<Copcashtrans>) request.getAttribute("datas");
		assertEquals(20.0, cash.get(0).getTransamt(), 0.001);

		DB.update("insert into cardtype (cardtypeno, cardtypename) values ('T8', 'T20 export card')");
		// One card in batch T20BATCH of type T8; the export selects by one_copartnerid and
		// one_batchno and returns the cards in cardsList.
		DB.update("insert into cardenabled (copartnerid, cardtypeno, batchno, cardno, cardpwd, parvalue) values (?, 'T8', 'T20BATCH', 'T20CARD1', 'secret', 100)", COP);
		request("one_copartnerid", COP, "one_batchno", "T20BATCH");
		assertEquals("go_exporttxt", new ExportCopcardapplyManagedBean().tmpDoExport());
		assertEquals("T20CARD1", ((List<Cardenabled>) request.getAttribute("cardsList")).get(0).getCardno());
	}

	@Test
	public void aStaleChannelUpdateIsRefusedWithoutLoggingThePassword() {
		// Channel row at verid 1 with password pw53, which must never show up in the captured log.
		DB.update("insert into copbizchannel (copartnerid,bizchanneltype,bizchannelpwd,bizchannelstatus,verid) values (?,'10','pw53','N',1)", COP);
		long seqid = DB.queryForObject("select seqid from copbizchannel where copartnerid = ?", Long.class, COP);
		// Copy loaded before the freeze; once doBizchannelFreeze writes the row, this copy holds
		// an outdated version.
		Copbizchannel stale = IFacade.INSTANCE.getCopbizchannelById(seqid);
		request("copbizchannel.seqid", String.valueOf(seqid));
		new CopbizchannelManagedBean().doBizchannelFreeze();
		StringWriter log = new StringWriter();
		// An appender on the DAO's logger captures what the failed update logs; it is removed in
		// finally so that later tests do not write to it.
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		Logger.getLogger(CopbizchannelDaoImpl.class).addAppender(appender);
		try {
			// Writing the old copy must throw XLCardDataChgException; reaching fail means the
			// outdated version was written.
			IFacade.INSTANCE.updateCopbizchannel(stale);
			fail("a stale version is written");
		} catch (XLCardDataChgException e) {
		} finally {
			Logger.getLogger(CopbizchannelDaoImpl.class).removeAppender(appender);
		}
		// The log must show the failed SQL but not the password, and the row keeps the F from the
		// freeze.
		assertTrue(log.toString().contains("error sql"));
		assertFalse(log.toString().contains("pw53"));
		assertEquals("F", DB.queryForObject("select bizchannelstatus from copbizchannel where seqid = ?", String.class, seqid));
	}
}
