/*
 * Looks up one fee user, shows its state, and lets staff add a remark and then freeze, close or
 * restore that user. searchFeeusers resolves the inner user id from the form's id or user name and
 * stores it in userid. It then loads the record, sets which status buttons are enabled and marks
 * customer-service logins. addRemark and the go actions act on that stored userid, so a search
 * must first run on the same bean instance. Lookup tables for user types and statuses are built on
 * first use and then kept in fields for the bean's life.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Feeusers;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Thunderfroze;
import com.cyvolio.channel.xlthundercore.vo.Thundertrans;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.vo.UserInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("TcFeeusers")
public class FeeusersManagedBean extends BaseManagedBean {
	
	
	private static Logger logger = org.apache.log4j.Logger
			.getLogger(FeeusersManagedBean.class);
	
	private Hashtable<String, String> userTypesMap;
	
	private Hashtable<String, String> userStatusMap;
	
	private SelectItem[] userTypes;

	/**
	 * Inner user id found by the last searchFeeusers. addRemark, goFrozed, goClosed and goNomal
	 * act on it, and each search first resets it to empty.
	 */
	private String  userid;
	
	public SelectItem[] getUserTypes(){
		
		if(userTypes != null){
			return userTypes;
		}
		
		List<Libclassd> list = facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_USER_TYPE);
		SelectItem[] items = new SelectItem[list.size()];
		for(int i=0;i<items.length;i++){
			items[i] = new SelectItem(list.get(i).getItemno(),
					list.get(i).getItemname());
		}
		this.userTypes = items;
		return items;
	}
	
	public Hashtable<String, String> getUserTypesMap() {
		
		if(userTypesMap == null ){
			
			List<Libclassd> list = facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_USER_TYPE);
			userTypesMap = new Hashtable<String, String>();
			for(Libclassd data : list){
				userTypesMap.put(data.getItemno(), data.getItemname());
			}
			
		}
		return userTypesMap;
	}
	
	public Hashtable<String, String> getUserStatusMap() {
		if(userStatusMap == null ){
			
			List<Libclassd> list = facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_USER_STATUS);
			userStatusMap = new Hashtable<String, String>();
			for(Libclassd data : list){
				userStatusMap.put(data.getItemno(), data.getItemname());
			}
			
		}
		return userStatusMap;
	}
	
	

	
	

	

	public String searchFeeusers() throws Exception {
		
		logger.debug("enter searchFeeusers() method");
		
		authenticateRun();
		this.userid = "";
		String  inneruserid="";
		Feeusers search = findBean(Feeusers.class,"tc_feeusers");
		// With neither an id nor a user name on the form, nothing is looked up and userid stays
		// empty.
		if(isEmpty(search.getUserid()) && isEmpty(search.getUsershow())){
			return "";
		}else{
			// A given id wins; the user name is converted to an inner id only when the id field is
			// empty.
			if(isEmpty(search.getUserid())){
				inneruserid=UserUtility.getUserIdByUserName(search.getUsershow());
			}else{
				inneruserid=search.getUserid();
			}
			logger.info("inner userid="+inneruserid);
			userid=inneruserid;
			System.out.println("inner userid="+inneruserid);
		}
		if(isNotEmpty(inneruserid)){
			Feeusers user = facade.getFeeusersByUserid(inneruserid);
			// An unknown id still yields a blank Feeusers after the alert, so the hash, flags and
			// role marker below can be set and merged into the form.
			if(user == null){
				user=new Feeusers();
				alertJS("查询的用户不存在!");
			}
			
			//计算用户ID的两个哈希结果
			String ylogin=""+Utility.getXunleiNumIdHash(inneruserid, 0,0)+","+Utility.getXunleiNumIdHash(inneruserid, 1,0);
			user.setHashresult(ylogin);
			
			//控制状态页面显示
			if(user !=null && user.getUserstatus()!=null){
				// Each status disables its own button and enables the two that lead away from it:
				// N enables freeze and close, F enables normal and close, C enables normal and
				// freeze. Any other status leaves the flags unchanged.
				String userStatus = user.getUserstatus();
				if (userStatus.equals("N")) {
					user.setFrozedEnable(true);
					user.setClosedEnable(true);
					user.setNomalEnable(false);
				} else if (userStatus.equals("F")) {
					user.setNomalEnable(true);
					user.setClosedEnable(true);
					user.setFrozedEnable(false);
				} else if (userStatus.equals("C")) {
					user.setNomalEnable(true);
					user.setFrozedEnable(true);
					user.setClosedEnable(false);
				}
			}
			
			//根据当前登录账号的角色设置标记，QRY-02 为客服
			UserInfo userinfo=(UserInfo)this.getHttpServletRequest().getSession().getAttribute("userinfo");
			
			
			
			List<String> rolelist = new ArrayList<String>();
			String[] rolenoStrings=userinfo.getRolenos();
			logger.info("获取的登陆账号为："+userinfo.getUserlogno()+"，真实姓名为："+userinfo.getTrueName()+"，角色列表为："+rolenoStrings);
			System.out.println("获取的登陆账号为："+userinfo.getUserlogno()+"，真实姓名为："+userinfo.getTrueName());
			for(int i=0;i<rolenoStrings.length;i++){
				System.out.println("角色列表为："+rolenoStrings[i]);
				logger.info("角色列表为："+rolenoStrings[i]);
			}
			for(int i=0;i<rolenoStrings.length;i++){
				rolelist.add(rolenoStrings[i]);
			}
			if(rolelist.contains("QRY-02")){
				user.setRoleNoFlag("1");
				logger.info("为客服账号");
				System.out.println("为客服账号");
			}else{
				user.setRoleNoFlag("0");
				logger.info("不是客服账号");
				System.out.println("不是客服账号");
			}
			
			mergeBean(user, "tc_feeusers");
			}
		
		
		return "";
	}
	
	
	/**
	 * Saves the remark typed on the form for the stored userid, then runs the change named by the
	 * btnType parameter: N restores, F freezes, C closes. Any other value only saves the record.
	 * Exceptions are shown in an alert.
	 */
	public String addRemark() {
		
		logger.debug("enter addRemark() method");
		
		authenticateEdit();
		String userstatusLogRemarkString = "";
		try{
		System.out.println("userid : "+userid);
		Feeusers feeusers = findBean(Feeusers.class, "tc_feeusers");
		String inneruserid = userid;
		
		String btnType = this.getHttpServletRequest().getParameter("btnType");
		UserInfo userinfo=(UserInfo)this.getHttpServletRequest().getSession().getAttribute("userinfo");
		String remarker = userinfo.getTrueName();
		logger.debug("btnType : "+btnType+" , inneruserid: " +inneruserid);
		System.out.println("btnType : "+btnType+" , inneruserid: " +inneruserid+"，truename："+remarker);
		
		Feeusers data = findBean(Feeusers.class, "tc_feeusers");
		Feeusers user = facade.getFeeusersByUserid(inneruserid);
		
		String str = data.getRemark();
		System.out.println("备注信息为："+str);
		if(isNotEmpty(str)){
			System.out.println("通过userid获得feeuser");
			
			// Without the operator marker, the login's true name is appended; with the marker, the
			// text is kept as typed and only the part from the marker on goes to the status log.
			// E.g. "late fee" by operator X becomes "late fee,操作人：X".
			int pos = str.indexOf("操作人") ; 
			if(pos < 0){
				//没有操作人信息的情况
				user.setRemark(data.getRemark()+",操作人："+remarker);
				userstatusLogRemarkString = "操作人："+remarker;
			}else{
				user.setRemark(str);
				userstatusLogRemarkString = str.substring(pos, str.length());
			}
		}
		// Runs even when the remark is empty, saving the record as it was loaded.
		facade.updateFeeusers(user);
		
		
		if("N".equals(btnType) ){
			System.out.println("进行解冻操作");
			return this.goNomal(userstatusLogRemarkString);
		} else if("F".equals(btnType) ){
			System.out.println("进行冻结操作");
			return this.goFrozed(userstatusLogRemarkString);
		}else if("C".equals(btnType) ){
			System.out.println("进行关闭操作");
			return this.goClosed(userstatusLogRemarkString);
		}
		
		}catch(Exception e){
			alertJS(e.getMessage());
		}
		return "";
	}
	
	

	/**
	 * Pre-fills tc_thundertrans2 with the userId parameter as transby and navigates with the
	 * outcome go_thundertrans.
	 */
	public String goThundertrans() throws Exception {
		logger.debug("enter goThundertrans() method");
		String userId = findParameter("userId");
		logger.debug("userId="+userId);
		Thundertrans trans=new Thundertrans();
		trans.setTransby(userId);
		this.mergeBean(trans, "tc_thundertrans2");
		return "go_thundertrans";
	}

	public String goFrozerst() throws Exception {
		logger.debug("enter goFrozerst() method");
		String userId = findParameter("userId");
		logger.debug("userId="+userId);
		Thunderfroze trans=new Thunderfroze();
		trans.setUserid(userId);
		this.mergeBean(trans, "tc_thunderfroze");
		return "go_frozerst";
	}
	
	/**
	 * Freezes the stored userid by passing its user name and the remark to doFrozed, then sets the
	 * buttons for the F state. Errors are alerted rather than thrown. searchFeeusers then reloads
	 * the form, resetting userid from the form bean.
	 */
	public String goFrozed(String remark) throws Exception {
		logger.debug("enter goFrozed() method");
		System.out.println("enter goFrozed() method");
		authenticateEdit();
		try {
			System.out.println("冻结操作的userid为："+userid+", remark="+remark);
			String userName = UserUtility.getUserNameByUserId(userid);
			System.out.println("通过userid获得的username为："+userName);
			String inneruserid = userid;
			facade.doFrozed(userName, remark);
		
			if (isNotEmpty(inneruserid)) {
				Feeusers user = facade.getFeeusersByUserid(inneruserid);
				user.setNomalEnable(true);
				user.setClosedEnable(true);
                user.setFrozedEnable(false);
				this.mergeBean(user, "tc_feeusers");
			} else {
				this.alertJS("操作失败!");
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
			this.alertJS(e.getMessage());
		}
		this.searchFeeusers();
		return "";
	}

	/**
	 * Restoring is handed to a new ThunderfrozeToNomalManagedBean with the stored userid. Unlike
	 * freeze and close, no search runs afterwards.
	 */
	public String goNomal(String remark) throws Exception {
		ThunderfrozeToNomalManagedBean frozetonomal = new ThunderfrozeToNomalManagedBean();
		frozetonomal.goNomal(userid, remark);
		return "";
	}
	
	
	/**
	 * Mirrors goFrozed for closing: doClosed, then buttons for the C state and a fresh search.
	 */
	public String goClosed(String remark) throws Exception {
		
		logger.debug("enter goClosed() method");
		System.out.println("enter goClosed() method");
		authenticateEdit();
		try {
			String userName = UserUtility.getUserNameByUserId(userid);
			String inneruserid = userid;
			System.out.println("进行关闭操作------------>username"+userName+",remark="+remark);
			facade.doClosed(userName, remark);
			if (isNotEmpty(inneruserid)) {
				Feeusers user = facade.getFeeusersByUserid(inneruserid);
				user.setNomalEnable(true);
				user.setFrozedEnable(true);
				user.setClosedEnable(false);
				this.mergeBean(user, "tc_feeusers");
			} else {
				this.alertJS("操作失败!");
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
			this.alertJS(e.getMessage());
		}
		this.searchFeeusers();
		return "";
	}




	public void setUserTypesMap(Hashtable<String, String> userTypesMap) {
		this.userTypesMap = userTypesMap;
	}





	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
