/*
 * Mutable record of one channel-billing contract result. It holds account and pay ids, a notify
 * URL, product and order ids, an amount, the channel's own order id, timing and success counters,
 * a cancel date, a period and extra JSON. Fields are set one at a time through setters and read
 * back unchanged, with no constructor logic, validation or derived value.
 */
package com.cyvolio.channel.db.pojo;

import java.util.Date;

/**
 * 内容计费签约
 */
public class ChannelAutoPayResult extends AbstractBaseEntity {
    
	private static final long serialVersionUID = 7873044482075999733L;
	private String xunleiId;
	private String userShow;
	private String xunleiPayId;
	/**
	 * Stored as a plain string; nothing here checks that it is a well-formed URL.
	 */
	private String notifyUrl;
	private String bizNo;
	private Long productId;
	private String bizOrderId;
	private String payType;
	private Integer orderAmt;
	private Date inputTime;
	private String channelOrderId;
	private Date successTime;
	/**
	 * Boxed Integer with no default, so a fresh record returns null here, not 0, and any
	 * arithmetic on it must handle null first.
	 */
	private Integer successCount;
	/**
	 * Unlike inputTime and successTime, cancelDate and period are strings, so their format is up
	 * to whoever sets them.
	 */
	private String cancelDate;
	private String period;
	private String extraJson;
	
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
	public String getXunleiPayId() {
		return xunleiPayId;
	}
	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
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
	public Long getProductId() {
		return productId;
	}
	public void setProductId(Long productId) {
		this.productId = productId;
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
	public Integer getOrderAmt() {
		return orderAmt;
	}
	public void setOrderAmt(Integer orderAmt) {
		this.orderAmt = orderAmt;
	}
	public Date getInputTime() {
		return inputTime;
	}
	public void setInputTime(Date inputTime) {
		this.inputTime = inputTime;
	}
	public String getChannelOrderId() {
		return channelOrderId;
	}
	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}
	public Date getSuccessTime() {
		return successTime;
	}
	/**
	 * Keeps the given Date reference without copying it, as setInputTime does.
	 */
	public void setSuccessTime(Date successTime) {
		this.successTime = successTime;
	}
	public Integer getSuccessCount() {
		return successCount;
	}
	public void setSuccessCount(Integer successCount) {
		this.successCount = successCount;
	}
	public String getCancelDate() {
		return cancelDate;
	}
	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public String getExtraJson() {
		return extraJson;
	}
	public void setExtraJson(String extraJson) {
		this.extraJson = extraJson;
	}
	
}
