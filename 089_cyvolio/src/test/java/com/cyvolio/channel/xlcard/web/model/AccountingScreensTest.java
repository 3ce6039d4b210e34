/*
 * Drives the accounting screen beans against the test database: each test fills request parameters
 * with request(...), calls a managed bean method, then checks either the list the bean leaves in
 * the request attribute datas or the rows it wrote. Setup signs in as admin and inserts one row
 * per day-end table, each dated DAY, so a list filtered from DAY to DAY holds just that row.
 * Teardown deletes the seeded tables by date and the fixed accounts and items by the T22 prefix,
 * so rows a test adds but fails to delete are still removed.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.vo.Copthunderstat;
import com.cyvolio.channel.xlcard.vo.Dayaccount;
import com.cyvolio.channel.xlcard.vo.Fixedaccount;
import com.cyvolio.channel.xlcard.vo.Items;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Accounting and day-end screens: day items, day balances, balance control, alarms, fixed
 * accounts, items and the channel cost day-end, on rows of the balance date 2001-02-03.
 */
public class AccountingScreensTest extends ScreenTestSupport {

	/**
	 * Single balance date shared by setup, tests and teardown; the list queries take it as both
	 * from and to date, so only this day's rows match.
	 */
	private static final String DAY = "2001-02-03";

	@Before
	public void signInAndMakeRows() {
		signIn("admin", "admin");
		DB.update("insert into dayitem (balancedate,itemno,todaybalance,dayendtype) values (?,'T22I1',12.5,'L')", DAY);
		DB.update("insert into daybalance (balancedate,balancetype,debitsum,creditsum,balanceresult,dayendtype) values (?,'01',5,5,'Y','L')", DAY);
		DB.update("insert into balancecontrol (balancedate,step,stepdesc,balanceresult,dayendtype) values (?,1,'T22 step','Y','L')", DAY);
		DB.update("insert into alarms (balancedate,operatestatus,dayendtype) values (?,'N','L')", DAY);
		// One partner row with facttransqty 30; the channel cost day-end test expects its total
		// row to carry exactly this 30.
		DB.update("insert into copthunderstat (copartnerid,bizchanneltype,facttransqty,factamt,costamt,customeamt,balancedate) values ('000000','00',30,29.5,0.5,0,?)", DAY);
	}

	@After
	public void removeRows() {
		// Every seeded table has a balancedate column, so one loop clears them all; when a test
		// has already deleted the alarm row, that delete just matches nothing.
		for (String table : new String[] { "dayitem", "daybalance", "balancecontrol", "alarms", "copthunderstat" }) {
			DB.update("delete from " + table + " where balancedate = ?", DAY);
		}
		DB.update("delete from fixedaccount where accountno like 'T22%'");
		DB.update("delete from items where itemno like 'T22%'");
	}

	@Test
	public void dayEndListsShowTheDaysRows() {
		request("card_dayitem.fromdate", DAY, "card_dayitem.todate", DAY);
		new DayItemManagedBean().getQueryDayitemlist();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());

