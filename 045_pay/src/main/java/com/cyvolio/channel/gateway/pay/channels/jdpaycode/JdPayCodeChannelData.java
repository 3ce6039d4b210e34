/*
 * Holds the fields of a code-based payment order and adapts them to ChannelData: getChannelOrderId
 * and generateOkExtJson return stored fields, the fee is always 0 and the actual amount is the int
 * amount. The remaining Strings are plain properties with no checks.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpaycode;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

/**
 * 京东扫码支付的数据
 */
public class JdPayCodeChannelData implements ChannelData {

	private String orderNo;
	private String merchantNo;
	private String tradeName;
	private String tradeDescrible;
	private String fetchType;
	private String expireTime;
	private String channelOrderId;
	private String extJson;
	private int amount;

	@Override
	public String getChannelOrderId() {
		return channelOrderId;
	}

	@Override
	public String generateOkExtJson() {
		// Returns extJson as stored, possibly null; no JSON is built or checked here.
		return extJson;
	}

	@Override
	public int getFareAmt() {
		// No fee is reported for this data, whatever the fields hold.
		return 0;
	}

	@Override
	public int getFactAmt() {
		// Reads the same field as getAmount, so setAmount changes what ChannelData callers see.
		return amount;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public String getTradeName() {
		return tradeName;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public String getTradeDescrible() {
		return tradeDescrible;
	}

	public void setTradeDescrible(String tradeDescrible) {
		this.tradeDescrible = tradeDescrible;
	}

	public String getFetchType() {
		return fetchType;
	}

	public void setFetchType(String fetchType) {
		this.fetchType = fetchType;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	/**
	 * The matching getter is the getChannelOrderId override above.
	 */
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
		return "JdPayCodeChannelData [orderNo=" + orderNo + ", merchantNo=" + merchantNo + ", tradeName=" + tradeName + ", tradeDescrible=" + tradeDescrible + ", fetchType=" + fetchType + ", expireTime=" + expireTime + ", channelOrderId=" + channelOrderId + ", extJson=" + extJson + ", amount=" + amount + "]";
	}

}
