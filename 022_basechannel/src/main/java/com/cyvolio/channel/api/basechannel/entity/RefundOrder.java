/*
 * Represents one refund order as a mutable bean. It holds the original order's identifiers and
 * amount beside the refund amount, refund status, merchant and app ids, product details and
 * several timestamps. The setters store values unchanged, so this class checks no relation between
 * refundAmt and orderAmt, or between refundStatus and refundTime.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 退款订单
 */
public class RefundOrder {

	private String xunleiPayid;
	private String bizorderId;
	private String channelOrderId;
	private String payType;
	private String xunleiId;
	private String userShow;
	/**
	 * Primitive ints default to 0, so an amount that was never set reads as 0; a fresh instance
	 * reports orderAmt=0 and refundAmt=0.
	 */
	private int orderAmt;
	/**
	 * Stored independently of orderAmt; a refund of 30 against an order of 100 is accepted as is,
	 * and so is a refund larger than the order amount.
	 */
	private int refundAmt;
	/**
	 * Free-form status string with no enforced set of values.
	 */
	private String refundStatus;
	private String appId;
	/**
	 * Merchant id and app id are plain strings with no format check.
	 */
	private String mchId;
	/**
	 * Kept separate from channelOrderId and bizorderId; each id is set on its own.
	 */
	private String refundOrderId;
	private String bizNo;
	private String remark;
	private String productId;
	private String productName;
	private String createTime;
	private String updateTime;
	/**
	 * Time fields are strings; nothing here parses them or checks that refundTime comes after
	 * createTime.
	 */
	private String refundTime;
	private String ruleTime;
	/**
	 * Names stored beside the codes; nothing keeps channelName or bizName consistent with
	 * channelOrderId or bizNo.
	 */
	private String channelName;
	private String bizName;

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

	public int getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(int orderAmt) {
		this.orderAmt = orderAmt;
	}

	public int getRefundAmt() {
		return refundAmt;
	}

	/**
	 * Accepts zero and negative amounts without complaint.
	 */
	public void setRefundAmt(int refundAmt) {
		this.refundAmt = refundAmt;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getMchId() {
		return mchId;
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}

	public String getRefundOrderId() {
		return refundOrderId;
	}

	public void setRefundOrderId(String refundOrderId) {
		this.refundOrderId = refundOrderId;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getRefundTime() {
		return refundTime;
	}

	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}

	public String getRuleTime() {
		return ruleTime;
	}

	public void setRuleTime(String ruleTime) {
		this.ruleTime = ruleTime;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	@Override
	public String toString() {
		// Lists all fields; unset strings print as null and unset amounts as 0.
		return "RefundOrder{" + "xunleiPayid=" + xunleiPayid + ", " + "bizorderId=" + bizorderId + ", " + "channelOrderId=" + channelOrderId + ", " + "payType=" + payType + ", " + "xunleiId=" + xunleiId + ", " + "userShow=" + userShow + ", " + "orderAmt=" + orderAmt + ", " + "refundAmt=" + refundAmt + ", " + "refundStatus=" + refundStatus + ", " + "appId=" + appId + ", " + "mchId=" + mchId + ", " + "refundOrderId=" + refundOrderId + ", " + "bizNo=" + bizNo + ", " + "remark=" + remark + ", " + "productId=" + productId + ", " + "productName=" + productName + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + ", " + "refundTime=" + refundTime + ", " + "ruleTime=" + ruleTime + ", " + "channelName=" + channelName + ", " + "bizName=" + bizName + "}";
	}
}
