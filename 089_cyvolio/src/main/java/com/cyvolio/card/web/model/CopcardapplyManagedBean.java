/*
 * Backs the pages for card-issuing applications: it lists applications, loads one for editing, and
 * moves an application through review, approval and card creation. Every action method reads the
 * submitted bean, reloads the stored record by seqid and stamps it with the current user, time and
 * IP. It then sets a new applystatus, saves through the facade and calls answerToEmail, which
 * chooses the mail recipients and text from that new status. Status moves from 0 to 2 or 1 at
 * first review, from 2 to 4 or 3 at second review, and to 5 when cards are made.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Cardtype;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copcardapply;
import com.cyvolio.card.vo.Copcardapplypardetail;
import com.cyvolio.card.vo.Inform;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * Each action checks edit rights with authenticateEdit before it touches a record, and returns an
 * empty string so that the current page is shown again.
 */
@FunRef("Copcardapply")
public class CopcardapplyManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(CopcardapplyManagedBean.class);
	/**
	 * Builds the status drop-down from the "CopcardApplySts" code table and caches it as a request
	 * attribute, so repeated reads in one request build it only once. The items keep the iteration
	 * order of the map that LibClassM returns.
	 */
	public List<SelectItem> getAllapplyStatuses(){
		List<SelectItem> items = (List)this.getRequestAttribute("CopcardApplySts");
		if(items==null){
			Map<String,String> map = LibClassM.getStringValues("CopcardApplySts");
			items = new ArrayList<SelectItem>(map.size());
			Iterator<Map.Entry<String,String>> itr = map.entrySet().iterator();
			while(itr.hasNext()){
				Map.Entry<String,String> en = itr.next();
				items.add(new SelectItem(en.getKey(),en.getValue()));
			}
			this.setRequestAttribute("CopcardApplySts", items);
			return items;
		}else{
			return items;
		}
	}
	
	
	
	/**
	 * Uses its own request attribute key, so the cached list and the cached map never overwrite
	 * each other.
	 */
	public Hashtable<String,String> getAllapplyStatusesMap(){
		Hashtable<String,String> ht = (Hashtable<String,String>)this.getRequestAttribute("CopcardApplyStsMap");
		if(ht==null){
			ht=  new Hashtable<String,String>();
			Map<String,String> map = LibClassM.getStringValues("CopcardApplySts");
			// Hashtable does not accept null keys or values, so putAll throws NullPointerException
			// if the code table holds a null.
			ht.putAll(map);
			this.setRequestAttribute("CopcardApplyStsMap", ht);
		}
		return ht;
	}
	
	/**
	 * Used as a page getter: it runs the query and loads the paged result into the data model, and
	 * its return value is only a placeholder.
	 */
	@SuppressWarnings("unchecked")
	public String getQueryCopcardapplylist(){
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("applytime desc");
		Copcardapply bean = (Copcardapply)this.findBean(Copcardapply.class, 2);
		
		// A default status is applied only when the user has given no dates and no status. A user
		// with role CHE-01 then sees status "0" and a user with role CHE-02 sees status "2"; any
		// other role gets no status filter.
		if(isEmpty(bean.getFromdate())&&isEmpty(bean.getTodate())&&isEmpty(bean.getApplystatus())){
			String rolestr = this.getUserCheckrole();
			if(rolestr.equals("CHE-01")){
				bean.setApplystatus("0");
			}else if(rolestr.equals("CHE-02")){
				bean.setApplystatus("2");
			}
		}
		
		// A missing date range becomes the last 30 days. For example, if only a to-date is given,
		// the from-date is still set to 30 days before now.
		if(this.isEmpty(bean.getFromdate())){
			bean.setFromdate(Utility.addDate(Utility.dateofnow(),"D",-30));
		}
		if(this.isEmpty(bean.getTodate())){
			bean.setTodate(DatetimeUtil.today());
		}
		
		Sheet<Copcardapply> sheet = facade.queryCopcardapply(bean,fliper);
		
		// The summary row from queryCopcardapplySum is added as an extra row at the end of the
		// current page's data, and only when the query found rows.
		if(sheet.getRowcount()>0){
			Copcardapply sum = facade.queryCopcardapplySum(bean);
			sheet.getDatas().add(sum);
		}
		
		this.mergePagedDataModel(sheet,fliper);
		return "";
	}
	
	/**
	 * First-level approval: it sets check1result "1" and status "2", which makes answerToEmail
	 * notify the CHE-02 role.
	 */
	public String auditYes(){
		this.authenticateEdit();
		// Only seqid, the remark, pardetail and verid are taken from the form; every other field
		// comes from the stored record.
		Copcardapply newdata = (Copcardapply)findBean(Copcardapply.class);
		try {
			Copcardapply data=facade.getCopcardapplyById(newdata.getSeqid());
			logger.info("auditYes--"+"seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck1remark()+" pardetail="+newdata.getPardetail()+" verid="+newdata.getVerid());
			data.setCheck1by(this.currentUserLogo());
			data.setCheck1time(this.now());
			data.setCheck1ip(this.currentUserLogIP());
			data.setCheck1remark(newdata.getCheck1remark());
			data.setPardetail(newdata.getPardetail());
			data.setCheck1result("1");
			data.setApplystatus("2");
			// The verid from the form, not the stored one, goes into the update.
			data.setVerid(newdata.getVerid());
			facade.updateCopcardapply(data);	
			// The mail is sent only after the update call returns. If the update throws, no mail
			// is sent; if the mail throws, the update has already been issued but the user sees
			// the error message instead of the success alert.
			this.answerToEmail(data);
			this.alertJS("审核操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	/**
	 * First-level rejection: it sets check1result "2" and status "1", so the partner's contact is
	 * told by mail. Unlike auditYes, it keeps the stored pardetail.
	 */
	public String auditNo(){
		this.authenticateEdit();
		Copcardapply newdata = (Copcardapply)findBean(Copcardapply.class);
		try {
			Copcardapply data=facade.getCopcardapplyById(newdata.getSeqid());
			logger.info("auditNo--"+"seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck1remark()+" verid="+newdata.getVerid());
			data.setCheck1by(this.currentUserLogo());
			data.setCheck1time(this.now());
			data.setCheck1ip(this.currentUserLogIP());
			data.setCheck1remark(newdata.getCheck1remark());
			data.setCheck1result("2");
			data.setApplystatus("1");
			data.setVerid(newdata.getVerid());
			facade.updateCopcardapply(data);
			this.answerToEmail(data);
			this.alertJS("审核操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}		
		return "";
	}
	
	/**
	 * Second-level approval: it sets check2result "1" and status "4", so answerToEmail notifies
	 * the CHE-01 role that cards are waiting to be made.
	 */
	public String approveYes(){
		this.authenticateEdit();
		Copcardapply newdata = (Copcardapply)findBean(Copcardapply.class);
		try {
			Copcardapply data=facade.getCopcardapplyById(newdata.getSeqid());
			logger.info("approveYes--"+"seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark()+" verid="+newdata.getVerid());
			data.setCheck2by(this.currentUserLogo());
			data.setCheck2time(this.now());
			data.setCheck2ip(this.currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result("1");
			data.setApplystatus("4");
			data.setVerid(newdata.getVerid());
			facade.updateCopcardapply(data);
			this.answerToEmail(data);
			this.alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	/**
	 * Second-level rejection: it sets check2result "2" and status "3", so the partner's contact is
	 * told by mail.
	 */
	public String approveNo(){
		this.authenticateEdit();
		Copcardapply newdata = (Copcardapply)findBean(Copcardapply.class);
		try {
			Copcardapply data=facade.getCopcardapplyById(newdata.getSeqid());
			logger.info("approveNo--"+"seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark()+" verid="+newdata.getVerid());
			data.setCheck2by(this.currentUserLogo());
			data.setCheck2time(this.now());
			data.setCheck2ip(this.currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result("2");
			data.setApplystatus("3");
			data.setVerid(newdata.getVerid());
			facade.updateCopcardapply(data);	
			this.answerToEmail(data);
			this.alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	/**
	 * Final step: it records who made the cards and sets status "5". This step saves through
	 * callDoCopcardapply instead of updateCopcardapply.
	 */
	public String makeThunder(){
		this.authenticateEdit();
		Copcardapply newdata = (Copcardapply)findBean(Copcardapply.class);
		try {
			Copcardapply data=facade.getCopcardapplyById(newdata.getSeqid());
			logger.info("makeThunder--"+"seqid()="+newdata.getSeqid()+" verid="+newdata.getVerid());
			data.setPerformby(this.currentUserLogo());
			data.setPerformtime(this.now());
			data.setPerformip(this.currentUserLogIP());
			data.setApplystatus("5");
			data.setVerid(newdata.getVerid());
			facade.callDoCopcardapply(data);	
			this.answerToEmail(data);
			this.alertJS("制卡成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	public String getEditedRecord(){
		// All twelve detail slots are first reset to empty beans, so that values left from an
		// earlier record cannot show in slots the current record does not fill.
		mergeBean(new Copcardapplypardetail());
		mergeBean(new Copcardapplypardetail(),2);
		mergeBean(new Copcardapplypardetail(),3);
		mergeBean(new Copcardapplypardetail(),4);
		mergeBean(new Copcardapplypardetail(),5);
		mergeBean(new Copcardapplypardetail(),6);
		mergeBean(new Copcardapplypardetail(),7);
		mergeBean(new Copcardapplypardetail(),8);
		mergeBean(new Copcardapplypardetail(),9);
		mergeBean(new Copcardapplypardetail(),10);
		mergeBean(new Copcardapplypardetail(),11);
		mergeBean(new Copcardapplypardetail(),12);
		// Long.valueOf throws NumberFormatException when the "sseqid" parameter is missing or not
		// a number.
		long seqid = Long.valueOf(this.findParameter("sseqid")).longValue();
		logger.debug("CopcardapplyManagedBean.getEditedRecord() seqid="+seqid);
		Copcardapply copcardapply = (Copcardapply)facade.getCopcardapplyById(seqid);
		// the first detail goes to the default slot, the following ones to slots 2..n
		ArrayList<Copcardapplypardetail> copcardapplypardetaillist = copcardapply.analysePardetail();
		// For example, three parsed details go to the default slot, slot 2 and slot 3, and slots 4
		// to 12 keep their empty beans. The getters below read only slots 1 to 12.
		for(int i=0;i<copcardapplypardetaillist.size();i++){
			Copcardapplypardetail cpd = copcardapplypardetaillist.get(i);
			if(i==0){
				mergeBean(cpd);
			}else{
				mergeBean(cpd,(i+1));
			}
		}
		mergeBean(copcardapply);
		this.mergeBean(getFliper(),"fliper");
		return "";
	}
	
	/**
	 * Each field holds the last option array built for its slot by getCardtypes.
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
	
	/**
	 * Each numbered getter reads the detail bean in its own slot (slot 1 is the default one) and
	 * builds the card-type options that match that detail's face value.
	 */
	public SelectItem[] getCardtypes1(){
		Copcardapplypardetail cpd = (Copcardapplypardetail)findBean(Copcardapplypardetail.class);
		return this.getCardtypes(1,cpd);
	}
	
	public SelectItem[] getCardtypes2(){
		Copcardapplypardetail cpd = (Copcardapplypardetail)findBean(Copcardapplypardetail.class,2);
		return this.getCardtypes(2,cpd);
	}
	
	public SelectItem[] getCardtypes3(){
		Copcardapplypardetail cpd = (Copcardapplypardetail)findBean(Copcardapplypardetail.class,3);
		return this.getCardtypes(3,cpd);
	}
	
	public SelectItem[] getCardtypes4(){
		Copcardapplypardetail cpd = (Copcardapplypardetail)findBean(Copcardapplypardetail.class,4);
		return this.getCardtypes(4,cpd);
	}
	
	public SelectItem[] getCardtypes5(){
		Copcardapplypardetail cpd = (Copcardapplypardetail)findBean(Copcardapplypardetail.class,5);
		return this.getCardtypes(5,cpd);
	}
	
	public SelectItem[] getCardtypes6(){
		Copcardapplypardetail cpd = (Copcardapplypardetail)findBean(Copcardapplypardetail.class,6);
		return this.getCardtypes(6,cpd);
	}
	
	public SelectItem[] getCardtypes7(){
		Copcardapplypardetail cpd = (Copcardapplypardetail)findBean(Copcardapplypardetail.class,7);
		return this.getCardtypes(7,cpd);
	}
	
	public SelectItem[] getCardtypes8(){
		Copcardapplypardetail cpd = (Copcardapplypardetail)findBean(Copcardapplypardetail.class,8);
		return this.getCardtypes(8,cpd);
	}
	
	public SelectItem[] getCardtypes9(){
		Copcardapplypardetail cpd = (Copcardapplypardetail)findBean(Copcardapplypardetail.class,9);
		return this.getCardtypes(9,cpd);
	}
	
	public SelectItem[] getCardtypes10(){
		Copcardapplypardetail cpd = (Copcardapplypardetail)findBean(Copcardapplypardetail.class,10);
		return this.getCardtypes(10,cpd);
	}
	
	public SelectItem[] getCardtypes11(){
		Copcardapplypardetail cpd = (Copcardapplypardetail)findBean(Copcardapplypardetail.class,11);
		return this.getCardtypes(11,cpd);
	}
	
	public SelectItem[] getCardtypes12(){
		Copcardapplypardetail cpd = (Copcardapplypardetail)findBean(Copcardapplypardetail.class,12);
		return this.getCardtypes(12,cpd);
	}
	/**
	 * Queries card types whose status is "Y" and whose parvalue equals the detail's parvalue, with
	 * no paging. Each match becomes an option with the type number as value and the type name as
	 * label; no match gives an empty array.
	 */
	public SelectItem[] getCardtypes(int j,Copcardapplypardetail cpd){
		Cardtype ct = new Cardtype();
		ct.setParvalue(cpd.getParvalue());
		ct.setCardtypestatus("Y");
		List<Cardtype> list = this.facade.queryCardtype(ct, null).getDatas();
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i<items.length;i++){
			items[i] = new SelectItem(list.get(i).getCardtypeno(),list.get(i).getCardtypename());
		}
		// A j outside 1 to 12 stores nothing but still returns the items.
		if(j==1){
			cardtypes1 = items;
		}else if(j==2){
			cardtypes2 = items;
		}else if(j==3){
			cardtypes3 = items;
		}else if(j==4){
			cardtypes4 = items;
		}else if(j==5){
			cardtypes5 = items;
		}else if(j==6){
			cardtypes6 = items;
		}else if(j==7){
			cardtypes7 = items;
		}else if(j==8){
			cardtypes8 = items;
		}else if(j==9){
			cardtypes9 = items;
		}else if(j==10){
			cardtypes10 = items;
		}else if(j==11){
			cardtypes11 = items;
		}else if(j==12){
			cardtypes12 = items;
		}
		return items ;
	}
	
	/**
	 * The array is one longer than the map, so that index 0 can hold a blank "please choose"
	 * entry. The index is raised before each store, so a map with two partners fills indexes 1 and
	 * 2.
	 */
	public SelectItem[] getNomalIgnoreCopStatusCopartnerlist(){
        Map<String, String> map = facade.getNomalIgnoreCopStatusCopartners();
        SelectItem[] items = new SelectItem[map.size()+1];
        items[0]=new SelectItem("","");
        int index=0;
        for(Map.Entry<String, String> enty:map.entrySet()){
        	index ++;
            items[index]=new SelectItem(enty.getKey(),enty.getValue());
        }
        return items;
    }

	
		/**
		 * Picks recipients and text from the applystatus just set. Statuses 1, 3 and 5 go to the
		 * partner's agent address, status 2 goes to holders of role CHE-02, and status 4 goes to
		 * holders of role CHE-01. Any other status sends nothing.
		 */
		public void answerToEmail(Copcardapply data){
			Map<String,String> mailParams=new HashMap<String, String>();
			mailParams.put("fromaddress","payments@mail.example");
			String toaddress = null;
			// The partner's display name comes from the same map as the partner drop-down, keyed
			// by copartnerid. If the id is not in the map, the name appears as "null" in the text.
			String copartnername=(String)facade.getNomalIgnoreCopStatusCopartners().get(data.getCopartnerid());
			// A first-level rejection: the partner record is loaded to get both the agent address
			// and the linkman used in the greeting.
			if(data.getApplystatus().equals("1")){
				Copartners c = new Copartners();
				c.setCopartnerid(data.getCopartnerid());
				Copartners cdata = (Copartners)facade.findCopartners(c);
				toaddress = finderToAgentAddress(cdata);
				mailParams.put("toaddress",toaddress);

				mailParams.put("subject","迅雷点卡购买申请未通过审核");
				String rspStr = "";
				String content = cdata.getLinkman()+":<br>"+"您好！";
				content += "<br>&nbsp;&nbsp;贵司（"+copartnername+"）于"+data.getApplytime()+"提交的迅雷点卡购买申请未通过审核。";
				content += "<br>";
				content += "申请单号为："+data.getApplynotecd()+"。";
				content += "<br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += "迅雷雷点系统" + " <br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += DatetimeUtil.today();
				mailParams.put("body", content);
				Utility.sendHtmlMail(mailParams);
			}else if(data.getApplystatus().equals("2")){
				toaddress = finderToAddress("CHE-02");
				mailParams.put("toaddress",toaddress);

				mailParams.put("subject",copartnername+"的发卡申请待审批");
				String rspStr = "";
				String content = "您好，<br>&nbsp;&nbsp;";
				content += copartnername;
				content += "&nbsp;";
				content += data.getApplytime();
				content += "新增点卡发行申请待审批。<br>";
				content += "申请单号为："+data.getApplynotecd()+"。";
				content += "<br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += "迅雷雷点系统" + " <br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += DatetimeUtil.today();
				mailParams.put("body", content);
				Utility.sendHtmlMail(mailParams);
			}else if(data.getApplystatus().equals("3")){
				Copartners c = new Copartners();
				c.setCopartnerid(data.getCopartnerid());
				Copartners cdata = (Copartners)facade.findCopartners(c);
				toaddress = finderToAgentAddress(cdata);
				mailParams.put("toaddress",toaddress);

				mailParams.put("subject","迅雷点卡购买申请未通过审批");
				String rspStr = "";
				String content = cdata.getLinkman()+":<br>"+"您好！";
				content += "<br>&nbsp;&nbsp;贵司（"+copartnername+"）于"+data.getApplytime()+"提交的迅雷点卡购买申请未通过审批。";
				content += "<br>";
				content += "申请单号为："+data.getApplynotecd()+"。";
				content += "<br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += "迅雷雷点系统" + " <br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += DatetimeUtil.today();
				mailParams.put("body", content);
				Utility.sendHtmlMail(mailParams);
			}else if(data.getApplystatus().equals("4")){
				toaddress = finderToAddress("CHE-01");
				mailParams.put("toaddress",toaddress);

				mailParams.put("subject",copartnername+"待制卡");
				String rspStr = "";
				String content = "您好，<br>&nbsp;&nbsp;";
				content += copartnername;
				content += "&nbsp;";
				content += data.getApplytime();
				content += "新增点卡购买申请已通过渠道主管审批，待制卡。<br>";
				content += "申请单号为："+data.getApplynotecd()+"。";
				content += "<br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += "迅雷雷点系统" + " <br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += DatetimeUtil.today();
				mailParams.put("body", content);
				Utility.sendHtmlMail(mailParams);
			}else if(data.getApplystatus().equals("5")){
				Copartners c = new Copartners();
				c.setCopartnerid(data.getCopartnerid());
				Copartners cdata = (Copartners)facade.findCopartners(c);
				toaddress = finderToAgentAddress(cdata);
				logger.info("代理商toaddress="+toaddress+",copartnerid="+c.getCopartnerid()+","+cdata.getCopartnerid());
				mailParams.put("toaddress",toaddress);
				mailParams.put("subject","迅雷点卡已经生成");
				String rspStr = "";
				String content = cdata.getLinkman()+":<br>"+"您好！";
				content += "<br>&nbsp;&nbsp;贵司（"+copartnername+"）于"+data.getApplytime()+"提交的迅雷点卡购买申请已通过审批并制卡。";
				content += "<br>";
				content += "申请单号为："+data.getApplynotecd()+"。";
				content += "<br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += "迅雷雷点系统" + " <br>";
				content += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				content += DatetimeUtil.today();
				List<Users> userlist = IFacade.INSTANCE.queryCopUsers(data.getCopartnerid());
				if(userlist!=null&&userlist.size()>0){
					for(Users user:userlist){
						Inform inform = new Inform();
						inform.setContent(content);
						inform.setInformstatus("N");
						inform.setInformtime(Utility.dateofnow());
						inform.setInformto(user.getUserlogno());
						inform.setTitle(data.getApplytime()+" 申请单号为："+data.getApplynotecd()+"迅雷点卡已经生成");
						IFacade.INSTANCE.insertInform(inform);
					}
				}
				// The CHE-01 holders are looked up by a Roles bean with roletype "SYS" and roleno
				// "CHE-01".
				Roles roles = new Roles();
				roles.setRoletype("SYS");
				roles.setRoleno("CHE-01");
				List<Users> serverlist = IFacadeCommon.INSTANCE.getAllUsersInRoles(roles);
				if(serverlist!=null&&serverlist.size()>0){
					for(Users user:serverlist){
						Inform inform = new Inform();
						inform.setContent(content);
						inform.setInformstatus("N");
						inform.setInformtime(Utility.dateofnow());
						inform.setInformto(user.getUserlogno());
						inform.setTitle(data.getApplytime()+" 申请单号为："+data.getApplynotecd()+"迅雷点卡已经生成");
						IFacade.INSTANCE.insertInform(inform);
					}
				}
				mailParams.put("body", content);
				// Only this branch checks the result of sendHtmlMail, and it logs only a
				// successful send.
				if(Utility.sendHtmlMail(mailParams)){
					logger.info("Email has been sent successfully.");
				}
			}
		}


}
