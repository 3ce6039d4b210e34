/*
 * Holds the fields of an H5/PC payment order and adapts them to ChannelData: getChannelOrderId and
 * generateOkExtJson return stored fields, the fee is always 0 and the actual amount is the int
 * amount. All other fields are plain properties with no checks or defaults. The amount lives in
 * two fields, the String encryptAmount and the int amount, and nothing in this class keeps them in
 * step.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpayh5;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

/**
 * 京东H5/PC支付的数据(各字段在提交前以3DES加密)
 */
public class JdPayH5ChannelData implements ChannelData {

	private String version;
	private String merchant;
	private String tradeNum;
	private String tradeName;
	private String tradeDesc;
	private String tradeTime;
	/**
	 * Set on its own; setAmount leaves it unchanged and getFactAmt never reads it.
	 */
	private String encryptAmount;
	private String currency;
	private String callbackUrl;
	private String notifyUrl;
	private String ip;
	private String userId;
	private String expireTime;
	private String orderType;
	/**
	 * If this object goes through JdPayH5Util.signRemoveSelectedKeys, a non-empty sign is part of
	 * the signed string unless sign is named in the exclusion list.
	 */
	private String sign;
	/**
	 * Reflection-based signing also reads channelOrderId and extJson when they are non-null,
	 * unless their names are excluded.
	 */
	private String channelOrderId;
	private String extJson;
	/**
	 * As an int it is never null, so reflection signing always includes it, as 0 when unset,
	 * unless amount is excluded.
	 */
	private int amount;

	@Override
	public String getChannelOrderId() {
		return channelOrderId;
	}

	@Override
	public String generateOkExtJson() {
		// Returns extJson as stored, possibly null.
		return extJson;
	}

	@Override
	public int getFareAmt() {
		// No fee is reported for this data, whatever the fields hold.
		return 0;
	}

	@Override
	public int getFactAmt() {
		// Reads the int amount, not encryptAmount.
		return amount;
	}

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

	public String getTradeNum() {
		return tradeNum;
	}

	public void setTradeNum(String tradeNum) {
		this.tradeNum = tradeNum;
	}

	public String getTradeName() {
		return tradeName;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public String getTradeDesc() {
		return tradeDesc;
	}

	public void setTradeDesc(String tradeDesc) {
		this.tradeDesc = tradeDesc;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getEncryptAmount() {
		return encryptAmount;
	}

	public void setEncryptAmount(String encryptAmount) {
		this.encryptAmount = encryptAmount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public String getExtJson() {
		return extJson;
	}

	public void setExtJson(String extJson) {
		this.extJson = extJson;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		// Lists all eighteen fields in declaration order, sign included.
		return "JdPayH5ChannelData [version=" + version + ", merchant=" + merchant + ", tradeNum=" + tradeNum + ", tradeName=" + tradeName + ", tradeDesc=" + tradeDesc + ", tradeTime=" + tradeTime + ", encryptAmount=" + encryptAmount + ", currency=" + currency + ", callbackUrl=" + callbackUrl + ", notifyUrl=" + notifyUrl + ", ip=" + ip + ", userId=" + userId + ", expireTime=" + expireTime + ", orderType=" + orderType + ", sign=" + sign + ", channelOrderId=" + channelOrderId + ", extJson=" + extJson + ", amount=" + amount + "]";
	}

}
