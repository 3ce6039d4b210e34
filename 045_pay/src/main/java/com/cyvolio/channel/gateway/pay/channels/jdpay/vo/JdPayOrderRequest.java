/*
 * Holds the parameters of an order form as mutable properties: twelve Strings that start null and
 * one int amount that starts at 0, exposed through plain getters and setters with no checks, plus
 * a toString that lists them all.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.vo;

/**
 * 京东支付(WAP)下单表单的参数
 */
public class JdPayOrderRequest {

	private String version;
	private String token;
	/**
	 * Nothing here computes this value; it is only stored and returned.
	 */
	private String merchantSign;
	private String merchantNum;
	private String tradeNum;
	private String tradeTime;
	private String tradeName;
	private String tradeDescription;
	private String currency;
	private String notifyUrl;
	private String successCallbackUrl;
	private String ip;
	/**
	 * As an int it is never null, so reflection-based signing with SignUtil always includes it
	 * unless excluded by name; e.g. only tradeNum A1 and tradeAmount 100 set gives
	 * tradeAmount=100&tradeNum=A1.
	 */
	private int tradeAmount;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMerchantSign() {
		return merchantSign;
	}

	public void setMerchantSign(String merchantSign) {
		this.merchantSign = merchantSign;
	}

	public String getMerchantNum() {
		return merchantNum;
	}

	public void setMerchantNum(String merchantNum) {
		this.merchantNum = merchantNum;
	}

	public String getTradeNum() {
		return tradeNum;
	}

	public void setTradeNum(String tradeNum) {
		this.tradeNum = tradeNum;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getTradeName() {
		return tradeName;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public String getTradeDescription() {
		return tradeDescription;
	}

	public void setTradeDescription(String tradeDescription) {
		this.tradeDescription = tradeDescription;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getSuccessCallbackUrl() {
		return successCallbackUrl;
	}

	public void setSuccessCallbackUrl(String successCallbackUrl) {
		this.successCallbackUrl = successCallbackUrl;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(int tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	@Override
	public String toString() {
		// Lists all thirteen fields in declaration order, token and merchantSign included,
		// printing null for unset Strings.
		return "JdPayOrderRequest [version=" + version + ", token=" + token + ", merchantSign=" + merchantSign + ", merchantNum=" + merchantNum + ", tradeNum=" + tradeNum + ", tradeTime=" + tradeTime + ", tradeName=" + tradeName + ", tradeDescription=" + tradeDescription + ", currency=" + currency + ", notifyUrl=" + notifyUrl + ", successCallbackUrl=" + successCallbackUrl + ", ip=" + ip + ", tradeAmount=" + tradeAmount + "]";
	}

}
