package com.cyvolio.channel.vo;

/**
 * 密码验证结果
 */
public class WebAuthResult {

	private boolean success;
	private Byte accountType;
	private String digitAccount;
	private String oldAccount;
	private String stateCode;
	private String userId;
	private String nickName;
	private String vip;
	private String msg;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Byte getAccountType() {
		return accountType;
	}

	public void setAccountType(Byte accountType) {
		this.accountType = accountType;
	}

	public String getDigitAccount() {
		return digitAccount;
	}

	public void setDigitAccount(String digitAccount) {
		this.digitAccount = digitAccount;
	}

	public String getOldAccount() {
		return oldAccount;
	}

	public void setOldAccount(String oldAccount) {
		this.oldAccount = oldAccount;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "WebAuthResult [" + "success=" + success + ", " + "accountType=" + accountType + ", " + "digitAccount=" + digitAccount + ", " + "oldAccount=" + oldAccount + ", " + "stateCode=" + stateCode + ", " + "userId=" + userId + ", " + "nickName=" + nickName + ", " + "vip=" + vip + ", " + "msg=" + msg + "]";
	}
}
