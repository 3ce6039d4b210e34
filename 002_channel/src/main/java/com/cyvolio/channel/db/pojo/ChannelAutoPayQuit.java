/*
 * Mutable record of one channel-billing contract cancellation. It holds the account, pay id,
 * phone, quit type, status, order and amount, and when the cancellation was requested and done. It
 * holds data only: each field is null until set, and no method checks or links the values.
 */
package com.cyvolio.channel.db.pojo;

import java.util.Date;

/**
 * 内容计费解约
 */
public class ChannelAutoPayQuit extends AbstractBaseEntity {

	private static final long serialVersionUID = -1190682736820312898L;

	private String xunleiId;
	private String userShow;
	private String xunleiPayId;
	private String phone;
	private String quitType;
	private String status;
	private String payType;
	private String bizOrderId;
	private String bizNo;
	/**
	 * Boxed Integer, so a record read before the amount is set returns null rather than 0.
	 */
	private Integer orderAmt;
	/**
	 * Both Date fields are stored and returned by reference, so a caller that changes a Date it
	 * passed in or got back also changes this record.
	 */
	private Date reqTime;
	private Date cancelTime;
	/**
	 * Raw text; no parsing or JSON check happens in this class.
	 */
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getQuitType() {
		return quitType;
	}

	public void setQuitType(String quitType) {
		this.quitType = quitType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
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

	public Integer getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(Integer orderAmt) {
		this.orderAmt = orderAmt;
	}

	public Date getReqTime() {
		return reqTime;
	}

	public void setReqTime(Date reqTime) {
		this.reqTime = reqTime;
	}

	public Date getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getExtraJson() {
		return extraJson;
	}

	public void setExtraJson(String extraJson) {
		this.extraJson = extraJson;
	}

}
