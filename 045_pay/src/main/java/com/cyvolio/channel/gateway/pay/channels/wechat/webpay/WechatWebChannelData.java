/*
 * Carries the order data of a scan-to-pay notice and answers the ChannelData questions the pay
 * code asks of an order. Most values are plain text properties set through setters. Only
 * channelOrderId and orderAmt feed the interface methods. The fact amount is the order amount, the
 * fare amount is always zero, and the extension JSON for success is always an empty object.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat.webpay;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

/**
 * 微信扫码支付通知对应的订单数据
 */
public class WechatWebChannelData implements ChannelData {

	/**
	 * Every string field stays null until its setter is called, and the class validates none of
	 * them.
	 */
	private String xunleiPayId;
	private String bizNo;
	private String bizOrderId;
	private String notifyUrl;
	private String orderGroup;
	private String orderIp;
	private String orderType;
	private String pageCharSet;
	private String pageUrl;
	private String payType;
	private String peerId;
	private String phone;
	private String productDesc;
	private String productName;
	private String userShow;
	private String version;
	private String xunleiId;
	private String channelOrderId;
	/**
	 * A primitive int, so an order with no amount set reports 0 from both getOrderAmt and
	 * getFactAmt.
	 */
	private int orderAmt;

	@Override
	public String getChannelOrderId() {
		return channelOrderId;
	}

	@Override
	public String generateOkExtJson() {
		// Returns the constant text {}, an empty JSON object, whatever the order holds.
		return "{}";
	}

	@Override
	public int getFareAmt() {
		// Always 0 whatever is set, so together with getFactAmt the two amounts add up to
		// orderAmt; an order of 100 gives 100 and 0.
		return 0;
	}

	@Override
	public int getFactAmt() {
		// Reads orderAmt directly, so setOrderAmt(100) makes this return 100.
		return orderAmt;
	}

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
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

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getOrderGroup() {
		return orderGroup;
	}

	public void setOrderGroup(String orderGroup) {
		this.orderGroup = orderGroup;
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

	public String getPageCharSet() {
		return pageCharSet;
	}

	public void setPageCharSet(String pageCharSet) {
		this.pageCharSet = pageCharSet;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPeerId() {
		return peerId;
	}

	public void setPeerId(String peerId) {
		this.peerId = peerId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getUserShow() {
		return userShow;
	}

	public void setUserShow(String userShow) {
		this.userShow = userShow;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getXunleiId() {
		return xunleiId;
	}

	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}

	/**
	 * The setter for the value that getChannelOrderId returns; the getter sits with the other
	 * interface methods above.
	 */
	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public int getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(int orderAmt) {
		this.orderAmt = orderAmt;
	}

}
