/*
 * Holds the decoded reply to a secure user lookup: a result code plus the user's number, name, new
 * number, type and state. These are exposed read-only.
 */
package com.cyvolio.channel.cbin.response;

import com.cyvolio.channel.cbin.common.DefaultResponse;

/**
 * getuserinfo_sec响应，字段由RecordCodec按名称填充
 */
public class UserSecurityInfoResponse extends DefaultResponse {

	/**
	 * There are no setters, so renaming a field changes which record value fills it.
	 */
	private int result;
	private String userno;
	private String usrname;
	private String usernewno;
	private int usertype;
	private int state;

	/**
	 * The test reads 404 here for an unknown user, and isOk is false in that case.
	 */
	@Override
	public int getResult() {
		return result;
	}

	public String getUserno() {
		return userno;
	}

	public String getUsrname() {
		return usrname;
	}

	public String getUsernewno() {
		return usernewno;
	}

	public int getUsertype() {
		return usertype;
	}

	public int getState() {
		return state;
	}

	@Override
	public String toString() {
		return "UserSecurityInfoResponse [result=" + result + ", userno=" + userno + ", usrname=" + usrname
				+ ", usernewno=" + usernewno + ", usertype=" + usertype + ", state=" + state + "]";
	}
}
