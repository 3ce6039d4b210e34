/*
 * Represents one gateway payment order as a mutable bean holding identifiers, callback addresses,
 * amounts, product and user details, dates and status flags, each exposed through a plain getter
 * and setter. No method derives one field from another, so the amount fields and the status are
 * only as consistent as whatever fills them. Amounts are primitive ints that default to 0. Every
 * text field, the times included, defaults to null.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 网关支付订单
 */
public class PayOrder {

	/**
	 * Primitive int; 0 is both the default and a possible stored value, so it cannot signal that
	 * no id was loaded.
	 */
	private int id;
	private String xunleiPayId;
	private String version;
	private String pageCharset;
	/**
	 * notifyUrl and pageUrl are stored as plain strings; nothing here checks that they are well
	 * formed.
	 */
	private String notifyUrl;
	private String pageUrl;
	private String bizNo;
	private String bizOrderId;
	private String payType;
	/**
	 * Whole-number amount with no unit or currency attached here; it has no fractional part, and 0
	 * cannot be told apart from unset.
	 */
	private int orderAmt;
	private String orderGroup;
	private String channelOrderId;
	private String xunleiId;
	private String userShow;
	private String productId;
	private String productName;
	private String productDesc;
	private String phone;
	private String bizExt;
	/**
	 * Stored as given; no address format is checked.
	 */
	private String orderIp;
	private String remark;
	/**
	 * Held as raw text; nothing here parses it or checks that it is valid JSON.
	 */
	private String extraJson;
	private String orderType;
	/**
	 * All date and time fields in this class are strings, so any ordering or range check has to be
	 * done by whoever parses them.
	 */
	private String createTime;
	private String updateTime;
	private String peerId;
	/**
	 * ruleDate, reqTime and balanceDate sit beside createTime; each is set on its own and none is
	 * derived from another.
	 */
	private String ruleDate;
	private String reqTime;
	private String balanceDate;
	/**
	 * fareAmt and factAmt are independent ints; no code here computes either one from orderAmt or
	 * from the other, so each must be set explicitly.
	 */
	private int fareAmt;
	private int factAmt;
	/**
	 * Status values are free-form strings; the setter enforces no set of allowed values.
	 */
	private String sendNoticeStatus;
	private String tableType;
	private String status;
	/**
	 * channelName and bizName are stored next to the codes; nothing here keeps them in step with
	 * channelOrderId or bizNo.
	 */
	private String channelName;
	private String bizName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPageCharset() {
		return pageCharset;
	}

	public void setPageCharset(String pageCharset) {
		this.pageCharset = pageCharset;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getBizOrderId() {
		return bizOrderId;
	}

	public void setBizOrderId(String bizOrderId) {
		this.bizOrderId = bizOrderId;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public int getOrderAmt() {
		return orderAmt;
	}

	/**
	 * Accepts any int, negatives included, without a check.
	 */
	public void setOrderAmt(int orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getOrderGroup() {
		return orderGroup;
	}

	public void setOrderGroup(String orderGroup) {
		this.orderGroup = orderGroup;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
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

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBizExt() {
		return bizExt;
	}

	public void setBizExt(String bizExt) {
		this.bizExt = bizExt;
	}

	public String getOrderIp() {
		return orderIp;
	}

	public void setOrderIp(String orderIp) {
		this.orderIp = orderIp;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getExtraJson() {
		return extraJson;
	}

	public void setExtraJson(String extraJson) {
		this.extraJson = extraJson;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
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

	public String getPeerId() {
		return peerId;
	}

	public void setPeerId(String peerId) {
		this.peerId = peerId;
	}

	public String getRuleDate() {
		return ruleDate;
	}

	public void setRuleDate(String ruleDate) {
		this.ruleDate = ruleDate;
	}

	public String getReqTime() {
		return reqTime;
	}

	public void setReqTime(String reqTime) {
		this.reqTime = reqTime;
	}

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

	public int getFareAmt() {
		return fareAmt;
	}

	public void setFareAmt(int fareAmt) {
		this.fareAmt = fareAmt;
	}

	public int getFactAmt() {
		return factAmt;
	}

	public void setFactAmt(int factAmt) {
		this.factAmt = factAmt;
	}

	public String getSendNoticeStatus() {
		return sendNoticeStatus;
	}

	public void setSendNoticeStatus(String sendNoticeStatus) {
		this.sendNoticeStatus = sendNoticeStatus;
	}

	public String getTableType() {
		return tableType;
	}

	public void setTableType(String tableType) {
		this.tableType = tableType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
		// Lists all fields in declaration order; unset reference fields appear as null and ints as
		// 0, e.g. orderAmt=0, remark=null.
		return "PayOrder{" + "id=" + id + ", " + "xunleiPayId=" + xunleiPayId + ", " + "version=" + version + ", " + "pageCharset=" + pageCharset + ", " + "notifyUrl=" + notifyUrl + ", " + "pageUrl=" + pageUrl + ", " + "bizNo=" + bizNo + ", " + "bizOrderId=" + bizOrderId + ", " + "payType=" + payType + ", " + "orderAmt=" + orderAmt + ", " + "orderGroup=" + orderGroup + ", " + "channelOrderId=" + channelOrderId + ", " + "xunleiId=" + xunleiId + ", " + "userShow=" + userShow + ", " + "productId=" + productId + ", " + "productName=" + productName + ", " + "productDesc=" + productDesc + ", " + "phone=" + phone + ", " + "bizExt=" + bizExt + ", " + "orderIp=" + orderIp + ", " + "remark=" + remark + ", " + "extraJson=" + extraJson + ", " + "orderType=" + orderType + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + ", " + "peerId=" + peerId + ", " + "ruleDate=" + ruleDate + ", " + "reqTime=" + reqTime + ", " + "balanceDate=" + balanceDate + ", " + "fareAmt=" + fareAmt + ", " + "factAmt=" + factAmt + ", " + "sendNoticeStatus=" + sendNoticeStatus + ", " + "tableType=" + tableType + ", " + "status=" + status + ", " + "channelName=" + channelName + ", " + "bizName=" + bizName + "}";
	}
}
