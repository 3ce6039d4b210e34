/*
 * Mutable record of one business-side automatic renewal. It holds who the renewal is for, which
 * product and order it ties to, when it opened, its period and pay time, a status code and extra
 * JSON. Every field starts null and is read or written only through its getter and setter, and no
 * method validates or derives a value.
 */
package com.cyvolio.channel.db.pojo;

import java.util.Date;

/**
 * 业务自动续费
 */
public class BizAutoPayRecord extends AbstractBaseEntity {

	private static final long serialVersionUID = -1746380298664905550L;

	private String xunleiId;

	private String userShow;
	private String payType;
	private String bizNo;
	private Long productId;
	private Date openTime;
	/**
	 * Held as a string, unlike the Date fields, so its format is whatever the caller stores;
	 * nothing here parses it.
	 */
	private String lastExpireDate;
	private String bizOrderId;
	private String xunleiPayId;
	private String status;
	/**
	 * Boxed Integer, so null is a separate unset state, and anyone unboxing it must check for null
	 * first.
	 */
	private Integer autoPayPeriod;
	private Date autoPayTime;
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

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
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

	public Date getOpenTime() {
		return openTime;
	}

	/**
	 * Stores the caller's Date reference without a copy, so later changes to that Date object show
	 * through this record; setAutoPayTime works the same way.
	 */
	public void setOpenTime(Date openTime) {
		this.openTime = openTime;
	}

	public String getLastExpireDate() {
		return lastExpireDate;
	}

	public void setLastExpireDate(String lastExpireDate) {
		this.lastExpireDate = lastExpireDate;
	}

	public String getBizOrderId() {
		return bizOrderId;
	}

	public void setBizOrderId(String bizOrderId) {
		this.bizOrderId = bizOrderId;
	}

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getAutoPayPeriod() {
		return autoPayPeriod;
	}

	public void setAutoPayPeriod(Integer autoPayPeriod) {
		this.autoPayPeriod = autoPayPeriod;
	}

	public Date getAutoPayTime() {
		return autoPayTime;
	}

	public void setAutoPayTime(Date autoPayTime) {
		this.autoPayTime = autoPayTime;
	}

	public String getExtraJson() {
		return extraJson;
	}

	public void setExtraJson(String extraJson) {
		this.extraJson = extraJson;
	}

}
