/*
 * Drives the external-payment order screens and the facade against live databases. The Ext99bill
 * and Extqishun beans take the order's seqid as text from the request parameter sseqid, so each
 * test inserts TC21 rows, points sseqid at one of them with seqid(), calls the bean action and
 * reads the rows back. start() must run before any test: it starts the ledger once through
 * startLedger() and a pay-provider HTTP server on port 18250 for the Qishun query. After each test
 * every TC21 row, the test partner and the view-only user are deleted, so the tests do not depend
 * on their order.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.vo.Extalipayok;
import com.cyvolio.common.util.StringTools;
import com.cyvolio.serverclient.PayServerClientProxy;
import com.cyvolio.stub.payprovider.PayProviderServer;
import com.sun.net.httpserver.HttpServer;

import java.net.URL;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * External payment orders: a waiting bank order put to manual on the Ext99bill screen recharges the payer on the
 * running ledger against the partner's credit; a waiting Qishun order takes the state Qishun's order query (the
 * stand-in of stubs/payprovider, 127.0.0.1:18250) gives it on the Extqishun screen; a failed game-point buy is
 * delivered again by the game pay server (its client's stand-in).
 */
public class ExternalOrderScreensTest extends LedgerScreenTestSupport {

	/**
	 * Partner of the bank orders; cleanUp deletes its copartners and copbizchannel rows after
	 * every test.
	 */
	private static final String COP = "TC21BANK";
	private static HttpServer provider;

	@BeforeClass
	public static void start() throws Throwable {
		startLedger();
		// The Qishun test registers its answer on this server over HTTP, so it has to be listening
		// before any test runs; stop() shuts it down with no delay.
		provider = new PayProviderServer().start(18250);
	}

	@AfterClass
	public static void stop() {
		provider.stop(0);
	}

	@After
	public void cleanUp() {
		// Deletes by the TC21 prefix so rows of other suites stay; the ext99billok row checked
		// below is made by do2manual, not by the test.
		DB.update("delete from ext99bill where orderid like 'TC21%'");
		DB.update("delete from ext99billok where orderid like 'TC21%'");
		DB.update("delete from yydirectbuyok where ext99billorderid like 'TC21%'");
		DB.update("delete from extalipayok where orderid like 'TC21%'");
		DB.update("delete from copbizchannel where copartnerid=?", COP);
		DB.update("delete from copartners where copartnerid=?", COP);
		DB.update("delete from users where userlogno='tc21view'");
	}

	@Test
	public void manualBankOrderRechargesThePayer() throws Exception {
		String[] user = USERS[2];
		DB.update("insert into copartners (copartnerid,copartnername) values (?,'TC21 bank')", COP);
		// Channel type 20 with credit 100: the manual recharge takes the order's payedamt of 2
		// from usecreditamt, which leaves the 98 asserted below.
		DB.update("insert into copbizchannel (copartnerid,bizchanneltype,bizchannelstatus,usecreditamt) values (?,'20','N',100)", COP);
		DB.update("insert into ext99bill (orderid,copartnerid,extproductno,currtype,ext99billstatus,rechargestatus,payedvalue,payedamt,usershow,payedby,inputtime)"
				+ " values ('TC21ORDER1',?,'ICBC','1','W','N',20,2,?,?,now())", COP, user[1], user[0]);
		// The balance is read before the action so that only the difference is checked: before
		// plus the order's payedvalue of 20.
		double before = ledger(user)[0];

		request("sseqid", seqid("TC21ORDER1"));
		new Ext99billManagedBean().do2manual();

		// Both flags start as W and N and must both end as Y; concatenating them lets one query
		// check both.
		assertEquals("YY", DB.queryForObject("select concat(ext99billstatus,rechargestatus) from ext99bill where orderid='TC21ORDER1'", String.class));
		assertEquals(1, (int) DB.queryForObject("select count(*) from ext99billok where orderid='TC21ORDER1'", Integer.class));
		assertEquals(98, DB.queryForObject("select usecreditamt from copbizchannel where copartnerid=?", Double.class, COP), 0.001);
		assertEquals(before + 20, ledger(user)[0], 0.001);
	}

