/*
 * Backs the web pages for partner applications: querying, creating, editing, deleting and moving
 * an application through a two-stage review. The applystatus field drives the flow. add and edit
 * set it to 0. auditYes and auditNo set it to 2 or 1, and approveYes and approveNo set it to 4 or
 * 3. Each step stores the record through the facade before answerToEmail reads the new status to
 * pick recipients and mail text. Uploaded ID and licence images are written to the configured
 * picture directory, and their generated names are set on the record before the insert or update.
 * Dropdown getters build SelectItem lists from code tables and cache them as request attributes.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Copartners;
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

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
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

/**
 * 处理代理商申请
 */
@FunRef("CopartnersApply")
public class CopartnersManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(CopartnersManagedBean.class);

	/**
	 * Builds the search criteria for the list page. When the submitted criteria carry no status
	 * and no date range, the status filter is chosen by the current user's check role, so each
	 * role first sees the applications waiting on it. A role other than the three listed gets no
	 * status filter.
	 */
	private Copartners findQueryBean() {
		Copartners bean = findBean(Copartners.class, 2);
		if (this.isEmpty(bean.getApplystatus()) && isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate())){
			String checkrole = getUserCheckrole();
			if (checkrole.equals("CHE-01")){//商服
				// Role CHE-01 sees statuses 0, 1 and 3, meaning new applications and those sent
				// back at either stage. applystatus is also preset to 0.
				String [] someapplyStatus = new String [] {"0","1","3"};//待审核，审核未通过，审批未通过
				bean.setSomeapplystatus(someapplyStatus);
				bean.setApplystatus("0");
			}
			else if (checkrole.equals("CHE-02")){//主管
				String [] someapplyStatus = new String [] {"0"};//待审核
				bean.setSomeapplystatus(someapplyStatus);
				bean.setApplystatus("0");
			}
			else if (checkrole.equals("CHE-03")){//领导
				String [] someapplyStatus = new String [] {"2"};//已审核，待审批
				bean.setSomeapplystatus(someapplyStatus);
				bean.setApplystatus("2");
			}			
		} 	
		// This runs after the role block, so a query that gave only a status still gets both dates
		// filled. Example: with no fromdate, it becomes today minus 30 days through
		// Utility.addDate with unit D, and todate becomes today.
		if (isEmpty(bean.getFromdate())) {
			bean.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -30));
		}
		if (isEmpty(bean.getTodate())) {
			bean.setTodate(DatetimeUtil.today());
		}
		return bean;
	}

	/**
	 * Options for the status dropdown, built from the CopApplyStatus code table and stored under
	 * the request attribute copApplystatus. Later calls in the same request return that cached
	 * list. The cast is unchecked because the attribute is untyped.
	 */
	@SuppressWarnings("unchecked")
	public List<SelectItem> getAllapplyStatuses() {
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("copApplystatus");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues("CopApplyStatus");
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("copApplystatus", items);
			return items;
		} else {
			return items;
		}
	}

	/**
	 * 得到 申请状态 的Map.
	 * 申请状态applystatus: 0 待审核、1 审核未通过、2 审核通过待审批.3 审批未通过.4 审批通过
	 */
	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getAllapplyStatusesMap() {
		// Same code table as getAllapplyStatuses, but as a key-to-label map cached under its own
		// attribute. A Hashtable rejects null keys and values, so putAll would throw if the table
		// held any.
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("copApplystatusMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues("CopApplyStatus");
			ht.putAll(map);
			setRequestAttribute("copApplystatusMap", ht);
		}
		return ht;
	}

	/**
	 * Runs the paged query. The fliper falls back to sorting by application number descending when
	 * no sort is set, the criteria come from findQueryBean, and the resulting sheet is merged into
	 * the page's data model. The returned empty string carries nothing; the output is the merged
	 * model.
	 */
	public String getQueryCopartnerslist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("Applynotecd desc");
		Copartners bean =  findQueryBean();

		Sheet<Copartners> sheet = facade.queryCopartners(bean, fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}

	/**
	 * Deletes the single application named by the request parameter one_seqid, after the delete
	 * permission check. An XLRuntimeException from the facade is not rethrown; its message is put
	 * in jsmessage, and the outcome is go_back either way.
	 */
	public String delete() {
		this.authenticateDel();
		long seqid = findParamLong("one_seqid");
		try {
			facade.removeCopartners(new long[] { seqid });
		} catch (XLRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "go_back";
	}

	/**
	 * Loads the application named by the parameter sseqid into the form bean and also merges the
	 * current fliper under the name fliper. A seqid of 0 leaves the form untouched.
	 */
	public String getEditedRecord() {
		logger.info("######" + this.findParameter("sseqid"));
		long seqid = this.findParamLong("sseqid");
		if (seqid != 0) {
			Copartners c = facade.getCopartnersById(seqid);
			logger.info("status=" + c.getApplystatus());
			this.mergeBean(c);
			this.mergeBean(this.getFliper(), "fliper");
		}
		return "";
	}

	/**
	 * Removes each selected id with its own facade call. An exception from one id stops the loop
	 * and propagates, and ids handled before it have already been passed to removeCopartners.
	 */
	public String deleteSome() {
		this.authenticateDel();
		long[] ls = this.findParamSeqids();
		for (long seqid : ls) {
			facade.removeCopartners(new long[] { seqid });
		}
		return "";
	}
	
	/**
	 * Sends notification mail chosen by the application's current status. One map is reused for
	 * every message, so each send must happen before toaddress, subject and body are overwritten
	 * for the next one. Recipients come from finderToAddress by role code. A status outside 0 to 4
	 * sends nothing, and a failed send only skips the success log line.
	 */
	public void answerToEmail(Copartners data){   //代理商申请 审核通过或审核未通过，给出响应的邮件提示
		Map<String, String> mailParams = new HashMap<String, String>();
		mailParams.put("fromaddress", "noreply@pay-mail.example");	    
	    String toaddress = null;
	    // Status 0 means the application waits on role CHE-02, so only that role is mailed. The
	    // body names the applicant through Users.findUser on applyby, along with the apply time
	    // and application number.
	    if (data.getApplystatus().equals("0")){   //待审核，审核中，给出提示给主管审核
	    	toaddress = this.finderToAddress("CHE-02");    	
	    	logger.info("主管toaddress=" + toaddress);
		    mailParams.put("toaddress",toaddress);			
			mailParams.put("subject", data.getCopartnername()+ "代理申请待审核");
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;"+ Users.findUser(data.getApplyby()).getTruename() + "&nbsp;"
							+data.getApplytime()+ "新增"+ data.getCopartnername()+"&nbsp;代理申请待审核。<br>"
							+"申请单号为："+data.getApplynotecd()+"。<br>"
							+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
		                    +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);		
		    if (Utility.sendHtmlMail(mailParams)){
		    	logger.info("Email has been sent successfully.");
		    }
	    }
	    else if (data.getApplystatus().equals("1")) {  //审核未通过，给出提示给商务
	    	toaddress = this.finderToAddress("CHE-01");    	
	    	logger.info("商服toaddress=" + toaddress);
		    mailParams.put("toaddress",toaddress);
			mailParams.put("subject", data.getCopartnername()+ "代理申请未通过审核");
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;"+ data.getCopartnername() 
							+"的代理申请未通过渠道主管审核。<br>"
							+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
		                    +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);		
		    if (Utility.sendHtmlMail(mailParams)){
		    	logger.info("Email has been sent successfully.");
		    }
		}
	    else if (data.getApplystatus().equals("2")) {  //审核通过待审批，给出提示给商务和领导
	    	// Status 2 sends two mails in order: first a passed-audit notice to CHE-01, then a
	    	// waiting-for-approval notice to CHE-03 that carries the applicant and the application
	    	// number.
	    	toaddress = this.finderToAddress("CHE-01");    	
	    	logger.info("商服toaddress=" + toaddress);
		    mailParams.put("toaddress",toaddress);
			mailParams.put("subject", data.getCopartnername()+ "代理申请通过审核");
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;"+ data.getCopartnername() 
							+"的代理申请已经通过渠道主管审核。<br>"
							+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
		                    +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);		
		    if (Utility.sendHtmlMail(mailParams)){
		    	logger.info("Email has been sent successfully.");
		    }

	    	toaddress = this.finderToAddress("CHE-03");    	
	    	logger.info("领导toaddress=" + toaddress);
		    mailParams.put("toaddress",toaddress);
			mailParams.put("subject", data.getCopartnername()+ "代理申请待审批");
			String rspStr1 = "";
			String content1 = "您好，<br>&nbsp;&nbsp;"+ Users.findUser(data.getApplyby()).getTruename() + "&nbsp;"
			+data.getApplytime()+ "新增"+ data.getCopartnername()+"&nbsp;代理申请待审批。<br>"
			+"申请单号为："+data.getApplynotecd()+"。<br>"
			+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
            +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();	
			mailParams.put("body", content1);		
		    if (Utility.sendHtmlMail(mailParams)){
		    	logger.info("Email has been sent successfully.");
		    }
		} else if (data.getApplystatus().equals("3")) {   //审批未通过，给出提示给商务、主管
	    	// Status 3 addresses CHE-01 and CHE-02 in one mail by joining both lookups with a
	    	// semicolon; lookups returning a and b give the recipient string a;b.
	    	toaddress = this.finderToAddress("CHE-01")+";"+finderToAddress("CHE-02");    	
	    	logger.info("商服、主管toaddress=" + toaddress);
		    mailParams.put("toaddress",toaddress);
			mailParams.put("subject", data.getCopartnername()+ "代理申请未通过审批");
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;"+ data.getCopartnername() 
							+"的代理申请未通过管理层审批。<br>"
							+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
		                    +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);		
		    if (Utility.sendHtmlMail(mailParams)){
		    	logger.info("Email has been sent successfully.");
		    }
		} else if (data.getApplystatus().equals("4")) {  //审批通过，给出提示给商务、主管	
	    	toaddress = this.finderToAddress("CHE-01")+";"+finderToAddress("CHE-02");    	
	    	logger.info("商服、主管toaddress=" + toaddress);
		    mailParams.put("toaddress",toaddress);
			mailParams.put("subject", data.getCopartnername()+ "代理申请通过审批");
			String rspStr = "";
			String content = "您好，<br>&nbsp;&nbsp;"+ data.getCopartnername() 
							+"的代理申请已经通过管理层审批。<br>"
							+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
		                    +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+DatetimeUtil.today();
			mailParams.put("body", content);		
		    if (Utility.sendHtmlMail(mailParams)){
		    	logger.info("Email has been sent successfully.");
		    }
		    
			//审批通过之后，发送邮件给代理商
			toaddress = this.finderToAgentAddress(data);    	
			logger.info("代理商toaddress=" + toaddress);
			mailParams.put("toaddress",toaddress);
			mailParams.put("subject", "迅雷渠道代理商申请通过审批");
			String rspStr1 = "";				
			String contentagent = data.getLinkman() + ":<br>"
						+"您好！<br>&nbsp;&nbsp;贵司（"+data.getCopartnername()+"）的迅雷渠道代理商申请已经通过审批。迅雷雷点系统已经为您开通了系统帐号，如下："+"<br>"
						+"&nbsp;&nbsp;系统登录地址："+"https://agent-portal.example/"+"<br>"
						+"&nbsp;&nbsp;系统帐号："+data.getUserlogno()+"<br>"
						+"&nbsp;&nbsp;登录密码：111111 &nbsp;&nbsp;<br>"
						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;迅雷雷点系统 <br>"
						+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
						+DatetimeUtil.today();
			mailParams.put("body", contentagent);
			
			
			// Before the partner mail is sent, the same partner text is stored as an unread Inform
			// (status N) for every user in the SYS role CHE-01. A null or empty user list skips
			// this step.
			Roles roles = new Roles();
			roles.setRoletype("SYS");
			roles.setRoleno("CHE-01");
			List<Users> serverlist = IFacadeCommon.INSTANCE.getAllUsersInRoles(roles);
			if (serverlist!=null && serverlist.size() > 0){   //给 商服 发消息			
			  Inform inform = null;
			  for (Users user : serverlist) {					 
				inform = new Inform();
				inform.setContent(contentagent);
				inform.setInformstatus("N");  //未读
				inform.setInformtime(Utility.dateofnow());
				inform.setInformto(user.getUserlogno());
				inform.setTitle(data.getApplytime()+" 迅雷渠道代理商"+data.getCopartnername()+"申请通过审批");	
				IFacade.INSTANCE.insertInform(inform);						
			  }
			}
		    // This send uses the partner address, subject and body set above, not those of the
		    // staff mail.
		    if (Utility.sendHtmlMail(mailParams)){
		    	logger.info("Email has been sent successfully.");
		    }
		}
	}
	/**
	 * Creates a new application. A new partner id is allocated and reused as the partner number,
	 * and an application number is drawn from createApplyNoteCd with prefix A. The input, edit and
	 * apply fields are stamped with the current user, time and IP. The record starts at status 0
	 * with both check results 0 and verid 1.
	 */
	public String add() {
		logger.info("add----");
		authenticateAdd();
		Copartners data = findBean(Copartners.class);
		try {
			data.setCopartnerid(facade.newCopartnerId());
			data.setCopartnerno(data.getCopartnerid());
			data.setApplynotecd(facade.createApplyNoteCd("A"));
			
			data.setCopcashamt(0d);
			data.setInputby(currentUserLogo());
			data.setInputtime(now());
			data.setInputip(currentUserLogIP());			
			data.setEditby(currentUserLogo());
			data.setEdittime(now());
			
			data.setApplyby(currentUserLogo());
			data.setApplytime(now());
			data.setApplyip(currentUserLogIP());
			// The remark typed on the form becomes the apply remark.
			data.setApplyremark(data.getRemark());
			data.setApplystatus("0");
			data.setCheck1result("0");
			data.setCheck2result("0");
			data.setVerid(1L);
			//判断文件是否为空
			if (data.getIdcardfile() != null)
				this.upLoadFile(data);		
			if (data.getShopcardpicfile() != null)
				this.upLoadFile2(data);		
			facade.insertCopartners(data);
			answerToEmail(data);		
			
		} catch (Exception e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		mergeBean(new Copartners());
		return "";
	}
	
	
	

	/**
	 * Closes a stream if present and logs an IOException instead of throwing it, so it can run in
	 * finally blocks without replacing the exception already in flight.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			logger.warn(e.getMessage());
		}
	}

	/**
	 * Saves the uploaded ID image into the configured picture directory and records the saved name
	 * in idcardpic. The extension check applies only when the name has a dot after its last slash.
	 * In that case the lower-cased extension must be one of the listed image types, or the method
	 * throws before anything is opened.
	 */
	public void upLoadFile(Copartners data) { //身份证文件上传
		UploadedFile theFile = data.getIdcardfile();
		String pname = theFile.getName().replace('\\', '/');
		if (pname.lastIndexOf('.') > pname.lastIndexOf('/') && !pname.substring(pname.lastIndexOf('.') + 1).toLowerCase().matches("jpg|jpeg|jpe|gif|png|bmp|webp")) {
			throw new XLCardRuntimeException("图片格式不正确！");
		}
		InputStream in = null;
		OutputStream out = null;
		try {

			String fname = theFile.getName();
			// Example: a client name C:\docs\Id.PNG is cut to Id.PNG, then to its extension PNG.
			// The stored name becomes the current milliseconds followed by PNG.PNG, such as
			// <millis>PNG.PNG, so the timestamp alone separates uploads with the same extension.
			fname = fname.substring(Math.max(fname.lastIndexOf('/'), fname.lastIndexOf('\\')) + 1);
			fname = fname.substring(fname.lastIndexOf(".") + 1, fname.length());
			fname = System.currentTimeMillis() + fname + "." + fname;
			in = theFile.getInputStream();
			out = new FileOutputStream(ApplicationConfigUtil.getCopPicPath() + fname);
			long fSize = theFile.getSize();
			// The whole file is read into one array sized from getSize. The loop repeats because
			// read may return fewer bytes than asked for. It stops at the declared size or when
			// the stream ends, and only the off bytes actually read are written.
			byte[] buffer = new byte[(int) fSize];
			int off = 0;
			int n;
			while (off < fSize && (n = in.read(buffer, off, (int) fSize - off)) > 0) {
				off += n;
			}
			out.write(buffer, 0, off);
			data.setIdcardpic(fname);
			out.close();
			in.close();

		} catch (Exception ioe) {
			data.setIdcardpic("");
			ioe.printStackTrace();
			throw new XLCardRuntimeException("身份证文件上传失败！");
		} finally {
			closeQuietly(out);
			closeQuietly(in);
		}
	}	
	
	/**
	 * Follows the same steps as upLoadFile for the business-licence image, storing the name in
	 * shopcardpic and using its own error message.
	 */
	public void upLoadFile2(Copartners data) { //营业执照文件上传
		UploadedFile theFile = data.getShopcardpicfile();
		String pname = theFile.getName().replace('\\', '/');
		if (pname.lastIndexOf('.') > pname.lastIndexOf('/') && !pname.substring(pname.lastIndexOf('.') + 1).toLowerCase().matches("jpg|jpeg|jpe|gif|png|bmp|webp")) {
			throw new XLCardRuntimeException("图片格式不正确！");
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			String fname = theFile.getName();
			fname = fname.substring(Math.max(fname.lastIndexOf('/'), fname.lastIndexOf('\\')) + 1);
			fname = fname.substring(fname.lastIndexOf(".") + 1, fname.length());
			fname = System.currentTimeMillis() + fname + "." + fname;
			in = theFile.getInputStream();
			out = new FileOutputStream(ApplicationConfigUtil.getCopPicPath() + fname);
			long fSize = theFile.getSize();
			byte[] buffer = new byte[(int) fSize];
			int off = 0;
			int n;
			while (off < fSize && (n = in.read(buffer, off, (int) fSize - off)) > 0) {
				off += n;
			}
			out.write(buffer, 0, off);
			data.setShopcardpic(fname);
			out.close();
			in.close();
		} catch (Exception ioe) {
			data.setShopcardpic("");
			ioe.printStackTrace();
			throw new XLCardRuntimeException("营业执照文件上传失败！");
		} finally {
			closeQuietly(out);
			closeQuietly(in);
		}
	}
	
	//修改代理商申请信息，申请重新置为待审核
	public String edit() {
		// Saving an edit resets the application to status 0 with both check results 0 and
		// re-stamps the apply fields with the current user. Partner id and number come from the
		// stored record, not from the form. A missing record throws before anything is changed.
		this.authenticateEdit();
		Copartners data = findBean(Copartners.class);
		Copartners olddata = facade.getCopartnersById(data.getSeqid());
		if(olddata==null) throw new XLCardRuntimeException("该代理商申请不存在！");
		logger.debug("seqid="+olddata.getSeqid());
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		data.setApplyby(currentUserLogo());
		data.setApplytime(now());
		data.setApplyip(currentUserLogIP());
		data.setApplystatus("0");
		data.setCheck1result("0");
		data.setCheck2result("0");
		data.setCopcashamt(0d);
		// Each of these two lines reloads the stored record by seqid again.
		data.setCopartnerid(facade.getCopartnersById(data.getSeqid()).getCopartnerid());
		data.setCopartnerno(facade.getCopartnersById(data.getSeqid()).getCopartnerno());
		data.setInputip(currentUserLogIP());
		logger.info("inshow="+data.getInshow()+"-----"+data.isBoolinshow()+"Copartnerid="+data.getCopartnerid());
		try {
				if (data.getIdcardfile() != null )
					this.upLoadFile(data);
				if (data.getShopcardpicfile() != null )
					this.upLoadFile2(data);
				facade.updateCopartners(data);
				// Mail goes out only when the stored status was something other than 0 or empty,
				// that is, when an application already past submission is resubmitted. It is sent
				// with the new status 0, so it reaches CHE-02.
				if (!olddata.getApplystatus().equals("0") && !olddata.getApplystatus().equals("")){
					this.answerToEmail(data);
				}				
			} catch (Exception e) {
				mergeBean(e.getMessage(), "jsmessage");
			}
			mergeBean(new Copartners());
			return "";
		}

	
	/**
	 * First-stage pass. The stored record is reloaded, and the check1 fields are set from the
	 * current user and the one2_check1remark parameter. Result 1 and status 2 are set, and the
	 * submitted verid replaces the stored one before the update. The status-2 mails follow; any
	 * exception is logged and shown through alertJS in place of the success alert.
	 */
	public String auditYes() {  //主管审核通过
		this.authenticateEdit();
		Copartners newdata = findBean(Copartners.class);
		try {
			Copartners data = facade.getCopartnersById(newdata.getSeqid());
			logger.info("auditYes--seqid()=" + newdata.getSeqid()+" remark="+newdata.getCheck1remark()+" verid="+newdata.getVerid());
			logger.info("######" + this.findParameter("one2_check1remark"));
			data.setCheck1by(currentUserLogo());
			data.setCheck1time(now());
			data.setCheck1ip(currentUserLogIP());
			data.setCheck1remark(this.findParameter("one2_check1remark"));
			data.setCheck1result("1");
			data.setApplystatus("2");
			data.setVerid(newdata.getVerid());
			facade.updateCopartners(data);
			this.answerToEmail(data);
			alertJS("审核操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
		
	/**
	 * Same as auditYes, but with check1 result 2 and status 1, which mails CHE-01.
	 */
	public String auditNo() {  //主管审核未通过
		this.authenticateEdit();
		Copartners newdata = findBean(Copartners.class);
		try {
			Copartners data = facade.getCopartnersById(newdata.getSeqid());
			logger.info("auditNo--seqid()=" + newdata.getSeqid()+" verid="+newdata.getVerid());
			data.setCheck1by(currentUserLogo());
			data.setCheck1time(now());
			data.setCheck1ip(currentUserLogIP());
			data.setCheck1remark(this.findParameter("one2_check1remark"));
			data.setCheck1result("2");
			data.setApplystatus("1");
			data.setVerid(newdata.getVerid());
			facade.updateCopartners(data);
			this.answerToEmail(data);
			alertJS("审核操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}

	/**
	 * Second-stage counterpart of auditYes, using the check2 fields and the one2_check2remark
	 * parameter. Result 1 and status 4 make answerToEmail mail staff, create Informs and mail the
	 * partner.
	 */
	public String approveYes() { //领导审批通过
		this.authenticateEdit();
		Copartners newdata = findBean(Copartners.class);
		try {
			Copartners data = facade.getCopartnersById(newdata.getSeqid());
			logger.info("approveYes--seqid()=" + newdata.getSeqid()+" verid="+newdata.getVerid());
			logger.info("######" + this.findParameter("one2_check2remark"));
			data.setCheck2by(currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(currentUserLogIP());
			data.setCheck2remark(this.findParameter("one2_check2remark"));
			data.setCheck2result("1");
			data.setApplystatus("4");
			data.setVerid(newdata.getVerid());
			facade.updateCopartners(data);
			this.answerToEmail(data);
			alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	
	/**
	 * Second-stage rejection: check2 result 2 and status 3, which mails CHE-01 and CHE-02
	 * together.
	 */
	public String approveNo() { //领导审批未通过
		this.authenticateEdit();
		Copartners newdata = findBean(Copartners.class);
		try {
			Copartners data = facade.getCopartnersById(newdata.getSeqid());
			logger.info("approveNo--seqid()=" + newdata.getSeqid()+" verid="+newdata.getVerid());
			data.setCheck2by(currentUserLogo());
			data.setCheck2time(now());
			data.setCheck2ip(currentUserLogIP());
			data.setCheck2remark(this.findParameter("one2_check2remark"));
			data.setCheck2result("2");
			data.setApplystatus("3");
			data.setVerid(newdata.getVerid());
			facade.updateCopartners(data);
			this.answerToEmail(data);
			alertJS("审批操作成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS(e.getMessage());
		}
		return "";
	}
	

	/**
	 * Partner dropdown. Slot 0 holds an empty option, so the array is one longer than the map and
	 * entries fill slots 1 onward; a map of 3 partners gives 4 items.
	 */
	public SelectItem[] getCopartnerlist() {   //listbox 下拉显示代理商列表
		Map<String, String> map = IFacadeCommon.INSTANCE.getCopartnerNoAndName();
		SelectItem[] items = new SelectItem[map.size() + 1];
		items[0] = new SelectItem("", "");
		int index = 0;
		for (Map.Entry<String, String> enty : map.entrySet()) {
			index++;
			items[index] = new SelectItem(enty.getKey(), enty.getValue());
		}
		return items;  
	}
	
	/**
	 * Builds 26 options, A through Z, by incrementing the char, with each letter as both value and
	 * label.
	 */
	public SelectItem[] getChooseflags() {  //submenu 显示A至Z
		SelectItem[] items = new SelectItem[26];
		char c = 'A';
		for (int i = 0; i < 26; i++){
			items[i] = new SelectItem(String.valueOf(c), String.valueOf(c));
			c++;
		}
		return items;
	}
	
	/**
	 * Partner-status options from the AgentStatusType code table, cached per request under
	 * agentStatusType in the same way as getAllapplyStatuses.
	 */
	@SuppressWarnings("unchecked")
	public List<SelectItem> getAgentStatuses(){  //listbox 代理商状态列表
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("agentStatusType");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues("AgentStatusType");
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("agentStatusType", items);
			return items;
		} else {
			return items;
		}
	}
	
	/**
	 * Partner-type options from the AgentType code table, cached per request under agentType.
	 */
	@SuppressWarnings("unchecked")
	public List<SelectItem> getAgenttypes(){  //listbox 代理商type列表
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("agentType");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues("AgentType");
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("agentType", items);
			return items;
		} else {
			return items;
		}
	}
	
	/**
	 * Review-result options from the CheckResultType code table, cached per request under
	 * checkResultType.
	 */
	@SuppressWarnings("unchecked")
	public List<SelectItem> getCheckResultType(){  //代理商申请审核类型列表
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("checkResultType");
		if (items == null) {
			Map<String, String> map = LibClassM.getStringValues("CheckResultType");
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			setRequestAttribute("checkResultType", items);
			return items;
		} else {
			return items;
		}
	}
	// 审核状态checkResult: 0尚未审核、1 审核通过、2 审核未通过
	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getCheckResultTypeMap(){  //代理商审核状态
		// Key-to-label map of the CheckResultType table, cached under checkResultTypeMap for the
		// rest of the request.
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("checkResultTypeMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues("CheckResultType");
			ht.putAll(map);
			setRequestAttribute("checkResultTypeMap", ht);
		}
		return ht;		
	}
	
	
	
}
