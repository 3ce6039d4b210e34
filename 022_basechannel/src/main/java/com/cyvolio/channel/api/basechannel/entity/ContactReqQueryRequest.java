/*
 * Carries the filter values for looking up sign-up requests: a sign number, a pay type and a time
 * range. Each is a plain string, stored as given and echoed by toString.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 签约请求查询请求
 */
public class ContactReqQueryRequest {

	private String signNo;
	private String payType;
	/**
	 * Both bounds are untyped strings; nothing here checks their format or that begin comes before
	 * end.
	 */
	private String beginTime;
	private String endTime;

	public String getSignNo() {
		return signNo;
	}

	public void setSignNo(String signNo) {
		this.signNo = signNo;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	@Override
	public String toString() {
		return "ContactReqQueryRequest{" + "signNo=" + signNo + ", " + "payType=" + payType + ", " + "beginTime=" + beginTime + ", " + "endTime=" + endTime + "}";
	}
}
