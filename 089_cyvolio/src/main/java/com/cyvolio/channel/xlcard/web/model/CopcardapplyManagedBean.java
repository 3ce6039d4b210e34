/*
 * Backs the screens where partner card-issue applications are listed, audited, approved and turned
 * into cards. The list query fills in default filters and adds a summary row. Each workflow action
 * loads the stored application, stamps the acting user, time and IP, sets a new apply status and
 * saves it through the facade. answerToEmail then chooses recipients from that new status and
 * sends an HTML mail built from escaped fields; after card making it also writes in-site notices.
 * getEditedRecord spreads one application's par details over numbered bean slots 1 to 12, which
 * getCardtypes1 to getCardtypes12 read to build per-slot card type drop-downs.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Cardtype;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copcardapply;
import com.cyvolio.channel.xlcard.vo.Copcardapplypardetail;
import com.cyvolio.channel.xlcard.vo.Inform;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassM;
import com.cyvolio.common.vo.Roles;
import com.cyvolio.common.vo.Users;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_COPCARDAPPLY)
public class CopcardapplyManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(CopcardapplyManagedBean.class);
	/**
	 * Hold the option arrays most recently built by getCardtypes for slots 1 to 12. Every getter
	 * rebuilds its array on each call, so these fields only keep the last result.
	 */
	private SelectItem[] cardtypes1;

	private SelectItem[] cardtypes2;
	private SelectItem[] cardtypes3;
	private SelectItem[] cardtypes4;
	private SelectItem[] cardtypes5;
	private SelectItem[] cardtypes6;
	private SelectItem[] cardtypes7;
	private SelectItem[] cardtypes8;
	private SelectItem[] cardtypes9;
	private SelectItem[] cardtypes10;
	private SelectItem[] cardtypes11;

	private SelectItem[] cardtypes12;
    
	@SuppressWarnings("unchecked")
	public List<SelectItem> getAllapplyStatuses() {
		// The status options are built once per request from the lib class value map and kept as a
		// request attribute, so later calls in the same request reuse the list. Option order
		// follows the map's iteration order.
		List<SelectItem> items =(List<SelectItem>)getRequestAttribute("CopcardApplySts");
		if(items == null) {
    		Map<String,String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_COPCARD_APPLY_STATUS);
    		items = new ArrayList<SelectItem>(map.size());
    		for(Map.Entry<String,String> en : map.entrySet()) {
    			items.add(new SelectItem(en.getKey(),en.getValue()));
    		}
    		setRequestAttribute("CopcardApplySts", items);
    	}
    	return items;
	}
	
	@SuppressWarnings("unchecked")
	public Hashtable<String,String> getAllapplyStatusesMap() {
		// Cached under its own request key, separate from the list form. Hashtable rejects null
		// keys and values, so putAll throws if the lib class map holds any.
		Hashtable<String,String> ht =(Hashtable<String,String>)getRequestAttribute("CopcardApplyStsMap");
		if(ht == null) {
			ht = new Hashtable<String,String>();
    		Map<String,String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_COPCARD_APPLY_STATUS);
    		ht.putAll(map);
    		setRequestAttribute("CopcardApplyStsMap", ht);
    	}
    	return ht;
	}
	
	/**
	 * Runs the query when the page reads this property. It merges the resulting page into the data
	 * model and always returns an empty string.
	 */
	public String getQueryCopcardapplylist() {
		PagedFliper fliper = getFliper();
		// Newest applications come first unless the page has already chosen a sort column.
		fliper.setSortColumnIfEmpty("applytime desc");//order by applytime desc
		
		// The filter values come from bean slot 2, not the default slot.
		Copcardapply bean = findBean(Copcardapply.class,2);
		
		// Only when the user gave no dates and no status does the checking role pick a default
		// status. The server role sees initial applications and the charge role sees
		// audit-succeeded ones; any other role gets no status filter.
		if(isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate()) 
				 && isEmpty(bean.getApplystatus())) {
			String checkrole = getUserCheckrole();
			
			if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)) {
				bean.setApplystatus(CardFunctionConstant.COPCARD_APPLY_INIT);
			} else if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)) {
				bean.setApplystatus(CardFunctionConstant.COPCARD_APPLY_AUDTI_SUCCEED);
			}
		}
		// Missing dates default to a window from 30 days before now through today. With both dates
		// blank, the query covers the last 30 days.
		if(isEmpty(bean.getFromdate())) {
			bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -30));
		}
		if(isEmpty(bean.getTodate())) {
			bean.setTodate(DatetimeUtil.today());
		}
		
			Sheet<Copcardapply> sheet = facade.queryCopcardapply(bean,fliper);
			// The sum row is appended only when rows exist. It becomes the last element of the
			// page data, so the table shows a totals line after the rows.
			if(sheet.getRowcount()>0) {
				Copcardapply sum = facade.queryCopcardapplySum(bean);
				sheet.getDatas().add(sum);
			}
			
			mergePagedDataModel(sheet, fliper);
		return "";
	}
	/**
	 * First-level check, success path. The record is reloaded by seqid, and only the remark, par
	 * detail and verid are taken from the submitted bean; other submitted fields are ignored.
	 */
	public String auditYes() {//审核通过
		// Runs outside the try, so a failure here propagates rather than becoming an alert.
		this.authenticateEdit();
		Copcardapply newdata = this.findBean(Copcardapply.class);
		try {
			Copcardapply data = facade.getCopcardapplyById(newdata.getSeqid());
			
			logger.info("auditYes--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck1remark()+" pardetail="+newdata.getPardetail() + " verid=" + newdata.getVerid());
			
			data.setCheck1by(this.currentUserLogo());
			data.setCheck1time(this.now());
			data.setCheck1ip(this.currentUserLogIP());
			data.setCheck1remark(newdata.getCheck1remark());
			data.setPardetail(newdata.getPardetail());
			data.setCheck1result(CardFunctionConstant.CHECK_RESULT_OK);
						
			data.setApplystatus(CardFunctionConstant.COPCARD_APPLY_AUDTI_SUCCEED);
			data.setVerid(newdata.getVerid());
			// The update happens before the mail. If the update throws, no mail is sent and the
			// error text is alerted. If the mail step throws, the update stays saved but the user
			// sees the error instead of the success message.
			facade.updateCopcardapply(data);
			answerToEmail(data);
			alertJS("审核操作成功.");
		} catch(Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		
		return "";
	}
	/**
	 * First-level rejection. It mirrors auditYes but leaves the stored par detail untouched and
	 * sets the failed status, which routes the mail to the partner.
	 */
	public String auditNo() {//审核不通过
		this.authenticateEdit();
		Copcardapply newdata = this.findBean(Copcardapply.class);
		try {
			Copcardapply data = facade.getCopcardapplyById(newdata.getSeqid());
			
			logger.info("auditNo--seqid()="+newdata.getSeqid()+" remark="+ newdata.getCheck1remark() + " verid=" + newdata.getVerid());
			
			data.setCheck1by(this.currentUserLogo());
			data.setCheck1time(this.now());
			data.setCheck1ip(this.currentUserLogIP());
			data.setCheck1remark(newdata.getCheck1remark());
			data.setCheck1result(CardFunctionConstant.CHECK_RESULT_NO);
			data.setApplystatus(CardFunctionConstant.COPCARD_APPLY_AUDIT_FAILED);
			data.setVerid(newdata.getVerid());
			facade.updateCopcardapply(data);
			answerToEmail(data);
			alertJS("审核操作成功.");
		} catch(Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		
		return "";
	}
	
	/**
	 * Second-level check, approval path. It writes the check2 fields only, so the first-level
	 * audit stamps stay as they were.
	 */
	public String approveYes() {//同意
		this.authenticateEdit();
		Copcardapply newdata = this.findBean(Copcardapply.class);
		try {
			Copcardapply data = facade.getCopcardapplyById(newdata.getSeqid());
			
			logger.info("approveYes--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark() + " verid=" + newdata.getVerid());
			
			data.setCheck2by(this.currentUserLogo());
			data.setCheck2time(this.now());
			data.setCheck2ip(this.currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_OK);
			data.setApplystatus(CardFunctionConstant.COPCARD_APPLY_APPROVE_SUCCEED);
			data.setVerid(newdata.getVerid());
			facade.updateCopcardapply(data);
			answerToEmail(data);
			alertJS("审批操作成功.");
		} catch(Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		
		return "";
	}

	/**
	 * Second-level rejection. The failed approval status makes answerToEmail notify the partner
	 * contact.
	 */
	public String approveNo() {//不同意
		this.authenticateEdit();
		Copcardapply newdata = this.findBean(Copcardapply.class);
		try {
			Copcardapply data = facade.getCopcardapplyById(newdata.getSeqid());
			
			logger.info("approveNo--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark() + " verid=" + newdata.getVerid());
			data.setCheck2by(this.currentUserLogo());
			data.setCheck2time(this.now());
			data.setCheck2ip(this.currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_NO);
			data.setApplystatus(CardFunctionConstant.COPCARD_APPLY_APPROVE_FAILED);
			data.setVerid(newdata.getVerid());
			facade.updateCopcardapply(data);
			answerToEmail(data);
			alertJS("审批操作成功.");
		} catch(Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		
		return "";
	}
	
	/**
	 * Card-making step. It stamps the perform fields and the executed status.
	 */
	public String makeThunder() {//制卡
		this.authenticateEdit();
		Copcardapply newdata = this.findBean(Copcardapply.class);
		try {
			Copcardapply data = facade.getCopcardapplyById(newdata.getSeqid());
			logger.info("makeThunder--seqid()="+newdata.getSeqid() + " verid=" + newdata.getVerid());
			data.setPerformby(this.currentUserLogo());
			data.setPerformtime(this.now());
			data.setPerformip(this.currentUserLogIP());
			data.setApplystatus(CardFunctionConstant.COPCARD_APPLY_EXECUTE);
			data.setVerid(newdata.getVerid());
			// Saves through callDoCopcardapply rather than updateCopcardapply. answerToEmail then
			// sees the executed status already set on this object.
			facade.callDoCopcardapply(data);
			
			answerToEmail(data);
			
			alertJS("制卡成功.");
		} catch(Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		
		return "";
	}
	public String getEditedRecord() {
		
		// Resets all twelve slots with empty details first, so slots this record does not fill
		// keep no values from a previous record.
		this.mergeBean(new Copcardapplypardetail());
		this.mergeBean(new Copcardapplypardetail(),2);
		this.mergeBean(new Copcardapplypardetail(),3);
		this.mergeBean(new Copcardapplypardetail(),4);
		this.mergeBean(new Copcardapplypardetail(),5);
		this.mergeBean(new Copcardapplypardetail(),6);
		this.mergeBean(new Copcardapplypardetail(),7);
		this.mergeBean(new Copcardapplypardetail(),8);
		this.mergeBean(new Copcardapplypardetail(),9);
		this.mergeBean(new Copcardapplypardetail(),10);
		this.mergeBean(new Copcardapplypardetail(),11);
		this.mergeBean(new Copcardapplypardetail(),12);
		// Long.valueOf throws if the sseqid parameter is missing or not numeric. No try surrounds
		// it, so the exception propagates.
		long seqid = Long.valueOf(findParameter("sseqid"));
		logger.debug("CopcardapplyManagedBean.getEditedRecord() seqid="+seqid);
		Copcardapply copcardapply = facade.getCopcardapplyById(seqid);
		
		ArrayList<Copcardapplypardetail> copcardapplypardetaillist = copcardapply.analysePardetail();
		
		// The first detail goes to the default unnumbered slot, which getCardtypes1 reads, and
		// detail i goes to slot i+1. For example, three details fill the default slot, slot 2 and
		// slot 3.
		for(int i=0; i<copcardapplypardetaillist.size(); i++) {
			Copcardapplypardetail cpd = copcardapplypardetaillist.get(i);
			if(i==0) {
				this.mergeBean(cpd);
			} else {
				this.mergeBean(cpd,i+1);
			}
		}

		this.mergeBean(copcardapply);

		// Stores the current fliper under the name "fliper" so the page keeps its paging state
		// when returning to the list.
		this.mergeBean(this.getFliper(),"fliper");

		return "";
	}
	/**
	 * Reads the default slot, which matches where getEditedRecord puts the first par detail.
	 */
	public SelectItem[] getCardtypes1() {

		Copcardapplypardetail cpd = this.findBean(Copcardapplypardetail.class);

		
		return getCardtypes(1,cpd);
	}

	public SelectItem[] getCardtypes2() {

		Copcardapplypardetail cpd = this.findBean(Copcardapplypardetail.class,2);

		
		return getCardtypes(2,cpd);
	}

	public SelectItem[] getCardtypes3() {

		Copcardapplypardetail cpd = this.findBean(Copcardapplypardetail.class,3);

		
		return getCardtypes(3,cpd);
	}

	public SelectItem[] getCardtypes4() {

		Copcardapplypardetail cpd = this.findBean(Copcardapplypardetail.class,4);

		
		return getCardtypes(4,cpd);
	}

	public SelectItem[] getCardtypes5() {

		Copcardapplypardetail cpd = this.findBean(Copcardapplypardetail.class,5);

		
		return getCardtypes(5,cpd);
	}

	public SelectItem[] getCardtypes6() {

		Copcardapplypardetail cpd = this.findBean(Copcardapplypardetail.class,6);

		
		return getCardtypes(6,cpd);
	}

	public SelectItem[] getCardtypes7() {

		Copcardapplypardetail cpd = this.findBean(Copcardapplypardetail.class,7);

		
		return getCardtypes(7,cpd);
	}

	public SelectItem[] getCardtypes8() {

		Copcardapplypardetail cpd = this.findBean(Copcardapplypardetail.class,8);

		
		return getCardtypes(8,cpd);
	}

	public SelectItem[] getCardtypes9() {

		Copcardapplypardetail cpd = this.findBean(Copcardapplypardetail.class,9);

		
		return getCardtypes(9,cpd);
	}

	public SelectItem[] getCardtypes10() {

		Copcardapplypardetail cpd = this.findBean(Copcardapplypardetail.class,10);

		
		return getCardtypes(10,cpd);
	}

	public SelectItem[] getCardtypes11() {

		Copcardapplypardetail cpd = this.findBean(Copcardapplypardetail.class,11);

		
		return getCardtypes(11,cpd);
	}

	public SelectItem[] getCardtypes12() {

		Copcardapplypardetail cpd = this.findBean(Copcardapplypardetail.class,12);

		
		return getCardtypes(12,cpd);
	}

	
	@SuppressWarnings("unchecked")
	public SelectItem[] getCardtypes(int j,Copcardapplypardetail cpd) {

   		// Asks for card types with the slot's par value and active status Y, unpaged because the
   		// fliper is null. Each option's value is the card type number and its label is the card
   		// type name.
   		Cardtype ct = new Cardtype();
   		ct.setParvalue(cpd.getParvalue());
   		ct.setCardtypestatus(CardFunctionConstant.CARDTYPE_STATUS_Y);
   		List<Cardtype> list = facade.queryCardtype(ct, null).getDatas();
   		SelectItem[] items = new SelectItem[list.size()];

   		for(int i=0; i<items.length; i++) {
   			items[i] = new SelectItem(list.get(i).getCardtypeno(),list.get(i).getCardtypename());
   		}

		// A j outside 1 to 12 still returns the options but stores them in no field.
		if(j==1) {
			cardtypes1 = items;
		} else if(j==2) {
			cardtypes2 = items;
		} else if(j==3) {
			cardtypes3 = items;
		} else if(j==4) {
			cardtypes4 = items;
		} else if(j==5) {
			cardtypes5 = items;
		} else if(j==6) {
			cardtypes6 = items;
		} else if(j==7) {
			cardtypes7 = items;
		} else if(j==8) {
			cardtypes8 = items;
		} else if(j==9) {
			cardtypes9 = items;
		} else if(j==10) {
			cardtypes10 = items;
		} else if(j==11) {
			cardtypes11 = items;
		} else if(j==12) {
			cardtypes12 = items;
		}
		
		return items;
	}
	
	/**
	 * Builds partner options with a leading blank entry so the drop-down can be left unselected.
	 */
	public SelectItem[] getNomalIgnoreCopStatusCopartnerlist() {
		Map<String,String> map = facade.getNomalIgnoreCopStatusCopartners();
		SelectItem[] items = new SelectItem[map.size()+1];
		items[0] = new SelectItem("","");
		// The index is incremented before each store, so entries fill positions 1 to map.size().
		// For example, three partners give an array of length 4 with the blank option at position
		// 0.
		int index=0;
		for(Map.Entry<String,String> enty : map.entrySet()) {
			index++;
			items[index] = new SelectItem(enty.getKey(), enty.getValue());
		}
		return items;
	}
	
	//给代理商和客服发邮件
	public void answerToEmail(Copcardapply data) {
			// The recipient depends on the new status. Audit failed, approve failed and executed
			// go to the partner contact; audit succeeded goes to the charge role and approve
			// succeeded to the server role. Any other status sends nothing.
			Map<String,String> mailParams = new HashMap<String,String>();
			mailParams.put("fromaddress","sender@mail.example");
			String toaddress = null;
			// The partner name is looked up by copartnerid. If the id is absent it is null, and
			// the concatenated texts below then contain the word null.
			String copartnername = facade.getNomalIgnoreCopStatusCopartners().get(data.getCopartnerid());
			
			// Compared with equals on the record's status, which every caller in this class sets
			// before calling.
			if(data.getApplystatus().equals(CardFunctionConstant.COPCARD_APPLY_AUDIT_FAILED)) {//审核不通过
				Copartners c = new Copartners();
				c.setCopartnerid(data.getCopartnerid());
				Copartners cdata = facade.findCopartners(c);
				toaddress = finderToAgentAddress(cdata);//根据代理商找email
				mailParams.put("toaddress",toaddress);
				mailParams.put("subject","迅雷点卡购买申请未通过审核");
				String rspStr = "";
				String content = "";
				// The linkman and every other field spliced into the body go through escapeHtml
				// because the body is sent as HTML. The subject lines concatenate the raw partner
				// name.
				content = escapeHtml(cdata.getLinkman()) + ":<br>";
				content += "您好！<br>";
				content += "&nbsp;&nbsp;贵司（";
				content += escapeHtml(copartnername);
				content += "）于";
				content += escapeHtml(data.getApplytime());
				content += "提交的迅雷点卡购买申请未通过审核。<br>";
				content += "申请单号为：";
				content += escapeHtml(data.getApplynotecd());
				content += "。<br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += "迅雷雷点系统 <br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += DatetimeUtil.today();
				mailParams.put("body",content);

				// The send result is not acted on in this branch, and the same holds for the next
				// three branches.
				if(Utility.sendHtmlMail(mailParams)) {
				}
			} else if(data.getApplystatus().equals(CardFunctionConstant.COPCARD_APPLY_AUDTI_SUCCEED)) {//待审批
					// finderToAddress resolves the address of the charge checking role, the
					// approvers of audited applications.
					toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
					mailParams.put("toaddress",toaddress);
					mailParams.put("subject",""+copartnername+"的发卡申请待审批");
					String rspStr = "";
					String content = "";
					content += "您好，<br>";
					content += "&nbsp;&nbsp;" + escapeHtml(copartnername);
					content += "&nbsp;";
					content += escapeHtml(data.getApplytime());
					content += "新增点卡发行申请待审批。<br>";
					content += "申请单号为：";
					content += escapeHtml(data.getApplynotecd());
					content += "。<br>";
					content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
					content += "迅雷雷点系统 <br>";
					content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
					content += DatetimeUtil.today();
					mailParams.put("body",content);

					if(Utility.sendHtmlMail(mailParams)) {
					}

			} else if(data.getApplystatus().equals(CardFunctionConstant.COPCARD_APPLY_APPROVE_FAILED)) {//审批不通过
				Copartners c = new Copartners();
				c.setCopartnerid(data.getCopartnerid());
				Copartners cdata = facade.findCopartners(c);
				toaddress = finderToAgentAddress(cdata);//根据代理商找email
				mailParams.put("toaddress",toaddress);
				mailParams.put("subject","迅雷点卡购买申请未通过审批");
				String rspStr = "";
				String content = "";
				content = escapeHtml(cdata.getLinkman()) + ":<br>";
				content += "您好！<br>";
				content += "&nbsp;&nbsp;贵司（";
				content += escapeHtml(copartnername);
				content += "）于";
				content += escapeHtml(data.getApplytime());
				content += "提交的迅雷点卡购买申请未通过审批。<br>";
				content += "申请单号为：";
				content += escapeHtml(data.getApplynotecd());
				content += "。<br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += "迅雷雷点系统 <br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += DatetimeUtil.today();
				mailParams.put("body",content);

				if(Utility.sendHtmlMail(mailParams)) {
				}

			} else if(data.getApplystatus().equals(CardFunctionConstant.COPCARD_APPLY_APPROVE_SUCCEED)) {//待制卡
				// Approved applications are mailed to the server role, which makes the cards.
				toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);
				mailParams.put("toaddress",toaddress);
				mailParams.put("subject",""+copartnername+"待制卡");
				String rspStr = "";
				String content = "";
				content += "您好，<br>";
				content += "&nbsp;&nbsp;" + escapeHtml(copartnername);
				content += "&nbsp;";
				content += escapeHtml(data.getApplytime());
				content += "新增点卡购买申请已通过渠道主管审批，待制卡。<br>";
				content += "申请单号为：";
				content += escapeHtml(data.getApplynotecd());
				content += "。<br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += "迅雷雷点系统 <br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += DatetimeUtil.today();
				mailParams.put("body",content);

				if(Utility.sendHtmlMail(mailParams)) {
				}

			} else if(data.getApplystatus().equals(CardFunctionConstant.COPCARD_APPLY_EXECUTE)) {//已制卡
				Copartners c = new Copartners();
				c.setCopartnerid(data.getCopartnerid());
				Copartners cdata = facade.findCopartners(c);
				toaddress = finderToAgentAddress(cdata);//根据代理商找email
				logger.info("代理商toaddress="+toaddress+",copartnerid="+c.getCopartnerid()+","+cdata.getCopartnerid());
				mailParams.put("toaddress",toaddress);
				mailParams.put("subject","迅雷点卡已经生成");
				String rspStr = "";
				String content = "";
				content = escapeHtml(cdata.getLinkman()) + ":<br>";
				content += "您好！<br>";
				content += "&nbsp;&nbsp;贵司（";
				content += escapeHtml(copartnername);
				content += "）于";
				content += escapeHtml(data.getApplytime());
				content += "提交的迅雷点卡购买申请已通过审批并制卡。<br>";
				content += "申请单号为：";
				content += escapeHtml(data.getApplynotecd());
				content += "。<br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += "迅雷雷点系统 <br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += DatetimeUtil.today();
				mailParams.put("body",content);
				//给代理商发送站内信
				List<Users> userlist = IFacade.INSTANCE.queryCopUsers(data.getCopartnerid());
				if(userlist != null && userlist.size() > 0) {
					for(Users user : userlist) {
						Inform inform = new Inform();
						inform.setContent(content);
						inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
						inform.setInformtime(TimeUtil.dateofnow());
						inform.setInformto(user.getUserlogno());
						inform.setTitle(data.getApplytime() +" 申请单号为："+data.getApplynotecd()+"迅雷点卡已经生成");
						IFacade.INSTANCE.insertInform(inform);
					}
				}
				//给客服发送站内信
				Roles roles = new Roles();
				// Server-role users are looked up with role type SYS, and each of them gets the
				// same notice.
				roles.setRoletype("SYS");
				roles.setRoleno(CardFunctionConstant.CHECK_ROLES_SERVER);
				List<Users> serverlist = IFacadeCommon.INSTANCE.getAllUsersInRoles(roles);
				if(serverlist != null && serverlist.size() > 0) {
					for(Users user : serverlist) {
						Inform inform = new Inform();
						inform.setContent(content);
						inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
						inform.setInformtime(TimeUtil.dateofnow());
						inform.setInformto(user.getUserlogno());
						inform.setTitle(data.getApplytime() +" 申请单号为："+data.getApplynotecd()+"迅雷点卡已经生成");
						IFacade.INSTANCE.insertInform(inform);
					}
				}
				// The notices are inserted before this send, so a mail failure leaves them in
				// place. If an insert throws, the mail is not sent.
				if(Utility.sendHtmlMail(mailParams)) {
					logger.info("Email has been sent successfully.");
				}
			}
	}

	/**
	 * Escapes the five HTML-special characters and passes null through unchanged. For example,
	 * "A&B<1>" becomes "A&amp;B&lt;1&gt;".
	 */
	private static String escapeHtml(String s) {
		if(s == null) {
			return null;
		}
		// Sized to the input length as a starting capacity. Escaping only lengthens the text, so
		// the builder may grow.
		StringBuilder sb = new StringBuilder(s.length());
		for(int i=0; i<s.length(); i++) {
			char ch = s.charAt(i);
			switch(ch) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}
}
