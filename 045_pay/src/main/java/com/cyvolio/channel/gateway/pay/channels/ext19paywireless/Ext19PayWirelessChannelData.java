/*
 * Holds the fields of a 19pay wireless card payment request. Ext19PayWirelessChannelHandler fills
 * it from configuration, the pay request and fixed constants. Ext19PayWirelessUtil then turns it
 * into POST parameters and uses it again when reading the synchronous response. Every field,
 * including the order amount, is a String.
 */
package com.cyvolio.channel.gateway.pay.channels.ext19paywireless;

/**
 * 19pay无线充值卡支付请求的数据
 */
public class Ext19PayWirelessChannelData {

	/**
	 * The handler always sets versionId to Ext19PayWirelessChannelInfo.VERSION_ID.
	 */
	private String versionId;
	private String merchantId;
	/**
	 * The handler reads merchantKey from the merchant_key configuration value. Keeping it here
	 * lets Ext19PayWirelessUtil reach it from the same object.
	 */
	private String merchantKey;
	private String orderDate;
	/**
	 * orderId receives the same id the notify service later uses to look the order up again.
	 */
	private String orderId;
	private String currency;
	/**
	 * The handler reads the three card fields from the request's extra parameters, after
	 * validateSpecialParams has rejected any that are null or empty.
	 */
	private String cardNo;
	private String cardPwd;
	private String pmId;
	private String pcId;
	private String notifyUrl;
	/**
	 * The handler always sets retUrl to an empty string, because the result arrives through
	 * notifyUrl.
	 */
	private String retUrl;
	private String retMode;
	/**
	 * cardAmt is the face value text from the card_amt extra parameter, passed through unchanged.
	 */
	private String cardAmt;
	/**
	 * The handler stores the text returned by UnitArith.fenToyuan for the order amount, so no
	 * numeric conversion happens in this class.
	 */
	private String orderAmt;

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantKey() {
		return merchantKey;
	}

	public void setMerchantKey(String merchantKey) {
		this.merchantKey = merchantKey;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardPwd() {
		return cardPwd;
	}

	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}

	public String getPmId() {
		return pmId;
	}

	public void setPmId(String pmId) {
		this.pmId = pmId;
	}

	public String getPcId() {
		return pcId;
	}

	public void setPcId(String pcId) {
		this.pcId = pcId;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getRetUrl() {
		return retUrl;
	}

	public void setRetUrl(String retUrl) {
		this.retUrl = retUrl;
	}

	public String getRetMode() {
		return retMode;
	}

	public void setRetMode(String retMode) {
		this.retMode = retMode;
	}

	public String getCardAmt() {
		return cardAmt;
	}

	public void setCardAmt(String cardAmt) {
		this.cardAmt = cardAmt;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	@Override
	public String toString() {
		return "Ext19PayWirelessChannelData [versionId=" + versionId + ", merchantId=" + merchantId + ", merchantKey=" + merchantKey + ", orderDate=" + orderDate + ", orderId=" + orderId + ", currency=" + currency + ", cardNo=" + cardNo + ", cardPwd=" + cardPwd + ", pmId=" + pmId + ", pcId=" + pcId + ", notifyUrl=" + notifyUrl + ", retUrl=" + retUrl + ", retMode=" + retMode + ", cardAmt=" + cardAmt + ", orderAmt=" + orderAmt + "]";
	}

}