	@Test
	public void orderIsNotPutToManualOrFailedWithoutTheEditRight() throws Exception {
		// This user gets no usertorole rows, so the bean actions run without the edit right.
		DB.update("insert into users (userlogno,userpassword,inuse) values ('tc21view',?,1)", StringTools.encrypt("pw"));
		DB.update("insert into ext99bill (orderid,copartnerid,currtype,ext99billstatus,rechargestatus,payedvalue,payedamt,usershow,inputtime)"
				+ " values ('TC21ORDER2',?,'1','W','N',20,2,'tc21view',now()), ('TC21ORDER3',?,'1','W','N',20,2,'tc21view',now())", COP, COP);
		signIn("tc21view", "pw");

		request("sseqid", seqid("TC21ORDER2"));
		// A denied action may throw SecurityException or simply return; either is accepted, and
		// only the unchanged statuses asserted at the end decide the test.
		try {
			new Ext99billManagedBean().do2manual();
		} catch (SecurityException e) {
		}
		try {
			new ExtqishunManagedBean().do2manual();
		} catch (SecurityException e) {
		}
		request("sseqid", seqid("TC21ORDER3"));
		try {
			new Ext99billManagedBean().do2fail();
		} catch (SecurityException e) {
		}
		try {
			new ExtqishunManagedBean().do2fail();
		} catch (SecurityException e) {
		}

		// group_concat ordered by orderid gives one letter per order, so WW means neither order
		// left state W.
		assertEquals("WW", DB.queryForObject("select group_concat(ext99billstatus order by orderid separator '') from ext99bill where orderid in ('TC21ORDER2','TC21ORDER3')", String.class));
	}

	@Test
	public void qishunQueryDecidesWaitingOrders() throws Exception {
		DB.update("insert into ext99bill (orderid,copartnerid,ext99billstatus,rechargestatus,payedvalue,payedamt,usershow,inputtime)"
				+ " values ('TC21QS1','980004','W','N',10,1,'tc21user3',now()), ('TC21QS2','980004','W','N',10,1,'tc21user3',now())");
		// Only TC21QS1 is registered with the provider, with status 1; TC21QS2 is unknown to it.
		new URL("http://127.0.0.1:18250/orders/add?provider=qishun&id=TC21QS1&status=1").openStream().close();

		for (String order : new String[] { "TC21QS1", "TC21QS2" }) {
			request("sseqid", seqid(order));
			new ExtqishunManagedBean().do2query();
		}

		// The registered order becomes Y and the unknown one N, so do2query gives both waiting
		// orders a final state.
		assertEquals("Y", DB.queryForObject("select ext99billstatus from ext99bill where orderid='TC21QS1'", String.class));
		assertEquals("N", DB.queryForObject("select ext99billstatus from ext99bill where orderid='TC21QS2'", String.class));
	}

	@Test
	public void alipayPaymentIsFoundByItsOrderId() {
		// Two rows are inserted so the lookup has to match on orderid rather than return any row.
		DB.update("insert into extalipayok (orderid,tradeno) values ('TC21ALI1','TC21T1'), ('TC21ALI2','TC21T2')");
		Extalipayok find = new Extalipayok();
		find.setOrderid("TC21ALI2");
		assertEquals("TC21T2", IFacade.INSTANCE.findExtalipayok(find).getTradeno());
	}

	/** The game-point buy of the Yydirectbuy screen (its bean waits for the xlpay facade): through the facade. */
	@Test
	public void failedGamePointBuyIsDeliveredAgain() throws Exception {
		DB.update("insert into yydirectbuyok (directbuyid,ext99billorderid,yycopno,goodsexchangeno,goodstimes,goodsvalue,payuserid,getuserid,gameidserver,gamepointstatus,remark)"
				+ " values ('TC21YY1','TC21YYORDER1','0000','G1',2,10,'tc21user3','tc21user3','S1','N','a|b')");
		long seqid = DB.queryForObject("select seqid from yydirectbuyok where ext99billorderid='TC21YYORDER1'", Long.class);

		// Loads the row by its seqid, then hands it to doManulYydirectbuyok.
		IFacade.INSTANCE.doManulYydirectbuyok(IFacade.INSTANCE.getYydirectbuyokById(seqid));

		// gamepointstatus goes from N to Y, and the code 00 is appended to the remark after a bar:
		// a|b becomes a|b|00.
		assertEquals("Ya|b|00", DB.queryForObject("select concat(gamepointstatus,remark) from yydirectbuyok where seqid=?", String.class, seqid));
		assertEquals("00", new PayServerClientProxy("127.0.0.1", 18692, "0000", "", "local").queryOrderId("TC21YY1", "S1"));
	}

	/**
	 * The screens read seqid as request text, so the numeric key is returned as a String.
	 */
	private static String seqid(String orderid) {
		return String.valueOf(DB.queryForObject("select seqid from ext99bill where orderid=?", Long.class, orderid));
	}
}
