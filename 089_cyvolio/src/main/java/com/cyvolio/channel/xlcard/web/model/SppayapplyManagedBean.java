/*
 * Backs the settlement payment application pages: listing with totals, add, edit, delete, review
 * and the option lists the forms use. Each action reads the submitted form into a Sppayapply
 * through findBean and calls the facade, and errors are put into the "jsmessage" bean for the
 * page. The main record has bill area "C". For partner 100004 it also has "A" and "B" area rows
 * that share its applynotecd, and the edit, load and delete paths fetch or remove them by that
 * code. Review and edit end by calling answerToEmail, which picks recipients and text from the
 * record's new status.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Sppayapply;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.XLRuntimeException;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;
import com.cyvolio.common.vo.Users;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * 付款申请单
 *
 */
@FunRef(CardFunctionConstant.CARD_FUNC_SPPAYAPPLY)
public class SppayapplyManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(SppayapplyManagedBean.class);

	/**
	 * Builds the list filter from the form and fills defaults. Only when status and both dates are
	 * empty does it preset a status by role: the server role gets the statuses "0" and "1", the
	 * finance role gets only "0", and other roles get none. Missing dates become thirty days ago
	 * through today, and a missing area becomes "C", so only main records show by default.
	 */
	private Sppayapply findQueryBean() {
		Sppayapply bean = findBean(Sppayapply.class, 2);
		if (isEmpty(bean.getApplystatus()) //
				&& isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate())) {
			// 默认显示审批状态
			String checkrole = getUserCheckrole();
			if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)) {
				String[] someapplyStatus = new String[] {
						"0", "1" };
				bean.setSomeapplystatus(someapplyStatus);
				bean.setApplystatus("0");
			} else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_FINANCE)) {
				String[] someapplyStatus = new String[] {
						"0" };
				bean.setSomeapplystatus(someapplyStatus);
				bean.setApplystatus("0");
			}
		}
		if (isEmpty(bean.getFromdate())) {
			bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -30));
		}
		if (isEmpty(bean.getTodate())) {
			bean.setTodate(DatetimeUtil.today());
		}
		if (isEmpty(bean.getBillarea())) {
			bean.setBillarea("C");
		}
		
		return bean;
	}

	/**
	 * Fills the paged list and adds two summary rows to the current page. The grand total comes
	 * from a separate sum query over the whole filter. The page subtotal adds up only the rows on
	 * this page.
	 */
	public String getQuerySppayapplylist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("ApplyNoteCd desc");
		fliper.setPageSize(20);
		Sppayapply bean = findQueryBean();
		double sumpayamt = facade.getSumPayamtForquerySppayapply(bean);
		Sheet<Sppayapply> sheet = facade.querySppayapply(bean, fliper);
		logger.debug("sumpayamt=" + sumpayamt);
		logger.debug("rowcount=" + sheet.getRowcount());
		
		double pagepayamt = 0.0;
		DecimalFormat df = new DecimalFormat("###0.00");

		if (sheet != null && sheet.getRowcount() > 0) {
			List<Sppayapply> list = sheet.getDatas();
			// Page count is rounded up. For example, 45 rows at 20 per page gives (45 + 19) / 20 =
			// 3 pages.
			int pagecount = (sheet.getRowcount() + fliper.getPageSize() - 1)
						/ fliper.getPageSize();
			for (Sppayapply sppayapply : list) {
				pagepayamt += sppayapply.getPayamt();
			}
			Sppayapply pagestat = new Sppayapply();
			pagestat.setApplynotecd("本页小计");
			// Formatting with "###0.00" and parsing the result back rounds the sum to two
			// decimals, so 12.345 becomes 12.35 (DecimalFormat rounds half-even, so 12.345 gives
			// 12.34).
			pagestat.setPayamt(Double.valueOf(df.format(pagepayamt)));
			list.add(pagestat);

			Sppayapply sumstat = new Sppayapply();
			sumstat.setApplynotecd("总计");
			sumstat.setPayamt(Double.valueOf(df.format(sumpayamt)));
			list.add(sumstat);

			// Each page carries two extra rows, so the display count grows by two per page: 45
			// rows over 3 pages becomes 51.
			Sheet<Sppayapply> displaysheet = new Sheet<Sppayapply>(sheet.getRowcount() + pagecount * 2, list);
			// With page size 22, each page holds its 20 data rows plus the subtotal and total
			// rows.
			fliper.setPageSize(fliper.getPageSize() + 2);
			mergePagedDataModel(displaysheet, fliper);
		} else {
			mergePagedDataModel(sheet, fliper);
		}
		return "";
	}

	/**
	 * 删除结算付款申请
	 */
	public String delete() {
		authenticateDel();
		// Reads the single id from the "one_seqid" request parameter; the shared helper also
		// deletes the area rows.
		return deleteWithAreas(findParamLong("one_seqid"));
	}

	/**
	 * Deletes one record by seqid and always returns "go_back". For partner 100004 it first looks
	 * up and deletes the "A" and "B" rows with the same applynotecd, then deletes the main row. An
	 * XLRuntimeException is not rethrown; its message goes to "jsmessage".
	 */
	private String deleteWithAreas(long seqid) {
		try {
			Sppayapply c = facade.getSppayapplyById(seqid);
			// a row of the selection may be gone with an earlier one's area rows
			if (c == null) {
				return "go_back";
			}

			logger.debug("applynotecd=" + c.getApplynotecd());
			if (c.getSppartnerid().equals("100004")) {
				Sppayapply qdata = new Sppayapply();
				qdata.setApplynotecd(c.getApplynotecd());
				qdata.setBillarea("A");
				Sppayapply sa = facade.findSppayapply(qdata);
				if (sa != null) {
					facade.deleteSppayapplyById(sa.getSeqid());
				}
				qdata.setBillarea("B");
				Sppayapply sb = facade.findSppayapply(qdata);
				if (sb != null) {
					facade.deleteSppayapplyById(sb.getSeqid());
				}
			}
			facade.deleteSppayapplyById(seqid);
		} catch (XLRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "go_back";
	}

	/**
	 * Loads the record named by the "sseqid" parameter for the edit form; a value of 0 loads
	 * nothing. For partner 100004 it copies each area row's amount and month into the
	 * payamta/balancemontha and payamtb/balancemonthb fields. The pager is published as "fliper"
	 * so the page can return to the same list position.
	 */
	public String getEditedRecord() {
		logger.debug("######" + findParameter("sseqid"));
		long seqid = findParamLong("sseqid");
		if (seqid != 0) {
			Sppayapply c = facade.getSppayapplyById(seqid);
			logger.debug("status=" + c.getApplystatus());
			if (c.getSppartnerid().equals("100004")) {
				Sppayapply qdata = new Sppayapply();
				qdata.setApplynotecd(c.getApplynotecd());
				qdata.setBillarea("A");
				Sppayapply sa = facade.findSppayapply(qdata);
				if (sa != null) {
					c.setPayamta(sa.getPayamt());
					c.setBalancemontha(sa.getBalancemonth());
				}
				qdata.setBillarea("B");
				Sppayapply sb = facade.findSppayapply(qdata);
				if (sb != null) {
					c.setPayamtb(sb.getPayamt());
					c.setBalancemonthb(sb.getBalancemonth());
				}
			}
			mergeBean(c);
			mergeBean(getFliper(), "fliper");
		}
		return "";
	}

	public String deleteSome() {
		authenticateDel();

		// Deletes the listed seqids. As in delete(), the "A"/"B" rows of partner 100004 go too.
		for (long seqid : findParamSeqids()) {
			// The "go_back" result of each call is ignored, and this action returns "".
			deleteWithAreas(seqid);
		}

		return "";
	}
	
	//发送邮件
	public void answerToEmail(Sppayapply data){
		
		Map<String, String> mailParams = new HashMap<String, String>();
		mailParams.put("fromaddress", "payments@mailer.example");
		String toaddress = null;
		
		//判断发给哪些人
		String sppartnername = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_SPPARTNER_ID).get(data.getSppartnerid());
		
		if (data.getApplystatus().equals("0")) { //待审批状态
			//发给财务人员
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_FINANCE);
			logger.debug("财务人员toaddress=" + toaddress);
				
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject",sppartnername + "结算付款申请待审核");
			
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;"
				+ Users.findUser(data.getApplyby())
						.getTruename() + "&nbsp;"
				+ data.getApplytime() + "新增" + sppartnername + "&nbsp;结算付款申请待审核。<br>"
				+ "申请单号为：" + data.getApplynotecd() + "。<br>"
				+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
				+ "示例点卡系统 <br>"
				+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
				+ DatetimeUtil.today();
			mailParams.put("body", content);
			// 发送Mail
			if (Utility.sendHtmlMail(mailParams)) {
				logger.debug("Email has been sent successfully.");
			}
		}else if (data.getApplystatus().equals("1")) {//审批未通过
			// A rejected record goes back to the server role, with the amount in the text.
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);
			logger.debug("商服toaddress=" + toaddress);
				
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject",sppartnername + "结算付款申请未通过审核");
			
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;"
				+ sppartnername + "&nbsp;"
				+ data.getApplytime() + "付款" + data.getPayamt() + "&nbsp;元未通过财务人员审核。<br>"
				+ "付款申请单号为：" + data.getApplynotecd() + "。<br>"
				+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
				+ "示例点卡系统 <br>"
				+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
				+ DatetimeUtil.today();
			mailParams.put("body", content);
			// 发送Mail
			if (Utility.sendHtmlMail(mailParams)) {
				logger.debug("Email has been sent successfully.");
			}
		}else if (data.getApplystatus().equals("2")) {//审批通过
			// An approved record sends two mails. The first goes to the server role.
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);//商服人员
			logger.debug("商服toaddress=" + toaddress);
				
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject",sppartnername + "结算付款申请通过审核");
			
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;"
				+ sppartnername + "&nbsp;"
				+ data.getApplytime() + "付款" + data.getPayamt() + "&nbsp;元通过财务人员审核。<br>"
				+ "付款申请单号为：" + data.getApplynotecd() + "。<br>"
				+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
				+ "示例点卡系统 <br>"
				+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
				+ DatetimeUtil.today();
			mailParams.put("body", content);
			// 发送Mail
			if (Utility.sendHtmlMail(mailParams)) {
				logger.debug("Email has been sent successfully.");
			}
			
			// The second mail reuses the same parameter map. Its address joins the manager and
			// charge role addresses with ";", and it overwrites the earlier toaddress, subject and
			// body.
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_MANAGER) + ";" + finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);//管理层、主管
			logger.debug("管理层、主管toaddress=" + toaddress);
				
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject",sppartnername + "结算付款");
			
			String rspStr1 = "";
			String content1 = "您好，<br>&nbsp;&nbsp;"
				+ sppartnername + "于"
				+ data.getApplytime() + "付款" + data.getPayamt() + "&nbsp;元。<br>"
				+ "付款申请单号为：" + data.getApplynotecd() + "。<br>"
				+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
				+ "示例点卡系统 <br>"
				+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
				+ DatetimeUtil.today();
			mailParams.put("body", content1);
			// 发送Mail
			if (Utility.sendHtmlMail(mailParams)) {
				logger.debug("Email has been sent successfully.");
			}
		}
	}

	/**
	 * 增加结算付款申请
	 */
	public String add() {
		// Creates a main record. It returns "0" after a duplicate alert, and "" otherwise.
		logger.debug("add----");
		authenticateAdd();
		Sppayapply data = findBean(Sppayapply.class);
		System.out.println("add------data.balancemonth=" +data.getBalancemonth());
		
		try {
			// Any row returned by the existence check counts as a duplicate. The alert uses the
			// first row's month and a partner name picked from its partner id, with a fallback
			// text for ids other than 100001 to 100005.
			Sheet<Sppayapply> sheet = facade.isExistSppayapply(data, null);
			if (sheet.getRowcount() > 0) {
				//存储合作伙伴名称
				List<Sppayapply> list = sheet.getDatas();
				String copternName = "";
				if(list.get(0).getSppartnerid().equals("100004")){
					copternName = "联动优势";
				}else if(list.get(0).getSppartnerid().equals("100001")){
					copternName = "空中网";
				}else if(list.get(0).getSppartnerid().equals("100002")){
					copternName = "盈华讯方";
				}else if(list.get(0).getSppartnerid().equals("100003")){
					copternName = "杭州齐顺";
				}else if(list.get(0).getSppartnerid().equals("100005")){
					copternName = "北京联通";
				}else{
					copternName = "未知";
				}
				alertJS(list.get(0).getBalancemonth()+ " 月份已经添加了合作伙伴 " + copternName + " 的申请，不能重复添加");
				return "0";
			}

			// After the duplicate check, the new record gets a fresh note code, area "C", the
			// current user, time and IP, status "3", the initial check result and version 1.
			String applynotecd = facade.createApplyNoteCd("I");
			data.setApplynotecd(applynotecd);
			data.setBillarea("C");
			data.setApplyby(currentUserLogo());
			data.setApplytime(now());
			data.setApplyip(currentUserLogIP());
			data.setApplyremark(data.getApplyremark());
			data.setApplystatus("3");
			data.setCheck1result(CardFunctionConstant.CHECK_RESULT_INIT);
			data.setVerid(1L);
			facade.insertSppayapply(data);
			System.out.println("666666666666666666666");
			
		} catch (Exception e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}

	/**
	 * 修改结算付款申请
	 */
	public String edit() {
		// Saves an edited record. The status goes back to "0", the check result is reset, the
		// applicant fields are set to the current user and the cash date is cleared.
		authenticateEdit();
		Sppayapply data = findBean(Sppayapply.class);
		
		data.setApplystatus("0");
		data.setCheck1result(CardFunctionConstant.CHECK_RESULT_INIT);
		data.setApplyby(currentUserLogo());
		data.setApplytime(now());
		data.setApplyip(currentUserLogIP());
		data.setCashdate("");

		try {
			// Reads the stored status before the update overwrites it. If no record matches, the
			// null result throws, and the catch below reports the error.
			String oldstatus = facade.findSppayapply(data).getApplystatus();
			System.out.println("Applystatus为：" + oldstatus);
			System.out.println("修改的预估值为：" + data.getForecastamt() + ",付款金额为：" + data.getPayamt());
			facade.updateSppayapply(data);
			System.out.println("更新成功");
			// These two checks use the status stored before the update. Together they send mail
			// whenever it was not "", whether it was "0" or something else.
			if (!(oldstatus.equals("0")) //待审批状态
					&& (!oldstatus.equals(""))) {//状态不为空
				// Because data now carries status "0", answerToEmail takes the pending branch and
				// mails the finance role.
				answerToEmail(data);
			}
			if (oldstatus.equals("0")) {
				answerToEmail(data);//待审批状态
			}
			
		} catch (Exception e) {
			mergeBean(e.getMessage(), "jsmessage");
		}

		return "";
	}

	/**
	 * Fills the form bean with the "A" and "B" area rows found by its applynotecd: amount, month
	 * and forecast amount for each. Missing area rows leave those fields untouched.
	 */
	public String getUMPSppayapply() {
		logger.debug("getUMPSppayapply()");
		Sppayapply bean = findBean(Sppayapply.class);
		if (null != bean) {
			Sppayapply qdata = new Sppayapply();
			qdata.setApplynotecd(bean.getApplynotecd());
			qdata.setBillarea("A");
			Sppayapply sa = facade.findSppayapply(qdata);
			if (sa != null) {
				bean.setPayamta(sa.getPayamt());
				bean.setBalancemontha(sa.getBalancemonth());
				bean.setForecastamta(sa.getForecastamt());
				System.out.println("-------获取北京预估值：" + sa.getForecastamt());
				System.out.println("--------获取北京结算月份：" + sa.getBalancemonth());
			}
			qdata.setBillarea("B");
			Sppayapply sb = facade.findSppayapply(qdata);
			if (sb != null) {
				bean.setPayamtb(sb.getPayamt());
				bean.setBalancemonthb(sb.getBalancemonth());
				bean.setForecastamtb(sb.getForecastamt());
				System.out.println("------获取非北京预估值："+ sb.getForecastamt());
				System.out.println("--------获取非北京预估值：" + sb.getBalancemonth());
			}
		}
		mergeBean(bean);
		logger.debug("end getUMPSppayapply!");
		return "";
	}

	/*
	 * 审批通过
	 */ 
	public String auditYes() {
		authenticateEdit();
		Sppayapply newdata = findBean(Sppayapply.class);
		try {
			Sppayapply data = facade.getSppayapplyById(newdata.getSeqid());
			logger.debug("auditYes--seqid()=" + newdata.getSeqid()
					+ " remark=" + newdata.getCheck1remark() + " verid="
					+ newdata.getVerid());
			logger.debug("payamta=" + newdata.getPayamta() + ",montha="
					+ newdata.getBalancemontha() + ",payamtb="
					+ newdata.getPayamtb() + ",monthb="
					+ newdata.getBalancemonthb());

			data.setCheck1by(currentUserLogo());
			data.setCheck1time(now());
			data.setCheck1ip(currentUserLogIP());
			data.setCheck1remark(newdata.getCheck1remark());
			data.setCashdate(newdata.getCashdate());
			data.setCheck1result(CardFunctionConstant.CHECK_RESULT_OK);
			data.setApplystatus("2");
			data.setVerid(newdata.getVerid());
			data.setPayamta(newdata.getPayamta());
			data.setBalancemontha(newdata.getBalancemontha());
			data.setPayamtb(newdata.getPayamtb());
			data.setBalancemonthb(newdata.getBalancemonthb());

			facade.updateSppayapply(data);
			answerToEmail(data);
			mergeBean("OK", "jsmessage");		
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}

	/*
	 * 审批拒绝
	 */
	public String auditNo() {
		// Rejects a record the same way as auditYes, with status "1" and the NO check result. Like
		// approval, it also saves the area amounts from the form.
		authenticateEdit();
		Sppayapply newdata = findBean(Sppayapply.class);
		try {
			Sppayapply data = facade.getSppayapplyById(newdata.getSeqid());
			logger.debug("auditNo--seqid()=" + newdata.getSeqid()
					+ " remark=" + newdata.getCheck1remark() + " verid="
					+ newdata.getVerid());
			
			data.setCheck1by(currentUserLogo());
			data.setCheck1time(now());
			data.setCheck1ip(currentUserLogIP());
			data.setCheck1remark(newdata.getCheck1remark());
			data.setCashdate(newdata.getCashdate());
			data.setCheck1result(CardFunctionConstant.CHECK_RESULT_NO);
			data.setApplystatus("1");
			data.setVerid(newdata.getVerid());
			
			// 审批拒绝时付款金额也一并更新
			data.setPayamta(newdata.getPayamta());
			data.setBalancemontha(newdata.getBalancemontha());
			data.setPayamtb(newdata.getPayamtb());
			data.setBalancemonthb(newdata.getBalancemonthb());

			facade.updateSppayapply(data);
			answerToEmail(data);
			mergeBean("OK", "jsmessage");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}

	/**
	 * 合作伙伴
	 */
	public List<SelectItem> getSppartners() {
		// Builds the partner dropdown once per request and caches it in a request attribute. Only
		// library entries whose item value is "N" are included, keyed by item number.
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("sppartners");
		if (items == null) {
			List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_SPPARTNER_ID);
			items = new ArrayList<SelectItem>();
			for (LibClassD ld : list) {
				if (ld.getItemvalue().equals("N")) {
					items.add(new SelectItem(ld.getItemno(), ld.getItemname()));
				}
			}
			setRequestAttribute("sppartners", items);
		}
		return items;
	}

	/**
	 * 合作伙伴
	 */
	public Hashtable<String, String> getSppartnersMap() {
		// Holds the same "N"-filtered partners as getSppartners, as a number-to-name lookup cached
		// per request. Copying into a Hashtable gives up the LinkedHashMap's insertion order, so
		// this map serves lookups, not display order.
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("sppartnersMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_SPPARTNER_ID);
			Map<String, String> map = new LinkedHashMap<String, String>(
					list.size());
			for (LibClassD ld : list) {
				if (ld.getItemvalue().equals("N"))
					map.put(ld.getItemno(), ld.getItemname());
			}
			ht.putAll(map);
			setRequestAttribute("sppartnersMap", ht);
		}
		return ht;
	}

	/**
	 * 付款申状态
	 */
	public List<SelectItem> getAllapplyStatuses() {
		// Lists every application status from the status library as dropdown items, unfiltered, in
		// the map's iteration order, cached per request.
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("CopPaymentApplySts");
		if (items == null) {
			Map<String, String> map = LibClassM
					.getStringValues(CardFunctionConstant.LIBCLASS_COPPAYMENT_APPLY_STATUS);
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("CopPaymentApplySts", items);
		}
		return items;
	}

	/**
	 * 付款申状态
	 */
	public Hashtable<String, String> getAllapplyStatusesMap() {
		// Holds the same status library as a code-to-name Hashtable for showing a status label,
		// cached per request.
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("CopPaymentApplyStsMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM
					.getStringValues(CardFunctionConstant.LIBCLASS_COPPAYMENT_APPLY_STATUS);
			ht.putAll(map);
			setRequestAttribute("CopPaymentApplyStsMap", ht);
		}
		return ht;
	}

}
