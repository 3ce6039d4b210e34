/*
 * Carries optional filters for a payment order search as a mutable bean whose field names repeat a
 * subset of PayOrder's. Every field is a String, so an unset filter is null. Nothing here converts
 * an empty string to null or back.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 网关支付订单查询请求
 */
public class PayOrderQueryRequest {

	/**
	 * Unlike PayOrder, this class has no primitive fields, so every filter can be left null.
	 */
	private String xunleiPayId;
	private String bizOrderId;
	private String bizNo;
	private String payType;
	private String xunleiId;
	private String userShow;
	private String channelOrderId;
	private String orderType;
	/**
	 * Range bounds are kept as text; no check here ensures that beginTime precedes endTime or
	 * follows any format.
	 */
	private String beginTime;
	private String endTime;
	/**
	 * Free-form text like the status field below; the setter enforces no allowed values.
	 */
	private String sendNoticeStatus;
	private String status;

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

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

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getXunleiId() {
		return xunleiId;
	}

	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}

	public String getUserShow() {
		return userShow;
	}

	public void setUserShow(String userShow) {
		this.userShow = userShow;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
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

	public String getSendNoticeStatus() {
		return sendNoticeStatus;
	}

	public void setSendNoticeStatus(String sendNoticeStatus) {
		this.sendNoticeStatus = sendNoticeStatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Prints every filter, with unset ones shown as null, e.g. status=null.
		return "PayOrderQueryRequest{" + "xunleiPayId=" + xunleiPayId + ", " + "bizOrderId=" + bizOrderId + ", " + "bizNo=" + bizNo + ", " + "payType=" + payType + ", " + "xunleiId=" + xunleiId + ", " + "userShow=" + userShow + ", " + "channelOrderId=" + channelOrderId + ", " + "orderType=" + orderType + ", " + "beginTime=" + beginTime + ", " + "endTime=" + endTime + ", " + "sendNoticeStatus=" + sendNoticeStatus + ", " + "status=" + status + "}";
	}
}
