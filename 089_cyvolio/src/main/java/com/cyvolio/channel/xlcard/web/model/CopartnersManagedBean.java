/*
 * JSF managed bean behind the agent-application screens. It turns request parameters into a
 * filtered, paged query and adds or edits applications, optionally storing two uploaded images. It
 * also drives a two-stage review: a first check (audit) and a second check (approve). Each review
 * action stamps who, when, IP and remark on the stored record, sets a new status, saves it through
 * the facade, and calls answerToEmail, which chooses recipients and mail text from that new
 * status. The dropdown getters cache their option lists as request attributes, so repeated
 * evaluation in one request builds each list once.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Copartners;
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

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

@FunRef(CardFunctionConstant.CARD_FUNC_COPARTNERSAPPLY)
public class CopartnersManagedBean extends BaseManagedBean {
	
	private static Logger logger = Logger.getLogger(CopartnersManagedBean.class);
	
	/**
	 * Builds the list-query bean from request parameters. When status and both dates are all
	 * empty, it applies a role-dependent default status filter. For example, a user whose check
	 * role is CHECK_ROLES_SERVER gets someapplystatus {"0","1","3"}, while a role matching none of
	 * the three branches gets no status filter. The missing dates are then filled in.
	 */
	private Copartners findQueryBean(){
		Copartners bean = findBean(Copartners.class, 2);
		//审核状态有范围
		if(isEmpty(bean.getApplystatus()) && isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate())){
			String checkrole = getUserCheckrole();
			if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_SERVER)){
				//商服登录统计栏：待提报+终审不通过+审批不通过
				String[] someapplyStatus = {"0", "1" ,"3"};
				bean.setSomeapplystatus(someapplyStatus);
				bean.setApplystatus(CardFunctionConstant.AGENT_APPLY_INIT);
			}else if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_CHARGE)){ 
				//主管登录统计栏：待提报
				String[] someapplyStatus = {"0"};
				bean.setSomeapplystatus(someapplyStatus);
				bean.setApplystatus(CardFunctionConstant.AGENT_APPLY_INIT);
			}else if(checkrole.equals(CardFunctionConstant.CHECK_ROLES_MANAGER)){
				//领导登录统计栏：待审批
				String[] someapplyStatus = {"2"};
				bean.setSomeapplystatus(someapplyStatus);
				bean.setApplystatus(CardFunctionConstant.AGENT_APPLY_AUDTI_SUCCEED);
			}
		}
		//查日期	--起始日期和终止日期填补上
		if(isEmpty(bean.getFromdate()))
			bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -30));
		if(isEmpty(bean.getTodate()))
			bean.setTodate(DatetimeUtil.today());
		return bean;
	}

	/**
	 * Options come from the LIBCLASS_AGENT_APPLY_STATUS code table in the map's iteration order.
	 * They are cached under "copApplystatus" for the rest of the request, so later calls skip the
	 * lookup.
	 */
	public List<SelectItem> getAllapplyStatuses(){
		List<SelectItem> items = (List<SelectItem>)this.getRequestAttribute("copApplystatus");
		if(items==null){
		Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_AGENT_APPLY_STATUS);
		items = new ArrayList<SelectItem>(map.size());
		for (java.util.Map.Entry<String, String> en : map.entrySet()) {
			items.add(new SelectItem(en.getKey(), en.getValue()));
		}
		this.setRequestAttribute("copApplystatus", items);
		}
		return items;
	}

	/**
	 * Offers the same status codes as a code-to-label table for display lookups, cached under
	 * "copApplystatusMap". Hashtable rejects null keys and values, so putAll throws
	 * NullPointerException if the code table holds any null.
	 */
	public Hashtable<String,String> getAllapplyStatusesMap(){
		Hashtable<String,String> ht = (Hashtable<String,String>)this.getRequestAttribute("copApplystatusMap");
		if(ht==null){
		ht = new Hashtable<String,String>();
		Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_AGENT_APPLY_STATUS);
		ht.putAll(map);
		this.setRequestAttribute("copApplystatusMap", ht);
		}
		return ht;
	}



	/**
	 * Invoked as a page getter. The sort order falls back to newest application note code first
	 * only when the user has not picked a column. The returned empty string is not a navigation
	 * outcome; the paged result reaches the page through mergePagedDataModel.
	 */
	public String getQueryCopartnerslist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("Applynotecd desc");
		Copartners bean = findQueryBean();
		Sheet<Copartners> sheet = facade.queryCopartners(bean,fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	/**
	 * The permission check runs before any parameter is read. A facade failure is passed back as a
	 * page message instead of propagating, and "go_back" is returned whether or not the removal
	 * succeeded.
	 */
	public String delete(){
		authenticateDel();
		long seqid = findParamLong("one_seqid");
		try{
		facade.removeCopartners(new long[]{seqid});
		}catch(XLRuntimeException e){
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "go_back";
	}
	
	/**
	 * Loads the record named by the sseqid parameter into the form. A value of 0 skips loading.
	 * The current fliper is merged back as well, so paging state survives the edit page.
	 */
	public String getEditedRecord(){
		logger.info("######" + findParameter("sseqid"));
		long seqid = findParamLong("sseqid");
		if(seqid != 0){
			Copartners c = facade.getCopartnersById(seqid);
			logger.info("status=" + c.getApplystatus());
			mergeBean(c);
			mergeBean(getFliper(), "fliper");
		}
		return "";
	}
	
	/**
	 * Removes each selected id with its own facade call. No exception is caught here, so a failure
	 * stops the loop after the earlier removals have already been issued.
	 */
	public String deleteSome(){
		authenticateDel();
		for(long seqid: findParamSeqids()){
			facade.removeCopartners(new long[]{seqid});
		}
		return "";
	}
	
	/**
	 * Sends notification mail for the application's current status. Only the five statuses below
	 * produce mail; any other value sends nothing. Requires a non-null applystatus, since equals
	 * is called on it. One parameter map is reused, so within a branch each later put overwrites
	 * the recipient, subject and body of the previous send.
	 */
	public void answerToEmail(Copartners data){
		//发送邮件
		Map<String, String> mailParams = new HashMap<String, String>();
		mailParams.put("fromaddress", "noreply@mailer.example");
		
		String toaddress = null;
		// A newly submitted or resubmitted application is mailed to the CHECK_ROLES_CHARGE users
		// for audit. The applicant's real name is taken from Users.findUser on applyby.
		if(data.getApplystatus().equals(CardFunctionConstant.AGENT_APPLY_INIT)){
			//提报
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
			logger.info("主管toaddress=" + toaddress);
			mailParams.put("toaddress",toaddress);
			mailParams.put("subject", ""+ data.getCopartnername()+"代理申请待审核");
			
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;" +  Users.findUser(data.getApplyby()).getTruename()  + "&nbsp;" + data.getApplytime() + "新增"
			+ data.getCopartnername() + "&nbsp;代理申请待审核。<br>"
			+ "申请单号为：" + data.getApplynotecd() + "。<br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + DatetimeUtil.today();
			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}
			
		}else if (data.getApplystatus().equals(CardFunctionConstant.AGENT_APPLY_AUDIT_FAILED)) {
			//终审不通过
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);
			logger.info("商服toaddress=" + toaddress);
			mailParams.put("toaddress",toaddress);
			mailParams.put("subject", ""+ data.getCopartnername()+"代理申请未通过审核");
			
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;" 
			+ data.getCopartnername() + "的代理申请未通过渠道主管审核。<br>"
			+ "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + DatetimeUtil.today();
			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams))
				logger.info("Email has been sent successfully.");
			
		}else if (data.getApplystatus().equals(CardFunctionConstant.AGENT_APPLY_AUDTI_SUCCEED)) {
			//终审通过,发送邮件至商服、领导
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER);
			logger.info("商服toaddress=" + toaddress);
			mailParams.put("toaddress",toaddress);
			mailParams.put("subject", ""+ data.getCopartnername()+"代理申请通过审核");
			
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;" 
			+ data.getCopartnername() + "的代理申请已经通过渠道主管审核。<br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + DatetimeUtil.today();
			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}
			
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_MANAGER);
			logger.info("领导toaddress=" + toaddress);
			mailParams.put("toaddress",toaddress);
			mailParams.put("subject", ""+ data.getCopartnername()+"代理申请待审批");
			
			String rspStr1 = "";
			String content1 = "您好，<br>&nbsp;&nbsp;" +  Users.findUser(data.getApplyby()).getTruename()   + "&nbsp;" + data.getApplytime() + "新增"
			+ data.getCopartnername() + "&nbsp;代理申请待审批。<br>"
			+ "申请单号为：" + data.getApplynotecd() + "。<br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + DatetimeUtil.today();
			mailParams.put("body", content1);
			if (Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}
		}else if (data.getApplystatus().equals(CardFunctionConstant.AGENT_APPLY_APPROVE_FAILED)) {
			//审批不通过
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER) + ";" + finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
			logger.info("商服、主管toaddress=" + toaddress);
			mailParams.put("toaddress",toaddress);
			mailParams.put("subject", ""+ data.getCopartnername()+"代理申请未通过审批");
			
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;" 
			+ data.getCopartnername() + "的代理申请未通过管理层审批。<br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + DatetimeUtil.today();
			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}
			
		}else if (data.getApplystatus().equals(CardFunctionConstant.AGENT_APPLY_APPROVE_SUCCEED)) {
			//审批通过，	发邮件通知商服、主管
			toaddress = finderToAddress(CardFunctionConstant.CHECK_ROLES_SERVER) + ";" + finderToAddress(CardFunctionConstant.CHECK_ROLES_CHARGE);
			logger.info("商服、主管toaddress=" + toaddress);
			mailParams.put("toaddress",toaddress);
			mailParams.put("subject", ""+ data.getCopartnername()+"代理申请通过审批");
			
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;" 
			+ data.getCopartnername() + "的代理申请已经通过管理层审批。<br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + DatetimeUtil.today();
			mailParams.put("body", content);
			if (Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}
			
			//发邮件通知代理商
			toaddress = finderToAgentAddress(data);
			logger.info("代理商toaddress=" + toaddress);
			mailParams.put("toaddress",toaddress);
			mailParams.put("subject", "迅雷渠道代理商申请通过审批");
			
			String rspStr1 = "";
			String content1 = data.getLinkman()+":" + "<br>"
			+"您好！<br>&nbsp;&nbsp;贵司（"+ data.getCopartnername() + "）的迅雷渠道代理商申请已经通过审批。"
			+"迅雷雷点系统已经为您开通了系统帐号，如下：<br>"
			+"&nbsp;&nbsp;系统登录地址："+  "https://portal.example/" 
			+"<br>&nbsp;&nbsp;系统帐号：" + data.getUserlogno()+ "<br>"
			+"&nbsp;&nbsp;登录密码：111111 &nbsp;&nbsp;<br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + DatetimeUtil.today();
			// The agent mail body is prepared here but only sent at the end of the branch, after
			// the in-system messages have been written.
			mailParams.put("body", content1);
			
			//为商服人员生成消息
			Roles roles=new Roles();
			roles.setRoletype("SYS");
			roles.setRoleno(CardFunctionConstant.CHECK_ROLES_SERVER);
			List<Users> serverlist=IFacadeCommon.INSTANCE.getAllUsersInRoles(roles);
			if(serverlist!=null&&serverlist.size()>0){
				for(Users user : serverlist){
					Inform inform=new Inform();
					inform.setContent(content1);
					inform.setInformstatus(CardFunctionConstant.INFORM_STATUS_N);
					inform.setInformtime(TimeUtil.dateofnow());
					inform.setInformto(user.getUserlogno());
					inform.setTitle(data.getApplytime() + " 迅雷渠道代理商"  + data.getCopartnername() +"申请通过审批");
					IFacade.INSTANCE.insertInform(inform);
				}
			}
			if (Utility.sendHtmlMail(mailParams)){
				logger.info("Email has been sent successfully.");
			}
		}
	}
	
	/**
	 * Fills in a new application before insert. The new copartner id is also used as copartnerno,
	 * and the note code is created with prefix "A". Cash is set to 0 and the version to 1. The
	 * current user, time and IP are stamped as input, edit and apply data, and status and both
	 * check results start at their INIT values. Any exception is caught and shown through
	 * "jsmessage".
	 */
	public String add(){
		logger.info("add----");
		authenticateAdd();
		Copartners data = findBean(Copartners.class);
		try{
			data.setCopartnerid(facade.newCopartnerId());
			data.setCopartnerno(data.getCopartnerid());
			data.setApplynotecd(facade.createApplyNoteCd("A"));
			data.setCopcashamt(0.0);
			
			data.setInputby(currentUserLogo());
			data.setInputtime(this.now());
			data.setInputip(currentUserLogIP());
			data.setEditby(currentUserLogo());
			data.setEdittime(this.now());
			data.setApplyby(currentUserLogo());
			data.setApplytime(this.now());
			data.setApplyip(currentUserLogIP());
			data.setApplyremark(data.getRemark());
			data.setApplystatus(CardFunctionConstant.AGENT_APPLY_INIT);
			data.setCheck1result(CardFunctionConstant.CHECK_RESULT_INIT);
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_INIT);
			data.setVerid(1l);

			// Uploads run before the insert so the stored picture names are on the record when it
			// is inserted. A failed upload throws, which skips both the insert and the mail.
			if(data.getIdcardfile() != null){
				upLoadFile(data);
			}
			
			if(data.getShopcardpicfile() != null){
				upLoadFile2(data);
			}
			facade.insertCopartners(data);

			// Status is INIT at this point, so answerToEmail takes its first branch and mails the
			// charge role.
			answerToEmail(data);
		}catch(Exception e){
			mergeBean(e.getMessage(), "jsmessage");
		}
		// Resets the form bean to an empty record on both success and failure, so the form is
		// cleared after every submit.
		mergeBean(new Copartners());
		return "";
	}
	
	/**
	 * Saves the ID-card image under the configured copartner picture directory and records the
	 * stored name in idcardpic. The client path is cut after the last '/' or '\\', so
	 * "C:\\docs\\id.jpg" becomes "id.jpg". A name rejected by isPictureName throws before the try,
	 * leaving idcardpic untouched.
	 */
	public void upLoadFile(Copartners data){
		UploadedFile theFile = data.getIdcardfile();
		String fname = theFile.getName();
		fname = fname.substring(Math.max(fname.lastIndexOf('/'), fname.lastIndexOf('\\')) + 1);
		if (!isPictureName(fname)) {
			throw new XLCardRuntimeException("图片格式不正确！");
		}
		try{
			// fname now holds only the text after the last '.', for example "jpg". The stored name
			// is then built from the current time in milliseconds and that extension.
			fname = fname.substring(fname.lastIndexOf(".")+1, fname.length());
			fname = System.currentTimeMillis() + fname + "." + fname;
			InputStream in = theFile.getInputStream();
			try {
				OutputStream out = new FileOutputStream(ApplicationConfigUtil.getCopPicPath() + fname );
				try {
					long fSize = theFile.getSize();
					// The buffer is sized from the size the upload reports. Only the byte count
					// returned by readUpload is written out. The output stream is closed in the
					// inner finally, before the input stream.
					byte[] buffer = new byte[(int) fSize];
					out.write(buffer, 0, readUpload(in, buffer));
					data.setIdcardpic(fname);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		}catch(Exception ioe){
			data.setIdcardpic("");
			ioe.printStackTrace();
			throw new XLCardRuntimeException("身份证文件上传失败！");
		}
	}
	
	/**
	 * Same steps as upLoadFile, applied to the shopcardpic upload and field, with its own failure
	 * message.
	 */
	public void upLoadFile2(Copartners data){
		UploadedFile theFile = data.getShopcardpicfile();
		String fname = theFile.getName();
		fname = fname.substring(Math.max(fname.lastIndexOf('/'), fname.lastIndexOf('\\')) + 1);
		if (!isPictureName(fname)) {
			throw new XLCardRuntimeException("图片格式不正确！");
		}
		try{
			fname = fname.substring(fname.lastIndexOf(".")+1, fname.length());
			fname = System.currentTimeMillis() + fname + "." + fname;
			InputStream in = theFile.getInputStream();
			try {
				OutputStream out = new FileOutputStream(ApplicationConfigUtil.getCopPicPath() + fname );
				try {
					long fSize = theFile.getSize();
					byte[] buffer = new byte[(int) fSize];
					out.write(buffer, 0, readUpload(in, buffer));
					data.setShopcardpic(fname);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		}catch(Exception ioe){
			data.setShopcardpic("");
			ioe.printStackTrace();
			throw new XLCardRuntimeException("营业执照文件上传失败！");
		}
	}
	
	/**
	 * Saves a changed application and sends it back to the start of review. Status and both check
	 * results are reset to INIT and cash to 0. If no stored record exists, the method throws
	 * before the try, so that error is not turned into a page message.
	 */
	public String edit(){
		authenticateEdit();
		Copartners data = findBean(Copartners.class);
		Copartners olddata = facade.getCopartnersById(data.getSeqid());
		if(olddata == null){
			throw new XLCardRuntimeException("该代理商申请不存在！");
		}
		logger.debug("seqid=" + olddata.getSeqid());
		data.setEditby(currentUserLogo());
		data.setEdittime(this.now());
		data.setApplyby(currentUserLogo());
		data.setApplytime(this.now());
		data.setApplyip(currentUserLogIP());
		data.setApplystatus(CardFunctionConstant.AGENT_APPLY_INIT);
		data.setCheck1result(CardFunctionConstant.CHECK_RESULT_INIT);
		data.setCheck2result(CardFunctionConstant.CHECK_RESULT_INIT);
		data.setCopcashamt(0.0);
		// copartnerid and copartnerno are copied from the stored record, so values in the
		// submitted form cannot change them.
		data.setCopartnerid(facade.getCopartnersById(data.getSeqid()).getCopartnerid());
		data.setCopartnerno(facade.getCopartnersById(data.getSeqid()).getCopartnerno());
		data.setInputip(currentUserLogIP());
		
		logger.info("inshow="+data.getInshow() + "-----" + data.isBoolinshow()+ "Copartnerid="+data.getCopartnerid());
	
		try{
			if(data.getIdcardfile() != null){
				upLoadFile(data);
			}
			if(data.getShopcardpicfile() != null){
				upLoadFile2(data);
			}
			facade.updateCopartners(data);
			
			// Mail goes out only when the stored status was neither INIT nor empty. Because data's
			// status was just reset to INIT, answerToEmail then takes the INIT branch and asks the
			// charge role to audit again.
			if(!olddata.getApplystatus().equals(CardFunctionConstant.AGENT_APPLY_INIT) && !olddata.getApplystatus().equals("")){
				answerToEmail(data);
			}
			
		}catch(Exception e){
			mergeBean(e.getMessage(), "jsmessage");
		}
		mergeBean(new Copartners());
		return "";
	}
	
	/**
	 * Passes the first check. Only the check1 fields and the status are changed on the freshly
	 * loaded record. The remark is read straight from the one2_check1remark parameter, while verid
	 * is taken from the submitted form rather than the stored record. Failures, including an id
	 * with no stored record, are shown through alertJS.
	 */
	public String auditYes(){
		authenticateEdit();
		Copartners newdata = findBean(Copartners.class);
		try{
			Copartners data = facade.getCopartnersById(newdata.getSeqid());
			
			logger.info("auditYes--seqid()=" + newdata.getSeqid()+ " remark=" + newdata.getCheck1remark() +" verid=" + newdata.getVerid() );
			logger.info("######" + findParameter("one2_check1remark"));
			data.setCheck1by(currentUserLogo());
			data.setCheck1time(now());
			data.setCheck1ip(currentUserLogIP());
			data.setCheck1remark(findParameter("one2_check1remark"));
			data.setCheck1result(CardFunctionConstant.CHECK_RESULT_OK);
			// AGENT_APPLY_AUDTI_SUCCEED makes answerToEmail mail the server role and ask the
			// manager role for approval.
			data.setApplystatus(CardFunctionConstant.AGENT_APPLY_AUDTI_SUCCEED);
			
			data.setVerid(newdata.getVerid());
			facade.updateCopartners(data);
			
			answerToEmail(data);
			alertJS("审核操作成功.");
		}catch(Exception e){
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	/**
	 * Fails the first check. It follows the same steps as auditYes but sets CHECK_RESULT_NO and
	 * AGENT_APPLY_AUDIT_FAILED, so only the server role is mailed.
	 */
	public String auditNo(){
		authenticateEdit();
		Copartners newdata = findBean(Copartners.class);
		try{
			Copartners data = facade.getCopartnersById(newdata.getSeqid());
			
			logger.info("auditNo--seqid()=" + newdata.getSeqid()  +" verid=" + newdata.getVerid());
			
			data.setCheck1by(currentUserLogo());
			data.setCheck1time(now());
			data.setCheck1ip(currentUserLogIP());
			data.setCheck1remark(findParameter("one2_check1remark"));
			data.setCheck1result(CardFunctionConstant.CHECK_RESULT_NO);
			data.setApplystatus(CardFunctionConstant.AGENT_APPLY_AUDIT_FAILED);
			data.setVerid(newdata.getVerid());
			facade.updateCopartners(data);
			
			answerToEmail(data);
			alertJS("审核操作成功.");
		}catch(Exception e){
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	/**
	 * Passes the second check using the check2 fields and the one2_check2remark parameter.
	 * AGENT_APPLY_APPROVE_SUCCEED makes answerToEmail mail staff and the agent and write in-system
	 * messages.
	 */
	public String approveYes(){
		authenticateEdit();
		Copartners newdata = findBean(Copartners.class);
		try{
			Copartners data = facade.getCopartnersById(newdata.getSeqid());
			logger.info("approveYes--seqid()=" + newdata.getSeqid()  +" verid=" + newdata.getVerid());
			logger.info("######" + findParameter("one2_check2remark"));
			data.setCheck2by(currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(currentUserLogIP());
			data.setCheck2remark(findParameter("one2_check2remark"));
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_OK);
			data.setApplystatus(CardFunctionConstant.AGENT_APPLY_APPROVE_SUCCEED);
			
			data.setVerid(newdata.getVerid());
			facade.updateCopartners(data);
			
			answerToEmail(data);
			alertJS("审批操作成功.");
			
		}catch(Exception e){
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	/**
	 * Fails the second check. It follows the same steps as approveYes but sets CHECK_RESULT_NO and
	 * AGENT_APPLY_APPROVE_FAILED, so the server and charge roles are mailed together.
	 */
	public String approveNo(){
		authenticateEdit();
		Copartners newdata = findBean(Copartners.class);
		try{
			Copartners data = facade.getCopartnersById(newdata.getSeqid());
			logger.info("approveNo--seqid()=" + newdata.getSeqid() + " verid=" + newdata.getVerid() );
			
			data.setCheck2by(currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(currentUserLogIP());
			data.setCheck2remark(findParameter("one2_check2remark"));
			data.setCheck2result(CardFunctionConstant.CHECK_RESULT_NO);
			data.setApplystatus(CardFunctionConstant.AGENT_APPLY_APPROVE_FAILED);
			data.setVerid(newdata.getVerid());
			facade.updateCopartners(data);
			
			answerToEmail(data);
			alertJS("审批操作成功.");
		}catch(Exception e){
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	

	/**
	 * Builds a partner dropdown with a leading blank entry, so the array is one longer than the
	 * map. With three partners the array has four slots: index 0 is ("", "") and indexes 1 to 3
	 * hold the partners in map order. Nothing is cached here, so the facade is queried on every
	 * call.
	 */
	public SelectItem[] getCopartnerlist(){
		Map<String, String> map = IFacadeCommon.INSTANCE.getCopartnerNoAndName();
		SelectItem[] items = new SelectItem[map.size() + 1];
		int index = 0;
		items[0] = new SelectItem("", "");
		for(Map.Entry<String, String> enty: map.entrySet()){
			index++;
			items[index] = new SelectItem(enty.getKey(), enty.getValue());
		}
		return items;
	}
	
	/**
	 * Returns the letters A to Z as both value and label. Java evaluates arguments left to right,
	 * so the value is read before c++ in the label argument. For i = 0 both are "A", and c then
	 * moves on to 'B'.
	 */
	public SelectItem[] getChooseflags(){
		SelectItem[] items = new SelectItem[26];
		char c = 'A';
		for(int i=0; i<26; i++){
			items[i]=new SelectItem(String.valueOf(c), String.valueOf(c++));
		}
		return items;
	}
	
	/**
	 * Agent status options from LIBCLASS_AGENT_STATUS_TYPE, cached under "agentStatusType" for the
	 * rest of the request.
	 */
	public List<SelectItem> getAgentStatuses(){
		List<SelectItem> items = (List<SelectItem>)this.getRequestAttribute("agentStatusType");
		if(items==null){
		Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_AGENT_STATUS_TYPE);
		items = new ArrayList<SelectItem>(map.size());
		for (java.util.Map.Entry<String, String> en : map.entrySet()) {
			items.add(new SelectItem(en.getKey(), en.getValue()));
		}
		this.setRequestAttribute("agentStatusType", items);
		}
		return items;
	}

	
	/**
	 * Agent type options from the "AgentType" code table, cached under "agentType" for the rest of
	 * the request.
	 */
	public List<SelectItem> getAgenttypes(){
		List<SelectItem> items = (List<SelectItem>)this.getRequestAttribute("agentType");
		if(items==null){
		Map<String, String> map = LibClassM.getStringValues("AgentType");
		items = new ArrayList<SelectItem>(map.size());
		for (java.util.Map.Entry<String, String> en : map.entrySet()) {
			items.add(new SelectItem(en.getKey(), en.getValue()));
		}
		this.setRequestAttribute("agentType", items);
		}
		return items;
	}

	
	/**
	 * Check result options from LIBCLASS_CHECK_RESULT_TYPE, cached under "checkResultType".
	 */
	public List<SelectItem> getCheckResultType(){
		List<SelectItem> items = (List<SelectItem>)this.getRequestAttribute("checkResultType");
		if(items==null){
		Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_CHECK_RESULT_TYPE);
		items = new ArrayList<SelectItem>(map.size());
		for (java.util.Map.Entry<String, String> en : map.entrySet()) {
			items.add(new SelectItem(en.getKey(), en.getValue()));
		}
		this.setRequestAttribute("checkResultType", items);
		}
		return items;
	}

	/**
	 * The same check result codes as a code-to-label table, cached under "checkResultTypeMap". As
	 * with getAllapplyStatusesMap, a null key or value in the code table makes putAll throw
	 * NullPointerException.
	 */
	public Hashtable<String,String> getCheckResultTypeMap(){
		Hashtable<String,String> ht = (Hashtable<String,String>)this.getRequestAttribute("checkResultTypeMap");
		if(ht==null){
		ht = new Hashtable<String,String>();
		Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_CHECK_RESULT_TYPE);
		ht.putAll(map);
		this.setRequestAttribute("checkResultTypeMap", ht);
		}
		return ht;
	}

	
}
