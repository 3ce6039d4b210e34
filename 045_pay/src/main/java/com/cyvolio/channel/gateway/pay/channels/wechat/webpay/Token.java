/*
 * Holds a merchant id and its key as a mutable bean; both stay null until set, and the class
 * defines no toString.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat.webpay;

/**
 * 微信扫码支付的商户号及密钥
 */
public class Token {

	private String mchId;
	private String key;

	public String getMchId() {
		return mchId;
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
