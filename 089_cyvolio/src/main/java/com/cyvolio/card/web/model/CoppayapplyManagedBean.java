/*
 * Backs the pages for copartner payment applications: a paged list with page and grand totals,
 * create, edit, delete, finance review, and the mails and in-site notices that follow each status
 * change. List criteria come from the second Coppayapply form bean, and empty fields get role- and
 * date-based defaults; create, edit and review read the first one. Per-channel amounts move
 * through numbered Copbizchannel beans (the unnumbered slot, then 2, 3, …), filled either by
 * parsing a stored channelamt string or from the copartner's live channel list. add, auditYes and
 * auditNo always call answerToEmail after saving, and edit calls it only when the previous status
 * was neither "0" nor empty; answerToEmail picks recipients and text from the record's
 * applystatus.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Coppayapply;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * Registers the bean under the function code "Coppayapply"; the authenticateAdd/Edit/Del calls
 * below check rights against it.
 */
@FunRef("Coppayapply")
public class CoppayapplyManagedBean extends BaseManagedBean {
	
	/**
	 * Set to true by getBeforeCopbizchannel when the selected copartner has no undeleted channel,
	 * and back to false when it has at least one; read through isExtSameRecord.
	 */
	private boolean extSameRecord = false;
	private static Logger logger = Logger.getLogger(CoppayapplyManagedBean.class);
    /**
     * Copartner drop-down built once by getNomalCopartnerlist and reused for as long as this bean
     * instance lives.
     */
    private SelectItem[] copartners;
	/**
	 * Reads the search form from bean slot 2, so list criteria stay apart from the edit form in
	 * the default slot, and fills in defaults before the query runs.
	 */
	private Coppayapply findQueryBean() {
		Coppayapply bean = (Coppayapply) findBean(Coppayapply.class,2);
		// 没有输入查询条件时，按审核角色设置默认的申请状态
		if (isEmpty(bean.getApplystatus()) && isEmpty(bean.getFromdate())
				&& isEmpty(bean.getTodate())) {
			// Status defaults apply only when status and both dates are all empty; roles other
			// than CHE-01 and CHE-04 keep an empty status filter.
			String checkrole=getUserCheckrole();
			// CHE-01 sees statuses "0" (applied) and "1" (not passed) by default; CHE-04 sees only
			// "0".
			if(checkrole.equals("CHE-01"))
			{    String[] someapplyStatus={"0", "1"};
					
			        bean.setSomeapplystatus(someapplyStatus);
			        bean.setApplystatus("0");
			}
			else if(checkrole.equals("CHE-04"))
			{   String[] someapplyStatus={"0"};
		        bean.setSomeapplystatus(someapplyStatus);
		        bean.setApplystatus("0");
			}
		}
		// Each date bound is defaulted on its own, so a user who gives only a to-date still gets a
		// from-date 30 days before now.
		if (isEmpty(bean.getFromdate())) {
			bean.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -30));    //30天以前
		}
		if (isEmpty(bean.getTodate())) {
			bean.setTodate(DatetimeUtil.today());
		}
		return bean;
	}

	// 快速查询
	public String getQueryCoppayapplylist() {
		/**
		 * 使用分页查询方法
		 */
		PagedFliper fliper = getFliper();
		// Newest application numbers first unless the page already chose a sort column.
		fliper.setSortColumnIfEmpty("ApplyNoteCd desc");
        // 设置成固定一页显示20行
		fliper.setPageSize(20);		
		Coppayapply bean=findQueryBean();
		// The grand total comes from a separate facade query over the whole filtered set, not from
		// the current page.
		double sumpayamt=facade.getSumPayamtForqueryCoppayapply(bean);
		Sheet<Coppayapply> sheet = facade.queryCoppayapply(bean, fliper);
		logger.debug("sumpayamt="+sumpayamt);
		logger.debug("rowcount="+sheet.getRowcount());
		
		double pagepayamt=0.00;
		DecimalFormat df=new DecimalFormat("###0.00");
	      // Two summary rows are added only when the query returns at least one row; otherwise the
	      // sheet is shown unchanged.
	      if(sheet!=null&&sheet.getRowcount()>0)
	      {
	    	Sheet<Coppayapply> displaysheet;  
	        List<Coppayapply> list =(List<Coppayapply>)sheet.getDatas(); 
	        // Ceiling division: 45 rows at 20 per page gives (45+19)/20 = 3 pages.
	        int pagecount=(sheet.getRowcount()+fliper.getPageSize()-1)/fliper.getPageSize();
            for(Coppayapply coppayapply:list)
            {
            	pagepayamt=pagepayamt+coppayapply.getPayamt(); 
            } 
            Coppayapply pagestat=new Coppayapply();
            // The summary rows reuse the applynotecd column as their label; the amounts go through
            // "###0.00" formatting and back to double, which rounds them to two decimals.
            pagestat.setApplynotecd("本页小计");
            pagestat.setPayamt(Double.valueOf(df.format(pagepayamt)));
            list.add(pagestat);
            Coppayapply sumstat=new Coppayapply();
            sumstat.setApplynotecd("总计");
            sumstat.setPayamt(Double.valueOf(df.format(sumpayamt)));
            list.add(sumstat);
            // Each page gains two summary rows, so the reported row count grows by 2 per page: 45
            // rows becomes 45 + 3*2 = 51.
            displaysheet=new Sheet<Coppayapply>(sheet.getRowcount()+pagecount*2, list);
            // Page size becomes 22 so that 20 data rows and their 2 summary rows share one page;
            // 51 rows at 22 per page are again 3 pages (22, 22, 7).
            fliper.setPageSize(fliper.getPageSize()+2);
            mergePagedDataModel(displaysheet, fliper);
        }
		else {
	        // Empty result: the sheet is shown with the 20-row page size and no summary rows.
	        mergePagedDataModel(sheet, fliper);
		}
		return "";
	}

	/**
	 * Deletes the record named by the one_seqid request parameter and returns the "go_back"
	 * outcome even when the delete fails.
	 */
	public String delete() {
		authenticateDel();
		long seqid = findParamLong("one_seqid");
		try {
			facade.deleteCoppayapplyById(seqid);
		} catch (XLRuntimeException e) {		
			// A facade refusal is passed to the page as a "jsmessage" bean rather than rethrown.
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "go_back";
	}

	/**
	 * Loads the record named by the sseqid parameter into the edit form; a value of 0 leaves the
	 * form as it is.
	 */
	public String getEditedRecord() {
		logger.debug("######"+findParameter("sseqid"));
		long seqid = findParamLong("sseqid");
		if (seqid != 0) {
			Coppayapply c = facade.getCoppayapplyById(seqid);
			logger.debug("status="+c.getApplystatus());
			mergeBean(c);
			mergeBean(getFliper(), "fliper");
			// channelamt holds one ";"-separated segment per channel; the first segment fills the
			// unnumbered Copbizchannel slot and segment i fills slot i+1.
			String[] channelamts=c.getChannelamt().split(";");
			for(int i=0;i<channelamts.length;i++)
			{  String onechannelamts=channelamts[i];
			   Copbizchannel oldcb=new Copbizchannel();
			   // In each segment, characters 0–1 are the channel type, character 2 is skipped and
			   // the remainder, trimmed, is parsed as the amount; a segment shorter than 3
			   // characters or with a non-numeric remainder throws.
			   oldcb.setBizchanneltype(onechannelamts.substring(0,2));
			   oldcb.setCashamt(Double.parseDouble(onechannelamts.substring(3).trim()));
			   if(i==0)
			   {
			        mergeBean(oldcb);					
			   }
			   else
			   {
			       	mergeBean(oldcb,i+1);
			   }
			}
		}
		return "";
	}

	/**
	 * Deletes every seqid in the request; unlike delete, a facade exception is not caught here,
	 * and ids after a failing one are not processed.
	 */
	public String deleteSome() {
		authenticateDel();
		long[] someseqid = findParamSeqids();
		for (long seqid : someseqid) {
			
			facade.deleteCoppayapplyById(seqid);
		}
		return "";
	}

	/**
	 * Sends notices for the status data holds at call time: "0" mails CHE-04 users, "1" mails
	 * CHE-01 users, "2" mails four audiences and writes in-site messages; any other status sends
	 * nothing.
	 */
	public void answerToEmail(Coppayapply data){
		
		Map<String,String> mailParams=new HashMap<String,String>();
		mailParams.put("fromaddress", "payment@mail.example");		
		String toaddress=null;
		// Copartner name is looked up by id in the map the facade returns and is used in every
		// subject and body below.
		String copartnername=facade.getNomalCopartnerIdAndName().get(data.getCopartnerid());
		if(data.getApplystatus().equals("0"))  //申请
		{
			//财务
			toaddress=finderToAddress("CHE-04");
			logger.debug("财务人员toaddress="+toaddress);
           
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername+"付款申请待审核");
			String rspStr="";		 
			String content="您好，<br>&nbsp;&nbsp;"+Users.findUser(data.getApplyby()).getTruename()+"&nbsp;"+data.getApplytime()+"新增"+copartnername+"&nbsp;付款申请待审核。<br>"+
			  "申请单号为："+data.getApplynotecd()+"。<br>"+
			  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+
			  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);
			// sendHtmlMail reports success as a boolean; a false result is not logged or shown to
			// the user.
			if(Utility.sendHtmlMail(mailParams)){
				logger.debug("Email has been sent successfully.");
			}   
             
		}
	    else if(data.getApplystatus().equals("1"))  //未通过
	    {
			//商务
			toaddress=finderToAddress("CHE-01");
			logger.debug("商服toaddress="+toaddress);  
			mailParams.put("toaddress", toaddress);
			
			mailParams.put("subject",copartnername+"付款申请未通过审核");
		    String rspStr="";
		    String content="您好，<br>&nbsp;&nbsp;"+copartnername+"&nbsp;"+data.getApplytime()+"付款"+data.getPayamt()+"&nbsp;元未通过财务人员审核。<br>"+
			  "付款申请单号为："+data.getApplynotecd()+"。<br>"+
			  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+
			  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();	     	     
			mailParams.put("body", content);
			   
			if(Utility.sendHtmlMail(mailParams)){
			      logger.debug("Email has been sent successfully.");
		    }
		    
	    }
		 else if(data.getApplystatus().equals("2"))  //通过
		 {
				//商务
				toaddress=finderToAddress("CHE-01");
				logger.debug("商服toaddress="+toaddress);
           
				mailParams.put("toaddress", toaddress);
				mailParams.put("subject",copartnername+"付款申请通过审核");
				String rspStr="";
				String content="您好，<br>&nbsp;&nbsp;"+copartnername+"&nbsp;"+data.getApplytime()+"付款"+data.getPayamt()+"&nbsp;元通过财务人员审核。<br>"+
				  "付款申请单号为："+data.getApplynotecd()+"。<br>"+
				  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+
				  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();				 
				   
				mailParams.put("body", content);
				
				//生成站内消息
				List<Users> userlist= IFacade.INSTANCE.queryCopUsers(data.getCopartnerid());
				// Status "2": each user of the copartner gets an unread ("N") in-site message with
				// the same HTML text as the CHE-01 mail, stored before that mail is sent.
				if (userlist != null && userlist.size() > 0) {
					for (Users user : userlist) {
						Inform inform = new Inform();					
						inform.setContent(content);
						inform.setInformstatus("N");
						inform.setInformtime(Utility.dateofnow());
						inform.setInformto(user.getUserlogno());
						inform.setTitle(copartnername+data.getApplytime()+"付款"+data.getPayamt()+"成功");	
						IFacade.INSTANCE.insertInform(inform);
					}		
				}
				
				if(Utility.sendHtmlMail(mailParams)){
					logger.debug("Email has been sent successfully.");
				}
           
				//管理层、主管
				toaddress= finderToAddress("CHE-03")+";"+ finderToAddress("CHE-02");
				logger.debug("管理层、主管toaddress="+toaddress);
				mailParams.put("toaddress", toaddress);
				mailParams.put("subject",copartnername+"付款");
				String rspStr1="";
				String content1="您好，<br>&nbsp;&nbsp;"+copartnername+"于"+data.getApplytime()+"付款"+data.getPayamt()+"&nbsp;元。<br>"+
				  "付款申请单号为："+data.getApplynotecd()+"。<br>"+
				  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+
				  "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();	
			   
				mailParams.put("body", content1);
				if(Utility.sendHtmlMail(mailParams)){
				    logger.debug("Email has been sent successfully.");
				}
				//代理商toaddress
				Copartners c=new Copartners();
				c.setCopartnerid(data.getCopartnerid());
				Copartners cdata=(Copartners)facade.findCopartners(c);
				toaddress=finderToAgentAddress(cdata);
	            logger.debug("代理商toaddress="+toaddress);				 
				mailParams.put("toaddress", toaddress);
				mailParams.put("subject","迅雷渠道付款已经收到");
		        String rspStr2="";
		        String content2=cdata.getLinkman()+":<br>"+"您好！<br>&nbsp;&nbsp;贵司（"+copartnername+"）于"+data.getApplytime()+"向迅雷渠道付款"+data.getPayamt()+"&nbsp;元已经收到。<br>"+
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();		
		        mailParams.put("body", content2);
		        //生成站内消息
				List<Users> userlist1= IFacade.INSTANCE.queryCopUsers(data.getCopartnerid());
				if (userlist1 != null && userlist1.size() > 0) {
					for (Users user : userlist1) {
						Inform inform = new Inform();					
						inform.setContent(content2);
						inform.setInformstatus("N");
						inform.setInformtime(Utility.dateofnow());
						inform.setInformto(user.getUserlogno());
						inform.setTitle(data.getApplytime()+" 迅雷渠道付款已经收到");	
			            IFacade.INSTANCE.insertInform(inform);
					}		
				}
				// CHE-01 users of role type "SYS" also get the receipt text as in-site messages,
				// titled with the copartner name; the agent mail itself is sent only after all
				// these messages are stored.
				Roles roles=new Roles();
				roles.setRoletype("SYS");
				roles.setRoleno("CHE-01");
				List<Users> serverlist=IFacadeCommon.INSTANCE.getAllUsersInRoles(roles);
				if (serverlist != null && serverlist.size() > 0) {
					for (Users user : serverlist) {
						Inform inform = new Inform();					
						inform.setContent(content2);
						inform.setInformstatus("N");
						inform.setInformtime(Utility.dateofnow());
						inform.setInformto(user.getUserlogno());
						inform.setTitle(data.getApplytime()+" "+copartnername+"迅雷渠道付款已经收到");	
			            IFacade.INSTANCE.insertInform(inform);
					}		
				}
				if(Utility.sendHtmlMail(mailParams)){
				    logger.debug("Email has been sent successfully.");
				}
	    }
	}
	
    //新增
	public String add() {
				
		logger.debug("add----");
		authenticateAdd();
		Coppayapply data = (Coppayapply) findBean(Coppayapply.class);
		try {
			
			// Application number comes from the facade with prefix "D"; the record starts at
			// status "0", first review "0" and verid 1.
			data.setApplynotecd(facade.createApplyNoteCd("D"));			
			data.setChannelno("0000");  //渠道编号
            data.setApplyby(currentUserLogo());
            data.setApplytime(now());
            data.setApplyip(currentUserLogIP());
            data.setApplyremark(data.getApplyremark());
            data.setApplystatus("0");  //付款申请状态，0申请
            data.setCheck1result("0");  //初次审核结果 0未审核			
            data.setVerid(1L);
            data.setBalancedate(DatetimeUtil.today());
            logger.debug("ApplyNoteCd="+data.getApplynotecd()+"渠道分配金额："+data.getChannelamt());
      
			// Mail goes out only after the insert succeeds; answerToEmail takes the status "0"
			// branch, so CHE-04 users are notified. Any exception, including one raised while
			// mailing after the insert, ends up as a "jsmessage".
			facade.insertCoppayapply(data);
			
			//邮件通知财务人员
			answerToEmail(data);
			
		} catch (Exception e) {
			mergeBean(e.getMessage(), "jsmessage");
	
	    }
		return "";

	}

	//修改
	public String edit() {
		authenticateEdit();
		Coppayapply data = (Coppayapply) findBean(Coppayapply.class);
	    // An edit always sends the application back to "0" (applied) with review result "0",
	    // whatever its status was before.
	    data.setApplystatus("0");
	    data.setCheck1result("0");
		data.setApplyby(currentUserLogo());
	    data.setApplytime(now());
	    data.setApplyip(currentUserLogIP());
	           
	    logger.debug("edit渠道分配金额："+data.getChannelamt()+"verid="+data.getVerid());	    
	    
	    try {
	    	// The stored status must be read before the update, which replaces it with "0".
	    	String oldstatus=facade.getCoppayapplyById(data.getSeqid()).getApplystatus();
	    	facade.updateCoppayapply(data);
		    // Finance is notified again only when the application leaves a non-empty status other
		    // than "0", e.g. a rejected "1" being resubmitted; editing a still-pending application
		    // sends no mail.
		    if((!oldstatus.equals("0"))&&(!oldstatus.equals("")))
		    {
			     
				//邮件通知
				answerToEmail(data);
		    }
	           
		} catch (Exception e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "";

	}

	/**
	 * Prepares the channel amount slots for a new payment: it first blanks the unnumbered slot and
	 * slots 2–6, then fills them from the copartner chosen in the default form.
	 */
	public String getBeforeCopbizchannel() {
		logger.debug("getBeforeCopbizchannel()");
		//先清空
		mergeBean(new Copbizchannel());
	
	    mergeBean(new Copbizchannel(),2);
	    	    
	    mergeBean(new Copbizchannel(),3);
	    
	    mergeBean(new Copbizchannel(),4);
		
	    mergeBean(new Copbizchannel(),5);
		
	    mergeBean(new Copbizchannel(),6);
		// Channels are those of this copartner with status "N", in ascending seqid order; each
		// one's cash amount is zeroed so the user enters fresh amounts.
		Coppayapply bean = (Coppayapply) findBean(Coppayapply.class);
		//查出来
		if(bean!=null)
	    {
		    Copbizchannel cb=new Copbizchannel();
		    cb.setCopartnerid(bean.getCopartnerid());
		    cb.setBizchannelstatus("N");//未删除
			
			PagedFliper fliper = getFliper();
			fliper.setSortColumnIfEmpty("seqid asc");
			Sheet<Copbizchannel> copbizchannellist=facade.queryCopbizchannel(cb, fliper);
	        List<Copbizchannel> list = (List<Copbizchannel>)copbizchannellist.getDatas();
	        logger.debug("查到渠道list.size()="+list.size());
	        if(list.size()!=0)
	        {
	            for (int i = 0; i < list.size(); i++) {
					Copbizchannel oldcb = list.get(i);
					oldcb.setCashamt(0.0);
					if (i == 0) {
						mergeBean(oldcb);
	
					} else {
						mergeBean(oldcb,i+1);
					}
		        }
			    this.setExtSameRecord(false);
	        }
			else{
				// With no channels the page shows an alert and extSameRecord turns true.
				alertJS("该代理商没有渠道，不能付款！");
				this.setExtSameRecord(true);
			}
	    }
		
		// The form bean is merged back even when it is null.
		mergeBean(bean);
		logger.debug("end getBeforeCopbizchannel!");
		return "";
	}
	
	/**
	 * Approves: reloads the stored record and takes only the remark and verid from the form, sets
	 * review result "1", status "2", today's balance date and a new trade serial, saves, then
	 * sends the status "2" notices.
	 */
	public String auditYes() {
		authenticateEdit();
		Coppayapply newdata = (Coppayapply) findBean(Coppayapply.class);		
		try {
			Coppayapply data=facade.getCoppayapplyById(newdata.getSeqid());
	        logger.debug("auditYes--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck1remark()+" verid="+newdata.getVerid()); 
	        data.setCheck1by(currentUserLogo());
	        data.setCheck1time(now());
	        data.setCheck1ip(currentUserLogIP());
	        data.setCheck1remark(newdata.getCheck1remark());
	        data.setCheck1result("1");  
	        data.setApplystatus("2");  // 通过
	        data.setBalancedate(DatetimeUtil.today());      
	        data.setTradesn(Utility.getTradeSn());  //得到交易序列号
	   	    data.setVerid(newdata.getVerid());   				
			facade.updateCoppayapply(data);
			
            //邮件通知状态改变
			answerToEmail(data);
			alertJS("审核操作成功.");  
		}catch (Exception e) {
	    	e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	/**
	 * Rejects: same flow as auditYes but sets review result "2" and status "1", leaves balance
	 * date and trade serial unchanged, and triggers the rejection mail to CHE-01 users.
	 */
	public String auditNo() {
		authenticateEdit();
		Coppayapply newdata = (Coppayapply) findBean(Coppayapply.class);
		
		try {
			Coppayapply data=facade.getCoppayapplyById(newdata.getSeqid());
	        logger.debug("auditNo--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck1remark()+" verid="+newdata.getVerid());
	        data.setCheck1by(currentUserLogo());
	        data.setCheck1time(now());
	        data.setCheck1ip(currentUserLogIP());
	        data.setCheck1remark(newdata.getCheck1remark());
	        data.setCheck1result("2"); 
	        data.setApplystatus("1");  //未通过   
	        data.setVerid(newdata.getVerid()); 
			facade.updateCoppayapply(data);
			
			//邮件通知状态改变
			answerToEmail(data);
			alertJS("审核操作成功.");	
		}catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	/**
	 * Builds the list from the facade query with flag "N"; the first entry has an empty value and
	 * label, and each copartner shows as "chooseflag-copartnername".
	 */
	public SelectItem[] getNomalCopartnerlist() {   //正常的代理商列表
		if(copartners != null){
			return copartners;
		}
		List<Copartners> list = facade.getNomalCopartnerFlagAndName("N");
		SelectItem[] items=new SelectItem[list.size()+1];
		items[0]=new SelectItem("","");
		for(int i=0;i<list.size();i++){
			items[i+1]=new SelectItem(list.get(i).getCopartnerid(),list.get(i).getChooseflag()+"-"+list.get(i).getCopartnername());
		}
		copartners = items;
		return copartners;
	}
	
	/** 渠道类型下拉列表*/
	@SuppressWarnings("unchecked")
	public List<SelectItem> getBizChannelTypes(){
		// Cached as a request attribute, so LibClassM is read at most once per request for this
		// list.
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("bizChannelType");
		if(items == null){
			Map<String,String> map = LibClassM.getStringValues("BizChannelType");
			items = new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String,String> en : map.entrySet()){
				items.add(new SelectItem(en.getKey(),en.getValue()));
			}
			setRequestAttribute("bizChannelType", items);
		}
		return items;
	}
	@SuppressWarnings("unchecked")
	public Hashtable<String,String> getBizChannelTypesMap(){
		// Hashtable copy of the same lookup, also cached per request; putAll throws
		// NullPointerException if the source map has a null key or value.
		Hashtable<String,String> ht  = (Hashtable<String, String>) getRequestAttribute("bizChannelTypeMap");
		if(ht  == null){
			ht  = new Hashtable<String,String>();
			Map<String,String> map = LibClassM.getStringValues("BizChannelType");
			ht.putAll(map);
			setRequestAttribute("bizChannelTypeMap", ht);
		}
		return ht;
	}
	@SuppressWarnings("unchecked")
	public List<SelectItem> getAllapplyStatuses(){
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("CopPaymentApplySts");
		if(items == null){
			Map<String,String> map = LibClassM.getStringValues("CopPaymentApplySts");
			items = new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String,String> en : map.entrySet()){
				items.add(new SelectItem(en.getKey(),en.getValue()));
			}
			setRequestAttribute("CopPaymentApplySts", items);
		}
		return items;
	}
	@SuppressWarnings("unchecked")
	public Hashtable<String,String> getAllapplyStatusesMap(){
		Hashtable<String,String> ht  = (Hashtable<String, String>) getRequestAttribute("CopPaymentApplyStsMap");
		if(ht  == null){
			ht  = new Hashtable<String,String>();
			Map<String,String> map = LibClassM.getStringValues("CopPaymentApplySts");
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
