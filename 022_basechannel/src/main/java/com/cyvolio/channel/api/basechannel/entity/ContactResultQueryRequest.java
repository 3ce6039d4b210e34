/*
 * Bundles the optional filters for looking up sign-up results: business and order identifiers,
 * user and third-party account identifiers, and a begin and an end time. Every field is a string,
 * stored exactly as set, and toString prints all eight.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 签约结果查询请求
 */
public class ContactResultQueryRequest {

	private String bizOrderId;
	private String bizNo;
	private String bizName;
	/**
	 * Spelled useShow to match ContactResult, not the userShow spelling that ContactReq uses.
	 */
	private String useShow;
	private String xunleiId;
	private String thirdpartyAccount;
	/**
	 * Nothing here checks that beginTime comes before endTime or that either parses as a time;
	 * both are passed on as given.
	 */
	private String beginTime;
	private String endTime;

	public String getBizOrderId() {
		return bizOrderId;
	}

	public void setBizOrderId(String bizOrderId) {
		this.bizOrderId = bizOrderId;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getUseShow() {
		return useShow;
	}

	public void setUseShow(String useShow) {
		this.useShow = useShow;
	}

	public String getXunleiId() {
		return xunleiId;
	}

	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}

	public String getThirdpartyAccount() {
		return thirdpartyAccount;
	}

	public void setThirdpartyAccount(String thirdpartyAccount) {
		this.thirdpartyAccount = thirdpartyAccount;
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
		return "ContactResultQueryRequest{" + "bizOrderId=" + bizOrderId + ", " + "bizNo=" + bizNo + ", " + "bizName=" + bizName + ", " + "useShow=" + useShow + ", " + "xunleiId=" + xunleiId + ", " + "thirdpartyAccount=" + thirdpartyAccount + ", " + "beginTime=" + beginTime + ", " + "endTime=" + endTime + "}";
	}
}
