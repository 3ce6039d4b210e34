/*
 * Mutable bean for one payment order: 28 fields with a getter and setter each, and a toString that
 * lists them all. No field is checked, converted or defaulted. Strings start as null, while
 * orderAmt (int) and productId (long) start at 0, so an unset amount or product can't be told
 * apart from a zero one. Values such as status, payType and extraJson are kept exactly as given.
 */
package com.cyvolio.channel.api.order.entity;

/**
 * 支付订单
 */
public class PayOrder {

	/**
	 * id is a String here, unlike the int id of ServiceProvider and SignService.
	 */
	private String id;
	private String version;
	private String xunleiPayId;
	private String pageUrl;
	private String notifyUrl;
	private String bizNo;
	private String bizName;
	private String bizOrderId;
	private String payType;
	private String payTypeDisplay;
	/**
	 * The amount is a whole number: an int tops out at 2147483647, and setOrderAmt stores negative
	 * values as they are.
	 */
	private int orderAmt;
	private String orderGroup;
	private String xunleiId;
	private String userShow;
	private String productName;
	private String productDesc;
	private String bankNo;
	/**
	 * status is a plain String; this class does not tie it to OrderStatus, whose SUCCESS code is
	 * Y.
	 */
	private String status;
	private String bizExt;
	private String orderIp;
	private String orderType;
	private String peerId;
	private String sendNoticeStatus;
	/**
	 * reqTime is text, and no date format is enforced on it.
	 */
	private String reqTime;
	private String channelOrderId;
	private long productId;
	private String phone;
	/**
	 * extraJson holds JSON as raw text; nothing here parses or checks it.
	 */
	private String extraJson;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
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

	public String getPayTypeDisplay() {
		return payTypeDisplay;
	}

	public void setPayTypeDisplay(String payTypeDisplay) {
		this.payTypeDisplay = payTypeDisplay;
	}

	public int getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(int orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getOrderGroup() {
		return orderGroup;
	}

	public void setOrderGroup(String orderGroup) {
		this.orderGroup = orderGroup;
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

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getPeerId() {
		return peerId;
	}

	public void setPeerId(String peerId) {
		this.peerId = peerId;
	}

	public String getSendNoticeStatus() {
		return sendNoticeStatus;
	}

	public void setSendNoticeStatus(String sendNoticeStatus) {
		this.sendNoticeStatus = sendNoticeStatus;
	}

	public String getReqTime() {
		return reqTime;
	}

	public void setReqTime(String reqTime) {
		this.reqTime = reqTime;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getExtraJson() {
		return extraJson;
	}

	public void setExtraJson(String extraJson) {
		this.extraJson = extraJson;
	}

	@Override
	public String toString() {
		// Prints every field as it is, phone, orderIp, pageUrl and notifyUrl included, so any log
		// of this object contains those values; null fields print as null.
		return "PayOrder{" + "id=" + id + ", " + "version=" + version + ", " + "xunleiPayId=" + xunleiPayId + ", " + "pageUrl=" + pageUrl + ", " + "notifyUrl=" + notifyUrl + ", " + "bizNo=" + bizNo + ", " + "bizName=" + bizName + ", " + "bizOrderId=" + bizOrderId + ", " + "payType=" + payType + ", " + "payTypeDisplay=" + payTypeDisplay + ", " + "orderAmt=" + orderAmt + ", " + "orderGroup=" + orderGroup + ", " + "xunleiId=" + xunleiId + ", " + "userShow=" + userShow + ", " + "productName=" + productName + ", " + "productDesc=" + productDesc + ", " + "bankNo=" + bankNo + ", " + "status=" + status + ", " + "bizExt=" + bizExt + ", " + "orderIp=" + orderIp + ", " + "orderType=" + orderType + ", " + "peerId=" + peerId + ", " + "sendNoticeStatus=" + sendNoticeStatus + ", " + "reqTime=" + reqTime + ", " + "channelOrderId=" + channelOrderId + ", " + "productId=" + productId + ", " + "phone=" + phone + ", " + "extraJson=" + extraJson + "}";
	}
}
