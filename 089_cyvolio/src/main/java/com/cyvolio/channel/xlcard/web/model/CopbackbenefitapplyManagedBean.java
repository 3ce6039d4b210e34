/*
 * Backs the pages for partner rebate applications: listing with default filters, loading one for
 * editing, adding, editing, deleting, approving and rejecting, plus the select lists their forms
 * use. Request values arrive as a Copbackbenefitapply through findBean. Rate and type come from
 * the partner's channel record (facade.findCopbizchannel), the record is saved through facade, and
 * answerToEmail then sends mail, and on approval in-site notices, according to the saved status.
 * Results return to the page through mergeBean, jsmessage or alertJS. On the submit form,
 * getBeforeCopbizchannel fills the channel rate before getAfterDateSelected uses it to compute the
 * rebate amount.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbackbenefitapply;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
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

/**
 * 合作伙伴客户返利申请 ManagedBean
 */
@FunRef(CardFunctionConstant.CARD_FUNC_COPBACKBENEFITAPPLY)
public class CopbackbenefitapplyManagedBean extends BaseManagedBean {
	private static Logger logger = Logger
			.getLogger(CopbackbenefitapplyManagedBean.class);
	 
    /**
     * Set only by getAfterDateSelected: true when the chosen partner, channel and period already
     * have an application, false after a fresh amount was computed; kept per bean instance.
     */
    private boolean extSameRecord=false; 		//数据库中是否存在重复记录
	/**
	 * Cache filled by the first getNomalCopartnerlist call; later calls return this same array
	 * without querying again.
	 */
	private SelectItem[] copartners;

