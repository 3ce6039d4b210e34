/*
 * Drives the bizpay managed beans the way the screens would. Each test signs in with the
 * permission keys its action needs, sets request parameters as name/value pairs, and calls one
 * bean method. It then checks the returned outcome, the list the method leaves in the datas
 * request attribute, or the rows left in the database. Test rows carry marker keys (picture
 * numbers 987 to 989, bizno T87BIZ, help number 9801, group item 98), so the @After method can
 * delete exactly those rows.
 */
package com.cyvolio.channel.xlbizpay.web.model;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.xlbizpay.vo.Payorder;
import com.cyvolio.channel.xlbizpay.vo.Payorderok;
import com.cyvolio.channel.xlbizpay.vo.Paydayend;
import com.cyvolio.channel.xlbizpay.vo.Switchpic;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class BizpayScreensTest extends ScreenTestSupport {

	/**
	 * Runs after every test, whether it passes or fails. A doubled quote is SQL for one
	 * apostrophe, so 'T87''BIZ' matches the value T87'BIZ.
	 */
	@After
	public void removeRows() {
		DB.update("delete from switchpic where switchpicno in ('987', '988', '989')");
		DB.update("delete from paydayend where bizno in ('T87BIZ', 'T87''BIZ')");
		DB.update("delete from payorder where username = 'o''neil'");
		DB.update("delete from payorderok where username = 'o''neil'");
		DB.update("delete from help where no = '9801'");
		DB.update("delete from xlpay.libclassd where classno = 'helppno' and itemno = '98'");
	}

	@Test
	public void helpQuestionIsFiledUnderItsGroupFromTheShopsCodeItems() {
		// Code item 98 of class helppno names the help group. Saving the question must copy that
		// name into help.pcontent.
		DB.update("insert into xlpay.libclassd (classno, itemno, itemname) values ('helppno', '98', 'T87 group')");
		signIn("bizpayhelp.add");
		// hidext1 picks the action: save inserts a new row, and modify updates the row that seqid
		// names.
		request("hidext1", "save", "pay_help.pno", "98", "pay_help.no", "9801", "pay_help.question", "how?",
				"pay_help.answer", "so", "pay_help.isuse", "");
		// go_back is the outcome of a successful save; a refused save returns the empty string.
		assertEquals("go_back", new HelpManagedBean().savehelpadd());
		assertEquals("T87 group", DB.queryForObject("select pcontent from help where no = '9801'", String.class));
	}

	@Test
	public void carouselPictureIsAddedListedAndDeleted() {
		signIn("switchpic.add", "switchpic.run", "switchpic.del");
		request("hidext1", "save", "pay_switchpic.switchpicno", "987", "pay_switchpic.switchpicname", "one",
				"pay_switchpic.switchpicurl", "pay.example/one", "pay_switchpic.switchpiclocation", "<img src=\"/pics/one.jpg\">",
				"pay_switchpic.isuse", "");
		assertEquals("go_back", new SwitchpicManagedBean().saveswitchpicadd());
		assertEquals("http://pay.example/one",
				DB.queryForObject("select switchpicurl from switchpic where switchpicno = '987'", String.class));

		request("pay_switchpic.switchpicno", "987");
		// The method's result goes into the datas request attribute, which is read next.
		new SwitchpicManagedBean().getQuery();
		List<?> datas = (List<?>) request.getAttribute("datas");
		assertEquals(1, datas.size());

		// Delete takes the row id from hidseqid, here read from the listed row.
		request("hidseqid", String.valueOf(((Switchpic) datas.get(0)).getSeqid()));
		new SwitchpicManagedBean().deleteSwitchpic();
		assertEquals(0, (int) DB.queryForObject("select count(*) from switchpic where switchpicno = '987'", Integer.class));
	}

	@Test
	public void dayEndListEndsWithItsSum() {
		// Two rows for one business and day, with successamt 10.5 and 4.5.
		DB.update("insert into paydayend (bizno, paytype, balancedate, successnum, successamt, factsuccessamt)"
				+ " values ('T87BIZ', 'E', '2026-01-02', 2, 10.5, 10), ('T87BIZ', 'B', '2026-01-02', 1, 4.5, 4)");
		signIn("paydayend.run");
		request("pay_paydayend.bizno", "T87BIZ", "pay_paydayend.fromdate", "2026-01-02", "pay_paydayend.todate", "2026-01-02");
		new PaydayendManagedBean().getQueryPaydayendList();
		@SuppressWarnings("unchecked")
		List<Paydayend> datas = (List<Paydayend>) request.getAttribute("datas");
		// Two data rows plus a last summary row: 10.5 + 4.5 = 15.0.
		assertEquals(3, datas.size());
		assertEquals(15.0, datas.get(2).getSuccessamt(), 0.001);
	}

	@Test
	public void filterValuesWithAnApostropheFindTheirRows() {
		// The order rows are dated today, and the requests give no date filter.
		String today = LocalDate.now().toString();
		DB.update("insert into payorder (username, orderdate, ordertime, orderamt) values ('o''neil', ?, '10:00:00', 5)", today);
		DB.update("insert into payorderok (username, successdate, successtime, orderamt) values ('o''neil', ?, '10:00:00', 5)", today);
		DB.update("insert into paydayend (bizno, paytype, balancedate, successnum, successamt) values ('T87''BIZ', 'E', '2026-01-02', 1, 3)");
		signIn("PayOrder.run", "PayOrderOk.run", "paydayend.run");
		// The filter value contains an apostrophe. Each query must still return the stored row
		// rather than fail or find nothing.
		request("pay_payorder.username", "o'neil");
		new PayorderManagedBean().getQuery();
		assertEquals("o'neil", ((Payorder) ((List<?>) request.getAttribute("datas")).get(0)).getUsername());
		request("pay_payorderok.username", "o'neil");
		new PayorderokManagedBean().getQuery();
		assertEquals("o'neil", ((Payorderok) ((List<?>) request.getAttribute("datas")).get(0)).getUsername());
		request("pay_paydayend.bizno", "T87'BIZ", "pay_paydayend.fromdate", "2026-01-02", "pay_paydayend.todate", "2026-01-02");
		new PaydayendManagedBean().getQueryPaydayendList();
		assertEquals("T87'BIZ", ((Paydayend) ((List<?>) request.getAttribute("datas")).get(0)).getBizno());
	}

	@Test
	public void carouselListIsInPictureNumberOrder() {
		// Row 989 is inserted first, yet the list must start with 988. isuse holds the marker
		// T87S, so only these two rows match.
		DB.update("insert into switchpic (switchpicno, switchpicname, switchpiclocation, isuse) values ('989', 'b', '', 'T87S'), ('988', 'a', '', 'T87S')");
		signIn("switchpic.run");
		request("pay_switchpic.isuse", "T87S");
		new SwitchpicManagedBean().getQuery();
		List<?> datas = (List<?>) request.getAttribute("datas");
		assertEquals("988", ((Switchpic) datas.get(0)).getSwitchpicno());
		assertEquals("989", ((Switchpic) datas.get(1)).getSwitchpicno());
	}

	@Test
	public void queryReachingPastSixMonthsKeepsTheFormsFromDate() {
		// 200 days back reaches past six months. The form bean left in pay_payorderok must still
		// hold this date as entered.
		String from = LocalDate.now().minusDays(200).toString();
		signIn("PayOrderOk.run");
		request("pay_payorderok.fromdate", from, "pay_payorderok.todate", LocalDate.now().toString());
		new PayorderokManagedBean().getQuery();
		assertEquals(from, ((Payorderok) request.getAttribute("pay_payorderok")).getFromdate());
	}

	@Test
	public void dayEndDetailSubtotalCountsTheFailures() {
		// failnum is 2 on one row and 1 on the other.
		DB.update("insert into paydayend (bizno, paytype, balancedate, failnum, successnum, successamt) values"
				+ " ('T87BIZ', 'E', '2026-01-02', 2, 1, 3), ('T87BIZ', 'B', '2026-01-02', 1, 1, 4)");
		signIn("paydayenddetail.run");
		// This screen reads bare parameter names, not the pay_paydayend. prefix that the list
		// screen uses.
		request("bizno", "T87BIZ", "fromdate", "2026-01-02", "todate", "2026-01-02");
		new PaydayendDetailManagedBean().getQueryPaydayendDetailList();
		@SuppressWarnings("unchecked")
		List<Paydayend> datas = (List<Paydayend>) request.getAttribute("datas");
		assertEquals(3, datas.size());
		// The subtotal row sums the failures: 2 + 1 = 3.
		assertEquals(3, datas.get(2).getFailnum());
	}

	@Test
	public void modifyingARowThatIsGoneIsRefusedWithAMessage() {
		// A seqid that no row is expected to have.
		String gone = "987654321";
		signIn("bizpayhelp.add", "adinfo.add", "switchpic.add");
		request("hidext1", "modify", "pay_help.seqid", gone, "pay_help.pno", "98", "pay_help.no", "9801", "pay_help.isuse", "");
		// Each save method refuses the missing row by returning "" and setting its own jsmessage.
		assertEquals("", new HelpManagedBean().savehelpadd());
		assertEquals("修改的问题不存在", request.getAttribute("jsmessage"));
		request("hidext1", "modify", "pay_adinfo.seqid", gone, "pay_adinfo.adtype", "T", "pay_adinfo.isuse", "");
		assertEquals("", new AdinfoManagedBean().saveAdinfoadd());
		assertEquals("修改的广告位不存在", request.getAttribute("jsmessage"));
		request("hidext1", "modify", "pay_switchpic.seqid", gone, "pay_switchpic.switchpicno", "988",
				"pay_switchpic.switchpicurl", "pay.example/two", "pay_switchpic.isuse", "");
		assertEquals("", new SwitchpicManagedBean().saveswitchpicadd());
		assertEquals("修改的轮播图不存在", request.getAttribute("jsmessage"));
	}

	@Test
	public void carouselLinkWithTheSecureSchemeIsSavedAsGiven() {
		signIn("switchpic.add");
		request("hidext1", "save", "pay_switchpic.switchpicno", "988", "pay_switchpic.switchpicname", "two",
				"pay_switchpic.switchpicurl", "https://pay.example/two", "pay_switchpic.switchpiclocation", "", "pay_switchpic.isuse", "");
		assertEquals("go_back", new SwitchpicManagedBean().saveswitchpicadd());
		assertEquals("https://pay.example/two",
				DB.queryForObject("select switchpicurl from switchpic where switchpicno = '988'", String.class));
	}
}
