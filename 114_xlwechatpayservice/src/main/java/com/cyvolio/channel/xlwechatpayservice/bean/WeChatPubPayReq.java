/*
 * Gathers one request as six strings that are stored and returned unchanged. The package is held
 * already serialized as a single string, not as a WeChatPayPackage bean, so it has to be built and
 * joined before it is set here.
 */
package com.cyvolio.channel.xlwechatpayservice.bean;

/**
 * A public-account pay (or query) request: the app, time, nonce, package and its signature.
 */
public class WeChatPubPayReq {

	private String appId;
	private String timeStamp;
	private String nonceStr;
	private String weChatPayPackage;
	private String signType;
	private String paySign;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getWeChatPayPackage() {
		return weChatPayPackage;
	}

	public void setWeChatPayPackage(String weChatPayPackage) {
		this.weChatPayPackage = weChatPayPackage;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getPaySign() {
		return paySign;
	}

	public void setPaySign(String paySign) {
		this.paySign = paySign;
	}

	@Override
	public String toString() {
		// Prints paySign and the whole package string verbatim.
		return "WeChatPubPayReq [appId=" + appId + ", timeStamp=" + timeStamp + ", nonceStr=" + nonceStr + ", weChatPayPackage=" + weChatPayPackage + ", signType=" + signType + ", paySign=" + paySign + "]";
	}
}
