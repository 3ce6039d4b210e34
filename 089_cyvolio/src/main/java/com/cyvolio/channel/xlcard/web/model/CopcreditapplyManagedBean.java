/*
 * JSF managed bean for credit-limit applications on partner business channels. It lists
 * applications with role-based default filters, adds and re-submits them, approves or rejects
 * them, and deletes them. Each status-changing action saves through the inherited facade and then
 * calls answerToEmail, which picks its recipients from the application's new status. On approval
 * it also writes unread in-site notices. Dropdown option lists are cached either in request
 * attributes or, for partners, in the copartners field for the bean's lifetime.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copcreditapply;
import com.cyvolio.channel.xlcard.vo.Inform;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.XLRuntimeException;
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

@FunRef(CardFunctionConstant.CARD_FUNC_COPCREDITAPPLY)
public class CopcreditapplyManagedBean extends BaseManagedBean{
	private static Logger logger=Logger.getLogger(CopcreditapplyManagedBean.class);
	/**
	 * Partner options built on the first call to getNomalCopartnerlist and reused on every later
	 * call; nothing clears it, so partners added afterwards do not appear while this bean instance
	 * lives.
	 */
	private SelectItem[] copartners;

	/**
	 * Builds the query criteria from the request. Default filters apply only when status, fromdate
	 * and todate are all empty. The charge role then sees statuses "0" and "1", and the manager
	 * role sees "0". Any other role gets no status default. getUserCheckrole must not return null
	 * here, since equals is called on its result.
	 */
	private Copcreditapply findQueryBean() {
		Copcreditapply bean = findBean(Copcreditapply.class,2);
		
		if (isEmpty(bean.getApplystatus()) && isEmpty(bean.getFromdate()) 
		  && isEmpty(bean.getTodate())) {
			
			String checkrole = this.getUserCheckrole();
			if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)) {
				String [] someapplyStatus = {"0","1"};
				bean.setSomeapplystatus(someapplyStatus);
				bean.setApplystatus(CardFunctionConstant.COPCREDIT_APPLY_INIT);
			}
			else if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_MANAGER)){
				String [] someapplyStatus = {"0"};
				bean.setSomeapplystatus(someapplyStatus);
				bean.setApplystatus(CardFunctionConstant.COPCREDIT_APPLY_INIT);
			}
		}
		
		// Each date defaults independently and relative to now, not to the other date. Given only
		// todate, fromdate still becomes 30 days before today, whatever todate holds.
		if (isEmpty(bean.getFromdate())) {
			bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow() , "D" , -30));
		}
		if (isEmpty(bean.getTodate())) {
			bean.setTodate(DatetimeUtil.today());
		}
		
		return bean;
	}
	
	/**
	 * Applies "ApplyNoteCd desc" only when no sort column is already chosen. It queries one page
	 * through the fliper and merges the sheet into the paged data model. The empty return value
	 * carries nothing; the loaded page is the real result.
	 */
	public String getQueryCopcreditapplylist(){
		PagedFliper fliper = this.getFliper();
		fliper.setSortColumnIfEmpty("ApplyNoteCd desc");
		Copcreditapply bean = this.findQueryBean();
        Sheet<Copcreditapply> sheet = facade.queryCopcreditapply(bean,fliper);
        mergePagedDataModel(sheet,fliper);
		
		return "";
	}
	
	/**
	 * The permission check runs before the id is read. An XLRuntimeException from the facade is
	 * turned into a "jsmessage" for the page, and navigation still goes to "go_back". Other
	 * exceptions propagate.
	 */
	public String delete(){
		this.authenticateDel();
		
		long seqid = this.findParamLong("one_seqid");
		try {
			facade.deleteCopcreditapplyById(seqid);
		}catch (XLRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
	 	} 
		return "go_back";
	}
	
	/**
	 * A "sseqid" of 0 is treated as no record, so nothing is merged. Otherwise the stored record
	 * and the current fliper are merged so the page can render them.
	 */
	public String getEditedRecord() {
		long seqid = this.findParamLong("sseqid");
		if(seqid!=0){
			Copcreditapply c = facade.getCopcreditapplyById(seqid);
			mergeBean(c);
			mergeBean(this.getFliper(),"fliper");
		}
		return "";
	}
	
	/**
	 * Deletes each selected id in order without catching errors. A failure on one id stops the
	 * loop, and ids before it have already been passed to the facade.
	 */
	public String deleteSome(){
		this.authenticateDel();
		
		for (long seqid : this.findParamSeqids()) {
			facade.deleteCopcreditapplyById(seqid);
		}
		return "";
	}
	
	/*
	 * 执行结果发送email
	 */
	
	public void answerToEmail(Copcreditapply data) {
		// One shared parameter map serves every mail sent below. Each send first overwrites
		// toaddress, subject and body. INIT mails the manager role, APPROVE_FAILED mails the
		// charge role, and APPROVE_SUCCEED mails charge, finance and the partner and writes
		// notices. Any other status sends nothing.
		Map<String, String> mailParams = new HashMap<String, String>();
		mailParams.put("fromaddress", "notify@mailer.example");	
		String toaddress = null;
		
		// Channel display name looked up by type code in the library-class map. An unknown code
		// yields null, which is appended to the text as "null".
		String bizchannelname = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE).get(data.getBizchanneltype());
		String copartnername = facade.getNomalCopartnerIdAndName().get(data.getCopartnerid());
		
		// getApplystatus must be non-null, because each branch calls equals on it.
		if(data.getApplystatus().equals(CardFunctionConstant.COPCREDIT_APPLY_INIT)){
			//发送email给管理人员
			toaddress =  this.finderToAddress(CardFunctionConstant.CHECK_ROLES_MANAGER);
			logger.info("管理人员toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername+"信用申请待审批");

			String rspStr = "";
			StringBuilder contentBuilder = new StringBuilder();
			// The manager mail names the applicant's real name, apply time, partner, channel and
			// application number. Users.findUser must find the applicant, or getTruename fails
			// before anything is sent.
			contentBuilder.append("您好，<br>&nbsp;&nbsp;").append(Users.findUser(data.getApplyby()).getTruename())
			.append("&nbsp;").append(data.getApplytime()).append("新增").append(copartnername)
			.append("&nbsp;").append(bizchannelname).append("&nbsp;渠道信用申请待审批。<br>")
			.append("申请单号为：").append(data.getApplynotecd()).append("。<br>")
			.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
			.append("迅雷雷点系统 <br>").append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
			.append("&nbsp;&nbsp;&nbsp;&nbsp;").append(DatetimeUtil.today());
			String content = contentBuilder.toString();
			mailParams.put("body", content);
			// sendHtmlMail reports failure only through its boolean; a false result is merely not
			// logged, and the method carries on.
			if (Utility.sendHtmlMail(mailParams)) {
				logger.info("Email has been sent successfully.");
			}
			
		} else if(data.getApplystatus().equals(CardFunctionConstant.COPCREDIT_APPLY_APPROVE_FAILED)){
			//发送email给渠道主管
			toaddress =  this.finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
			logger.info("渠道主管toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername+"信用申请未通过审批");

			String rspStr = "";
			StringBuilder contentBuilder = new StringBuilder();
			// The rejection body omits the applicant and application number; it names only partner
			// and channel.
			contentBuilder.append("您好，<br>&nbsp;&nbsp;").append(copartnername).append("的").append(bizchannelname).append("&nbsp;渠道信用申请未通过管理层审批。<br>")
			.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
			.append("迅雷雷点系统 <br>").append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
			.append("&nbsp;&nbsp;&nbsp;").append(DatetimeUtil.today());
			String content = contentBuilder.toString();
			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams)) {
				logger.info("Email has been sent successfully.");
			}

		} else if(data.getApplystatus().equals(CardFunctionConstant.COPCREDIT_APPLY_APPROVE_SUCCEED)){
			//发送email给渠道主管
			toaddress =  this.finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
			logger.info("渠道主管toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername+"信用申请通过审批");

			String rspStr = "";
			StringBuilder contentBuilder = new StringBuilder();
			contentBuilder.append("您好，<br>&nbsp;&nbsp;").append(copartnername).append("的").append(bizchannelname).append("&nbsp;渠道信用申请已经通过管理层审批。<br>")
			.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
			.append("迅雷雷点系统 <br>").append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
			.append("&nbsp;&nbsp;&nbsp;").append(DatetimeUtil.today());
			String content = contentBuilder.toString();
			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams)) {
				logger.info("Email has been sent successfully.");
			}
			
			//发送email给财务人员
			toaddress =  this.finderToAddress(CardFunctionConstant.CHECK_ROLES_FINANCE);
			logger.info("财务人员toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername+"的信用额度改变");

			String rspStr1 = "";
			StringBuilder content1Builder = new StringBuilder();
			content1Builder.append("您好，<br>&nbsp;&nbsp;").append(copartnername).append("的").append(bizchannelname)
			.append("渠道信用额度已经改为").append(data.getCreditamt())
			.append("&nbsp;元。<br>").append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
			.append("迅雷雷点系统 <br>").append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
			.append("&nbsp;&nbsp;&nbsp;").append(DatetimeUtil.today());
			String content1 = content1Builder.toString();
			mailParams.put("body", content1);
			if (Utility.sendHtmlMail(mailParams)) {
				logger.info("Email has been sent successfully.");
			}
			
			//发送email给代理商，并以站内通知的方式告知相关用户
			com.cyvolio.channel.xlcard.vo.Copartners c = new com.cyvolio.channel.xlcard.vo.Copartners();
			c.setCopartnerid(data.getCopartnerid());
			com.cyvolio.channel.xlcard.vo.Copartners cdata = facade.findCopartners(c);
			toaddress =  this.finderToAgentAddress(cdata);
			logger.info("代理商toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", "迅雷"+bizchannelname+"的信用额度改变");
		
			String rspStr2 = "";
			StringBuilder content2Builder = new StringBuilder();
			// This text is both the partner mail body and the content of every in-site notice
			// written below.
			content2Builder.append(cdata.getLinkman()).append(":<br>")
			.append("您好！<br>&nbsp;&nbsp;贵司（").append(copartnername).append("）的迅雷").append(bizchannelname)
			.append("&nbsp;渠道信用额度已经改为").append(data.getCreditamt())
			.append("&nbsp;元。<br>").append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
			.append("迅雷雷点系统 <br>").append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
			.append("&nbsp;&nbsp;&nbsp;").append(DatetimeUtil.today());
			String content2 = content2Builder.toString();
			// The body is stored now, but this mail goes out only at the end. No code in between
			// writes the map, so it still holds the partner's address, subject and body.
			mailParams.put("body", content2);
			
			// One unread notice per user account of this partner. The title starts with the
			// original apply time, not the approval time.
			List<Users> userlist = IFacade.INSTANCE.queryCopUsers(data.getCopartnerid());
			if(userlist!=null && userlist.size()>0){
				for(Users user: userlist){
					Inform inform= new Inform();
					inform.setContent(content2);
					inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);//未阅
					inform.setInformtime(TimeUtil.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime()+" 迅雷"+bizchannelname+"的信用额度改变");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			
			//插入CHE-01角色用户的站内消息
			Roles roles = new Roles();
			roles.setRoletype("SYS");
			roles.setRoleno(CardFunctionConstant.CHECK_ROLES_SERVER);
			List<Users> serverlist  =IFacadeCommon.INSTANCE.getAllUsersInRoles(roles);
			if(serverlist!=null && serverlist.size()>0){
				for(Users user: serverlist){
					Inform inform= new Inform();
					inform.setContent(content2);
					inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);//未阅
					inform.setInformtime(TimeUtil.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime()+"  "+copartnername+bizchannelname+"的信用额度改变");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			
			//插入渠道主管站内消息
			Roles role = new Roles();
			role.setRoletype("SYS");
			role.setRoleno(CardFunctionConstant.CHECK_ROLES_CHARGE);
			List<Users> chargelist  =IFacadeCommon.INSTANCE.getAllUsersInRoles(role);
			if(chargelist!=null && chargelist.size()>0){
				for(Users user: chargelist){
					Inform inform= new Inform();
					inform.setContent(content2);
					inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);//未阅
					inform.setInformtime(TimeUtil.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime()+"  "+copartnername+bizchannelname+"的信用额度改变");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			
			// The partner mail is sent last, after every notice insert. An exception from an
			// insert therefore stops it from being sent.
			if (Utility.sendHtmlMail(mailParams)) {
				logger.info("Email has been sent successfully.");
			}

		}
	}
	
	/*
	 * 新增渠道信用申请
	 */
	public String add() {
		// Inserts a new application with status INIT and second-check result INIT, then mails the
		// manager role through answerToEmail. Any exception becomes a "jsmessage" and is not
		// rethrown. If mailing fails after the insert, the record stays saved while the page shows
		// the error.
		logger.info("add----");
		this.authenticateAdd();
		Copcreditapply data = findBean(Copcreditapply.class);
		try {
			logger.info("######" + findParameter("one2_creditamtold"));
			// A missing or non-numeric "one2_creditamtold" throws before the note number is
			// created, so nothing is inserted.
			double creditamtold = Double.parseDouble(findParameter("one2_creditamtold"));

			// The application number comes from the facade with the argument "C". The version id
			// starts at 1 for new rows.
			data.setApplynotecd(facade.createApplyNoteCd("C"));// 设置申请单号
			data.setCreditamtold(creditamtold);
			data.setApplyby(currentUserLogo());// 设置申请人
			data.setApplytime(now());// 设置申请时间
			data.setApplyip(currentUserLogIP());// 设置申请IP
			data.setApplyremark(data.getApplyremark());// 设置申请备注
			data.setApplystatus(CardFunctionConstant.COPCREDIT_APPLY_INIT);// 设置申请处理状态（0未处理）
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_INIT);// 复审结果
			data.setVerid(1L);
			logger.info("ApplyNoteCd=" + data.getApplynotecd()+ "渠道信用金额："+ data.getCreditamt() + "旧信用金额："+ data.getCreditamtold());
			facade.insertCopcreditapply(data);
			this.answerToEmail(data);
		} catch (Exception e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
        return "";
	}
	
	/*
	 * 重新申请渠道信用
	 */
	public String edit() {
		// Re-submits an existing application. The stored old amount replaces whatever old amount
		// the form carried, and the stored status is read before the status is reset to INIT.
		this.authenticateEdit();
		Copcreditapply data = findBean(Copcreditapply.class);
		// These two facade lookups sit outside the try, so a failure here propagates instead of
		// becoming a "jsmessage".
		data.setCreditamtold(facade.findCopcreditapply(data).getCreditamtold());
		logger.info("data.getCreditamtold()="+data.getCreditamtold());
		String oldstatus = facade.findCopcreditapply(data).getApplystatus();
		data.setApplystatus(CardFunctionConstant.COPCREDIT_APPLY_INIT);
		data.setCheck2result(CardFunctionConstant.CHECK_RESULT_INIT);
		data.setApplyby(currentUserLogo());// 设置申请人
		data.setApplytime(now());// 设置申请时间
		data.setApplyip(currentUserLogIP());
		logger.info("edit渠道信用金额："+data.getCreditamt()+"verid="+data.getVerid());
		try {
			facade.updateCopcreditapply(data);
			// Managers are mailed only when the previous status was neither "0" nor empty.
			// Re-submitting a rejected application notifies them, but editing one still at "0"
			// does not. A null stored status fails here.
			if(!oldstatus.equals("0") && !oldstatus.equals("")) {
				this.answerToEmail(data);
			}
		} catch (Exception e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
        return "";
	}
	
	/*
	 * 选择代理商后你可以选择渠道
	 */
	public String getBeforeBizchanneltype(){
		// Reloads the form bean and merges it back, so the chosen partner survives the re-render
		// when the channel list is refreshed.
		Copcreditapply bean =  findBean(Copcreditapply.class);
		if(null!=bean){
			bean.setCopartnerid(bean.getCopartnerid());
		}
		mergeBean(bean);
		return "";
	}
	
	/*
	 * 找出旧信用金额
	 */
	public String getBeforeCopbizchannel(){
		// Finds the partner's existing channel of the selected type and copies its current credit
		// amount into the form as the old amount. With no such channel, the submitted old amount
		// is left as it was.
		Copcreditapply bean =  findBean(Copcreditapply.class);
		if(null!=bean){
			Copbizchannel cb = new Copbizchannel();
			cb.setCopartnerid(bean.getCopartnerid());
			cb.setBizchanneltype(bean.getBizchanneltype());
			Copbizchannel oldcb = facade.findCopbizchannel(cb);
			if(oldcb!=null){
				bean.setCreditamtold(oldcb.getCreditamt());
			}
		}
		mergeBean(bean);
		logger.info("end getBeforeCopbizchannel!"+bean.getCreditamtold());
		return "";
	}
	
	/*
	 * 审批渠道信用申请--赞成
	 */
	public String approveYes(){
		// Approval works on the stored record, not the form, taking only the reviewer remark and
		// verid from the submitted bean. It marks result OK and status APPROVE_SUCCEED, saves,
		// then runs the full approval notification. Any exception, including one from mailing
		// after a successful update, is shown through alertJS; the update is not undone here.
		this.authenticateEdit();
		Copcreditapply newdata = findBean(Copcreditapply.class);
		try{
			Copcreditapply data = facade.getCopcreditapplyById(newdata.getSeqid());
			logger.info("approveYes--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark()+" verid="+newdata.getVerid());
			data.setCheck2by(currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_OK);
			data.setApplystatus(CardFunctionConstant.COPCREDIT_APPLY_APPROVE_SUCCEED);
			data.setVerid(newdata.getVerid());
			facade.updateCopcreditapply(data);
			
			this.answerToEmail(data);
			
			alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	/*
	 * 审批渠道信用申请--反对
	 */
	public String approveNo(){
		// Mirror of approveYes with result NO and status APPROVE_FAILED, so answerToEmail sends
		// only the rejection mail to the charge role.
		this.authenticateEdit();
		Copcreditapply newdata = findBean(Copcreditapply.class);
		try{
			Copcreditapply data = facade.getCopcreditapplyById(newdata.getSeqid());
			logger.info("approveNo--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark()+" verid="+newdata.getVerid());
			data.setCheck2by(currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_NO);
			data.setApplystatus(CardFunctionConstant.COPCREDIT_APPLY_APPROVE_FAILED);
			data.setVerid(newdata.getVerid());
			facade.updateCopcreditapply(data);
			
			this.answerToEmail(data);
			
			alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	
	public SelectItem[] getNomalCopartnerlist() {
		if(copartners!=null){
			return copartners;
		}
		List<Copartners> list = facade.getNomalCopartnerFlagAndName("N");
		// One extra slot holds a blank first option. With 3 partners the array has 4 entries, and
		// index 0 is ("",""). Labels read chooseflag, "-", name.
		SelectItem[] items = new SelectItem[list.size() + 1];
		items[0] = new SelectItem("","");
		for (int i = 0; i < list.size(); i++) {
			items[i + 1] = new SelectItem(list.get(i).getCopartnerid(),list.get(i).getChooseflag()+"-"+list.get(i).getCopartnername());
		}
		copartners = items;
		return items;
	}
	
	@SuppressWarnings("unchecked")
	public List<SelectItem> getBizChannelTypes() {
		// Built at most once per request and kept in a request attribute. Option order follows the
		// library map's iteration order.
		List<SelectItem> items = (List<SelectItem>) this.getRequestAttribute("bizChannelType");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			this.setRequestAttribute("bizChannelType", items);
		}
		return items;
	}
	
	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getBizChannelTypesMap(){
		// A Hashtable copy of the channel-type map, cached per request. Hashtable rejects null
		// keys and values, so a null entry in the source map would make putAll throw.
		Hashtable<String, String> ht = (Hashtable<String, String>) this.getRequestAttribute("bizChannelTypeMap");
		if (ht == null) {
			ht =  new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			ht.putAll(map);
			this.setRequestAttribute("bizChannelTypeMap", ht);
		}
		return ht;
	}
	
	//得到正常的渠道类型
	@SuppressWarnings("unchecked")
	public SelectItem[] getCopNormalBizChannelTypes() {
		// Not cached, so every call queries the facade. Without a partner id, the query covers
		// normal-status channels of all partners, and the same channel type can appear once per
		// partner. Labels come from the type map, and an unknown type gets a null label.
		SelectItem[] items = null;
		Copcreditapply bean =  findBean(Copcreditapply.class);
		logger.info("Copartnerid="+bean.getCopartnerid());
		//查询渠道
		Copbizchannel cb = new Copbizchannel();
		if(bean.getCopartnerid() != null) {
			cb.setCopartnerid(bean.getCopartnerid());
		}
		cb.setBizchannelstatus(CardFunctionConstant.BIZCHANNEL_STATUS_NOMAL);
		// Passing null in place of a fliper asks the facade for the result without this bean's
		// paging state.
		Sheet<Copbizchannel> copbizchannellist = facade.queryCopbizchannel(cb,null);
		List<Copbizchannel> list = copbizchannellist.getDatas();
		items = new SelectItem[list.size()];
		for(int i=0; i<items.length; i++) {
			items[i] = new SelectItem(list.get(i).getBizchanneltype(), getCopNormalBizChannelTypesMap().get(list.get(i).getBizchanneltype()));
		}
		return items;
	}
	
	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getCopNormalBizChannelTypesMap(){
		// Same contents as getBizChannelTypesMap but under its own request attribute, so both maps
		// can be built in one request.
		Hashtable<String, String> ht = (Hashtable<String, String>) this.getRequestAttribute("copNormalBizChannelTypesMap");
		if (ht == null) {
			ht =  new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			ht.putAll(map);
			this.setRequestAttribute("copNormalBizChannelTypesMap", ht);
		}
		return ht;
	}
	
	@SuppressWarnings("unchecked")
	public List<SelectItem> getAllapplyStatuses() {
		// Apply-status options, built from the status library class once per request.
		List<SelectItem> items = (List<SelectItem>) this.getRequestAttribute("CopCreditApplySts");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_COPCREDIT_APPLY_STATUS);
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			this.setRequestAttribute("CopCreditApplySts", items);
		}
		return items;
	}
	
	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getAllapplyStatusesMap(){
		// Code-to-name map of apply statuses, cached per request with the same Hashtable
		// null-entry limit as the channel-type map.
		Hashtable<String, String> ht = (Hashtable<String, String>) this.getRequestAttribute("CopCreditApplyStsMap");
		if (ht == null) {
			ht =  new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_COPCREDIT_APPLY_STATUS);
			ht.putAll(map);
			this.setRequestAttribute("CopCreditApplyStsMap", ht);
		}
		return ht;
	}

}