		request("card_daybalance.fromdate", DAY, "card_daybalance.todate", DAY);
		new DayBalanceManagedBean().getQueryDaybalancelist();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());

		request("card_balancecontrol.fromdate", DAY, "card_balancecontrol.todate", DAY);
		new BalanceControlManagedBean().getQueryBalancecontrollist();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());

		// The alarm's generated key is read back because edit and deleteSome address the row by
		// seqid.
		long alarm = DB.queryForObject("select seqid from alarms where balancedate = ?", Long.class, DAY);
		request("card_alarms.seqid", String.valueOf(alarm), "card_alarms.balancedate", DAY,
				"card_alarms.operatestatus", "Y", "card_alarms.dayendtype", "L");
		// No operateby parameter is sent, yet the row ends up with admin, the user signed in
		// during setup.
		new AlarmsManagedBean().edit();
		assertEquals("admin", DB.queryForObject("select operateby from alarms where seqid = ?", String.class, alarm));
		// The list filter asks for operatestatus Y, so the seeded row with N is found only after
		// edit has changed it.
		request("card_alarms.fromdate", DAY, "card_alarms.todate", DAY, "card_alarms.operatestatus", "Y");
		new AlarmsManagedBean().getQueryAlarmslist();
		assertEquals(1, ((List<?>) request.getAttribute("datas")).size());
		// deleteSome reads the seqids parameter; the count of zero afterwards shows the alarm row
		// is gone.
		request("seqids", String.valueOf(alarm));
		new AlarmsManagedBean().deleteSome();
		assertEquals(0, (int) DB.queryForObject("select count(*) from alarms where balancedate = ?", Integer.class, DAY));
	}

	@Test
	public void dayAccountSumOfADayWithoutAccountsIsZero() {
		Dayaccount sum = new Dayaccount();
		sum.setQueryfield("todaybalance");
		sum.setBalancedate(DAY);
		// No dayaccount row exists for DAY, so the sum over todaybalance is expected to come back
		// as 0.
		assertEquals(0, IFacade.INSTANCE.sumDayaccount(sum));
	}

	@Test
	public void fixedAccountsAndItemsAreKept() {
		request("fixedaccount.accountno", "T22A1", "fixedaccount.accountname", "bank", "fixedaccount.accounttype", "1");
		new FixedaccountManagedBean().add();
		long account = DB.queryForObject("select seqid from fixedaccount where accountno = 'T22A1'", Long.class);
		request("fixedaccount.seqid", String.valueOf(account));
		// getEditedRecord loads the account by the fixedaccount.seqid parameter and puts it on the
		// request as fixedaccount.
		new FixedaccountManagedBean().getEditedRecord();
		Fixedaccount edited = (Fixedaccount) request.getAttribute("fixedaccount");
		edited.setAccountname("cash");
		// No new request is made in between, so edit runs on the same request whose fixedaccount
		// attribute was just renamed to cash.
		new FixedaccountManagedBean().edit();
		assertEquals("cash", DB.queryForObject("select accountname from fixedaccount where seqid = ?", String.class, account));
		request("seqid", String.valueOf(account));
		new FixedaccountManagedBean().delete();

		request("items.itemno", "T22I1", "items.itemname", "card sales", "items.itemlevel", "3");
		new ItemsManagedBean().add();
		request("items2.itemno", "T22I1");
		new ItemsManagedBean().getQueryItemslist();
		assertEquals("card sales", ((Items) ((List<?>) request.getAttribute("datas")).get(0)).getItemname());
		// request() with no pairs starts an empty request; getItemsNo builds its options from the
		// items table, joining number and name with a space, which gives T22I1 card sales.
		request();
		assertEquals("T22I1 card sales", new DayItemManagedBean().getItemsNo()[0].getLabel());
		long item = DB.queryForObject("select seqid from items where itemno = 'T22I1'", Long.class);
		request("items.seqid", String.valueOf(item), "items.itemno", "T22I1", "items.itemname", "card cost", "items.itemlevel", "3");
		new ItemsManagedBean().edit();
		assertEquals("card cost", DB.queryForObject("select itemname from items where seqid = ?", String.class, item));
		request("seqids", String.valueOf(item));
		new ItemsManagedBean().deleteSome();
		// The fixed account was deleted by its seqid and the item through seqids, so the two
		// counts must add up to 0.
		assertEquals(0, (int) DB.queryForObject("select count(*) from fixedaccount where accountno like 'T22%'", Integer.class)
				+ DB.queryForObject("select count(*) from items where itemno like 'T22%'", Integer.class));
	}

	@Test
	public void channelCostDayEndHasTheTotalRowAndChart() {
		request("fromdate", DAY, "todate", DAY);
		// The list ends with a total row whose balancedate holds a label instead of a date; with
		// the single seeded row of 30 transactions, the total is 30.
		new BizchannelcostdayendManagedBean().getDayendcopartnercoststatListFirst();
		List<?> rows = (List<?>) request.getAttribute("datas");
		Copthunderstat total = (Copthunderstat) rows.get(rows.size() - 1);
		assertEquals("总计", total.getBalancedate());
		assertEquals(30.0, total.getFacttransqty(), 0.001);
		// allchartfile must be non-empty, so a chart file name was produced for the list.
		assertTrue(String.valueOf(request.getAttribute("allchartfile")).length() > 0);

		request("oneday_balancedate", DAY);
		// gochannelcostoneday reads oneday_balancedate, returns the go_bizchannel outcome and
		// leaves a Copthunderstat for that date under copthunderstat.
		assertEquals("go_bizchannel", new BizchannelcostdayendManagedBean().gochannelcostoneday());
		assertEquals(DAY, ((Copthunderstat) request.getAttribute("copthunderstat")).getBalancedate());
	}
}
