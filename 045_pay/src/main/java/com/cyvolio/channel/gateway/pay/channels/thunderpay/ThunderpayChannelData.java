/*
 * Carries one thunder-point order through the handler and service, and exposes it as ChannelData.
 * In that view the channel order id is xunleiPayId, the fee is 0, the fact amount is the whole
 * order amount, and the success extension JSON is an empty object.
 */
package com.cyvolio.channel.gateway.pay.channels.thunderpay;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

public class ThunderpayChannelData implements ChannelData{
	
	private String productName;
	
	private String bizNo;
	
	private String xunleiPayId;
	
	/**
	 * Boxed and defaulted to 0.0; the handler sets it to orderAmt/100.0, and it is sent to
	 * thundercore as its String.valueOf text, such as "15.0".
	 */
	private Double point = 0.0;
	
	private int orderAmt;
	
	private String xunleiId;
	
	/**
	 * Kept only so checkPwd can read it; nothing here sends it to thundercore.
	 */
	private String xunleiPwd;
	
	private String userShow;
	private String inputIp;
	
	
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getBizNo() {
		return bizNo;
	}
	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}
	public String getXunleiPayId() {
		return xunleiPayId;
	}
	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}
	public Double getPoint() {
		return point;
	}
	public void setPoint(Double point) {
		this.point = point;
	}
	public String getXunleiId() {
		return xunleiId;
	}
	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}
	public String getXunleiPwd() {
		return xunleiPwd;
	}
	public void setXunleiPwd(String xunleiPwd) {
		this.xunleiPwd = xunleiPwd;
	}
	public String getUserShow() {
		return userShow;
	}
	public void setUserShow(String userShow) {
		this.userShow = userShow;
	}
	public String getInputIp() {
		return inputIp;
	}
	public void setInputIp(String inputIp) {
		this.inputIp = inputIp;
	}
	public int getOrderAmt() {
		return orderAmt;
	}
	public void setOrderAmt(int orderAmt) {
		this.orderAmt = orderAmt;
	}
	
	@Override
	public String getChannelOrderId() {
		// The gateway's own pay id also serves as the channel order id; no separate id comes back
		// from thundercore.
		return getXunleiPayId();
	}
	@Override
	public int getFareAmt() {
		// This channel charges no fee, so getFactAmt can return the full order amount.
		return 0;
	}
	@Override
	public String generateOkExtJson() {
		return "{}";
	}
	@Override
	public int getFactAmt() {
		return getOrderAmt();
	}
}
