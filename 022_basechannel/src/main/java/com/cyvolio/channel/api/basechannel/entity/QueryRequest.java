/*
 * Holds the timestamp, app id and signature strings that travel with a request, as a mutable bean;
 * nothing here computes or verifies the signature.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 验签请求(时间戳、appId、签名)
 */
public class QueryRequest {

	/**
	 * Timestamp kept as text; no numeric parse or range check happens here.
	 */
	private String timestamp;
	private String appId;
	private String sign;

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		return "QueryRequest{" + "timestamp=" + timestamp + ", " + "appId=" + appId + ", " + "sign=" + sign + "}";
	}
}
