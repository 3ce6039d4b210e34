package com.cyvolio.channel.xlbizpay.web.model;

import static org.junit.Assert.assertEquals;

import com.cyvolio.channel.xlbizpay.vo.Paydayend;
import com.cyvolio.channel.xlbizpay.vo.Switchpic;

import java.util.List;

import org.junit.After;
import org.junit.Test;

public class BizpayScreensTest extends ScreenTestSupport {

	@After
	public void removeRows() {
		DB.update("delete from switchpic where switchpicno = '987'");
		DB.update("delete from paydayend where bizno = 'T87BIZ'");
		DB.update("delete from help where no = '9801'");
		DB.update("delete from xlpay.libclassd where classno = 'helppno' and itemno = '98'");
	}

	@Test
	public void helpQuestionIsFiledUnderItsGroupFromTheShopsCodeItems() {
		DB.update("insert into xlpay.libclassd (classno, itemno, itemname) values ('helppno', '98', 'T87 group')");
		signIn("bizpayhelp.add");
		request("hidext1", "save", "pay_help.pno", "98", "pay_help.no", "9801", "pay_help.question", "how?",
				"pay_help.answer", "so", "pay_help.isuse", "");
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
		new SwitchpicManagedBean().getQuery();
		List<?> datas = (List<?>) request.getAttribute("datas");
		assertEquals(1, datas.size());

		request("hidseqid", String.valueOf(((Switchpic) datas.get(0)).getSeqid()));
		new SwitchpicManagedBean().deleteSwitchpic();
		assertEquals(0, (int) DB.queryForObject("select count(*) from switchpic where switchpicno = '987'", Integer.class));
	}

	@Test
	public void dayEndListEndsWithItsSum() {
		DB.update("insert into paydayend (bizno, paytype, balancedate, successnum, successamt, factsuccessamt)"
				+ " values ('T87BIZ', 'E', '2026-01-02', 2, 10.5, 10), ('T87BIZ', 'B', '2026-01-02', 1, 4.5, 4)");
		signIn("paydayend.run");
		request("pay_paydayend.bizno", "T87BIZ", "pay_paydayend.fromdate", "2026-01-02", "pay_paydayend.todate", "2026-01-02");
		new PaydayendManagedBean().getQueryPaydayendList();
		@SuppressWarnings("unchecked")
		List<Paydayend> datas = (List<Paydayend>) request.getAttribute("datas");
		assertEquals(3, datas.size());
		assertEquals(15.0, datas.get(2).getSuccessamt(), 0.001);
	}
}
