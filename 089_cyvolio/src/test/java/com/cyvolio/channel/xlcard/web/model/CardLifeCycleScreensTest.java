/*
 * Runs card screens against the database and against a ledger that startLedger brings up once for
 * the whole class. Each test seeds its own rows under fixed card numbers or prefixes, and cleanUp
 * removes them by the same numbers and prefixes after every test. The ledger test compares three
 * running figures for a user before and after the bean call, so only the change made by the
 * payment counts.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Card life cycle: a frozen card paid to its freezer from the Cardfroze screen (recharge of par value and largess on
 * the ledger, then the same charged), through the bean, the facade and the running ledger.
 */
public class CardLifeCycleScreensTest extends LedgerScreenTestSupport {

	private static final String CARD = "TC21CARD0001";

	@BeforeClass
	public static void start() throws Throwable {
		// Started once in @BeforeClass, so all tests share one ledger; this is why its figures are
		// checked as differences, never as absolute values.
		startLedger();
	}

	@After
	public void cleanUp() {
		DB.update("delete from cardfroze where cardno=?", CARD);
		DB.update("delete from cardpayed where cardno=?", CARD);
		DB.update("delete from cardtype where cardtypeno like 'TC41CT%'");
		for (String table : new String[] { "copcardfroze", "copcardfrozelog", "cardenabled" }) {
			DB.update("delete from " + table + " where cardno like 'TC43CARD%'");
		}
	}

	@Test
	public void partnerCardIsUnfrozenAloneByItsNumber() {
		// Two frozen cards of one partner; unfreezing must move only the card named in
		// cardchg2.cardno.
		for (String card : new String[] { "TC43CARD0001", "TC43CARD0002" }) {
			DB.update("insert into copcardfroze (copartnerid,cardno,parvalue) values ('TC43COP',?,10)", card);
		}
		request("cardchg2.cardno", "TC43CARD0001");
		new CopcardfrozeManagedBean().doNewUnfrozeCard();
		// The other card stays frozen and the named one is now in cardenabled; each table holds a
		// single row for the partner, so queryForObject finds it.
		assertEquals("TC43CARD0002", DB.queryForObject("select cardno from copcardfroze where copartnerid='TC43COP'", String.class));
		assertEquals("TC43CARD0001", DB.queryForObject("select cardno from cardenabled where copartnerid='TC43COP'", String.class));
	}

	@Test
	public void cardTypeIsFoundByANameWithAnApostropheAndRenumbered() {
		// The doubled quote stores the name O'Brien card; the search below passes a single quote
		// in the parameter and must still find that one row.
		DB.update("insert into cardtype (cardtypeno,cardtypename,parvalue,cardtypestatus) values ('TC41CT1','O''Brien card',10,'Y')");
		long seqid = DB.queryForObject("select seqid from cardtype where cardtypeno='TC41CT1'", Long.class);
		request("cardtype2.cardtypename", "O'Brien");
		new CardtypeManagedBean().getQueryCardtypelist();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());

		request("cardtype.seqid", String.valueOf(seqid), "cardtype.cardtypeno", "TC41CT2", "cardtype.cardtypename", "O'Brien card",
				"cardtype.parvalue", "10", "cardtype.cardtypestatus", "Y");
		// Edit renumbers the type from TC41CT1 to TC41CT2 while keeping its seqid; cleanUp's
		// TC41CT prefix covers both numbers.
		new CardtypeManagedBean().edit();
		assertEquals("TC41CT2", DB.queryForObject("select cardtypeno from cardtype where seqid=?", String.class, seqid));
	}

	@Test
	public void frozenCardIsPaidOnTheLedger() throws Exception {
		String[] user = USERS[0];
		double[] before = ledger(user);
		// Par value 50 plus largess 5 make the 55 expected as payedvalue and as the growth of the
		// ledger figures.
		DB.update("insert into cardfroze (cardno,parvalue,largessvalue,freezeby,freezetime,copartnerid) values (?,50,5,?,now(),'TC21COP')",
				CARD, user[1]);
		long seqid = DB.queryForObject("select seqid from cardfroze where cardno=?", Long.class, CARD);

		request("sseqid", String.valueOf(seqid));
		new CardfrozeManagedBean().doFroze2Payed();

		assertEquals(0, (int) DB.queryForObject("select count(*) from cardfroze where cardno=?", Integer.class, CARD));
		assertEquals(55, (int) DB.queryForObject("select payedvalue from cardpayed where cardno=?", Integer.class, CARD));
		double[] after = ledger(user);
		// The first ledger figure is unchanged while the second and third each rise by 55.
		assertEquals(before[0], after[0], 0.001);
		assertEquals(before[1] + 55, after[1], 0.001);
		assertEquals(before[2] + 55, after[2], 0.001);
	}
}
