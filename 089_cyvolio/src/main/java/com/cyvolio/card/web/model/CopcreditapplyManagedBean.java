/*
 * Backs the pages for partner credit-limit applications: listing with default filters, adding,
 * editing, deleting, manager approval or rejection, and the option lists those pages need. The
 * stored record's applystatus drives the flow. add and edit set it to "0" (pending manager
 * approval), approveNo sets "1" and approveYes sets "2", and each then calls answerToEmail, which
 * picks recipients and messages from that status. Option lists are built once per request and kept
 * as request attributes, except the partner list, which is kept in a field of this bean.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Copcreditapply;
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

@FunRef("Copcreditapply")
public class CopcreditapplyManagedBean extends BaseManagedBean 
{
	private static Logger logger=Logger.getLogger(CopcreditapplyManagedBean.class);
	
	/**
	 * Builds the list query criteria. Role defaults apply only when status, fromdate and todate
	 * are all empty, and only for CHE-02 or CHE-03; any other role gets no status default. For
	 * example, a CHE-03 user opening the page with no filters gets someapplystatus {"0"} and
	 * applystatus "0".
	 */
	private Copcreditapply findQueryBean()
	{
		Copcreditapply bean=findBean(Copcreditapply.class,2);
		String applyStatus=bean.getApplystatus();
		if(isEmpty(applyStatus)&&isEmpty(bean.getFromdate())&&isEmpty(bean.getTodate()))
		{
			//未选择状态和日期条件时，按审核角色设置默认查询状态
			String checkrole=getUserCheckrole();
			if(checkrole.equals("CHE-02"))
			{
				String[] someApplystatus={"0","1"};
				bean.setSomeapplystatus(someApplystatus);
				bean.setApplystatus("0");   //默认查询待审核信息
			}
			else if(checkrole.equals("CHE-03"))
			{
				String[] someApplystatus={"0"};
				bean.setSomeapplystatus(someApplystatus);
				bean.setApplystatus("0");   //默认查询待审核信息
			}
		}
		// Each missing date bound is filled on its own, even when a status was chosen. With
		// neither bound set, the range runs from 30 days before now to today.
		if(isEmpty(bean.getFromdate()))
			bean.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -30));
		if(isEmpty(bean.getTodate()))
			bean.setTodate(DatetimeUtil.today());
		
		return bean;
	}
	
	/**
	 * Called as a getter while the page renders. The "ApplyNoteCd desc" sort is used only when the
	 * page has not set a sort column. The page of results is merged into the paged data model, and
	 * "" keeps the current view.
	 */
	public String getQueryCopcreditapplylist() 
	{
		PagedFliper fliper=getFliper();
		fliper.setSortColumnIfEmpty("ApplyNoteCd desc");
		Copcreditapply bean=findQueryBean();
		Sheet<Copcreditapply> sheet=facade.queryCopcreditapply(bean,fliper);
		this.mergePagedDataModel(sheet,fliper);		
		return "";
	}
	
	/**
	 * Only an XLRuntimeException from the facade is turned into a jsmessage for the page. Any
	 * other exception propagates. On success or on that caught error, navigation goes to
	 * "go_back".
	 */
	public String delete()
	{
		authenticateDel();
		long seqid=findParamLong("one_seqid");
		try
		{
			facade.deleteCopcreditapplyById(seqid);
		} 
		catch (XLRuntimeException e) 
		{
			mergeBean(e.getMessage(),"jsmessage");
		}
		return "go_back";
	}
	
	public String getEditedRecord()
	{
		// A sseqid of 0 means there is no record to edit, so nothing is merged. Otherwise the
		// fliper is exposed too, so the page can return to the same list page.
		long seqid=findParamLong("sseqid");
		if(seqid!=0)
		{
			Copcreditapply c=facade.getCopcreditapplyById(seqid);
			mergeBean(c);
			mergeBean(getFliper(),"fliper");
		}
		return "";
	}
	
	public String deleteSome()
	{
		authenticateDel();
		// There is no catch here. A failing delete propagates out of the loop, and the remaining
		// ids are not attempted.
		for(long seqid:findParamSeqids())
		{
			facade.deleteCopcreditapplyById(seqid);
		}
		return "";
	}
	
	/**
	 * 申请新增或修改的时候 发给 商务专员 或商务经理
	 * 审批后 发给 代理商 
	 * */
	
	@SuppressWarnings("deprecation")
	public void answerToEmail(Copcreditapply data)
	{
		// Dispatches on the status the caller has just saved. "0" mails the CHE-03 role. "1" mails
		// CHE-02 about the rejection. "2" mails CHE-02 and CHE-04, posts notices, and then mails
		// the partner. Any other status sends nothing. mailParams is reused throughout, and each
		// send overwrites toaddress, subject and body first.
		Map<String, String> mailParams = new HashMap<String, String>();
		mailParams.put("fromaddress", "noreply@sender.example");
		String toaddress=null;
		// Both names come from map lookups. A code missing from either map gives null, which
		// string concatenation prints as "null" in the subjects and bodies.
		String bizchannelname=LibClassM.getStringValues("BizChannelType").get(data.getBizchanneltype());
		String copartnername=facade.getNomalCopartnerIdAndName().get(data.getCopartnerid());
		
		if(data.getApplystatus().equals("0"))  //新增或修改后 申请经理审批
		{
			toaddress=finderToAddress("CHE-03");
			logger.info("管理人员toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername+"信用申请待审批");
			String rspStr="";
			String content = "您好，<br>&nbsp;&nbsp;"+Users.findUser(data.getApplyby()).getTruename()+"&nbsp;"+data.getApplytime()+"新增"+copartnername+"&nbsp;"+bizchannelname+"&nbsp;渠道信用申请待审批。<br>"+"申请单号为："+data.getApplynotecd()+"。<br>"+
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);
			// The send result is only logged. A failed send is neither retried nor reported to the
			// user.
			if (Utility.sendHtmlMail(mailParams))
			{ 
				logger.info("Email has been sent successfully.");
			} 
		}
		else if(data.getApplystatus().equals("1"))  //经理审批未通过
		{
			toaddress=finderToAddress("CHE-02");
			logger.info("渠道主管toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername+"信用申请未通过审批");
			String rspStr="";
			String content = "您好，<br>&nbsp;&nbsp;"+copartnername+"的"+bizchannelname+"&nbsp;渠道信用申请未通过管理层审批。<br>"+
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams))
			{ 
				logger.info("Email has been sent successfully.");
			} 	
		}
		else if(data.getApplystatus().equals("2"))  //经理审批通过
		{
			toaddress=finderToAddress("CHE-02");
			logger.info("渠道主管toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername+"信用申请通过审批");
			String rspStr="";
			String content = "您好，<br>&nbsp;&nbsp;"+copartnername+"的"+bizchannelname+"&nbsp;渠道信用申请已经通过管理层审批。<br>"+
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams))
			{ 
				logger.info("Email has been sent successfully.");
			} 
			
			// Overwrites the recipient, subject and body used for the CHE-02 mail just sent, so
			// the finance mail carries only its own text.
			toaddress=finderToAddress("CHE-04");
			logger.info("财务人员toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", copartnername+"的信用额度改变");
			String rspStr1="";
			 
			String content1 = "您好，<br>&nbsp;&nbsp;"+copartnername+"的"+bizchannelname+"渠道信用额度已经改为"+data.getCreditamt()+"&nbsp;元。<br>"+
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content1);
			if (Utility.sendHtmlMail(mailParams))
			{ 
				logger.info("Email has been sent successfully.");
			}
			// Loads the full partner record to get its agent mail address and its linkman for the
			// greeting.
			Copartners c= new Copartners();
			c.setCopartnerid(data.getCopartnerid());
			Copartners cdata = facade.findCopartners(c);
			toaddress=finderToAgentAddress(cdata);
			logger.info("代理商toaddress="+toaddress);
			mailParams.put("toaddress", toaddress);
			mailParams.put("subject", "迅雷"+bizchannelname+"的信用额度改变");
			String rspStr2="";
			String content2 = cdata.getLinkman()+":<br>"+"您好！<br>&nbsp;&nbsp;贵司（"+copartnername+"）的迅雷"+bizchannelname+
			"&nbsp;渠道信用额度已经改为"+data.getCreditamt()+"&nbsp;元。<br>"+
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			// The partner's body is set here but sent only at the end. The notices below reuse the
			// same content2 text, and the toaddress and subject set above stay unchanged until
			// that send.
			mailParams.put("body", content2);
			
			// Every user of the partner gets an unread notice ("N") with the partner-facing text.
			List<Users> userlist=IFacade.INSTANCE.queryCopUsers(data.getCopartnerid());
			if (userlist != null && userlist.size() > 0) {	
				for (Users user : userlist) {
					Inform inform = new Inform();
					inform.setContent(content2);
					inform.setInformstatus("N");
					inform.setInformtime(Utility.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime()+" "+"迅雷"+bizchannelname+"的信用额度改变");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			
			// CHE-01 role users get the same notice, with a title that also names the partner.
			Roles roles = new Roles();
			roles.setRoletype("SYS");
			roles.setRoleno("CHE-01");
			List<Users> serverlist= IFacadeCommon.INSTANCE.getAllUsersInRoles(roles);
			if (serverlist != null && serverlist.size() > 0) {	
				for (Users user : serverlist) {
					Inform inform = new Inform();
					inform.setContent(content2);
					inform.setInformstatus("N");
					inform.setInformtime(Utility.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime()+"  "+copartnername+bizchannelname+"的信用额度改变");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			// CHE-02 role users get it too. A user in more than one of these lists receives one
			// notice per list.
			Roles role =new Roles();
			role.setRoletype("SYS");
			role.setRoleno("CHE-02");
			List<Users> chargelist= IFacadeCommon.INSTANCE.getAllUsersInRoles(role);
			if (chargelist != null && chargelist.size() > 0) {	
				for (Users user : chargelist) {
					Inform inform = new Inform();
					inform.setContent(content2);
					inform.setInformstatus("N");
					inform.setInformtime(Utility.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime()+"  "+copartnername+bizchannelname+"的信用额度改变");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			
			if (Utility.sendHtmlMail(mailParams))
			{ 
				logger.info("Email has been sent successfully.");
			}    
			
		}
	}
	
	
	/**
	 * Server-side fields are set here regardless of what the form sent. The note code is generated
	 * with prefix "C", the status is "0" with check2result "0", and verid starts at 1. The mail is
	 * sent only after the insert. If it throws, the record stays saved and the message is shown as
	 * a jsmessage.
	 */
	public String add()
	{
		logger.info("add----");
		authenticateAdd();   //增加权限验证
		Copcreditapply data=(Copcreditapply)findBean(Copcreditapply.class);
		try
		{
			//得到老信用额度
			logger.info("######"+findParameter("one2_creditamtold"));
			// A missing parameter makes parseDouble throw NullPointerException, and non-numeric
			// text makes it throw NumberFormatException. Both are caught below before anything is
			// inserted.
			double creditamtold=Double.parseDouble(findParameter("one2_creditamtold"));
			data.setApplynotecd(facade.createApplyNoteCd("C"));  //调用函数编码器 生产 ApplyNoteCd
			//补全信息
			data.setCreditamtold(creditamtold);
			data.setApplyby(currentUserLogo());
			data.setApplytime(now());
			data.setApplyip(currentUserLogIP());
			data.setApplyremark(data.getApplyremark());
			data.setApplystatus("0");//表示 待经理审批  1表示未通过  2表示审批通过
			data.setCheck2result("0"); //待经理审批
			data.setVerid(1);

			logger.info("ApplyNoteCd="+data.getApplynotecd()+"渠道信用金额："+data.getCreditamt()+"旧信用金额："+data.getCreditamtold());
			facade.insertCopcreditapply(data);
			answerToEmail(data);   //发送邮件通知审批
		}catch(Exception e)
		{
			mergeBean(e.getMessage(),"jsmessage");
		}
		return "";
	}
	
	/**
	 * creditamtold comes from the stored record, not the form, so an edit cannot change the old
	 * limit. The status is reset to "0" for another manager review. The permission check and the
	 * lookups sit outside the try, so their failures propagate.
	 */
	public String edit()
	{
		authenticateEdit();
		Copcreditapply data=(Copcreditapply)findBean(Copcreditapply.class);
		data.setCreditamtold(facade.findCopcreditapply(data).getCreditamtold());
		logger.info("data.getCreditamtold()="+data.getCreditamtold());
		// Read before the update, because the update overwrites the stored status with "0".
		String oldstatus = facade.findCopcreditapply(data).getApplystatus();
		data.setApplystatus("0");   //更改时，待经理审批
		data.setCheck2result("0");  //待审批
		data.setApplyby(currentUserLogo());
		data.setApplytime(now());
		data.setApplyip(currentUserLogIP());
		logger.info("edit渠道信用金额："+data.getCreditamt()+"verid="+data.getVerid());
		try
		{
			facade.updateCopcreditapply(data);
			// Mail is sent only when the status before the update was neither "0" nor empty.
			if(!oldstatus.equals("0")&&!oldstatus.equals(""))
				 answerToEmail(data);
		}catch(Exception e)
		{
			mergeBean(e.getMessage(),"jsmessage");
		}
		return "";
	}
	
	public String getBeforeBizchanneltype()
	{
		// Re-merges the submitted bean into the view unchanged.
		Copcreditapply bean=findBean(Copcreditapply.class);
		if(bean!=null)
		{
			bean.setCopartnerid(bean.getCopartnerid());
		}
		mergeBean(bean);
		return "";
	}
	
	public String getBeforeCopbizchannel()
	{
		// When a partner and channel type are chosen, this prefills creditamtold with that
		// channel's current credit amount. If no channel matches, the bean keeps whatever
		// creditamtold it already had.
		Copcreditapply bean=findBean(Copcreditapply.class);
		if(bean!=null)
		{
			Copbizchannel cb=new Copbizchannel();
			cb.setCopartnerid(bean.getCopartnerid());
			cb.setBizchanneltype(bean.getBizchanneltype());
			Copbizchannel oldcb= facade.findCopbizchannel(cb);
			if(oldcb!=null)
			{
				bean.setCreditamtold(oldcb.getCreditamt());
			}
		}
		mergeBean(bean);
		logger.info("end getBeforeCopbizchannel!"+bean.getCreditamtold());
		return "";
	}


	/**
	 * Starts from the stored record and takes only the remark and verid from the form, so no other
	 * field the form submits can change the application. check2result "1" pairs with applystatus
	 * "2", which makes answerToEmail run its approval branch.
	 */
	public String approveYes()
	{	
		authenticateEdit();
		Copcreditapply newdata=(Copcreditapply)findBean(Copcreditapply.class);
		try 
		{
			Copcreditapply data=facade.getCopcreditapplyById(newdata.getSeqid());
			logger.info("approveYes--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark()+" verid="+newdata.getVerid());
			data.setCheck2by(currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result("1"); //审批通过
			data.setApplystatus("2");
			data.setVerid(newdata.getVerid());
			facade.updateCopcreditapply(data);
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
	 * Same flow as approveYes, but the codes are reversed: check2result "2" pairs with applystatus
	 * "1", which selects the rejection mail.
	 */
	public String approveNo()  //未通过审批
	{
		authenticateEdit();
		Copcreditapply newdata=(Copcreditapply)findBean(Copcreditapply.class);
		try 
		{
			Copcreditapply data=facade.getCopcreditapplyById(newdata.getSeqid());
			logger.info("approveNo--seqid()="+newdata.getSeqid()+" remark="+newdata.getCheck2remark()+" verid="+newdata.getVerid());
			data.setCheck2by(currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(currentUserLogIP());
			data.setCheck2remark(newdata.getCheck2remark());
			data.setCheck2result("2"); //审批未通过
			data.setApplystatus("1");// 1表示未通过
			data.setVerid(newdata.getVerid());
			facade.updateCopcreditapply(data);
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
	 * Filled on first use and never rebuilt, so a partner added later does not appear while this
	 * bean instance lives.
	 */
	private SelectItem[] copartners;
	
	public SelectItem[] getNomalCopartnerlist() {
		if(copartners != null){ return copartners;}
				
        List<Copartners> list = facade.getNomalCopartnerFlagAndName("N");
        // A blank option takes slot 0, so the array is one longer than the list. Three partners
        // give four items, each labelled "chooseflag-name" and valued by partner id.
        SelectItem[] items = new SelectItem[list.size()+1];
        items[0] = new SelectItem("", "");
        for(int i=0;i<list.size();i++)
        {
        	items[i+1] = new SelectItem(list.get(i).getCopartnerid(), list.get(i).getChooseflag()+"-"+list.get(i).getCopartnername());
        }
        copartners = items;
        return items;
	}
	
	public List<SelectItem> getBizChannelTypes(){
		// Built at most once per request under "bizChannelType". Option order follows the
		// iteration order of the code-list map.
		List<SelectItem> items = (List<SelectItem>)getRequestAttribute("bizChannelType");
		if(items==null)
		{
			Map<String,String> map = LibClassM.getStringValues("BizChannelType");
			items = new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String, String> en : map.entrySet())
			{
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("bizChannelType", items);
		}
		return items;
	}
	
	public Hashtable<String, String> getBizChannelTypesMap()
	{
		// A Hashtable copy of the same BizChannelType code list, kept per request under its own
		// key.
		Hashtable<String, String> ht = (Hashtable<String, String>)getRequestAttribute("bizChannelTypeMap");
		if(ht==null)
		{
			ht = new Hashtable<String, String>();
			Map<String,String> map = LibClassM.getStringValues("BizChannelType");
			ht.putAll(map);
			setRequestAttribute("bizChannelTypeMap",ht);
		}
		return ht;
	}
	
	public SelectItem[] getCopNormalBizChannelTypes(){
		// Lists the chosen partner's channels with status "N". Without a partner id, the query
		// runs with no partner filter. Unlike the partner list there is no blank option, and a
		// type missing from the code list gets a null label.
		SelectItem[] items = (SelectItem[])null;
			
			Copcreditapply bean=(Copcreditapply)findBean(Copcreditapply.class);
			logger.info("Copartnerid="+bean.getCopartnerid());
			Copbizchannel cb =new Copbizchannel();
			if(bean.getCopartnerid()!=null)
			{
				cb.setCopartnerid(bean.getCopartnerid());
			}
			cb.setBizchannelstatus("N");
			Sheet<Copbizchannel> copbizchannellist= facade.queryCopbizchannel(cb,null);
			List<Copbizchannel> list=(List<Copbizchannel>)copbizchannellist.getDatas();
				
			items = new SelectItem[list.size()];
			for(int i=0;i<items.length;i++)
			{
				items[i] = new SelectItem(list.get(i).getBizchanneltype(),getCopNormalBizChannelTypesMap().get(list.get(i).getBizchanneltype()));
			}

		return items;
	}
	
	public Hashtable<String, String> getCopNormalBizChannelTypesMap()
	{
		// Same content as getBizChannelTypesMap, but cached under a separate request attribute.
		Hashtable<String, String> ht = (Hashtable<String, String>)getRequestAttribute("copNormalBizChannelTypesMap");
		if(ht==null)
		{
			ht = new Hashtable<String, String>();
			Map<String,String> map = LibClassM.getStringValues("BizChannelType");
			ht.putAll(map);
			setRequestAttribute("copNormalBizChannelTypesMap",ht);
		}
		return ht;
	}
	
	public List<SelectItem> getAllapplyStatuses(){
		// Status options for the filter come from the CopCreditApplySts code list and are built
		// once per request.
		List<SelectItem> items = (List<SelectItem>)getRequestAttribute("CopCreditApplySts");
		if(items==null)
		{
			Map<String,String> map = LibClassM.getStringValues("CopCreditApplySts");
			items = new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String, String> en : map.entrySet())
			{
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("CopCreditApplySts", items);
			
		}
		return items;
	}
	
	public Hashtable<String, String> getAllapplyStatusesMap()
	{
		// Key-to-label map of the same status list, used to show status text for stored codes.
		Hashtable<String, String> ht = (Hashtable<String, String>)getRequestAttribute("CopCreditApplyStsMap");
		if(ht==null)
		{
			ht = new Hashtable<String, String>();
			Map<String,String> map = LibClassM.getStringValues("CopCreditApplySts");
			ht.putAll(map);
			setRequestAttribute("CopCreditApplyStsMap",ht);
		}
		return ht;
	}
}
