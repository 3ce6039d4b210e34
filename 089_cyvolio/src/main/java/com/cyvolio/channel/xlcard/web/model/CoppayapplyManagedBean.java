/*
 * Backs the pages that list, create, edit, delete and audit partner payment applications, moving
 * form data in and out through the base class's findBean and mergeBean slots. A query builds a
 * filter bean with role-based status defaults and a default date window ending today, then appends
 * a page subtotal row and a grand total row to each page of results. Creating, editing and each
 * audit decision stamp the acting user, time and IP onto the application, save it through the
 * facade, and then call answerToEmail. answerToEmail picks recipients, mail text and in-site
 * notices from the saved status. getBeforeCopbizchannel loads a partner's normal-status channels
 * into numbered form slots, and the edit view fills the same slots from the stored channelamt
 * string. extSameRecord records whether the chosen partner had no channel.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Coppayapply;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_COPPAYAPPLY)
public class CoppayapplyManagedBean extends BaseManagedBean {

	/**
	 * Set to true by getBeforeCopbizchannel when the chosen partner has no channel and to false
	 * when it has at least one. It is left unchanged when no form bean is found.
	 */
	private boolean extSameRecord = false;
	private static Logger logger = Logger.getLogger(CoppayapplyManagedBean.class);
	/**
	 * Cache for getNomalCopartnerlist, filled on its first call and reused for the life of this
	 * bean instance. Partners added afterwards do not appear until a new instance is created.
	 */
	private SelectItem[] copartners;
	
    /**
     * Reads the filter from form slot 2. On a first visit the status and both dates are empty, so
     * the user's check role sets defaults: the server role sees statuses "0" and "1", finance sees
     * only "0", and any other role gets no status filter. Each missing date is then filled on its
     * own: fromdate by offsetting now by -30 in unit "D", and todate with today.
     */
    private Coppayapply findQueryBean() {
    	Coppayapply bean = findBean(Coppayapply.class, 2);
    	if(this.isEmpty(bean.getApplystatus()) && this.isEmpty(bean.getFromdate()) && this.isEmpty(bean.getTodate())) {
	    	String checkrole = this.getUserCheckrole();
	    	if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)) {//获取等待审核及审核不通过的付款申请
	    		String[] someapplyStatus = new String[]{"0","1"}; //"0"表示未审核，"1"表示审核不通过
	    		bean.setSomeapplystatus(someapplyStatus);
	    		// The single status is set together with the list, so this bean no longer meets
	    		// the all-empty condition above.
	    		bean.setApplystatus(CardFunctionConstant.COPPAY_APPLY_INIT);
	    	} else if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_FINANCE)) {//财务人员只需看待审核的付款申请
	    		String[] someapplyStatus = new String[]{"0"}; //"0"表示未审核
	    		bean.setSomeapplystatus(someapplyStatus);
	    		bean.setApplystatus(CardFunctionConstant.COPPAY_APPLY_INIT);
	    	} 
    	}
    
		if(this.isEmpty(bean.getFromdate())) {
			bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -30));
		}
		if(this.isEmpty(bean.getTodate())) {
			bean.setTodate(DatetimeUtil.today());
		}
		return bean;
    }
    
    /**
     * Runs as a property getter when the view renders, and returns "" because the result goes
     * through mergePagedDataModel. Each call resets the page size to 20, because a previous call
     * may have left it at 22.
     */
    public String getQueryCoppayapplylist() {
    	PagedFliper fliper = getFliper();
    	fliper.setSortColumnIfEmpty("ApplyNoteCd desc"); //设置排序字段
    	fliper.setPageSize(20);
      	Coppayapply bean = this.findQueryBean();
    	// This sum is a separate query over the whole filter, so the "总计" row covers every page,
    	// while the "本页小计" row covers only the rows shown.
    	double sumpayamt = facade.getSumPayamtForqueryCoppayapply(bean);
    	Sheet<Coppayapply> sheet = facade.queryCoppayapply(bean, fliper);      	      	
    	logger.debug("sumpayamt="+sumpayamt);
    	logger.debug("rowcount="+sheet.getRowcount());
    	double pagepayamt=0;
    	// Totals are rounded to two decimals and parsed back to double. For example, 1234.567
    	// formats as "1234.57" and becomes 1234.57, using DecimalFormat's default half-even
    	// rounding.
    	DecimalFormat df = new DecimalFormat("###0.00");
        if(sheet!=null&&sheet.getRowcount()>0){
        	List<Coppayapply> list = sheet.getDatas();
        	// Ceiling division gives the number of data pages. For example, 45 rows with page size
        	// 20 gives (45+19)/20 = 3.
        	int pagecount = (sheet.getRowcount() + fliper.getPageSize() - 1)/ fliper.getPageSize();
        	for(Coppayapply coppayapply : list){
        		pagepayamt=pagepayamt+coppayapply.getPayamt();
        	}
        	Coppayapply pagestat = new Coppayapply();
            pagestat.setApplynotecd("本页小计");
            pagestat.setPayamt(Double.valueOf(df.format(pagepayamt)));
            // The summary rows are appended to the same list returned by getDatas, so that list
            // must accept add.
            list.add(pagestat);
            Coppayapply sumstat = new Coppayapply();
            sumstat.setApplynotecd("总计");
            sumstat.setPayamt(Double.valueOf(df.format(sumpayamt)));
            list.add(sumstat);
            // The row count is raised by two per page so the pager counts the summary rows.
            // Continuing the example, 45 + 3*2 = 51.
            Sheet<Coppayapply> displaysheet = new Sheet<Coppayapply>(sheet.getRowcount()+(pagecount*2), list);
            // Page size grows by 2 only after pagecount has been computed with the old size. In
            // the example, 51 rows at 22 per page still make 3 pages.
            fliper.setPageSize(fliper.getPageSize()+2);
            mergePagedDataModel(displaysheet, fliper);
        }else{
        	mergePagedDataModel(sheet, fliper);
        }
        return "";
    }
    
    /**
     * Checks delete permission, then deletes the id passed as "one_seqid". An XLRuntimeException's
     * message goes to "jsmessage" for the page, while any other exception propagates. It returns
     * the "go_back" outcome.
     */
    public String delete() {
    	this.authenticateDel();
    	long seqid = this.findParamLong("one_seqid");
    	try {
    		facade.deleteCoppayapplyById(seqid);
    	} catch(XLRuntimeException e) {
    		mergeBean(e.getMessage(), "jsmessage");
    	}
    	return "go_back";
    }
   
    /**
     * Runs as a getter when the edit view renders. An "sseqid" of 0 loads nothing. Otherwise the
     * stored application goes into the default slot, the shared fliper goes under "fliper", and
     * channelamt is parsed into Copbizchannel slots.
     */
    public String getEditedRecord() {
    	logger.debug("######"+this.findParameter("sseqid"));
    	long seqid = this.findParamLong("sseqid");
    	if(seqid!=0){
    		Coppayapply c = facade.getCoppayapplyById(seqid);
    		logger.debug("status="+c.getApplystatus());
    		mergeBean(c);
	    	mergeBean(this.getFliper(), "fliper");
	    	// channelamt holds entries separated by ";". In each entry the first two characters
	    	// are the channel type and the amount starts at index 3. For example, "11 1000;12 500"
	    	// yields type "11" with 1000.0 and type "12" with 500.0. An entry shorter than four
	    	// characters or with a non-numeric amount throws; an empty channelamt loads no entry.
	    	String[] channelamts = c.getChannelamt().split(";");
	    	for(int i=0;i<channelamts.length;i++){
	    		String onechannelamts = channelamts[i]; //格式，如 11 1000;
	    		if(onechannelamts.trim().length()==0){
	    			continue;
	    		}
	    		Copbizchannel oldcb = new Copbizchannel();
	    		oldcb.setBizchanneltype(onechannelamts.substring(0, 2));
	    		oldcb.setCashamt(Double.parseDouble(onechannelamts.substring(3).trim()));
	    		// Entry i goes to slot i+1 (the first entry to the default slot), which matches
	    		// the slot layout of getBeforeCopbizchannel. A blank entry still uses up its
	    		// index, so "11 1000;;12 500" fills the default slot and slot 3.
	    		if(i==0){
	    			mergeBean(oldcb);
	    		}else{
	    			mergeBean(oldcb, i+1);
	    		}
	    	}
    	}
    	return "";
    }
    
    
    /**
     * Deletes each id from findParamSeqids in turn. There is no catch, so an exception stops the
     * loop, skips the remaining ids and propagates to the caller.
     */
    public String deleteSome() {
    	this.authenticateDel();
    	for(long seqid : this.findParamSeqids()) {
    		facade.deleteCoppayapplyById(seqid);
    	}
    	return "";
    }

    /**
     * Branches on the application's status. For the initial status it mails the finance role. For
     * audit failure it mails the server role. For audit success it posts notices and sends several
     * mails. Any other status sends nothing. One mailParams map is reused, so each send overwrites
     * toaddress, subject and body first. A false return from sendHtmlMail only skips the debug
     * log.
     */
    public void answerToEmail(Coppayapply data){
    	Map<String,String> mailParams = new HashMap<String, String>();
    	mailParams.put("fromaddress", "payment@mail.example");
    	String   toaddress=null;
    	// Looks up the partner name in the id-to-name map of normal partners. A partner missing
    	// from the map yields null, which string concatenation renders as "null" in subjects and
    	// bodies.
    	String copartnername = facade.getNomalCopartnerIdAndName().get(data.getCopartnerid());
 
    	if(data.getApplystatus().equals(CardFunctionConstant.COPPAY_APPLY_INIT)){  //初始
    		//给对应负责人发邮件（财务人员）
        	toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_FINANCE);
        	logger.debug("财务人员toaddress="+toaddress);
        	mailParams.put("toaddress", toaddress);
        	mailParams.put("subject", copartnername+"付款申请待审核");
            String rspStr = "";
            String content = "您好，<br>&nbsp;&nbsp;";
            // Uses the applicant's real name, looked up from applyby, together with the apply
            // time.
            content += Users.findUser(data.getApplyby()).getTruename()+"&nbsp;"+data.getApplytime();
            content+="新增"+ copartnername+"&nbsp;付款申请待审核。<br>"; 
            content+="申请单号为："+data.getApplynotecd()+"。<br>";
            content+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>";             
            content+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";           
            content+=DatetimeUtil.today();
            mailParams.put("body", content);
            if (Utility.sendHtmlMail(mailParams))
            {
                logger.debug("Email has been sent successfully.");
            }
        }else if(data.getApplystatus().equals(CardFunctionConstant.COPPAY_APPLY_AUDIT_FAILED)){  //审核不通过状态
        	//给对应负责人发邮件(商服人员)
        	toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);
        	logger.debug("商服toaddress="+toaddress);
        	mailParams.put("toaddress", toaddress);
        	mailParams.put("subject", copartnername+"付款申请未通过审核");          
            String rspStr = "";
            String content = "您好，<br>&nbsp;&nbsp;";
            // The amount is a double concatenated into text, so 1000 appears as "1000.0".
            content+=copartnername+"&nbsp;"+data.getApplytime()+"付款"+data.getPayamt()+"&nbsp;元未通过财务人员审核。<br>"; 
            content+="付款申请单号为："+data.getApplynotecd()+"。<br>";
            content+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>";             
            content+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";           
            content+=DatetimeUtil.today();
            mailParams.put("body", content);
            if (Utility.sendHtmlMail(mailParams))
            {
                logger.debug("Email has been sent successfully.");
            }
        }else if(data.getApplystatus().equals(CardFunctionConstant.COPPAY_APPLY_AUDTI_SUCCEED)){  //审核通过状态
        	//给对应负责人发邮件(商服人员)
        	toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);
        	logger.debug("商服toaddress="+toaddress);
        	mailParams.put("toaddress", toaddress);
        	mailParams.put("subject", copartnername+"付款申请通过审核");          
            String rspStr = "";
            String content = "您好，<br>&nbsp;&nbsp;";
            content+=copartnername+"&nbsp;"+data.getApplytime()+"付款"+data.getPayamt()+"&nbsp;元通过财务人员审核。<br>"; 
            content+="付款申请单号为："+data.getApplynotecd()+"。<br>";
            content+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>";             
            content+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";           
            content+=DatetimeUtil.today();
            mailParams.put("body", content);
            //发送站内信       
            List<Users> userlist =IFacade.INSTANCE.queryCopUsers(data.getCopartnerid());
            if(userlist!=null &&userlist.size()>0){
            	for(Users user : userlist){
            		Inform inform = new Inform();
                	inform.setContent(content);
                	inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
                	inform.setInformtime(TimeUtil.dateofnow());
                	inform.setInformto(user.getUserlogno());
                	inform.setTitle(copartnername+data.getApplytime()+"付款"+data.getPayamt()+"成功");
                	IFacade.INSTANCE.insertInform(inform);
            	}     	
            }  
            
            // The server-role mail is sent only after the partner users' notices have been
            // inserted.
            if (Utility.sendHtmlMail(mailParams))
            {
                logger.debug("Email has been sent successfully.");
            }
            
        	//给对应负责人发邮件(管理层、主管)
        	toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_MANAGER) + ";" + finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
        	logger.debug("管理层、主管toaddress="+toaddress);
        	mailParams.put("toaddress", toaddress);
        	mailParams.put("subject", copartnername+"付款");          
            String rspStr1 = "";
            String content1 = "您好，<br>&nbsp;&nbsp;";
            content1+=copartnername+"于"+data.getApplytime()+"付款"+data.getPayamt()+"&nbsp;元。<br>"; 
            content1+="付款申请单号为："+data.getApplynotecd()+"。<br>";
            content1+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>";             
            content1+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";           
            content1+=DatetimeUtil.today();
            mailParams.put("body", content1);
            if (Utility.sendHtmlMail(mailParams))
            {
                logger.debug("Email has been sent successfully.");
            }
            
        	//给对应负责人发邮件(代理商)
        	Copartners c = new Copartners();
        	c.setCopartnerid(data.getCopartnerid());
        	Copartners cdata = facade.findCopartners(c);
        	toaddress = finderToAgentAddress(cdata);
        	logger.debug("代理商toaddress="+toaddress);
        	mailParams.put("toaddress", toaddress);
        	mailParams.put("subject", "迅雷渠道付款已经收到");       
            String rspStr2 = "";
            String content2 = "";
            content2+=cdata.getLinkman()+":<br>" +
            		"您好！<br>&nbsp;&nbsp;贵司（"+copartnername+"）于"+data.getApplytime()+"向迅雷渠道付款";
            content2+=data.getPayamt()+"&nbsp;元已经收到。<br>" +
            		"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>";             
            content2+="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";           
            content2+=DatetimeUtil.today();
            mailParams.put("body", content2);
            //发送站内信       
            List<Users> userlist1 =IFacade.INSTANCE.queryCopUsers(data.getCopartnerid());
            if(userlist1!=null &&userlist1.size()>0){
            	for(Users user : userlist1){
            		Inform inform = new Inform();
                	inform.setContent(content2);
                	inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
                	inform.setInformtime(TimeUtil.dateofnow());
                	inform.setInformto(user.getUserlogno());
                	inform.setTitle(data.getApplytime()+" 迅雷渠道付款已经收到");
                	IFacade.INSTANCE.insertInform(inform);
            	}     	
            }
            
            //发送站内信给商服人员
            Roles roles = new Roles();
            roles.setRoletype("SYS");
            roles.setRoleno(CardFunctionConstant.CHECK_ROLES_SERVER);
            List<Users> serverlist = IFacadeCommon.INSTANCE.getAllUsersInRoles(roles);
            if(serverlist!=null &&serverlist.size()>0){
            	for(Users user : serverlist){
            		Inform inform = new Inform();
                	inform.setContent(content2);
                	inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
                	inform.setInformtime(TimeUtil.dateofnow());
                	inform.setInformto(user.getUserlogno());
                	inform.setTitle(data.getApplytime()+" "+copartnername+"迅雷渠道付款已经收到");
                	IFacade.INSTANCE.insertInform(inform);
            	}     	
            }
 
            // The agent mail goes out last, after all notices, using the address, subject and body
            // set above.
            if (Utility.sendHtmlMail(mailParams))
            {
                logger.debug("Email has been sent successfully.");
            }
        }
    	
    }
    
    
    /**
     * Checks add permission, fills system fields on the submitted bean, inserts it, and then mails
     * the finance role because the status is the initial one. Any exception's message goes to
     * "jsmessage". This includes an exception thrown by answerToEmail, in which case the insert
     * has already run.
     */
    public String add() {
    	logger.debug("add----");
    	this.authenticateAdd();
    	Coppayapply data = findBean(Coppayapply.class);
    	try {
    		// A new note code is requested from the facade with "D" as its argument, before any
    		// other field is set.
    		data.setApplynotecd(facade.createApplyNoteCd("D"));
    		data.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN);
    		data.setApplyby(this.currentUserLogo());
    		data.setApplytime(now());
    		data.setApplyip(this.currentUserLogIP());
    		data.setApplyremark(data.getApplyremark());
    		data.setApplystatus(CardFunctionConstant.COPPAY_APPLY_INIT);
    		data.setCheck1result(CardFunctionConstant.CHECK_RESULT_INIT);
    		// A new record starts at verid 1. Later edits and audits pass the verid received from
    		// the form to updateCoppayapply.
    		data.setVerid(1L);
    		//设置上一次付款出账日期为当前的日期
    		data.setBalancedate(DatetimeUtil.today());
    		logger.debug("ApplyNoteCd="+data.getApplynotecd()+"渠道分配金额："+data.getChannelamt());
    		facade.insertCoppayapply(data);   
    		//给对应负责人发邮件
			answerToEmail(data);
    	} catch(Exception e) {
    		mergeBean(e.getMessage(), "jsmessage");
    	}
    	return "";
    }
    
    
    /**
     * Resets status and check result to their initial values, so an edited application awaits
     * audit again, and re-stamps applicant, time and IP. Because the status is now initial, any
     * mail sent goes to finance.
     */
    public String edit() {
    	this.authenticateEdit();
    	Coppayapply data = findBean(Coppayapply.class);
    	data.setApplystatus(CardFunctionConstant.COPPAY_APPLY_INIT);
    	data.setCheck1result(CardFunctionConstant.CHECK_RESULT_INIT);
    	data.setApplyby(this.currentUserLogo());
		data.setApplytime(now());
		data.setApplyip(this.currentUserLogIP());
    	logger.debug("edit渠道分配金额："+data.getChannelamt()+"verid="+data.getVerid());
    	
    	try {
    		// The stored status must be read before the update, because afterwards it would
    		// already be the initial status.
    		String oldstatus = facade.findCoppayapply(data).getApplystatus();
    		facade.updateCoppayapply(data);   
    		// Mail is sent only if the status stored before the update is neither "0" nor empty.
    		if(!oldstatus.equals("0") && !oldstatus.equals(""))  {
    			answerToEmail(data);
    		}
    	} catch(Exception e) {
    		mergeBean(e.getMessage(), "jsmessage");
    	}
    	return "";
    }

