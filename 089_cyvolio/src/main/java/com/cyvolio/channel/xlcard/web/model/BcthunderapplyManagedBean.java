/*
 * Backs the pages for applications to buy points through a business channel. Option lists for
 * channel types and application statuses come from library classes: the channel lists are cached
 * per request and the status lists per bean. A list query narrows by reviewer role and a default
 * date range, then adds a totals row. The three actions, approveYes, approveNo and makeThunder,
 * each follow the same path: reload the stored record by seqid, stamp who, when and from which IP,
 * set the new status, copy the submitted verid, and update. Each then calls answerToEmail, which
 * picks recipients and message text from the status just set.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Bcthunderapply;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Inform;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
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

/**
 * 客户端卡BCThunder申请 managed-bean/
 * 
 */
@FunRef(CardFunctionConstant.CARD_FUNC_BCTHUNDERAPPLY)
public class BcthunderapplyManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(BcthunderapplyManagedBean.class);
	/**
	 * Filled on the first getApplystatuss call and returned as-is afterwards. An empty status list
	 * gives a non-null empty array, so it is not rebuilt either.
	 */
	private SelectItem[] applystatuss;
	
	/**
	 * Key-to-name form of the same status list, built lazily once per bean.
	 */
	private Hashtable<String, String> applystatussMap;
	
	/**
	 * Cached as the request attribute "bizChannelType", so repeated lookups within one request
	 * reuse one list. Items follow the iteration order of the map that LibClassM returns.
	 */
	public List<SelectItem> getBizChannelTypes() {
		@SuppressWarnings("unchecked")
		List<SelectItem> items=(List<SelectItem>) getRequestAttribute("bizChannelType");
		if(items==null){
			Map<String,String> map=LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			items=new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en:map.entrySet()) {
				items.add(new SelectItem(en.getKey(),en.getValue()));
			}
			setRequestAttribute("bizChannelType", items);
		}
		return items;
	}
	
	/**
	 * Kept under its own attribute, "bizChannelTypeMap", apart from the option list.
	 * Hashtable.putAll throws if the source map holds a null key or value.
	 */
	public Hashtable<String, String> getBizChannelTypesMap() {
		@SuppressWarnings("unchecked")
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("bizChannelTypeMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String,String> map=LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			ht.putAll(map);
			setRequestAttribute("bizChannelTypeMap", ht);
		}
		return ht;
	}
	
	public SelectItem[] getApplystatuss(){
		if (this.applystatuss != null) {
			return this.applystatuss;
		}
		
		List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_BCTHUNDER_APPLY_STATUS);
		SelectItem[] domains = new SelectItem[list.size()];
		for (int i = 0; i < domains.length; i ++) {
			// The item number is the submitted value and the item name is the label, in library
			// order.
			domains[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
		}
		this.applystatuss = domains;
		return domains;
	}
	
	public Hashtable<String, String> getApplystatussMap(){
		if(this.applystatussMap == null){
			List<LibClassD> list = LibClassM.getLibClassDList(CardFunctionConstant.LIBCLASS_BCTHUNDER_APPLY_STATUS);
			this.applystatussMap = new Hashtable<String, String>();
			for (LibClassD data : list) {
				// If two items share a number, the later name wins.
				this.applystatussMap.put(data.getItemno(), data.getItemname());
			}
		}
		return this.applystatussMap;
	}
	

	/**
	 * 根据业务渠道，取出 承兑比例、成本集成商账户
	 * @return
	 */
	public String getBizchannelinfo(){
		Bcthunderapply data = findBean(Bcthunderapply.class);
		// Fails before any lookup when no form bean was bound or no channel type was picked.
		if(data == null ||(isEmpty(data.getBizchanneltype()))){
			throw new XLCardRuntimeException("请选择渠道");
		}
		// The channel record is looked up by the current user's copartner id together with the
		// chosen type, and its rebate rate is copied onto the form bean.
		Copbizchannel copbizchn = new Copbizchannel();
		copbizchn.setCopartnerid(this.currentUserCopno());
		copbizchn.setBizchanneltype(data.getBizchanneltype());
		Copbizchannel copbizchn2 = this.facade.findCopbizchannel(copbizchn);
		data.setBuyrebaterate(copbizchn2.getBuyrebaterate());
		Copartners cop = new Copartners();
		cop.setCopartnerid(this.currentUserCopno());
		Copartners cop2 = this.facade.findCopartners(cop);
		// The channel record, the copartner record and the updated form bean are all merged back
		// for the page. The empty return value carries nothing; the merges are the result.
		this.mergeBean(copbizchn2);
		this.mergeBean(cop2);
		this.mergeBean(data);
		logger.debug("data.getBuyrebaterate()="+data.getBuyrebaterate());
		return "";
	}
	

	/**
	 * 客户端卡BCThunder申请查询 
	 * 
	 * @return
	 */
	public String getQueryBcthunderapplylist() {
		PagedFliper fliper = getFliper();
		// Newest applications come first unless the page has already chosen a sort column.
		fliper.setSortColumnIfEmpty("applytime desc");
		Bcthunderapply bean = findBean(Bcthunderapply.class, 2);
		
		// The default status applies only when no dates, copartner or status were entered. Users
		// with the charge role see INIT records and users with the server role see APPROVE_SUCCEED
		// ones. Any other role gets no status filter.
		if((isEmpty(bean.getFromdate())&&isEmpty(bean.getTodate())&&isEmpty(bean.getCopartnerid())) && isEmpty(bean.getApplystatus())){
		  String checkrole=this.getUserCheckrole();
		  if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)){
			  bean.setApplystatus(CardFunctionConstant.BCTHUNDER_APPLY_INIT); //渠道主管
		  }else if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)){
			  bean.setApplystatus(CardFunctionConstant.BCTHUNDER_APPLY_APPROVE_SUCCEED); //渠道运营
		  }
		}
		//查询申请记录默认查询近30天申请的记录
		if((isEmpty(bean.getFromdate()))){
			bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -30));
		}
		// With neither date given, the range runs from 30 days ago through today.
		if(isEmpty(bean.getTodate())){
			bean.setTodate(DatetimeUtil.today());
		}
		
		Sheet<Bcthunderapply> sheet = facade.queryBcthunderapply(bean, fliper);
		if (sheet.getRowcount() > 0) {
			// The sum query gets only the filter bean, not the fliper. Its result is appended as
			// an extra row after the page's rows, and only when the query found rows.
			Bcthunderapply sum = facade.queryBcthunderapplySum(bean);
			sheet.getDatas().add(sum);
		}
		mergePagedDataModel(sheet, fliper);
		return "";
	}

	
	public String approveYes(){
		// The edit check runs before the record is read, outside the try block.
		authenticateEdit();
		Bcthunderapply newdata = findBean(Bcthunderapply.class);
		
		try {
			// The stored record is reloaded by seqid, so only the remark and verid are taken from
			// the submitted form.
			Bcthunderapply data =facade.getBcthunderapplyById(newdata.getSeqid());
			logger.info("approveYes--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark()+" verid="+newdata.getVerid());
			data.setCheck2by(this.currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(this.currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_OK);
			data.setApplystatus(CardFunctionConstant.BCTHUNDER_APPLY_APPROVE_SUCCEED);
			// The verid comes from the submitted form rather than the reloaded record, so the
			// update carries the version the page sent.
			data.setVerid(newdata.getVerid());
			this.facade.updateBcthunderapply2(data);
			// answerToEmail runs after the update. An exception in either one lands in the catch,
			// logged and shown as a browser alert.
			answerToEmail(data);
			alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	
	/**
	 * Mirrors approveYes with result NO and status APPROVE_FAILED. In answerToEmail that status
	 * mails the copartner instead of the server-role users.
	 */
	public String approveNo(){
		authenticateEdit();
		Bcthunderapply newdata = findBean(Bcthunderapply.class);
		try {
			Bcthunderapply data =facade.getBcthunderapplyById(newdata.getSeqid());
			logger.info("approveNo--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark()+" verid="+newdata.getVerid());
			data.setCheck2by(this.currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(this.currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_NO);
			data.setApplystatus(CardFunctionConstant.BCTHUNDER_APPLY_APPROVE_FAILED);
			data.setVerid(newdata.getVerid());
			this.facade.updateBcthunderapply2(data);
			answerToEmail(data);
			alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	
	/**
	 * The perform fields are filled instead of the check fields, and no remark is copied. The
	 * status becomes EXECUTE, the balance date is set to today, and a new trade serial number is
	 * drawn. answerToEmail then sends two mails and creates inform records.
	 */
	public String makeThunder(){
		authenticateEdit();
		Bcthunderapply newdata = findBean(Bcthunderapply.class);
		
		try {
			Bcthunderapply data =facade.getBcthunderapplyById(newdata.getSeqid());
			logger.info("makeThunder--seqid()="+newdata.getSeqid()+" verid="+newdata.getVerid());
			data.setPerform2by(this.currentUserLogo());
			data.setPerform2time(now());
			data.setPerform2ip(this.currentUserLogIP());
			data.setApplystatus(CardFunctionConstant.BCTHUNDER_APPLY_EXECUTE);
			data.setBalancedate(DatetimeUtil.today());
			//生成交易流水号
			data.setTradesn(Utility.getTradeSn());
			//渠道编号
			data.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN);
			data.setVerid(newdata.getVerid());
			this.facade.updateBcthunderapply2(data);
			answerToEmail(data);
			alertJS("生成雷点成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	

	public String getEditedRecord() {
		// Long.valueOf throws NumberFormatException if "sseqid" is missing or not numeric.
		long seqid = Long.valueOf(super.findParameter("sseqid")).longValue();
		logger.debug("BcthunderapplyManagedBean.getEditedRecord() seqid=" + seqid);
		Bcthunderapply bcthunderapply = facade.getBcthunderapplyById(seqid);
		mergeBean(bcthunderapply);
		// The current fliper is merged under "fliper" alongside the record, so the page's paging
		// state travels with the loaded record.
		mergeBean(getFliper(), "fliper");
		return "";
	}
	
	public SelectItem[] getNomalIgnoreCopStatusCopartnerlist() {
		Map<String, String> map = facade.getNomalIgnoreCopStatusCopartners();
		
		// Slot 0 holds an empty choice, so three copartners give four items.
		SelectItem[] items = new SelectItem[map.size() + 1];
		items[0] = new SelectItem("", "");
		int index = 0;
		for (Map.Entry<String, String> enty : map.entrySet()) {
			// Incrementing before the store puts map entries in slots 1 through map.size().
			index ++;
			items[index] = new SelectItem(enty.getKey(), enty.getValue());
		}
		return items;
	}
	
	
	/**
	 * Only the APPROVE_FAILED, APPROVE_SUCCEED and EXECUTE statuses send anything; any other
	 * status falls through all branches. The same parameter map is reused, so later mails
	 * overwrite toaddress, subject and body but keep fromaddress.
	 */
	public void answerToEmail(Bcthunderapply data){
		Map<String, String> mailParams = new HashMap<String, String>();
        mailParams.put("fromaddress", "noreply@mailer.example");
        
        String toaddress = null;
        //查业务渠道名称
        String bizchannelname =  LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE).get(data.getBizchanneltype());
        //查集成商名称
        String copartnername = facade.getNomalIgnoreCopStatusCopartners().get(data.getCopartnerid());
        
        // A rejection is mailed to the address found from the copartner record, opening with its
        // linkman.
        if(data.getApplystatus().equals(CardFunctionConstant.BCTHUNDER_APPLY_APPROVE_FAILED)){
            Copartners c = new Copartners();
            c.setCopartnerid(data.getCopartnerid());
            Copartners cdata = this.facade.findCopartners(c);
	        toaddress = this.finderToAgentAddress(cdata);
	        mailParams.put("toaddress", toaddress);
	        mailParams.put("subject","迅雷雷点购买申请未通过审批");
	        String rspStr="";
	        
	    	String content = ""+cdata.getLinkman()+":<br>" +
					"您好！<br>" +
					"&nbsp;&nbsp;贵司（"+copartnername+"）于"+data.getApplytime()+"提交的"+bizchannelname+"&nbsp;迅雷雷点购买申请未通过审批。<br>" +
					"申请单号为："+data.getApplynotecd()+"。<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>" +
					
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + DatetimeUtil.today();
	        mailParams.put("body", content);
	        if(Utility.sendHtmlMail(mailParams)){
	        }
        }else if(data.getApplystatus().equals(CardFunctionConstant.BCTHUNDER_APPLY_APPROVE_SUCCEED)){
        	//邮件通知渠道运营人员
        	toaddress = this.finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);
        	mailParams.put("toaddress", toaddress);
        	mailParams.put("subject",""+copartnername+"待生成雷点");
        	String rspStr="";
        	
			String content = "您好，<br>" +
					"&nbsp;&nbsp;"+copartnername+"&nbsp;"+data.getApplytime()+"新增"+bizchannelname+"&nbsp;雷点购买申请已通过渠道主管审批，待生成雷点。<br>" +
					"申请单号为："+data.getApplynotecd()+"。<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + DatetimeUtil.today();
	        mailParams.put("body", content);
	        if(Utility.sendHtmlMail(mailParams)){
	        }
        }else if(data.getApplystatus().equals(CardFunctionConstant.BCTHUNDER_APPLY_EXECUTE)){
        	//邮件通知渠道主管
        	toaddress = this.finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
        	logger.info("主管toaddress="+toaddress);
        	mailParams.put("toaddress", toaddress);
        	mailParams.put("subject",""+copartnername+"的雷点已经生成");
        	String rspStr="";
        	
			String content = "您好，<br>" +
					"&nbsp;&nbsp;"+copartnername+"&nbsp;"+data.getApplytime()+"的"+bizchannelname+"的雷点购买申请已经生成雷点。<br>" +
					"申请单号为："+data.getApplynotecd()+"。<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + DatetimeUtil.today();
	        mailParams.put("body", content);
	        if(Utility.sendHtmlMail(mailParams)){
	        	logger.info("Email has been sent successfully.");
	        }
	        
	        //邮件通知代理商
	        Copartners c = new Copartners();
            c.setCopartnerid(data.getCopartnerid());
            Copartners cdata = this.facade.findCopartners(c);
	        toaddress = this.finderToAgentAddress(cdata);
	        logger.info("代理商toaddress="+toaddress);
	        mailParams.put("toaddress", toaddress);
	        mailParams.put("subject","迅雷雷点已经生成");
	        String rspStr1="";
	        
	    	String content1 = ""+cdata.getLinkman()+":<br>" +
					"您好！<br>" +
					"&nbsp;&nbsp;贵司（"+copartnername+"）于"+data.getApplytime()+"提交的"+bizchannelname+"&nbsp;迅雷雷点购买申请已通过审批并生成雷点。<br>" +
					"申请单号为："+data.getApplynotecd()+"。<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + DatetimeUtil.today();
	        // content1 serves as both the copartner mail body and the inform content, so each
	        // inform stores the same HTML.
	        mailParams.put("body", content1);
	        //获取用户列表
        	List<Users> userlist = IFacade.INSTANCE.queryCopUsers(data.getCopartnerid());
			if (userlist != null && userlist.size() > 0) {
				for (Users user : userlist) {
					//逐个用户送信息
					Inform inform = new Inform();
					inform.setContent(content1);
					inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
					inform.setInformtime(TimeUtil.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime()+" "+copartnername+"迅雷雷点已经生成");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			
			//渠道运营人员
			Roles roles = new Roles();
			// Role type "SYS" plus the server role number selects the operations users. A user who
			// is also in the copartner list receives two informs.
			roles.setRoletype("SYS");
			roles.setRoleno(CardFunctionConstant.CHECK_ROLES_SERVER);
			List<Users> serverlist = IFacadeCommon.INSTANCE.getAllUsersInRoles(roles);
			if (serverlist != null && serverlist.size() > 0) {
				for (Users user : serverlist) {
					//逐个用户送信息
					Inform inform = new Inform();
					inform.setContent(content1);
					inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
					inform.setInformtime(TimeUtil.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime()+" "+copartnername+"迅雷雷点已经生成");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			
	        // The copartner mail goes out only after every inform insert succeeds. An exception
	        // during the inserts ends the method before this send.
	        if(Utility.sendHtmlMail(mailParams)){
	        	logger.info("Email has been sent successfully.");
	        }
        }
	}
	
	
}
