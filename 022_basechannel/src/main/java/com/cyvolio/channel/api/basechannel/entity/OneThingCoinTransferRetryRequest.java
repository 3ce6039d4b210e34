/*
 * Carries a business number plus signMsg and version strings for a retry. All three are stored as
 * given, and nothing here computes or checks signMsg.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 链克转账重试请求
 */
public class OneThingCoinTransferRetryRequest {

	private String bizNo;
	private String signMsg;
	private String version;

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getSignMsg() {
		return signMsg;
	}

	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// Includes signMsg in full.
		return "OneThingCoinTransferRetryRequest{" + "bizNo=" + bizNo + ", " + "signMsg=" + signMsg + ", " + "version=" + version + "}";
	}
}