//渠道充分分配金额使用
    public String getBeforeCopbizchannel(){
    	// Clears the default slot and slots 2 to 6 so channels from a previously chosen partner do
    	// not linger. If a form bean exists, each normal-status channel of its partner gets
    	// cashamt 0 and is placed in slot i+1. Channels beyond the sixth go into slots that were
    	// not cleared. With no channels, the user is alerted and extSameRecord is set to true. The
    	// application bean is merged back at the end so the form keeps its values.
    	logger.debug("getBeforeCopbizchannel()");
    	//先都置空
    	mergeBean(new Copbizchannel());
    	mergeBean(new Copbizchannel(), 2);
    	mergeBean(new Copbizchannel(), 3);
    	mergeBean(new Copbizchannel(), 4);
    	mergeBean(new Copbizchannel(), 5);
    	mergeBean(new Copbizchannel(), 6);
    	Coppayapply bean = findBean(Coppayapply.class);
    	if(null!=bean){
    		Copbizchannel cb = new Copbizchannel();
        	cb.setCopartnerid(bean.getCopartnerid());
        	cb.setBizchannelstatus(CardFunctionConstant.BIZCHANNEL_STATUS_NOMAL);
        	PagedFliper fliper = getFliper();
        	// The fliper is shared with the list page, and this call sets the order only when none
        	// is set yet.
        	fliper.setSortColumnIfEmpty("seqid asc");
        	Sheet<Copbizchannel> copbizchannellist =  facade.queryCopbizchannel(cb, fliper);
        	List<Copbizchannel> list = copbizchannellist.getDatas();
        	logger.debug("查到渠道list.size()="+list.size());
        	if(list.size()==0){
        		alertJS("该代理商没有渠道，不能付款！");
        		this.setExtSameRecord(true);
        	}else{
        		for(int i=0;i<list.size();i++){
	        		Copbizchannel oldcb = list.get(i);
	        		oldcb.setCashamt(0.0);
	        		if(i==0){
	        			mergeBean(oldcb);
	        		}else{
	        			mergeBean(oldcb, i+1);
	        		}        		
	        	}
        		this.setExtSameRecord(false);
        	}
    	}
    	mergeBean(bean);
    	logger.debug("end getBeforeCopbizchannel!");
    	return "";
    }
    
    // 该流程最终为已审核状态
    public String auditYes() {
    	// Loads the stored application by the form's seqid, so only the remark and verid come from
    	// the form. It stamps the check fields and sets result OK and status succeeded, along with
    	// today's balance date and a new trade serial from Utility.getTradeSn. After the update,
    	// answerToEmail takes the success branch. Any exception is printed, logged and shown as an
    	// alert. If mailing throws after the update, the update remains and the user sees the
    	// error instead of the success alert.
    	this.authenticateEdit();
    	Coppayapply newdata = findBean(Coppayapply.class);
    	try {
    		Coppayapply data = facade.getCoppayapplyById(newdata.getSeqid());
    		logger.debug("auditYes--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck1remark()+" verid="+newdata.getVerid());
    		data.setCheck1by(this.currentUserLogo());
    		data.setCheck1time(this.now());
    		data.setCheck1ip(this.currentUserLogIP());
    		data.setCheck1remark(newdata.getCheck1remark());
    		data.setCheck1result(CardFunctionConstant.CHECK_RESULT_OK);// "1"审核通过"0"未审核"2"审核不通过
    		data.setApplystatus(CardFunctionConstant.COPPAY_APPLY_AUDTI_SUCCEED);// "2"已通过,"1"申请审核不通过，"0"表示未审核
    		//设置上一次付款出账日期为当前的日期
    		data.setBalancedate(DatetimeUtil.today());
	    	//设置出账流水号
    		data.setTradesn(Utility.getTradeSn());
	    	data.setVerid(newdata.getVerid());
    		facade.updateCoppayapply(data);
    		//给对应负责人发邮件
    		answerToEmail(data);
    		this.alertJS("审核操作成功.");
    	} catch(Exception e) {
    		e.printStackTrace();
    		logger.error(e.getMessage());
    		this.alertJS(e.getMessage());
    	}
    	return "";
    }
    
    
    // 该流程最终为审核不通过状态
	public String auditNo() {
		// Follows the same steps as auditYes but sets result NO and status failed, with no trade
		// serial and no balance date. answerToEmail then mails only the server role.
		this.authenticateEdit();
    	Coppayapply newdata = findBean(Coppayapply.class);
    	try {
    		Coppayapply data = facade.getCoppayapplyById(newdata.getSeqid());
    		logger.debug("auditNo--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck1remark()+" verid="+newdata.getVerid());
    		data.setCheck1by(this.currentUserLogo());
    		data.setCheck1time(this.now());
    		data.setCheck1ip(this.currentUserLogIP());
    		data.setCheck1remark(newdata.getCheck1remark());
    		data.setCheck1result(CardFunctionConstant.CHECK_RESULT_NO);// "1"审核通过"0"未审核"2"审核不通过
    		data.setApplystatus(CardFunctionConstant.COPPAY_APPLY_AUDIT_FAILED);// "2"已通过,"1"申请审核不通过，"0"表示未审核
    		data.setVerid(newdata.getVerid());
    		facade.updateCoppayapply(data);
    		//给对应负责人发邮件
			answerToEmail(data);
    		this.alertJS("审核操作成功.");
    	} catch(Exception e) {
    		e.printStackTrace();
    		logger.error(e.getMessage());
    		this.alertJS(e.getMessage());
    	}
    	return "";
	
	}
    
	// 代理商 下拉框
	public SelectItem[] getNomalCopartnerlist() {
		// Builds the options once: an empty first item allows no selection, followed by one
		// "chooseflag-name" item per partner returned for "N". For example, three partners give
		// four items.
		if (copartners != null)
			return copartners;
		List<Copartners> list = facade.getNomalCopartnerFlagAndName("N");
		SelectItem[] items = new SelectItem[list.size()+1];
		items[0]= new SelectItem("","");
		for (int i = 0; i< list.size(); i++) {
			items[i+1] = new SelectItem(list.get(i).getCopartnerid(), list.get(i).getChooseflag()+"-"+list.get(i).getCopartnername());
		}
		copartners = items;
		return items;
	}
    
    //业务渠道 返回查询的下拉选择
    public List<SelectItem> getBizChannelTypes(){
    	// Cached as the request attribute "bizChannelType", so the lookup runs at most once per
    	// request while that attribute is unset. Option order follows the lookup map's iteration
    	// order.
    	List<SelectItem> items = (List<SelectItem>)getRequestAttribute("bizChannelType");
    	if(items==null){
    		Map<String,String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
    		items= new ArrayList<SelectItem>(map.size());
    		for(Map.Entry<String, String> en:map.entrySet()){
    			items.add(new SelectItem(en.getKey(), en.getValue()));
    		}
    		setRequestAttribute("bizChannelType", items);
    	}
    	return items;
    }
    
    //业务渠道 返回查询的Map
   	@SuppressWarnings("unchecked")
   	public Hashtable<String,String> getBizChannelTypesMap(){
   		// Cached per request under "bizChannelTypeMap". Hashtable.putAll throws on a null key or
   		// value, so the lookup map must contain neither.
   		Hashtable<String,String> ht = (Hashtable<String,String>)getRequestAttribute("bizChannelTypeMap");
   		if(ht==null){
   			ht= new Hashtable<String,String>();
   			Map<String,String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
   			ht.putAll(map);
   			setRequestAttribute("bizChannelTypeMap", ht);
   		}
   		return ht;
   	}
    
    //审核状态 返回查询的下拉选择
    public List<SelectItem> getAllapplyStatuses(){
    	// Same per-request caching as getBizChannelTypes, but under "CopPaymentApplySts" and for
    	// the apply-status lookup class.
    	List<SelectItem> items = (List<SelectItem>)getRequestAttribute("CopPaymentApplySts");
    	if(items==null){
    		Map<String,String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_COPPAYMENT_APPLY_STATUS);
    		items= new ArrayList<SelectItem>(map.size());
    		for(Map.Entry<String, String> en:map.entrySet()){
    			items.add(new SelectItem(en.getKey(), en.getValue()));
    		}
    		setRequestAttribute("CopPaymentApplySts", items);
    	}
    	return items;
    }
    
    //审核状态 返回查询的Map
    @SuppressWarnings("unchecked")
	public Hashtable<String,String> getAllapplyStatusesMap(){
    	// Cached per request under "CopPaymentApplyStsMap". As with the channel map, a null key or
    	// value in the lookup makes putAll throw.
    	Hashtable<String,String> ht = (Hashtable<String,String>)getRequestAttribute("CopPaymentApplyStsMap");
    	if(ht==null){
    		ht= new Hashtable<String,String>();
    		Map<String,String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_COPPAYMENT_APPLY_STATUS);
    		ht.putAll(map);
    		setRequestAttribute("CopPaymentApplyStsMap", ht);
    	}
    	return ht;
    }

	public boolean isExtSameRecord() {
		return extSameRecord;
	}


	public void setExtSameRecord(boolean extSameRecord) {
		this.extSameRecord = extSameRecord;
	}
    
}
