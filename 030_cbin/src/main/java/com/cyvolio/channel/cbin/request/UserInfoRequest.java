/*
 * Holds a user info request: a request name taken from the chosen enum constant, plus the user id
 * and user type, all fixed at construction.
 */
package com.cyvolio.channel.cbin.request;

import com.cyvolio.channel.cbin.common.Request;

public class UserInfoRequest extends Request {
	private String request;
	private String userid;
	private byte usertype;
	
	public UserInfoRequest(String userid, byte usertype, GetuserinfoType type){
		// The constant's name becomes the request string: getuserinfo_sec gives "getuserinfo_sec".
		this.request = type.name();
		this.userid = userid;
		this.usertype = usertype;
	}

	@Override
	public String getRequest() {
		return request;
	}

	public String getUserid() {
		return userid;
	}

	public byte getUsertype() {
		return usertype;
	}

	@Override
	public String toString() {
		return "GetUserInfoRequest [request=" + request + ", userid=" + userid
				+ ", usertype=" + usertype + "]";
	}

	public static enum GetuserinfoType {
		getuserinfo_base,	//基本信息
		getuserinfo_score,	//携带积分类型
		getuserinfo_sec;		//用户认证信息
	}
}
