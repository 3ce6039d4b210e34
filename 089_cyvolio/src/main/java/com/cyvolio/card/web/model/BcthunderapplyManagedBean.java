/*
 * Backs the pages that list, approve, reject and complete Bcthunderapply requests, and supplies
 * the drop-down lists they use. The list query takes its filters from a form bean, fills in
 * default dates and a role-based default status, and appends a summary row to any non-empty page.
 * The three actions approveYes, approveNo and makeThunder each reload the stored record by seqid,
 * stamp the acting user, time and IP, set a new applystatus, copy the form's verid, save through
 * updateBcthunderapply2 and then call answerToEmail. answerToEmail picks its recipients and
 * message text from that new status. Status lists are cached in bean fields, and channel-type
 * lists in request attributes.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Bcthunderapply;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Inform;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;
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

@FunRef("Bcthunderapply")
public class BcthunderapplyManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(BcthunderapplyManagedBean.class);
	
	/** 下拉框内容 */
	private SelectItem[] applystatuss;
	/**
	 * Map from status item number to item name, built on first use by getApplystatussMap and kept
	 * for the life of this bean instance, apart from the applystatuss array cache.
	 */
	private Hashtable<String,String> applystatussMap;

	/**
	 * Builds select items from the BizChannelType code table and stores the list under the request
	 * attribute bizChannelType, so later calls in the same request reuse it; item order follows
	 * the map's iteration order.
	 */
	public List<SelectItem> getBizChannelTypes(){
		@SuppressWarnings("unchecked")
		List<SelectItem> items =(List<SelectItem>) getRequestAttribute("bizChannelType");
		if(items==null){
			Map<String,String> map = LibClassM.getStringValues("BizChannelType");
			items =new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String,String> en:map.entrySet()){
				items.add(new SelectItem(en.getKey(),en.getValue()));
			}
			setRequestAttribute("bizChannelType", items);
			return items;
		}else{
			return items;
		}
	}

	/**
	 * Key-to-label copy of the same BizChannelType table, cached under its own request attribute,
	 * so it is built at most once per request.
	 */
	public Hashtable<String, String> getBizChannelTypesMap(){
		@SuppressWarnings("unchecked")
		Hashtable<String,String> ht =(Hashtable<String,String>) getRequestAttribute("bizChannelTypeMap");
		if(ht==null){
			ht=new Hashtable<String,String>();
			Map<String,String> map = LibClassM.getStringValues("BizChannelType");
			ht.putAll(map);
			setRequestAttribute("bizChannelTypeMap", ht);
		}
		return ht;
	}
	  
	/**
	 * 申请单状态下拉框
	 */
	public SelectItem[] getApplystatuss() {
		// Once built, the array stays in the field, so changes to the code table are not seen for
		// the lifetime of this bean instance.
		if (applystatuss != null)
			return applystatuss;

		List<LibClassD> list = LibClassM.getLibClassDList("BcThunderApplySts");
		SelectItem[] domains = new SelectItem[list.size()];
		for (int i = 0; i < domains.length; i++) {
			// The item number is the value and the item name is the label, in the order
			// getLibClassDList returns them.
			domains[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
		}
		applystatuss = domains;
		return domains;
	}

	public Hashtable<String, String> getApplystatussMap() {
		if (applystatussMap == null) {
			List<LibClassD> list = LibClassM.getLibClassDList("BcThunderApplySts");
			applystatussMap = new Hashtable<String, String>();
			for (LibClassD data : list) {
				applystatussMap.put(data.getItemno(), data.getItemname());
			}
		}
		return applystatussMap;
	}
	 
	/**
	 * 得到渠道信息
	 */
	public String getBizchannelinfo(){
		// A channel type must already be chosen on the form; otherwise the user gets the error
		// text and nothing is looked up.
		Bcthunderapply data = (Bcthunderapply) findBean(Bcthunderapply.class);
		if(data==null || isEmpty(data.getBizchanneltype()))
			throw new XLCardRuntimeException("请选择渠道");

		Copbizchannel copbizchn = new Copbizchannel();
		copbizchn.setCopartnerid(currentUserCopno());
		copbizchn.setBizchanneltype(data.getBizchanneltype());
		// Looks up the current user's partner configuration for the chosen channel type; its
		// buyrebaterate is copied onto the form bean.
		Copbizchannel copbizchn2 = facade.findCopbizchannel(copbizchn);
		data.setBuyrebaterate(copbizchn2.getBuyrebaterate());
		
		Copartners cop = new Copartners();
		cop.setCopartnerid(currentUserCopno());
		Copartners cop2 = facade.findCopartners(cop); 
		
		// All three beans are pushed back to the page, and the form bean goes last, after its
		// buyrebaterate was set from the channel record.
		mergeBean(copbizchn2);
		mergeBean(cop2);
		mergeBean(data);
		logger.debug("data.getBuyrebaterate()="+data.getBuyrebaterate());
		return "";
	}
	
	/**
	 * 查询迅雷点申请
	 */
	public String getQueryBcthunderapplylist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("applytime desc");
		Bcthunderapply bean = (Bcthunderapply) findBean(Bcthunderapply.class, 2);
		
		// A role picks the default status only when every filter is blank: check role CHE-02 sees
		// status 0, and CHE-01 sees status 2, the status approveYes sets and answerToEmail mails
		// CHE-01 about.
		if(isEmpty(bean.getFromdate())&&isEmpty(bean.getTodate()) && isEmpty(bean.getCopartnerid())&& isEmpty(bean.getApplystatus())){
			String checkrole = getUserCheckrole();
			if(checkrole.equals("CHE-02")) bean.setApplystatus("0");
			else if(checkrole.equals("CHE-01")) bean.setApplystatus("2");
		}
		// Blank dates default to a window from 30 days before now through today, so a query on day
		// D with no dates covers D-30 to D.
		if (isEmpty(bean.getFromdate())) 
			bean.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -30));
		if (isEmpty(bean.getTodate()))
			bean.setTodate(DatetimeUtil.today());
		
		Sheet<Bcthunderapply> sheet = facade.queryBcthunderapply(bean,fliper);
		// The sum row is fetched only when the page has rows, and it is appended to this page's
		// data, so it shows as that page's last row.
		if(sheet.getRowcount()>0){
			Bcthunderapply sum = facade.queryBcthunderapplySum(bean);
			sheet.getDatas().add(sum);
		}
		mergePagedDataModel(sheet, fliper);
		// Returns an empty string; the work is done as a side effect of reading this property.
		return "";
	}
	
	/**
	 * Approves a request with check2result 1 and status 2. The record is reloaded from storage, so
	 * only the check2 fields, the status and verid taken from the form change.
	 */
	public String approveYes(){
		// This check runs outside the try, so a failure here propagates instead of becoming an
		// alert.
		authenticateEdit();
		Bcthunderapply newdata = (Bcthunderapply) findBean(Bcthunderapply.class);
		try {
			Bcthunderapply data = facade.getBcthunderapplyById(newdata.getSeqid());
			logger.info("approveYes--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark()+" verid="+newdata.getVerid());
			data.setCheck2by(currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result("1");
			data.setApplystatus("2");
			data.setVerid(newdata.getVerid());
			
			facade.updateBcthunderapply2(data);
			
			// Mail goes out only after the update has returned, so a mail failure still lands in
			// the catch and shows its message as an alert.
			answerToEmail(data);//发邮件
			
			alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	/**
	 * Rejects a request with check2result 2 and status 1; status 1 makes answerToEmail mail the
	 * partner's agent address.
	 */
	public String approveNo(){
		authenticateEdit();
		Bcthunderapply newdata = (Bcthunderapply) findBean(Bcthunderapply.class);
		try {
			Bcthunderapply data = facade.getBcthunderapplyById(newdata.getSeqid());
			logger.info("approveNo--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark()+" verid="+newdata.getVerid());
			data.setCheck2by(currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result("2");
			data.setApplystatus("1");
			
			data.setVerid(newdata.getVerid());
			
			facade.updateBcthunderapply2(data);
			answerToEmail(data);//发邮件
			alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	/**
	 * Completes a request by setting status 3. It stamps the perform2 fields, sets balancedate to
	 * today, takes a fresh trade serial from Utility.getTradeSn and sets channel number 0000.
	 */
	public String makeThunder(){
		authenticateEdit();
		Bcthunderapply newdata = (Bcthunderapply) findBean(Bcthunderapply.class);
		try {
			Bcthunderapply data = facade.getBcthunderapplyById(newdata.getSeqid());
			logger.info("makeThunder--seqid()="+newdata.getSeqid()+" verid="+newdata.getVerid());
			data.setPerform2by(currentUserLogo());
			data.setPerform2time(now());
			data.setPerform2ip(currentUserLogIP());
			data.setApplystatus("3");
			data.setBalancedate(DatetimeUtil.today());
			data.setTradesn(Utility.getTradeSn());
			data.setChannelno("0000");
			
			data.setVerid(newdata.getVerid());
			
			facade.updateBcthunderapply2(data);
			answerToEmail(data);//发邮件
			alertJS("生成雷点成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}

	
	/**
	 * 显示编辑的记录
	 */
	public String getEditedRecord() {
		// Reads the record id from the sseqid request parameter; Long.valueOf throws
		// NumberFormatException if the value is missing or not numeric.
		long seqid = Long.valueOf(findParameter("sseqid"));
		logger.debug("BcthunderapplyManagedBean.getEditedRecord() seqid="+seqid);
		Bcthunderapply bcthunderapply = facade.getBcthunderapplyById(seqid);
		mergeBean(bcthunderapply);
		// The current fliper is also pushed back, under the name fliper.
		mergeBean(getFliper(), "fliper");	
		return "";
	}
	
	/**
	 * 正常的商户列表
	 */
	public SelectItem[] getNomalIgnoreCopStatusCopartnerlist(){		
		Map<String,String> map = facade.getNomalIgnoreCopStatusCopartners();  
		// One extra slot holds a blank first option, so a map of n partners gives n+1 items; index
		// rises before each write, so the entries fill slots 1 to n.
		SelectItem[] items = new SelectItem[map.size()+1];
		items[0] = new SelectItem("","");
		int index=0;
		for(Map.Entry<String,String> enty: map.entrySet()){
			index++;
			items[index] = new SelectItem(enty.getKey(),enty.getValue());
		}
		return items;
	}
	
	/**
	 * 按申请单状态发邮件通知代理商或主管
	 */
	public void answerToEmail(Bcthunderapply data){
		Map<String,String> mailParams = new HashMap<String,String>();
		mailParams.put("fromaddress","noreply@mailer.example");
		String toaddress=null;
		
		// The channel name and partner name are looked up by key and used only in the message
		// text.
		String bizchannelname = LibClassM.getStringValues("BizChannelType").get(data.getBizchanneltype());
		String copartnername = facade.getNomalIgnoreCopStatusCopartners().get(data.getCopartnerid());
		
		if(data.getApplystatus().equals("1")){
			Copartners c =new Copartners();
			c.setCopartnerid(data.getCopartnerid());
			Copartners cdata = facade.findCopartners(c);
			// The agent address comes from the partner record, loaded fresh by copartnerid.
			toaddress = finderToAgentAddress(cdata);
			
			mailParams.put("toaddress",toaddress);
			mailParams.put("subject","迅雷雷点购买申请未通过审批");
			String rspStr ="";
			
			String content =cdata.getLinkman()+":<br>"
				+"您好！<br>"
				+"&nbsp;&nbsp;贵司（"+copartnername+"）于"+data.getApplytime()+"提交的"+bizchannelname+"&nbsp;迅雷雷点购买申请未通过审批。<br>"
				+"申请单号为："+data.getApplynotecd()+"。<br>"
				+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
				+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body",content);
			
			Utility.sendHtmlMail(mailParams);
		}else if(data.getApplystatus().equals("2")){
			toaddress = finderToAddress("CHE-01");
			
			mailParams.put("toaddress",toaddress);
			mailParams.put("subject", copartnername+"待生成雷点");
			String rspStr ="";
			
			String content ="您好，<br>"
				+"&nbsp;&nbsp;"+copartnername
				+"&nbsp;"+data.getApplytime()+"新增"+bizchannelname+"&nbsp;雷点购买申请已通过渠道主管审批，待生成雷点。<br>"
				+"申请单号为："+data.getApplynotecd()+"。<br>"
				+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
				+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body",content);
			
			Utility.sendHtmlMail(mailParams);
		}else if(data.getApplystatus().equals("3")){
			toaddress = finderToAddress("CHE-02");
			logger.info("主管toaddress="+toaddress);
			mailParams.put("toaddress",toaddress);
			mailParams.put("subject",copartnername+"的雷点已经生成");
			String rspStr ="";
			
			String content ="您好，<br>"
				+"&nbsp;&nbsp;"+copartnername
				+"&nbsp;"+data.getApplytime()+"的"+bizchannelname+"的雷点购买申请已经生成雷点。<br>"
				+"申请单号为："+data.getApplynotecd()+"。<br>"
				+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
				+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body",content);
			
			// The return value of sendHtmlMail only decides whether success is logged; a false
			// result does not stop the agent mail or the Inform writes.
			if(Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}
			
			Copartners c =new Copartners();
			c.setCopartnerid(data.getCopartnerid());
			Copartners cdata = facade.findCopartners(c);
			toaddress = finderToAgentAddress(cdata);
			logger.info("代理商toaddress="+toaddress);
			
			// The same mailParams map is reused: toaddress, subject and body are overwritten for
			// the agent mail, while fromaddress carries over.
			mailParams.put("toaddress",toaddress);
			mailParams.put("subject","迅雷雷点已经生成");
			String rspStr1 ="";
			
			String content1 =cdata.getLinkman()+":<br>"
				+"您好！<br>"
				+"&nbsp;&nbsp;贵司（"+copartnername+"）于"+data.getApplytime()+"提交的"+bizchannelname+"&nbsp;迅雷雷点购买申请已通过审批并生成雷点。<br>"
				+"申请单号为："+data.getApplynotecd()+"。<br>"
				+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
				+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body",content1);
			
			// Every user of the partner gets an Inform with content1, status N, the current time
			// and a title built from the apply time and the partner name.
			List<Users> userlist = IFacade.INSTANCE.queryCopUsers(data.getCopartnerid());
			if(userlist!=null && userlist.size()>0){
				for(Users user:userlist){
					Inform inform = new Inform();
					inform.setContent(content1);
					inform.setInformstatus("N");
					inform.setInformtime(Utility.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime()+" "+copartnername+"迅雷雷点已经生成");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			
			// Users in system role CHE-01 get the same Inform as the partner's users.
			Roles roles = new Roles();
			roles.setRoletype("SYS");
			roles.setRoleno("CHE-01");
			List<Users> serverlist = IFacadeCommon.INSTANCE.getAllUsersInRoles(roles);
			if(serverlist!=null && serverlist.size()>0){
				for(Users user:serverlist){
					Inform inform = new Inform();
					inform.setContent(content1);
					inform.setInformstatus("N");
					inform.setInformtime(Utility.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime()+" "+copartnername+"迅雷雷点已经生成");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			// The agent mail is sent only after all Inform rows are inserted, so an exception from
			// an insert prevents it.
			if(Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}
		}
		
	}
}
