/*
 * JSF managed bean for payment applications (Sppayapply). It lists them with a page subtotal and a
 * grand total, and it creates, edits and audits them. Applications move between status "0"
 * (pending), "1" (rejected) and "2" (approved), and each change can send an HTML mail chosen by
 * that status. For partner "100004", a main row with bill area "C" has sibling rows in areas "A"
 * and "B" that share its applynotecd; edit, delete and detail views read or remove those siblings
 * together with the main row. Option lists and maps are built from code tables and cached as
 * request attributes, so each is built once per request.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Sppayapply;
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

@FunRef("Sppayapply")
public class SppayapplyManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(SppayapplyManagedBean.class);
	
	/**
	 * Builds the query bean with defaults. The role-based status filter applies only when status
	 * and both dates are all empty, which is a fresh query; once the user picks any of them, their
	 * choice stands. CHE-01 sees statuses "0" and "1", CHE-04 sees only "0", and any other role
	 * gets no status filter.
	 */
	private Sppayapply findQueryBean() {
		Sppayapply bean = (Sppayapply)findBean(Sppayapply.class, 2);
		if(isEmpty(bean.getApplystatus()) && isEmpty(bean.getFromdate()) &&
				isEmpty(bean.getTodate())) {
			String checkrole = getUserCheckrole();
			if(checkrole.equals("CHE-01")) {
				String[] someapplyStatus = {"0","1"};
				bean.setSomeapplystatus(someapplyStatus);
				bean.setApplystatus("0");
			} else if(checkrole.equals("CHE-04")) {
				String[] someapplyStatus = {"0"};
				bean.setSomeapplystatus(someapplyStatus);
				bean.setApplystatus("0");
			}
		}
		// An empty from-date becomes 30 days before now, so a first query covers the last month up
		// to today.
		if(isEmpty(bean.getFromdate())) {
			bean.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -30));
		}
		if(isEmpty(bean.getTodate())) {
			bean.setTodate(DatetimeUtil.today());
		}
		// Defaulting to area "C" lists only main rows, so the "A"/"B" sibling rows of partner
		// "100004" do not appear as separate lines.
		if(isEmpty(bean.getBillarea())) {
			bean.setBillarea("C");
		}
		return bean;
	}
	
	/**
	 * The grand total is summed over every row matching the query, not just the current page. It
	 * is added, together with the page subtotal, as two extra rows at the end of the page.
	 */
	public String getQuerySppayapplylist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("ApplyNoteCd desc");
		fliper.setPageSize(20);
		
		double sumpayamt = 0;
		Sppayapply bean = findQueryBean();
		sumpayamt = facade.getSumPayamtForquerySppayapply(bean);
		
		Sheet<Sppayapply> sheet = facade.querySppayapply(bean, fliper);
		logger.debug("sumpayamt="+sumpayamt);
		logger.debug("rowcount="+sheet.getRowcount());
		
		double pagepayamt = 0;
		DecimalFormat df = new DecimalFormat("###0.00");
		// With no rows, the sheet is passed through unchanged and no summary rows are added.
		if(sheet!=null && sheet.getRowcount()>0) {
			List<Sppayapply> list = (List<Sppayapply>)sheet.getDatas();
			// Page count uses the original page size of 20. For example, 45 rows give (45+19)/20 =
			// 3 pages.
			int pagecount = (sheet.getRowcount()+fliper.getPageSize()-1)/fliper.getPageSize();
			
			for(Sppayapply sppayapply : list) {
				pagepayamt +=sppayapply.getPayamt();
			}
			Sppayapply pagestat = new Sppayapply();
			pagestat.setApplynotecd("本页小计");
			// Amounts are rounded to two decimals by formatting and parsing back. For example,
			// 1234.5678 becomes "1234.57" and then 1234.57.
			pagestat.setPayamt(Double.valueOf(df.format(pagepayamt)));
			list.add(pagestat);
			
			Sppayapply sumstat = new Sppayapply();
			sumstat.setApplynotecd("总计");
			sumstat.setPayamt(Double.valueOf(df.format(sumpayamt)));
			list.add(sumstat);
			
			// Each page gains two summary rows, so the row count grows by two per page. For 45
			// rows over 3 pages it becomes 51. This must be computed before the page size changes.
			Sheet<Sppayapply> displaysheet = new Sheet(sheet.getRowcount() + pagecount*2,list);
			// Raising the page size to 22 lets each page hold its 20 data rows plus the two
			// summary rows. 51 rows at 22 per page still give 3 pages.
			fliper.setPageSize(fliper.getPageSize()+2);
			
			mergePagedDataModel(displaysheet, fliper);
			return "";
		}
		
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	@SuppressWarnings({"unused", "static-access"})
	public String delete() {
		this.authenticateDel();
		return deleteWithAreas(this.findParamLong("one_seqid"));
	}

	/**
	 * Deletes one application. For partner "100004", it first deletes the "A" and "B" rows that
	 * share its applynotecd, then the row itself. A facade error is shown through "jsmessage"
	 * rather than thrown, and "go_back" is returned in every case.
	 */
	private String deleteWithAreas(long seqid) {
		try {
			Sppayapply c = facade.getSppayapplyById(seqid);
			// a row of the selection may be gone with an earlier one's area rows
			if (c == null) {
				return "go_back";
			}
			logger.debug("applynotecd="+c.getApplynotecd());
			if(c.getSppartnerid().equals("100004")) {
				Sppayapply qdata = new Sppayapply();
				qdata.setApplynotecd(c.getApplynotecd());
				qdata.setBillarea("A");
				Sppayapply sa = facade.findSppayapply(qdata);
				if(sa!=null) {
					facade.deleteSppayapplyById(sa.getSeqid());
				}
				qdata.setBillarea("B");
				Sppayapply sb = facade.findSppayapply(qdata);
				if(sb!=null) {
					facade.deleteSppayapplyById(sb.getSeqid());
				}
			}
			facade.deleteSppayapplyById(seqid);
		} catch (XLRuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		return "go_back";
	}

	/**
	 * Loads the record named by "sseqid" for the edit form; an id of 0 merges nothing. For partner
	 * "100004", it copies the amount and balance month of the "A" and "B" rows onto the main bean,
	 * so the form shows all three areas.
	 */
	public String getEditedRecord() {
		logger.debug("######"+findParameter("sseqid"));
		long seqid = this.findParamLong("sseqid");
		if(seqid!=0) {
			Sppayapply c = facade.getSppayapplyById(seqid);
			logger.debug("status="+c.getApplystatus());
			if(c.getSppartnerid().equals("100004")) {
				Sppayapply qdata = new Sppayapply();
				qdata.setApplynotecd(c.getApplynotecd());
				qdata.setBillarea("A");
				Sppayapply sa = facade.findSppayapply(qdata);
				if(sa!=null) {
					c.setPayamta(sa.getPayamt());
					c.setBalancemontha(sa.getBalancemonth());
				}
				qdata.setBillarea("B");
				Sppayapply sb = facade.findSppayapply(qdata);
				if(sb!=null) {
					c.setPayamtb(sb.getPayamt());
					c.setBalancemonthb(sb.getBalancemonth());
				}
			}
			this.mergeBean(c);
			this.mergeBean(this.getFliper(), "fliper");
		}
		return "";
	}
	
	/**
	 * Permission is checked once for the whole selection. Each id goes through deleteWithAreas,
	 * which skips rows already removed and catches its own errors, so one failure does not stop
	 * the loop.
	 */
	public String deleteSome() {
		this.authenticateDel();
		for (long seqid : findParamSeqids()) {
			deleteWithAreas(seqid);
		}
		return "";
	}
	
	/**
	 * Picks recipients by roles from the application's status. "0" mails CHE-04, "1" mails CHE-01,
	 * and "2" mails CHE-01 and then CHE-03 and CHE-02 together; any other status sends nothing. A
	 * failed send is not reported; only success is logged.
	 */
	public void answerToEmail(Sppayapply data) {
		Map<String,String> mailParams = new HashMap<String,String>();
		mailParams.put("fromaddress", "noreply@mail.example");
		
		String toaddress = null;
		// The partner's display name comes from the "SppartnerId" code table and goes into both
		// subject and body.
		String sppartnername = LibClassM.getStringValues("SppartnerId").get(data.getSppartnerid());
		
		if(data.getApplystatus().equals("0")) {
			toaddress = this.finderToAddress("CHE-04");
			logger.debug("财务人员toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject",sppartnername+"结算付款申请待审核");
			
			String rspStr = "";
			String content = "您好，<br>"+"&nbsp;&nbsp;"+
					Users.findUser(data.getApplyby()).getTruename()+"&nbsp;"+data.getApplytime()+"新增"+sppartnername+"&nbsp;结算付款申请待审核。<br>"+
					"申请单号为："+data.getApplynotecd()+"。<br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;结算支付系统 <br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+
					DatetimeUtil.today();
			mailParams.put("body", content);
			
			if(Utility.sendHtmlMail(mailParams)) 
				logger.debug("Email has been sent successfully.");
		} else if(data.getApplystatus().equals("1")) {
			toaddress = this.finderToAddress("CHE-01");
			logger.debug("商服toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject",sppartnername+"结算付款申请未通过审核");
			
			String rspStr = "";
			String content = "您好，<br>"+"&nbsp;&nbsp;"+
					sppartnername+"&nbsp;"+data.getApplytime()+"付款"+data.getPayamt()+"&nbsp;元未通过财务人员审核。<br>"+
					"付款申请单号为："+data.getApplynotecd()+"。<br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;结算支付系统 <br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+
					DatetimeUtil.today();
			mailParams.put("body", content);
			
			if(Utility.sendHtmlMail(mailParams))
				logger.debug("Email has been sent successfully.");
		} else if(data.getApplystatus().equals("2")) {
			toaddress = this.finderToAddress("CHE-01");
			logger.debug("商服toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject",sppartnername+"结算付款申请通过审核");
			
			String rspStr = "";
			String content = "您好，<br>"+"&nbsp;&nbsp;"+
					sppartnername+"&nbsp;"+data.getApplytime()+"付款"+data.getPayamt()+"&nbsp;元通过财务人员审核。<br>"+
					"付款申请单号为："+data.getApplynotecd()+"。<br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;结算支付系统 <br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+
					DatetimeUtil.today();
			mailParams.put("body", content);
			
			if(Utility.sendHtmlMail(mailParams))
				logger.debug("Email has been sent successfully.");
			
			// The same parameter map is reused for the second mail. The address, subject and body
			// are overwritten, and the sender address is kept.
			toaddress = this.finderToAddress("CHE-03")+";"+
					this.finderToAddress("CHE-02");
			logger.debug("管理层、主管toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", sppartnername+"结算付款");
			
			String rspStr1 = "";
			String content1 = "您好，<br>"+"&nbsp;&nbsp;"+
					sppartnername+"于"+data.getApplytime()+"付款"+data.getPayamt()+"&nbsp;元。<br>"+
					"付款申请单号为："+data.getApplynotecd()+"。<br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;结算支付系统 <br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+
					DatetimeUtil.today();
			mailParams.put("body", content1);
			
			if(Utility.sendHtmlMail(mailParams))
				logger.debug("Email has been sent successfully.");
		}
	}
	
	/**
	 * Creates a main-area ("C") application with a new note number. It stamps applicant, time and
	 * IP, and starts it as pending with version 1. Because it is saved as status "0", the mail
	 * after the insert goes to CHE-04. Any error message is returned through "jsmessage".
	 */
	public String add() {
		logger.debug("add----");
		this.authenticateAdd();
		Sppayapply data = (Sppayapply)this.findBean(Sppayapply.class);
		try {
			String applynotecd = facade.createApplyNoteCd("I");
			data.setApplynotecd(applynotecd);
			data.setBillarea("C");
			data.setApplyby(currentUserLogo());
			data.setApplytime(now());
			data.setApplyip(currentUserLogIP());
			data.setApplyremark(data.getApplyremark());
			data.setApplystatus("0");
			data.setCheck1result("0");
			data.setVerid(1l);
			facade.insertSppayapply(data);
			this.answerToEmail(data);
		} catch (Exception e) {
			this.mergeBean(e.getMessage(), "jsmessage");            
         }
		return "";
	}
	
	/**
	 * Saving an edit always sends the application back to pending and re-stamps the applicant.
	 */
	public String edit() {
		this.authenticateEdit();
		Sppayapply data = (Sppayapply)this.findBean(Sppayapply.class);
		data.setApplystatus("0");
		data.setCheck1result("0");
		data.setApplyby(currentUserLogo());
		data.setApplytime(now());
		data.setApplyip(currentUserLogIP());
		try {
			// The stored status is read before the update overwrites it. Mail goes out only if
			// that old status was neither "0" nor empty. For example, an edit to a rejected ("1")
			// application mails CHE-04 again, while an edit to a pending one sends nothing.
			String oldstatus = facade.findSppayapply(data).getApplystatus();
			facade.updateSppayapply(data);
			if(!oldstatus.equals("0") //待审核状态
					&& !oldstatus.equals("")) {
				this.answerToEmail(data);
			}
		} catch (Exception e) {
			this.mergeBean(e.getMessage(), "jsmessage");            
         }
		return "";
	}
	
	//finding record
	public String getUMPSppayapply() {
		logger.debug("getUMPSppayapply()");
		Sppayapply bean = (Sppayapply)this.findBean(Sppayapply.class);
		if(bean!=null) {
			Sppayapply qdata = new Sppayapply();
			qdata.setApplynotecd(bean.getApplynotecd());
			qdata.setBillarea("A");
			Sppayapply sa = facade.findSppayapply(qdata);
			if(sa!=null) {
				bean.setPayamta(sa.getPayamt());
				bean.setBalancemontha(sa.getBalancemonth());
			}
			qdata.setBillarea("B");
			Sppayapply sb = facade.findSppayapply(qdata);
			if(sb!=null) {
				bean.setPayamtb(sb.getPayamt());
				bean.setBalancemonthb(sb.getBalancemonth());
			}
		}
		this.mergeBean(bean);
		logger.debug("end getUMPSppayapply!");
		return "";
	}
	
	/**
	 * Approves an application: check1result becomes "1" and applystatus becomes "2". The stored
	 * row is loaded by id, and only the audit fields, version and the A/B amounts and months are
	 * taken from the submitted form. Mails then go to CHE-01, CHE-03 and CHE-02, and "jsmessage"
	 * gets "OK" or the error text.
	 */
	public String auditYes() {
		this.authenticateEdit();
		Sppayapply newdata = (Sppayapply)this.findBean(Sppayapply.class);
		try {
			Sppayapply data = facade.getSppayapplyById(newdata.getSeqid());
			logger.debug("auditYes--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck1remark() +" verid="+newdata.getVerid());
			logger.debug("payamta="+newdata.getPayamta()+",montha="+newdata.getBalancemontha()+",payamtb="+newdata.getPayamtb()+",monthb="+newdata.getBalancemonthb());
			data.setCheck1by(currentUserLogo());
			data.setCheck1time(now());
			data.setCheck1ip(currentUserLogIP());
			data.setCheck1remark(newdata.getCheck1remark());
			data.setCheck1result("1");
			data.setApplystatus("2");
			data.setVerid(newdata.getVerid());
			data.setPayamta(newdata.getPayamta());
			data.setBalancemontha(newdata.getBalancemontha());
			data.setPayamtb(newdata.getPayamtb());
			data.setBalancemonthb(newdata.getBalancemonthb());
			
			facade.updateSppayapply(data);
			this.answerToEmail(data);
			
			this.mergeBean("OK", "jsmessage");
		} catch (Exception e) { 
			e.printStackTrace();
			logger.error(e.getMessage());
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}
	
	/**
	 * Rejects an application, with the codes reversed from auditYes: check1result becomes "2" and
	 * applystatus becomes "1". The status-"1" mail then goes only to CHE-01.
	 */
	public String auditNo() {
		this.authenticateEdit();
		Sppayapply newdata = (Sppayapply)this.findBean(Sppayapply.class);
		try {
			Sppayapply data = facade.getSppayapplyById(newdata.getSeqid());
			logger.debug("auditNo--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck1remark() +" verid="+newdata.getVerid());
			data.setCheck1by(currentUserLogo());
			data.setCheck1time(now());
			data.setCheck1ip(currentUserLogIP());
			data.setCheck1remark(newdata.getCheck1remark());
			data.setCheck1result("2");
			data.setApplystatus("1");
			data.setVerid(newdata.getVerid());
			data.setPayamta(newdata.getPayamta());
			data.setBalancemontha(newdata.getBalancemontha());
			data.setPayamtb(newdata.getPayamtb());
			data.setBalancemonthb(newdata.getBalancemonthb());
			
			facade.updateSppayapply(data);
			this.answerToEmail(data);
			
			this.mergeBean("OK", "jsmessage");
		} catch (Exception e) { 
			e.printStackTrace();
			logger.error(e.getMessage());
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}
	
	/**
	 * Only code-table entries whose item value is "N" become partner options.
	 */
	public List<SelectItem> getSppartners() {
		List<SelectItem> items = (List)this.getRequestAttribute("sppartners");
		if(items==null) {
			List<LibClassD> list = LibClassM.getLibClassDList("SppartnerId");
			items = new ArrayList<SelectItem>();
			for(LibClassD ld : list) {
				if(ld.getItemvalue().equals("N"))
					items.add(new SelectItem(ld.getItemno(), ld.getItemname()));
			}
			this.setRequestAttribute("sppartners", items);
			return items;
		} else
			return items;
	}
	
	/**
	 * Holds the same "N" partners as getSppartners, keyed by item number, for looking up names; it
	 * is cached per request under its own attribute.
	 */
	public Hashtable<String,String> getSppartnersMap() {
		Hashtable<String,String> ht = (Hashtable<String,String>)this.getRequestAttribute("sppartnersMap");
		if(ht==null) {
			ht = new Hashtable<String,String>();
			List<LibClassD> list = LibClassM.getLibClassDList("SppartnerId");
			Map<String,String> map = new LinkedHashMap<String,String>(list.size());
			for(LibClassD ld : list) {
				if(ld.getItemvalue().equals("N"))
					map.put(ld.getItemno(), ld.getItemname());
			}
			ht.putAll(map);
			this.setRequestAttribute("sppartnersMap", ht);
			return ht;
		} else
			return ht;
	}
	
	/**
	 * Unlike the partner lists, every entry of the "CopPaymentApplySts" table becomes an option.
	 */
	public List<SelectItem> getAllapplyStatuses() {
		List<SelectItem> items = (List)this.getRequestAttribute("CopPaymentApplySts");
		if(items==null) {
			Map<String,String> map = LibClassM.getStringValues("CopPaymentApplySts");
			items = new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String,String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			this.setRequestAttribute("CopPaymentApplySts", items);
			return items;
		} else 
			return items;
	}
	
	public Hashtable<String,String> getAllapplyStatusesMap() {
		// It is cached under a different attribute name than the option list, so the two request
		// caches do not overwrite each other.
		Hashtable<String,String> ht = (Hashtable<String,String>)this.getRequestAttribute("CopPaymentApplyStsMap");
		if(ht==null) {
			ht = new Hashtable<String,String>();
			Map<String,String> map = LibClassM.getStringValues("CopPaymentApplySts");
			ht.putAll(map);
			this.setRequestAttribute("CopPaymentApplyStsMap", ht);
		}
		return ht;
	}
	
}
