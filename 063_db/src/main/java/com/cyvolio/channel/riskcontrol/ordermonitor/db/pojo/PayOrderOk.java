/*
 * Extends the AbstractOrder fields with a notice status, two amounts, a request time and a balance
 * date, and adds a toString that dumps them. The notice status starts as "S" on each new instance
 * and keeps that value unless the setter changes it, null included.
 */
package com.cyvolio.channel.riskcontrol.ordermonitor.db.pojo;

import java.util.Date;

public class PayOrderOk extends AbstractOrder {
	private static final long serialVersionUID = 7268306584621948873L;
	
	private String sendNoticeStatus = "S";
	
	/**
	 * Both amounts are boxed Integers and may be null; no conversion is applied here.
	 */
	private Integer fareAmt;
	
	private Integer factAmt;
	
	private Date reqTime;
	
	private String balanceDate;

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
		// Builds one string from each own field, the inherited id, createTime and updateTime read
		// directly, and a long list of inherited getters, so some values appear twice, once by
		// field and once by getter. It also calls hashCode() and super.toString(), so part of the
		// output depends on those inherited methods. The output includes the phone and order IP
		// values.
		return "PayOrderOk [sendNoticeStatus=" + sendNoticeStatus + ", fareAmt=" + fareAmt + ", factAmt=" + factAmt
				+ ", reqTime=" + reqTime + ", balanceDate=" + balanceDate + ", id=" + id + ", createTime=" + createTime
				+ ", updateTime=" + updateTime + ", getSendNoticeStatus()=" + getSendNoticeStatus() + ", getFareAmt()="
				+ getFareAmt() + ", getFactAmt()=" + getFactAmt() + ", getReqTime()=" + getReqTime()
				+ ", getBalanceDate()=" + getBalanceDate() + ", getPeerId()=" + getPeerId() + ", getVersion()="
				+ getVersion() + ", getXunleiPayId()=" + getXunleiPayId() + ", getPageCharset()=" + getPageCharset()
				+ ", getNotifyUrl()=" + getNotifyUrl() + ", getPageUrl()=" + getPageUrl() + ", getBizNo()=" + getBizNo()
				+ ", getBizOrderId()=" + getBizOrderId() + ", getPayType()=" + getPayType() + ", getOrderAmt()="
				+ getOrderAmt() + ", getOrderGroup()=" + getOrderGroup() + ", getChannelOrderId()="
				+ getChannelOrderId() + ", getXunleiId()=" + getXunleiId() + ", getUserShow()=" + getUserShow()
				+ ", getProductId()=" + getProductId() + ", getProductName()=" + getProductName()
				+ ", getProductDesc()=" + getProductDesc() + ", getPhone()=" + getPhone() + ", getBizExt()="
				+ getBizExt() + ", getOrderIp()=" + getOrderIp() + ", getExtraJson()=" + getExtraJson()
				+ ", getOrderType()=" + getOrderType() + ", getId()=" + getId() + ", getCreateTime()=" + getCreateTime()
				+ ", getUpdateTime()=" + getUpdateTime() + ", getRemark()=" + getRemark() + ", getClass()=" + getClass()
				+ ", hashCode()=" + hashCode() + ", toString()=" + super.toString() + "]";
	}
	
	
}
