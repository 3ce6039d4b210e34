/*
 * Backs the rebate application pages: it builds filtered, paged queries, computes a new
 * application's rebate sum from a business channel's rate, and moves applications through status
 * "0" (add and edit), "2" (approveYes) and "1" (approveNo). Each write then calls answerToEmail,
 * which picks mail recipients by role code from the stored status and, for "2", also inserts
 * inform rows. Page values come in through findBean and go back through mergeBean, alertJS and the
 * "jsmessage" bean. Dropdown lists are cached per request, except the partner list, which is kept
 * in a field.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbackbenefitapply;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Inform;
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

@FunRef("Copbackbenefitapply")
public class CopbackbenefitapplyManagedBean extends BaseManagedBean{
	private static Logger logger = Logger.getLogger(CopbackbenefitapplyManagedBean.class);
	/**
	 * Set by getAfterDateSelected: true when an application already exists for the selection,
	 * false after a fresh sum was computed; starts false.
	 */
	private boolean extSameRecord = false;
	//非删除合作伙伴集合
	private SelectItem[] copartners;
	/**
	 * Reads the query bean with findBean(..., 2) and fills in defaults before the list query uses
	 * it.
	 */
	private Copbackbenefitapply findQueryBean() {
		Copbackbenefitapply bean = this.findBean(Copbackbenefitapply.class, 2);
		// Role-based status filters apply only when status and both dates are empty, so a user who
		// has chosen any filter keeps it.
		if (isEmpty(bean.getApplystatus()) && isEmpty(bean.getFromapplydate()) && isEmpty(bean.getToapplydate()) ){
			String checkrole = this.getUserCheckrole();
			// CHE-02 is limited to statuses "0" and "1" and CHE-03 to "0", both with "0"
			// preselected; any other role gets no status filter.
			if (checkrole.equals("CHE-02")) { //二级审核人
				String[] someapplyStatus = {"0","1"};
				bean.setSomeapplyStatus(someapplyStatus);
				bean.setApplystatus("0");
			} else if (checkrole.equals("CHE-03")) {  //三级审核人
				String[] someapplyStatus = {"0"};
				bean.setSomeapplyStatus(someapplyStatus);
				bean.setApplystatus("0");
			} 
		}
		if (isEmpty(bean.getFromapplydate())){
			// With no dates given, the window runs from 30 days before now up to today, so a first
			// load shows about one month.
			bean.setFromapplydate(Utility.addDate(Utility.dateofnow(), "D", -30));
		}
		if (isEmpty(bean.getToapplydate())){
			bean.setToapplydate(DatetimeUtil.today());
		}
		return bean;
	}
	/**
	 * Sorts by ApplyNoteCd descending unless a sort column is already set, queries in mode 0 with
	 * the defaulted bean, and merges the sheet into the paged model. The empty return value is not
	 * used; the work is the side effect.
	 */
	public String getQueryCopbackbenefitapplylist() {
		PagedFliper fliper = this.getFliper();
		fliper.setSortColumnIfEmpty("ApplyNoteCd desc");
		Copbackbenefitapply bean = findQueryBean();
		Sheet<Copbackbenefitapply> sheet = facade.queryCopbackbenefitapply(bean, fliper, 0);
		logger.info("getQueryCopbackbenefitapplylist记录数="+sheet.getRowcount());
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	/**
	 * Queries applications in status "2" for the page bean's partner and channel type, using a
	 * fresh bean carrying only those three fields, mode 2 and no paging. If findBean returns null,
	 * an empty sheet is returned.
	 */
	public Sheet<Copbackbenefitapply> getLastCopbackbenefitapplylist() {
		Copbackbenefitapply bean = this.findBean(Copbackbenefitapply.class);
		logger.info("****"+bean.getCopartnerid()+"****"+bean.getBizchanneltype());
		Sheet<Copbackbenefitapply> sheet = new Sheet<Copbackbenefitapply>();
		if (bean != null){
		Copbackbenefitapply lastbean = new Copbackbenefitapply();
		lastbean.setCopartnerid(bean.getCopartnerid());
		lastbean.setBizchanneltype(bean.getBizchanneltype());
		lastbean.setApplystatus("2");
		sheet = facade.queryCopbackbenefitapply(lastbean, null, 2);
		logger.info("getLastCopbackbenefitapplylist记录数="+sheet.getRowcount());
		}
		return sheet;
	}
	/**
	 * Deletes one application by the one_seqid parameter after the delete permission check. A
	 * XLRuntimeException is shown through "jsmessage" instead of propagating, and "go_back" is
	 * returned either way.
	 */
	public String delete() {
		this.authenticateDel();
		long seqid = this.findParamLong("one_seqid");
		try{
			facade.deleteCopbackbenefitapplyById(seqid);
		}catch(XLRuntimeException e){
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		return "go_back";
	}
	
	/**
	 * Does nothing when sseqid is 0. Otherwise it loads the application, replaces its rebate
	 * platform with that of the channel matched by partner id and channel type (keeping the stored
	 * value when none matches), and merges the record and the current fliper.
	 */
	public String getEditedRecord() {
		long seqid = this.findParamLong("sseqid");
		if (seqid != 0) {
			Copbackbenefitapply c = facade.getCopbackbenefitapplyById(seqid);
			Copbizchannel cb = new Copbizchannel();
			//根据合作伙伴编号、渠道类型查询业务渠道
			cb.setCopartnerid(c.getCopartnerid());
			cb.setBizchanneltype(c.getBizchanneltype());
			Copbizchannel oldcb = facade.findCopbizchannel(cb);
			if (oldcb != null){
			c.setBackbenefittype(oldcb.getBackbenefittype()); 
			}
			this.mergeBean(c);
			this.mergeBean(getFliper(), "fliper");
		}
		return "";
	}
	
	/**删除选中的返利申请*/
	public String deleteSome() {
		// Exceptions are not caught here, so a facade failure stops the loop at that id and
		// propagates to the caller.
		this.authenticateDel();
		for (long seqid : findParamSeqids()) {
			facade.deleteCopbackbenefitapplyById(seqid);
		}
		return "";
	}
	
	
	
	
	/**
	 * 按申请状态发送通知邮件
	 * fromaddress
	 * toaddress
	 * subject
	 * body
	 */      
	public void answerToEmail(Copbackbenefitapply data) {
		// Each mail reuses this one map; toaddress, subject and body are overwritten before every
		// send. Nothing is sent when the status is anything other than "0", "1" or "2".
		Map<String, String> mailParams = new HashMap<String, String>();	
		mailParams.put("fromaddress", "billing@mail.example");
		String toaddress = null;
		//根据业务渠道类型id转化为对应的名称
		String bizchannelname = LibClassM.getStringValues("BizChannelType").get(data.getBizchanneltype());
		//根据合作伙伴id转化为对应的名称
		String copartnername = facade.getNomalCopartnerIdAndName().get(data.getCopartnerid());
		
		if (data.getApplystatus().equals("0")){//表示录入待审核
			//邮件发给管理人员
			//转化要发送到的邮箱地址 
			toaddress = finderToAddress("CHE-03");
			logger.info("管理人员toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername+"返利申请待审批");
			String rspStr = "";
			String content = "";
			//发送邮件
			content = "您好，<br>&nbsp;&nbsp;"+Users.findUser(data.getApplyby()).getTruename()+"&nbsp;"+data.getApplytime()+"新增"+
					copartnername+"&nbsp;"+bizchannelname+"&nbsp;渠道返利申请待审批。<br>申请单号为："+data.getApplynotecd()+"。<br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
					DatetimeUtil.today();
			// The body is HTML: <br> and runs of &nbsp; lay out the applicant's true name, apply
			// time, partner, channel and note code, then a signature and today's date.
			mailParams.put("body", content); 
			//返回处理结果
			if (Utility.sendHtmlMail(mailParams)){
				// The send result only drives this log line; no other branch reads it.
				logger.info("Email has been sent successfully.");
					}
		}else if (data.getApplystatus().equals("1")){//表示不同意返利
			//邮件发给二级审核人员
			//转化要发送到的邮箱地址
			toaddress = finderToAddress("CHE-02");
			// Status "1" is set by approveNo; this rejection mail goes only to the CHE-02
			// recipients.
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername+"返利申请未通过审批");
			String rspStr = "";
			String content = "";
			//发送邮件
			content = "您好，<br>&nbsp;&nbsp;"+copartnername+ "的"+bizchannelname+"&nbsp;渠道返利申请未通过管理层审批。<br>申请单号为："+data.getApplynotecd()+"。<br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
					DatetimeUtil.today();
			mailParams.put("body", content);
			//返回处理结果
			Utility.sendHtmlMail(mailParams);
		}else if (data.getApplystatus().equals("2")){//表示同意返利
			//邮件发给二级审核人员
			//转化要发送到的邮箱地址
			toaddress = finderToAddress("CHE-02");
			// Status "2" is set by approveYes. The first of three mails goes to CHE-02 and does
			// not include the note code.
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername+"返利申请通过审批");
			String rspStr = "";
			String content = "";
			//发送邮件
			content = "您好，<br>&nbsp;&nbsp;"+copartnername+ "的"+bizchannelname+"&nbsp;渠道返利申请已经通过管理层审批。<br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
					DatetimeUtil.today();
			mailParams.put("body", content); 
			//返回处理结果
			Utility.sendHtmlMail(mailParams);
			//转化要发送到的邮箱地址
			toaddress = finderToAddress("CHE-04");
			// The second mail, to CHE-04, reports the applied amount from getBackbenefitapply
			// rather than the computed backbenefitsum.
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername+"新增返利");
			String rspStr1 = "";
			String content1 = "";
			//发送邮件
			content1 = "您好，<br>&nbsp;&nbsp;"+copartnername+ "的"+bizchannelname+"渠道新增返利"+data.getBackbenefitapply()+"&nbsp;元。<br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
					DatetimeUtil.today();
			mailParams.put("body", content1); 
			//返回处理结果
			Utility.sendHtmlMail(mailParams);
			// Loads the partner record by id, both to address the third mail through
			// finderToAgentAddress and to greet its linkman.
			Copartners c = new Copartners();
			c.setCopartnerid(data.getCopartnerid());
			Copartners cdata = facade.findCopartners(c);
			//发邮件给代理
			toaddress = finderToAgentAddress(cdata);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", "迅雷"+bizchannelname+"新增返利");
			String rspStr2 = "";
			String content2 = "";
			//发送邮件
			content2 = cdata.getLinkman()+":<br>"+"您好！<br>&nbsp;&nbsp;贵司（"+copartnername+ "）的迅雷"+bizchannelname+"&nbsp;渠道新增返利"+data.getBackbenefitapply() +"&nbsp;元。<br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
					DatetimeUtil.today();
			// content2 is both the partner mail body and the content of every inform row inserted
			// below.
			mailParams.put("body", content2); 
			//插入消息表
			//通知合作伙伴下的用户
			List<Users> userlist = IFacade.INSTANCE.queryCopUsers(data.getCopartnerid());
			if (userlist != null && userlist.size() > 0) {
				for(Users user : userlist) {
					Inform inform = new Inform();
					inform.setContent(content2);
					inform.setInformstatus("N");
					inform.setInformtime(Utility.dateofnow());//当前时间
					inform.setInformto(user.getUserlogno());//用户id
					inform.setTitle(data.getApplytime()+" 迅雷"+copartnername+bizchannelname+"新增返利");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			{
				//通知CHE-01角色的人员
				Roles roles = new Roles();
				roles.setRoletype("SYS");
				roles.setRoleno("CHE-01");
				List<Users> serverlist = IFacadeCommon.INSTANCE.getAllUsersInRoles(roles);
				if (serverlist != null && serverlist.size() > 0) {
					for(Users user : serverlist) {
						Inform inform = new Inform();
						inform.setContent(content2);
						inform.setInformstatus("N");
						inform.setInformtime(Utility.dateofnow());//当前时间
						inform.setInformto(user.getUserlogno());//用户id
						inform.setTitle(data.getApplytime()+" 迅雷"+copartnername+bizchannelname+"新增返利");
						IFacade.INSTANCE.insertInform(inform);
					}
				}
			}
			{
				//通知CHE-02角色的人员
				Roles role = new Roles();
				role.setRoletype("SYS");
				role.setRoleno("CHE-02");
				List<Users> chargelist = IFacadeCommon.INSTANCE.getAllUsersInRoles(role);
				if (chargelist != null && chargelist.size() > 0) {
					for(Users user : chargelist) {
						Inform inform = new Inform();
						inform.setContent(content2);
						inform.setInformstatus("N");
						inform.setInformtime(Utility.dateofnow());//当前时间
						inform.setInformto(user.getUserlogno());//用户id
						inform.setTitle(data.getApplytime()+" 迅雷"+copartnername+bizchannelname+"新增返利");
						IFacade.INSTANCE.insertInform(inform);
					}
				}
			}
			// The partner mail goes out only after all inform inserts; an exception in any insert
			// means it is never sent.
			Utility.sendHtmlMail(mailParams);
		}
	}

	/**
	 * 新增提供返利申请
	 */      
	public String add() {
		// Creates an application from the page bean; any exception, including one from mailing
		// after the insert, is shown through "jsmessage".
		this.authenticateAdd();
		 Copbackbenefitapply data = (Copbackbenefitapply) findBean(Copbackbenefitapply.class);
		try{
			 //渠道返利比例取业务渠道中的值，返利金额 = 统计金额 * 返利比例
			 Copbizchannel cb = new Copbizchannel();
			 cb.setCopartnerid(data.getCopartnerid());
			 cb.setBizchanneltype(data.getBizchanneltype());
			 Copbizchannel channel = facade.findCopbizchannel(cb);
			 // With no matching channel the rate is 0, so the computed sum is also 0.
			 double backbenefitrate = channel != null ? channel.getBackbenefitrate() : 0;
			 data.setBackbenefitrate(backbenefitrate);
			 // Rebate sum = facade total × channel rate, e.g. 1000 × 0.05 gives 50.0 through
			 // Arith.mul.
			 double backbenefitsum = Arith.mul(facade.findbackbenefitsum(data), backbenefitrate);
			 // The application note code is generated by the facade with prefix "E".
			 data.setApplynotecd(facade.createApplyNoteCd("E"));
			 data.setBackbenefitrate(backbenefitrate);
			 data.setBackbenefitsum(backbenefitsum);
			 data.setApplyby(this.currentUserLogo());
			 data.setApplytime(this.now());
			 data.setApplyip(this.currentUserLogIP());
			 data.setApplyremark(data.getApplyremark());
			 // New applications start at status "0" and check2result "0" with verid 1, so
			 // answerToEmail mails the CHE-03 recipients.
			 data.setApplystatus("0");//表示待审核
			 data.setCheck2result("0");//审核结果是待审核
			 data.setVerid(1L);
			 facade.insertCopbackbenefitapply(data);
			 //发送邮件
			 answerToEmail(data);
		 }catch (Exception e) {
				this.mergeBean(e.getMessage(), "jsmessage");
	     }		 
		 return "";
	}

	public String edit() {
		this.authenticateEdit();
		 Copbackbenefitapply data = (Copbackbenefitapply) findBean(Copbackbenefitapply.class);
		 //渠道返利比例、返利金额取数据库中的值
		 data.setBackbenefitrate(facade.findCopbackbenefitapply(data).getBackbenefitrate());
		 data.setBackbenefitsum(facade.findCopbackbenefitapply(data).getBackbenefitsum());
		 // The old status is read from the database before the update overwrites it with "0". It
		 // decides below whether a resubmission is mailed.
		 String oldstatus = facade.findCopbackbenefitapply(data).getApplystatus();
		 data.setApplystatus("0");//表示待审核
		 data.setCheck2result("0");//审核结果是待审核
		 data.setApplyby(this.currentUserLogo());
		 data.setApplytime(this.now());
		 data.setApplyip(this.currentUserLogIP());
		 logger.info("edit渠道返利金额："+data.getBackbenefitapply()+"verid="+data.getVerid());
		 try{
			 facade.updateCopbackbenefitapply(data);
			 // Mails only when the old status was neither "0" nor empty, e.g. "1" after a
			 // rejection. answerToEmail then sees "0" and notifies CHE-03.
			 if (!oldstatus.equals("0")&&
					 !(oldstatus.equals(""))){
			 answerToEmail(data);
			 }
		 }catch (Exception e) {
			 logger.error(e.getMessage());
			 this.mergeBean(e.getMessage(), "jsmessage");
		 }
		 return "";
	}
	
	public String getBeforeBizchanneltype() {
		// Merges the page bean back to the page and returns an empty string.
		Copbackbenefitapply bean =(Copbackbenefitapply) findBean(Copbackbenefitapply.class);
		if (bean != null){
		bean.setCopartnerid(bean.getCopartnerid());
		}
		mergeBean(bean); 
		return "";
	}
	/**
	 * 根据合作伙伴和渠道类型带出返利比例和返利平台
	 */
	public String getBeforeCopbizchannel() {
		// Copies the matched channel's rate and platform into the page bean; without a match they
		// stay as entered. getAfterDateSelected later multiplies by this rate.
		Copbackbenefitapply bean = (Copbackbenefitapply) findBean(Copbackbenefitapply.class);
		if (bean != null){
		Copbizchannel cb = new Copbizchannel();
		//根据合作伙伴编号、渠道类型查询业务渠道
		cb.setCopartnerid(bean.getCopartnerid());
		cb.setBizchanneltype(bean.getBizchanneltype());
		Copbizchannel oldcb = facade.findCopbizchannel(cb);
		if (oldcb != null){
		//把返利比例存在bean中
			bean.setBackbenefitrate(oldcb.getBackbenefitrate());
		bean.setBackbenefittype(oldcb.getBackbenefittype());
		}
		}
		//将bean反映到页面
		mergeBean(bean);
		getLastCopbackbenefitapplylist();
		return "";
	}
	
	/**
	 * Looks up an existing application for the bean's selection. If one exists, the page gets an
	 * alert, extSameRecord is set true and the sum is left unchanged. Otherwise sum = facade total
	 * × the bean's rate, e.g. 2000 × 0.1 = 200, and the flag clears.
	 */
	public String getAfterDateSelected() {
		Copbackbenefitapply bean = (Copbackbenefitapply) findBean(Copbackbenefitapply.class);
		logger.info("bean.getCopartnerid()="+bean.getCopartnerid()+"bean.getBizchanneltype()="+
				bean.getBizchanneltype()+"bean.getBackbenefityear()="+bean.getBackbenefityear()+
				"bean.getBackbenefitquarter()="+bean.getBackbenefitquarter());
		//选择某年某季度某渠道，判断是否返利或申请返利
		 Copbackbenefitapply oldcb = facade.findCopbackbenefitapply(bean);
		//判断情况
		 if (oldcb != null){ 
			 logger.info("1111111");
			 //已经返利或者已经提交返利申请
			 this.alertJS("该渠道此季度已经进行返利或提交返利申请，请重新选择季度！");
			 this.setExtSameRecord(true);
		 }else{
			 //满足条件，查询相关交易信息并统计
			 logger.info("22222222");
			 double result = facade.findbackbenefitsum(bean);
			 //返利金额 = 统计金额 * 返利比例
			 bean.setBackbenefitsum(Arith.mul(result, bean.getBackbenefitrate()));
			 this.setExtSameRecord(false);
		 }
		//将bean反映到页面
		mergeBean(bean); 
	    logger.info("end getBeforeCopbizchannel!"+bean.getBackbenefitrate());
	    return "";
	}
	
	public String getMoreMsg() {
		// Returns the page bean to the page unchanged through mergeBean.
		Copbackbenefitapply bean = (Copbackbenefitapply) findBean(Copbackbenefitapply.class);
		mergeBean(bean); 
		return "";
	}
	/**
	 * 审批同意
	 */
	public String approveYes(){
		// Approves an application. The stored row is loaded by seqid and stamped with the
		// reviewer's id, time, IP and remark. It gets check2result "1", status "2", today's
		// balance date, a new trade number and channel number "0000". The platform and verid are
		// taken from the page rather than the stored row. answerToEmail then sends the three
		// status-"2" mails and the inform rows. Errors are printed, logged and alerted.
		this.authenticateEdit();
		Copbackbenefitapply newdata = (Copbackbenefitapply) findBean(Copbackbenefitapply.class);
		try{
			//根据seqid查找表的内容
			Copbackbenefitapply data = facade.getCopbackbenefitapplyById(newdata.getSeqid());
			 logger.info("approveYes--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark()
					 +"type="+newdata.getBackbenefittype()+" verid="+newdata.getVerid());
			 data.setCheck2by(currentUserLogo());
			 data.setCheck2time(this.now());
			 data.setCheck2ip(this.currentUserLogIP());
			 data.setCheck2remark(newdata.getCheck2remark());
			 data.setCheck2result("1");//审核结果是审核成功
			 data.setApplystatus("2");//申请单状态是成功
			 data.setBalancedate(DatetimeUtil.today());//设置转账结算日期
			 data.setTradesn(Utility.getTradeSn());//设置交易号
			 data.setChannelno("0000");//设置渠道号码
			 //直接把选中的结果提交
			 data.setBackbenefittype(newdata.getBackbenefittype());
			 data.setVerid(newdata.getVerid());
			 facade.updateCopbackbenefitapply(data);
			 answerToEmail(data);
			 alertJS("审批操作成功.");
		}catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
	    }
		return "";
	}
	/**
	 * 审批拒绝
	 */
	public String approveNo(){
		// Rejects an application: only the reviewer fields, check2result "2", status "1" and the
		// page's verid change. answerToEmail then mails CHE-02.
		this.authenticateEdit();
		Copbackbenefitapply newdata = (Copbackbenefitapply) findBean(Copbackbenefitapply.class);
		try{
			//根据seqid查找表的内容
			Copbackbenefitapply data = facade.getCopbackbenefitapplyById(newdata.getSeqid());
			 logger.info("approveNo--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark()
					 +" verid="+newdata.getVerid());
			 data.setCheck2by(currentUserLogo());
			 data.setCheck2time(this.now());
			 data.setCheck2ip(this.currentUserLogIP()); 
			 data.setCheck2remark(newdata.getCheck2remark());
			 //仅修改审批和审批者信息及时间和原因
			 data.setCheck2result("2");
			 data.setApplystatus("1");//申请单状态被拒绝
			 data.setVerid(newdata.getVerid()); 
			 facade.updateCopbackbenefitapply(data);
			 answerToEmail(data);
			 alertJS("审批操作成功.");
		}catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());			
	    }
		return "";
	}
	/**
	 * Slot 0 is an empty option followed by one item per partner labelled chooseflag-name, so n
	 * partners give n+1 items. Because of the cache, partners added later appear only in a new
	 * bean instance.
	 */
	public SelectItem[] getNomalCopartnerlist() {
		if (copartners != null)
			return copartners;
		List<Copartners> list = facade.getNomalCopartnerFlagAndName("N"); 
		SelectItem[] items = new SelectItem[list.size() + 1];
		items[0] = new SelectItem("", "");
		for (int i = 0; i < list.size(); i++)
			items[i + 1] = new SelectItem(list.get(i).getCopartnerid(), list.get(i).getChooseflag()+"-"+list.get(i).getCopartnername()); 
		copartners = items; 
		return items;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<SelectItem> getBizChannelTypes() {
		//按请求缓存
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("bizChannelType");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues("BizChannelType");
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("bizChannelType", items);
			return items;
		}else{
			return items;
		}
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Hashtable<String, String> getBizChannelTypesMap() {
		// Request-cached Hashtable copy of the BizChannelType code-to-name map, used for lookups
		// on the page.
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("bizChannelTypeMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues("BizChannelType");
			ht.putAll(map);
			setRequestAttribute("bizChannelTypeMap", ht);
		}
		return ht;
	}
	/**
	 * 根据合作商id，只显示该合作商下正常业务渠道
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public SelectItem[] getCopNormalBizChannelTypes() {
		// Lists channels with status "N", filtered to the page bean's partner when one is set;
		// without one, only the status filter applies.
		SelectItem[] items = null;
		Copbackbenefitapply bean =(Copbackbenefitapply) this.findBean(Copbackbenefitapply.class);
		logger.info("Copartnerid="+bean.getCopartnerid());
		Copbizchannel cb = new Copbizchannel();
		if (bean.getCopartnerid() != null){
			cb.setCopartnerid(bean.getCopartnerid());
		}
		//正常状态对应的渠道类型
		cb.setBizchannelstatus("N");
		Sheet<Copbizchannel> copbizchannellist = this.facade.queryCopbizchannel(cb, null);// 业务渠道列表
		List<Copbizchannel> list = (List<Copbizchannel>) copbizchannellist.getDatas();
		items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++)
			items[i] = new SelectItem(list.get(i).getBizchanneltype(), this.getCopNormalBizChannelTypesMap().get(list.get(i).getBizchanneltype()));
		return items;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Hashtable<String, String> getCopNormalBizChannelTypesMap() {
		// Same content as getBizChannelTypesMap, but cached under its own request key.
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("copNormalBizChannelTypesMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues("BizChannelType");
			ht.putAll(map);
			setRequestAttribute("copNormalBizChannelTypesMap", ht);
		}
		return ht;
	}
	/**
	 * 所有申请的状态
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<SelectItem> getAllapplyStatuses() {
		//按请求缓存
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("BackBenefitApplySts");
		// Builds the status options from the BackBenefitApplySts code map once per request.
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues("BackBenefitApplySts");
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("BackBenefitApplySts", items);
			return items;
		}else{
			return items;
		}
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Hashtable<String, String> getAllapplyStatusesMap() {
		// Request-cached Hashtable of status codes to names for display.
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("BackBenefitApplyStsMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues("BackBenefitApplySts");
			ht.putAll(map);
			setRequestAttribute("BackBenefitApplyStsMap", ht);
		}
		return ht;
	}
	/**
	 * 返利平台
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<SelectItem> getBackBenefitTypes() {
		//按请求缓存
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("backBenefitType");
		// Builds the rebate platform options from the BackBenefitType code map once per request.
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues("BackBenefitType");
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("backBenefitType", items);
			return items;
		}else{
			return items;
		}
	}
	
	/**
	 * Read by the page after getAfterDateSelected to know whether the chosen selection is already
	 * taken.
	 */
	public boolean isExtSameRecord() {
		return extSameRecord;
	}
	public void setExtSameRecord(boolean extSameRecord) {
		this.extSameRecord = extSameRecord;
	} 


}
