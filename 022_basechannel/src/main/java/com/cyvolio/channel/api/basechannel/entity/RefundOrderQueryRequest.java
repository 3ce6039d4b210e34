/*
 * Carries optional filters for a refund order search as a mutable bean of strings, where an unset
 * filter is null. Its id accessors use the same names as RefundOrder's, so values can be copied
 * from getter to setter of the same name.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 退款订单查询请求
 */
public class RefundOrderQueryRequest {

	private String xunleiPayid;
	private String bizorderId;
	private String channelOrderId;
	/**
	 * Filters by name rather than by code, unlike PayOrderQueryRequest, which uses bizNo.
	 */
	private String bizName;
	private String refundStatus;
	/**
	 * Time bounds are text; no check here ensures that beginTime is before endTime.
	 */
	private String beginTime;
	private String endTime;

	public String getXunleiPayid() {
		return xunleiPayid;
	}

	public void setXunleiPayid(String xunleiPayid) {
		this.xunleiPayid = xunleiPayid;
	}

	public String getBizorderId() {
		return bizorderId;
	}

	public void setBizorderId(String bizorderId) {
		this.bizorderId = bizorderId;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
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
		// Unset filters print as the text null.
		return "RefundOrderQueryRequest{" + "xunleiPayid=" + xunleiPayid + ", " + "bizorderId=" + bizorderId + ", " + "channelOrderId=" + channelOrderId + ", " + "bizName=" + bizName + ", " + "refundStatus=" + refundStatus + ", " + "beginTime=" + beginTime + ", " + "endTime=" + endTime + "}";
	}
}
