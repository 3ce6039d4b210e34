/*
 * Looks up account data over the cbin interface: getUserInfo sends a UserInfoReq to the host named
 * in the AccountHost resource bundle on port 8636 with timeout 5000 and returns the response
 * RecordCodec fills in. The two lookup helpers pass different usertype bytes, turn a failed or
 * throwing lookup into null and pick one field from the reply.
 */
package com.cyvolio.channel.gateway.common.utils;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.cbin.RecordCodec;
import com.cyvolio.channel.gateway.common.cbin.UserInfoReq;
import com.cyvolio.channel.gateway.common.cbin.UserInfoResp;

import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserUtils {
	public static final String HOST;
	public static final int PORT = 8636;
	public static final int TIMEOUT = 5000;
	static{
		// Runs when the class loads; a missing bundle or host key makes class initialisation fail,
		// leaving every method here unusable.
		ResourceBundle resourceBundle = ResourceBundle.getBundle("AccountHost");
		HOST = resourceBundle.getString("host");
	}
	private static Logger logger = LoggerFactory.getLogger(UserUtils.class);
	private UserUtils(){}
	
	public static String getUserIdByUserName(String userName) {
		String userId = null;
		if (Strings.isNullOrEmpty(userName)) {
			return null;
		}
		try {
			UserInfoResp userInfo = getUserInfo(userName, (byte)-1);
			// A reply that is not isOk gives null, as does any exception.
			if(userInfo.isOk()){
				userId = String.valueOf(userInfo.getUserno());
			}
			return userId;
		} catch (Exception e) {
			logger.error("getUserIdByUserName exception:" + e, e);
		}
		return null;
	}
	
	public static String getUserNameByUserId(String userId) {
		String userName = null;
		if (Strings.isNullOrEmpty(userId)) {
			return null;
		}
		try {
			UserInfoResp userInfo = getUserInfo(userId, (byte)2);
			if(userInfo.isOk()){
			    String oldUserName = userInfo.getUsrname();
			    String newUserName = userInfo.getUsernewno()+"";
			    String accountType = String.valueOf(userInfo.getUsertype());
			    // A usertype of 1 returns usernewno as text; any other type returns usrname.
			    userName = accountType.equals("1")? newUserName : oldUserName; 
			}
			return userName;
		} catch (Exception e) {
			logger.error("getUserNameByUserId Exception:" + e, e);
		}
		return null;
	}
	
	/**
	 * 调用cbin接口获取用户信息
	 * 
	 * @param userid
	 * @param usertype
	 * @return
	 */
	public static UserInfoResp getUserInfo(String userid,byte usertype) {
		// The same resp passed to RecordCodec.send is returned without checking its status, so
		// callers test isOk themselves.
		UserInfoResp resp = new UserInfoResp();
		RecordCodec.send(HOST, PORT, TIMEOUT,
				new UserInfoReq(userid, usertype, UserInfoReq.UserInfoType.BASE), resp);

		return resp;
	}
}
