/*
 * Plain bean of order fields with getters and setters; the setters store values without checks.
 * The DAOs in this package select rows by xunleiPayId, by bizNo with bizOrderId, and by payType
 * with channelOrderId, so these are the fields that tie a row to its lookups.
 */
package com.cyvolio.channel.db.pojo;

/**
 * Fields common to pay_order, pay_order_ok and pay_order_fail; amounts in fen.
 */
public abstract class AbstractOrder extends AbstractBaseEntity {
	private static final long serialVersionUID = 302927712842016901L;

	/**
	 * getPayOrder, getPayOrderFail and getPayOrderOk look up by this id, and every field update in
	 * PayOrderDAOImpl targets it.
	 */
	private String xunleiPayId;
	/**
	 * bizNo and bizOrderId together form a second lookup pair, used by
	 * getPayOrderByBizNoAndBizOrderId and by its count.
	 */
	private String bizNo;
	private String bizOrderId;
	/**
	 * The per-date count and sum queries in PayOrderOkDAOImpl filter on the user by this value.
	 */
	private String xunleiId;
	private String userShow;
	/**
	 * payType pairs with channelOrderId in the lookups by channel order.
	 */
	private String payType;
	/**
	 * Boxed, so an order read back without an amount yields null; unboxing it to int then throws
	 * NullPointerException.
	 */
	private Integer orderAmt;
	/**
	 * Also boxed, so a missing product id stays null rather than 0.
	 */
	private Long productId;
	private String productName;
	private String productDesc;
	private String orderIp;
	private String notifyUrl;
	private String pageUrl;
	private String pageCharset;
	private String version;
	private String peerId;
	private String phone;
	private String orderGroup;
	private String orderType;
	private String channelOrderId;
	/**
	 * PayOrderDAOImpl can rewrite bizExt and extraJson each on its own, and extraJson also
	 * together with the channel id.
	 */
	private String bizExt;
	private String extraJson;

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

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public Integer getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(Integer orderAmt) {
		this.orderAmt = orderAmt;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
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

	public String getOrderIp() {
		return orderIp;
	}

	public void setOrderIp(String orderIp) {
		this.orderIp = orderIp;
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

	public String getPageCharset() {
		return pageCharset;
	}

	public void setPageCharset(String pageCharset) {
		this.pageCharset = pageCharset;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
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

	public String getOrderGroup() {
		return orderGroup;
	}

	public void setOrderGroup(String orderGroup) {
		this.orderGroup = orderGroup;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public String getBizExt() {
		return bizExt;
	}

	public void setBizExt(String bizExt) {
		this.bizExt = bizExt;
	}

	public String getExtraJson() {
		return extraJson;
	}

	public void setExtraJson(String extraJson) {
		this.extraJson = extraJson;
	}

}
