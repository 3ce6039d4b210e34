/*
 * Order entity that adds notice status, fee, actual amount, request time and balance date to the
 * order fields it inherits. Its toString dumps every field and getter.
 */
package com.cyvolio.channel.db.riskcontrol.pojo;

import java.util.Date;

public class PayOrderOk extends AbstractOrder{
	
	private static final long serialVersionUID = 7268306584621948873L;
	/**
	 * Defaults to S, so a newly built record reads as not yet notified until the status is set to
	 * P.
	 */
	private String sendNoticeStatus = "S"; //通知处理状态(S未通知/P已通知)
	private Integer fareAmt; //通道方实际费率
	/**
	 * Amount in fen, the smallest currency unit; for example, 1999 means 19.99 yuan.
	 */
	private Integer factAmt; //交易实收金额-分
	private Date reqTime; //请求时间
	/**
	 * Kept as a String, so its format is whatever the caller supplies; no date parsing happens
	 * here.
	 */
	private String balanceDate; //清算日期
	public String getSendNoticeStatus() {
		return sendNoticeStatus;
	}
	public void setSendNoticeStatus(String sendNoticeStatus) {
		this.sendNoticeStatus = sendNoticeStatus;
	}
	public Integer getFareAmt() {
		return fareAmt;
	}
	public void setFareAmt(Integer fareAmt) {
		this.fareAmt = fareAmt;
	}
	public Integer getFactAmt() {
		return factAmt;
	}
	public void setFactAmt(Integer factAmt) {
		this.factAmt = factAmt;
	}
	public Date getReqTime() {
		return reqTime;
	}
	public void setReqTime(Date reqTime) {
		this.reqTime = reqTime;
	}
	
	
	
	public String getBalanceDate() {
		return balanceDate;
	}
	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}
	@Override
	public String toString() {
		// Builds one line from each own field, then the inherited id, createTime and updateTime
		// read directly, then every getter again, getClass(), hashCode() and the parent's
		// toString(). As a result, most values appear twice in the output.
		return "PayOrderOk [sendNoticeStatus=" + sendNoticeStatus + ", fareAmt=" + fareAmt + ", factAmt=" + factAmt + ", reqTime=" + reqTime + ", balanceDate=" + balanceDate + ", id=" + id + ", createTime="
				+ createTime + ", updateTime=" + updateTime + ", getSendNoticeStatus()=" + getSendNoticeStatus() + ", getFareAmt()=" + getFareAmt() + ", getFactAmt()=" + getFactAmt() + ", getReqTime()=" + getReqTime()
				+ ", getBalanceDate()=" + getBalanceDate() + ", getPeerId()=" + getPeerId() + ", getVersion()=" + getVersion() + ", getXunleiPayId()=" + getXunleiPayId() + ", getPageCharset()=" + getPageCharset()
				+ ", getNotifyUrl()=" + getNotifyUrl() + ", getPageUrl()=" + getPageUrl() + ", getBizNo()=" + getBizNo() + ", getBizOrderId()=" + getBizOrderId() + ", getPayType()=" + getPayType() + ", getOrderAmt()="
				+ getOrderAmt() + ", getOrderGroup()=" + getOrderGroup() + ", getChannelOrderId()=" + getChannelOrderId() + ", getXunleiId()=" + getXunleiId() + ", getUserShow()=" + getUserShow() + ", getProductId()="
				+ getProductId() + ", getProductName()=" + getProductName() + ", getProductDesc()=" + getProductDesc() + ", getPhone()=" + getPhone() + ", getBizExt()=" + getBizExt() + ", getOrderIp()=" + getOrderIp()
				+ ", getExtraJson()=" + getExtraJson() + ", getOrderType()=" + getOrderType() + ", getId()=" + getId() + ", getCreateTime()=" + getCreateTime() + ", getUpdateTime()=" + getUpdateTime() + ", getRemark()="
				+ getRemark() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()=" + super.toString() + "]";
	}
	
}