	/**
	 * Builds list criteria. Only when status and both dates are empty does the reviewer role pick
	 * a default status set; roles other than the two tested get no status filter. Each date is
	 * then defaulted on its own. Example: a charge-role user opening the page with no input gets
	 * statuses {"0","1"} and a window from 30 days before now to today.
	 */
	private Copbackbenefitapply findQueryBean() {
		Copbackbenefitapply bean = findBean(Copbackbenefitapply.class, 2);
		if (isEmpty(bean.getApplystatus()) && isEmpty(bean.getFromapplydate()) &&isEmpty(bean.getToapplydate())) {
			String  checkrole = this.getUserCheckrole();
			if (checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)){
				String[] someapplyStatus = {"0", "1"};
				bean.setSomeapplyStatus(someapplyStatus);//查询待审核(状态:0)和审核未通过的(状态:1)返利申请记录
				bean.setApplystatus(CardFunctionConstant.COPBACKBENEFIT_APPLY_INIT);
			} else if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_MANAGER)) {
				String[] someapplyStatus = {"0"};
				bean.setSomeapplyStatus(someapplyStatus);//查询待审核(状态:0)
				bean.setApplystatus(CardFunctionConstant.COPBACKBENEFIT_APPLY_INIT);
			}
		}		
		// The start and end dates are checked separately, so a user who sets only one keeps it and
		// gets the default for the other.
		if (isEmpty(bean.getFromapplydate())) {
			bean.setFromapplydate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -30));
		}
		if (isEmpty(bean.getToapplydate())) {
			bean.setToapplydate(DatetimeUtil.today());
		}
		return bean;
	}

	/**
	 * 查询合作伙伴客户返利申请
	 */
	public String getQueryCopbackbenefitapplylist() {
		PagedFliper fliper = getFliper();
		// Applies only when the user has not chosen a sort, giving the highest application numbers
		// first.
		fliper.setSortColumnIfEmpty("ApplyNoteCd desc");
		Copbackbenefitapply bean = findQueryBean();
		Sheet<Copbackbenefitapply> sheet = facade.queryCopbackbenefitapply(
				bean, fliper, 0);
		logger.info("getQueryCopbackbenefitapplylist记录数="
				+ sheet.getRowcount());
		// Puts the page of rows and the paging state where the list page reads them; the empty
		// return keeps the current view.
		mergePagedDataModel(sheet, fliper);
		return "";
	}

	/**
	 * 根据合作伙伴和渠道查询返利申请列表中审批通过状态的记录
	 */
	public Sheet<Copbackbenefitapply> getLastCopbackbenefitapplylist() {
		// Looks up approved applications for the request's partner and channel pair, with no
		// paging (null fliper), for showing earlier rebates on the submit form.
		Copbackbenefitapply bean = findBean(Copbackbenefitapply.class);
		logger.info("****" + bean.getCopartnerid() + "****"
				+ bean.getBizchanneltype());
		Sheet<Copbackbenefitapply> sheet = new Sheet<Copbackbenefitapply>();
		if (null != bean) {
			Copbackbenefitapply lastbean = new Copbackbenefitapply();
			lastbean.setCopartnerid(bean.getCopartnerid());
			lastbean.setBizchanneltype(bean.getBizchanneltype());
			lastbean.setApplystatus(CardFunctionConstant.COPBACKBENEFIT_APPLY_APPROVE_SUCCEED);
			sheet = facade.queryCopbackbenefitapply(lastbean, null, 2);
			logger.info("getLastCopbackbenefitapplylist记录数="
					+ sheet.getRowcount());
		}
		return sheet;
	}

	/**
	 * 删除合作伙伴客户返利申请
	 */
	public String delete() {
		// The delete permission check runs before the id is read, so an unauthorised call never
		// reaches the facade.
		authenticateDel();
		long seqid = findParamLong("one_seqid");
		try {
			facade.deleteCopbackbenefitapplyById(seqid);
		} catch (XLRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "go_back";
	}

	/**
	 * 加载待编辑的返利申请记录
	 * 
	 * @return
	 */
	public String getEditedRecord() {
		// A zero id skips loading, leaving whatever the page already holds.
		long seqid = findParamLong("sseqid");
		if (seqid != 0) {
			Copbackbenefitapply c = facade.getCopbackbenefitapplyById(seqid);

			// 得到渠道当前的‘返利类型’赋给返利申请中的'返利类型'
			Copbizchannel cb = new Copbizchannel();
			cb.setCopartnerid(c.getCopartnerid());
			cb.setBizchanneltype(c.getBizchanneltype());
			Copbizchannel oldcb = facade.findCopbizchannel(cb);
			// If the channel record is gone, the rebate type stored on the application is kept as
			// is.
			if (oldcb != null) {
				c.setBackbenefittype(oldcb.getBackbenefittype());
			}

			mergeBean(c);
			// The paging state is sent back too, so the list can reopen on the same page after
			// editing.
			mergeBean(getFliper(), "fliper");
		}
		return "";
	}

	/**
	 * 删除多条合作伙伴客户返利申请
	 */
	public String deleteSome() {
		authenticateDel();
		// Ids are deleted one at a time with no catch, so an exception stops the loop and later
		// ids are not visited.
		for (long seqid : findParamSeqids()) {
			facade.deleteCopbackbenefitapplyById(seqid);
		}
		return "";
	}

	/**
	 * 根据返利申请状态发送邮件和站内通知
	 * 
	 * @param data
	 */
	public void answerToEmail(Copbackbenefitapply data) {
		// 邮件内部参数
		Map<String, String> mailParams = new HashMap<String, String>();
		mailParams.put("fromaddress", "payment-notice@mailer.example");// 发件人邮箱
		// Each branch below sets its own recipient from the role list or the partner record before
		// sending.
		String toaddress = null;
		// Channel and partner display names are looked up once and used in every subject and body
		// below.
		String bizchannelname = LibClassM.getStringValues(
				CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE).get(data.getBizchanneltype());
		String copartnername = facade.getNomalCopartnerIdAndName().get(data.getCopartnerid()); 

		// Exactly one branch runs, chosen by the saved status: pending goes to managers, rejected
		// and approved go to the charge role, and approved also goes further. Any other status
		// sends nothing. The status must be non-null for equals to be called.
		if (data.getApplystatus().equals(CardFunctionConstant.COPBACKBENEFIT_APPLY_INIT)) { //待审批
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_MANAGER);
			logger.info("管理人员toaddress=" + toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", ""+copartnername+"返利申请待审批");// 主题
			// body
			String rspStr = "";
			// HTML body listing applicant's real name, submit time, partner, channel and
			// application number, then the system signature and today's date.
			String content = "您好，<br>&nbsp;&nbsp;"
					+ Users.findUser(data.getApplyby()).getTruename() + "&nbsp;"
					+ data.getApplytime() + "新增"+copartnername+"&nbsp;"
					+ bizchannelname + "&nbsp;渠道返利申请待审批。<br>" + "申请单号为："
					+ data.getApplynotecd() + "。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;示例点数系统 <br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();
			mailParams.put("body", content);
			// send email
			if (Utility.sendHtmlMail(mailParams)) {
				logger.info("Email has been sent successfully.");
			} 

		} else if (data.getApplystatus().equals(CardFunctionConstant.COPBACKBENEFIT_APPLY_APPROVE_FAILED)) { //审批未通过

			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", ""+copartnername+"返利申请未通过审批");// 主题
			// body
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;"+ copartnername+"的"
					 + bizchannelname + "&nbsp;渠道返利申请未通过管理层审批。<br>" + "申请单号为："
					+ data.getApplynotecd() + "。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;示例点数系统 <br>"
				    + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + DatetimeUtil.today();
			mailParams.put("body", content);
			// 发送
			if (Utility.sendHtmlMail(mailParams)) {
			}
			
		} else if (data.getApplystatus().equals(CardFunctionConstant.COPBACKBENEFIT_APPLY_APPROVE_SUCCEED)) {//审批通过
			// The approved path reuses the same mailParams map for four mails, each put replacing
			// the previous recipient, subject and body before its send.
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", ""+copartnername+"返利申请通过审批");// 主题
			// body
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;"+ copartnername+"的"
					+ bizchannelname + "&nbsp;渠道返利申请已经通过管理层审批。<br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;示例点数系统 <br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();
			mailParams.put("body", content);
			// 发送
			if (Utility.sendHtmlMail(mailParams)) {
			}
			
			//同时发邮件通知新增返利
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_FINANCE);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", ""+copartnername+"新增返利");// 主题
			// body
			String rspStr1= "";
			String content1 = "您好，<br>&nbsp;&nbsp;"+ copartnername+"的"
					+ bizchannelname + "渠道新增返利"+ data.getBackbenefitapply()+ "&nbsp;元。<br>"					
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;示例点数系统 <br>"
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();
			mailParams.put("body", content1);
			// 发送
			if (Utility.sendHtmlMail(mailParams)) {			
			} 
		     //返利审批通过，邮件通知合作伙伴
			Copartners c = new Copartners();			
			c.setCopartnerid(data.getCopartnerid());		
			// The partner record supplies both its mail address (through finderToAgentAddress) and
			// the contact name that opens the partner mail.
			Copartners cdata = facade.findCopartners(c); 
			
			toaddress = finderToAgentAddress(cdata);	    
			mailParams.put("toaddress", toaddress);	
			mailParams.put("subject", "示例"+bizchannelname+"新增返利");// 主题
			String rspStr2= "";
			// This partner-facing text is also the body of every in-site notice created below.
			String content2 = ""+cdata.getLinkman()+":<br>" +"您好！<br>&nbsp;&nbsp;贵司（"+ copartnername +"）的示例"
					+ bizchannelname + "&nbsp;渠道新增返利"+ data.getBackbenefitapply()+ "&nbsp;元。<br>"						
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;示例点数系统 <br>"							
					+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
					+ DatetimeUtil.today();
			mailParams.put("body", content2);
			
			// 站内通知合作伙伴用户及相关角色用户
			List<Users> userlist = IFacade.INSTANCE.queryCopUsers(data.getCopartnerid());		
			if (userlist!=null&&userlist.size()>0){	
				for(Users user:userlist){	
					Inform inform = new Inform();
					inform.setContent(content2);
					inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
					inform.setInformtime(TimeUtil.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime()+" 示例"+copartnername+bizchannelname+"新增返利");
					IFacade.INSTANCE.insertInform(inform); 
				}

			}
			Roles roles = new Roles();
			roles.setRoletype("SYS");
			roles.setRoleno(CardFunctionConstant.CHECK_ROLES_SERVER);
			List<Users> serverlist=  IFacadeCommon.INSTANCE.getAllUsersInRoles(roles);
			if (serverlist!=null&&serverlist.size()>0){	
				for(Users user:serverlist){	
					Inform inform = new Inform();
					inform.setContent(content2);
					inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
					inform.setInformtime(TimeUtil.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime()+" 示例"+copartnername+bizchannelname+"新增返利");
					IFacade.INSTANCE.insertInform(inform); 
				}

			}
			
			Roles role = new Roles();
			role.setRoletype("SYS");
			role.setRoleno(CardFunctionConstant.CHECK_ROLES_CHARGE);
			List<Users> chargelist=  IFacadeCommon.INSTANCE.getAllUsersInRoles(role);			
			if (chargelist!=null&&chargelist.size()>0){	
				for(Users user:chargelist){	
					Inform inform = new Inform();
					inform.setContent(content2);
					inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
					inform.setInformtime(TimeUtil.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime()+" 示例"+copartnername+bizchannelname+"新增返利");
					IFacade.INSTANCE.insertInform(inform); 
				}

			}
			
			
			// The partner mail is sent only after all notices are inserted; mailParams still holds
			// the partner address and content2 at this point.
			if (Utility.sendHtmlMail(mailParams)) {										
			}
		}
	}

	/**
	 * 新增合作伙伴返利申请
	 */
	public String add() {
		// Permission check comes first, before any lookup or write.
		authenticateAdd();
		Copbackbenefitapply data = findBean(Copbackbenefitapply.class);
		try {
			// 返利比例和返利申请额以渠道当前设置和服务端统计结果为准
			Copbizchannel cb = new Copbizchannel();
			cb.setCopartnerid(data.getCopartnerid());
			cb.setBizchanneltype(data.getBizchanneltype());
			Copbizchannel oldcb = facade.findCopbizchannel(cb);
			double backbenefitrate = oldcb != null ? oldcb.getBackbenefitrate() : 0;
			data.setBackbenefitrate(backbenefitrate);
			double backbenefitsum = Arith.mul(facade.findbackbenefitsum(data), backbenefitrate);
			data.setApplynotecd(facade.createApplyNoteCd("E")); //申请单号
			data.setBackbenefitrate(backbenefitrate); //当前返利比例
			data.setBackbenefitsum (backbenefitsum);//返利申请额
			data.setApplyby(currentUserLogo());//申请人
			data.setApplytime(now());//申请时间
			data.setApplyip(currentUserLogIP());//申请来源IP
			data.setApplyremark(data.getApplyremark());//申请备注
			// Every new application starts pending with an initial check result and version 1.
			data.setApplystatus(CardFunctionConstant.COPBACKBENEFIT_APPLY_INIT);//申请状态--待审核
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_INIT);//审核结果
			data.setVerid(1);

			facade.insertCopbackbenefitapply(data);
			// Because the status is pending, this mails the managers; it runs after the insert, so
			// a mail failure leaves the record saved.
			answerToEmail(data);
		} catch (Exception e) {
			// Any failure, from the lookup, insert or mail, appears to the user as a script
			// message instead of propagating.
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}
	/** 
	 * 修改合作伙伴客户返利申请 
	* @return 
	*/
	public String edit() { 
		authenticateEdit(); 
		Copbackbenefitapply data = findBean(Copbackbenefitapply.class); 
		// The stored record is looked up from the submitted values; the message suggests matching
		// by year and quarter. Without a match nothing is updated.
		Copbackbenefitapply oldapply = facade.findCopbackbenefitapply(data);
		if (oldapply == null) {
			mergeBean("未找到对应的返利申请记录，请检查年份和季度！", "jsmessage");
			return "";
		}
		//当前返利比例
		data.setBackbenefitrate(oldapply.getBackbenefitrate()); 
		//返利申请额
		data.setBackbenefitsum (oldapply.getBackbenefitsum());
		// The previous status is read before the record is reset, because the reset below would
		// hide it.
		String oldstatus = facade.findCopbackbenefitapply(data).getApplystatus();
		// Any edit sends the application back to pending review, whatever its previous status.
		data.setApplystatus(CardFunctionConstant.COPBACKBENEFIT_APPLY_INIT);					  //申请状态--待审核
		data.setCheck2result(CardFunctionConstant.CHECK_RESULT_INIT);					  //审核结果
		data.setApplyby(currentUserLogo());           //申请人
		data.setApplytime(now());                     //申请时间
		data.setApplyip(currentUserLogIP());          //申请来源IP 
		logger.info("edit渠道返利金额："+ data.getBackbenefitapply()+ "verid="+data.getVerid());
		try {
			
			facade.updateCopbackbenefitapply(data);
			// Mail goes out only when the previous status was neither "0" (pending) nor empty.
			// Example: editing a rejected "1" application mails the managers, since the new status
			// is pending; editing a pending one sends nothing.
			if ((oldstatus.equals("0"))||(oldstatus.equals(""))){
				//不发邮件				
			} else {//发邮件
			   answerToEmail(data);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}

	/** 
	 * 提交--渠道入账日期选择之前会触发的动作去：渠道类型
	* @return 
	*/
	public String getBeforeBizchanneltype() {
		// Sends the request bean back unchanged so the partner choice survives the re-render
		// before a channel is picked.
		Copbackbenefitapply bean = findBean(Copbackbenefitapply.class);
		if (null != bean) {
			bean.setCopartnerid(bean.getCopartnerid());
		}
		mergeBean(bean);
		return "";
	}

	/**
	 * 提交:选择渠道后，触发的方法
	 * @return 
	 */
	public String getBeforeCopbizchannel() {
		Copbackbenefitapply bean = findBean(Copbackbenefitapply.class);
		if (null != bean) {
			// 得到渠道当前的‘返利类型’和'返利比例'赋给申请返利
			Copbizchannel cb = new Copbizchannel();
			cb.setCopartnerid(bean.getCopartnerid());
			cb.setBizchanneltype(bean.getBizchanneltype());
			Copbizchannel oldcb = facade.findCopbizchannel(cb);
			if (oldcb != null) {
				bean.setBackbenefitrate(oldcb.getBackbenefitrate());
				bean.setBackbenefittype(oldcb.getBackbenefittype());
			}
		}
		mergeBean(bean);
		getLastCopbackbenefitapplylist();
		return "";
	}
	
	/** 
	 * 提交返利申请--触发查询选定年份季度合作伙伴对所选渠道是否存在重复申请记录
	 * @return 
	 */
	public String getAfterDateSelected() {
		// Checks for an existing application for the chosen partner, channel, year and quarter
		// (the values logged below).
		Copbackbenefitapply bean = findBean(Copbackbenefitapply.class);
		logger.info("bean.getCopartnerid()="+bean.getCopartnerid()+"bean.getBizchanneltype()="+bean.getBizchanneltype()
				+"bean.getBackbenefityear()="+bean.getBackbenefityear()+"bean.getBackbenefitquarter()="+bean.getBackbenefitquarter());
		Copbackbenefitapply oldcb = facade.findCopbackbenefitapply(bean);
		// A duplicate raises an alert and sets the flag; no amount is computed in that case.
		if (oldcb!= null) {
			logger.info("1111111");
			alertJS("该渠道此季度已经进行返利或提交返利申请，请重新选择季度！");
			setExtSameRecord(true);
		}else{
			logger.info("22222222");
			// The amount is base × the rate already on the form. Example: 8000 × 0.1 = 800.0. If
			// no rate was filled in earlier, the amount depends on whatever rate the form posted.
			double result= facade.findbackbenefitsum (bean) ;
			bean.setBackbenefitsum(Arith.mul(result,bean.getBackbenefitrate()));
			setExtSameRecord(false);	
		}
		// Merged in both branches so the page shows the computed amount or keeps the entered
		// values.
		mergeBean(bean);
		logger.info("end getBeforeCopbizchannel!"+bean.getBackbenefitrate());
		return "";			
	}
	
	/** 
	 * 提交返利申请--回填表单数据
	 * @return 
	 */
	public String getMoreMsg() {
		// Echoes the submitted form back to the page so its fields are refilled.
		Copbackbenefitapply bean = findBean(Copbackbenefitapply.class);
		mergeBean(bean);		
		return "";
	}
	/** 
	 * 审批--返利申请审批通过
	* @return 
	*/
	public String approveYes() {
		authenticateEdit();
		Copbackbenefitapply newdata = findBean(Copbackbenefitapply.class);
		try {
			// The stored record is reloaded by seqid, and only reviewer fields, remark, rebate
			// type and verid are taken from the form, so other posted fields cannot overwrite it.
			Copbackbenefitapply data = facade.getCopbackbenefitapplyById(newdata
					.getSeqid());
				logger.info("approveYes--seqid()="+ newdata.getSeqid()+" remark="+newdata.getCheck2remark()+"type="+newdata.getBackbenefittype()+" verid="+newdata.getVerid());
				data.setCheck2by(currentUserLogo()); 
				data.setCheck2time(now());
				data.setCheck2ip(currentUserLogIP());
				data.setCheck2remark(newdata.getCheck2remark());
				data.setCheck2result(CardFunctionConstant.CHECK_RESULT_OK); //审批结果--通过
				data.setApplystatus(CardFunctionConstant.COPBACKBENEFIT_APPLY_APPROVE_SUCCEED);  //设置申请状态为--通过审批
				// Approval also stamps the balance date as today, a new trade serial number and
				// the admin channel number.
				data.setBalancedate(DatetimeUtil.today());
				data.setTradesn(Utility.getTradeSn());
				data.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN); 
				data.setBackbenefittype(newdata.getBackbenefittype());
				data.setVerid(newdata.getVerid());
				facade.updateCopbackbenefitapply(data);
				// With the status now approved, this runs the full approved path of answerToEmail:
				// four mails plus in-site notices.
				answerToEmail(data);  //发送邮件
				alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	/** 
	 * 审批--返利申请审批不通过
	 * @return 
	 */
	public String approveNo() {
		authenticateEdit();
		Copbackbenefitapply newdata = findBean(Copbackbenefitapply.class);
		try {
			// Same reload-and-stamp steps as approval, but the rebate type, balance date and trade
			// serial are left unchanged.
			Copbackbenefitapply data = facade.getCopbackbenefitapplyById(newdata
					.getSeqid());
			    logger.info("approveNo--seqid()="+ newdata.getSeqid()+" remark="+newdata.getCheck2remark()+" verid="+newdata.getVerid());
				data.setCheck2by(currentUserLogo()); 
				data.setCheck2time(now());
				data.setCheck2ip(currentUserLogIP());
				data.setCheck2remark(newdata.getCheck2remark());
				data.setCheck2result(CardFunctionConstant.CHECK_RESULT_NO);		  //设置审核结果--不通过
				data.setApplystatus(CardFunctionConstant.COPBACKBENEFIT_APPLY_APPROVE_FAILED);	      //将审批返利申请置为“未通过”
				data.setVerid(newdata.getVerid());
				facade.updateCopbackbenefitapply(data);
				// With the status now rejected, only the charge-role mail is sent.
				answerToEmail(data);  //发送邮件
				alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
 
	/**
	 * 查询合作伙伴
	 */
	public SelectItem[] getNomalCopartnerlist() {
		if (copartners != null) {
			 return copartners;
		}
		List<Copartners> list = facade.getNomalCopartnerFlagAndName("N");
		// One extra slot holds a blank first item so the dropdown can start with no partner
		// selected; each other label reads chooseflag, a hyphen, then the partner name.
		SelectItem[] items = new SelectItem[list.size() + 1];
		items[0] = new SelectItem("","");
		for (int i = 0; i < list.size(); i++) {
			items[i+1] = new SelectItem(list.get(i).getCopartnerid(), list.get(i).getChooseflag() + "-" + list.get(i).getCopartnername());
		}
        copartners = items;
        return items;
	} 
	/**
	 * 取得全部的业务渠道类别的值-Name列表
	 * 
	 * @return
	 */
	public List<SelectItem> getBizChannelTypes() {
		// Built at most once per request and kept as a request attribute; item order follows the
		// iteration order of the map returned by LibClassM.
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("bizChannelType");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				 items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("bizChannelType", items);
		}
		return items;
	}

    /**
     * 取得全部的业务渠道类别的值-Name的值Map
     * @return
     */
	public Hashtable<String, String> getBizChannelTypesMap() {
		// Copies the channel-type names into a Hashtable cached per request; Hashtable rejects
		// null keys and values, so putAll throws if the source map holds one.
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("bizChannelTypeMap");
 		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
 			ht.putAll(map);
			setRequestAttribute("bizChannelTypeMap", ht);
		}
		return ht;
	}
	
	/**
	 * 取得全部的合作伙伴对应渠道类别
	 * 提交返利申请中选择合作伙伴的业务渠道
	 * @return
	 */
	
	public SelectItem[] getCopNormalBizChannelTypes() {
        // Lists channels with normal status for the chosen partner; when no partner is set, the
        // query is issued without a partner filter.
        SelectItem[] items = null;       
       // 自定义查询条件
		Copbackbenefitapply bean = findBean(Copbackbenefitapply.class);
		logger.info("Copartnerid="+bean.getCopartnerid());
		Copbizchannel cb=new Copbizchannel();
		if(bean.getCopartnerid()!=null)	{		
			cb.setCopartnerid(bean.getCopartnerid());
		}
		
		cb.setBizchannelstatus(CardFunctionConstant.BIZCHANNEL_STATUS_NOMAL);
		Sheet<Copbizchannel> copbizchannellist = facade.queryCopbizchannel(cb, null);
		List<Copbizchannel> list =copbizchannellist.getDatas();
		items = new SelectItem[list.size()];
        
		// Labels come from the request-cached name map; a type missing from that map gets a null
		// label.
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getBizchanneltype(),
					getCopNormalBizChannelTypesMap().get(list.get(i).getBizchanneltype()));
		}
		return items;
	}
	/**
	 * 取得业务渠道类别的值-Name的值Map
	 * @return
	 */
	public Hashtable<String, String> getCopNormalBizChannelTypesMap() {
		// Same names as getBizChannelTypesMap, cached under a separate request attribute.
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("copNormalBizChannelTypesMap");
		if (ht == null) { 
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
 			ht.putAll(map);
			setRequestAttribute("copNormalBizChannelTypesMap", ht);
		}
		return ht;
	}
	/**
	 * 取得全部的返利申请和审批状态值-Name列表
	 * @return
	 */
	public List<SelectItem> getAllapplyStatuses() {
		// Status value-name items for the status dropdown, cached per request like the other
		// lists.
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("BackBenefitApplySts");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BACKBENEFIT_APPLY_STATUS);
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				 items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("BackBenefitApplySts", items);
		}
		return items;
	}

	/**
	 *  取得全部的返利申请和审批状态值-Name的值Map 
	 * @return
	 */
	public Hashtable<String, String> getAllapplyStatusesMap() {
		// Status value-name map for showing status names in list rows, cached per request.
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("BackBenefitApplyStsMap");
 		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BACKBENEFIT_APPLY_STATUS);
 			ht.putAll(map);
			setRequestAttribute("BackBenefitApplyStsMap", ht);
		}
		return ht;
	}
	
    /**
     * 取得全部的返利类型
     * @return
     */
	public List<SelectItem> getBackBenefitTypes() {
		// Rebate type value-name items, built once per request from the library class map.
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("backBenefitType");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BACKBENEFIT_TYPE);
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				 items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("backBenefitType", items);
		}
		return items;
	} 

	/**
	 * Reflects the last getAfterDateSelected result for this bean instance.
	 */
	public boolean isExtSameRecord() {
		return extSameRecord;
	}

	public void setExtSameRecord(boolean extSameRecord) {
		this.extSameRecord = extSameRecord;
	}
}
