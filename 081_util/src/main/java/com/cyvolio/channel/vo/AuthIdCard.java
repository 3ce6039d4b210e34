package com.cyvolio.channel.vo;

/**
 * 用户实名认证身份证
 */
public class AuthIdCard {

	private boolean hasAuth;
	private String idcard;

	public boolean isHasAuth() {
		return hasAuth;
	}

	public void setHasAuth(boolean hasAuth) {
		this.hasAuth = hasAuth;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	@Override
	public String toString() {
		return "AuthIdCard [" + "hasAuth=" + hasAuth + ", " + "idcard=" + idcard + "]";
	}
}
