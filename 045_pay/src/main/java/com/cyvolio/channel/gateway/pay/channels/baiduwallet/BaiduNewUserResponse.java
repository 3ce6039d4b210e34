/*
 * Carries the result of a new-user check as an error code, a message and a new-user flag, built
 * through two static factories. Error responses keep the given code and message and leave the flag
 * at 0. Success responses always use code 0 and message "OK".
 */
package com.cyvolio.channel.gateway.pay.channels.baiduwallet;

public class BaiduNewUserResponse {
	private int err = -1;
	private String errMsg;
	private int isNewUser;

	public BaiduNewUserResponse(int err, String errMsg){
		this.err = err;
		this.errMsg = errMsg;
	}
	public BaiduNewUserResponse(int err, String errMsg, int isNewUser){
		this(err, errMsg);
		this.isNewUser = isNewUser;
	}
	public int getErr() {
		return err;
	}
	public void setErr(int err) {
		this.err = err;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	public int getIsNewUser() {
		return isNewUser;
	}
	public void setIsNewUser(int isNewUser) {
		this.isNewUser = isNewUser;
	}
	
	public static BaiduNewUserResponse genereateErrorResponse(int errorCode, String errorMsg){
		return new BaiduNewUserResponse(errorCode, errorMsg);
	}
	
	public static BaiduNewUserResponse genereateSuccessResponse(int isNewUser){
		return new BaiduNewUserResponse(0, "OK", isNewUser);
	}
}
