/*
 * Carries the parameters of a page callback as mutable properties: twelve Strings that start null
 * and one int amount that starts at 0, set and read through plain accessors with no parsing or
 * checks.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.vo;

/**
 * 京东支付页面回调的参数
 */
public class JdPayPageNotifyResponse {

	private String version;
	private String merchant;
	private String terminal;
	/**
	 * Kept exactly as received; nothing in this class decodes it or checks it against sign.
	 */
	private String data;
	private String sign;
	private String token;
	private String tradeNum;
	private String tradeCurrency;
	private String tradeDate;
	private String tradeTime;
	private String tradeNote;
	private String tradeStatus;
	/**
	 * An omitted amount leaves 0 here, which looks the same as an amount of zero.
	 */
	private int tradeAmount;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMerchant() {
		return merchant;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTradeNum() {
		return tradeNum;
	}

	public void setTradeNum(String tradeNum) {
		this.tradeNum = tradeNum;
	}

	public String getTradeCurrency() {
		return tradeCurrency;
	}

	public void setTradeCurrency(String tradeCurrency) {
		this.tradeCurrency = tradeCurrency;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getTradeNote() {
		return tradeNote;
	}

	public void setTradeNote(String tradeNote) {
		this.tradeNote = tradeNote;
	}

	public String getTradeStatus() {
		return tradeStatus;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public int getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(int tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	@Override
	public String toString() {
		// Lists all thirteen fields in declaration order, data and sign included.
		return "JdPayPageNotifyResponse [version=" + version + ", merchant=" + merchant + ", terminal=" + terminal + ", data=" + data + ", sign=" + sign + ", token=" + token + ", tradeNum=" + tradeNum + ", tradeCurrency=" + tradeCurrency + ", tradeDate=" + tradeDate + ", tradeTime=" + tradeTime + ", tradeNote=" + tradeNote + ", tradeStatus=" + tradeStatus + ", tradeAmount=" + tradeAmount + "]";
	}

}
