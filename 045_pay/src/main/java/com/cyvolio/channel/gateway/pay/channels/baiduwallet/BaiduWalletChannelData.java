/*
 * Holds the fields of a Baidu Wallet payment request and its notification in one bean, and exposes
 * the amounts through ChannelData. The amount fields are nullable Integers. getFareAmt and
 * getFactAmt turn a missing value into 0, while the plain getters return the raw value. The Baidu
 * order number serves as the channel order id.
 */
package com.cyvolio.channel.gateway.pay.channels.baiduwallet;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

/**
 * 百度钱包支付请求及通知的数据
 */
public class BaiduWalletChannelData implements ChannelData {

	private String serviceCode;
	private String spNo;
	/**
	 * spKey is stored in the same object as the request fields, so code that fills a request can
	 * read the key from here.
	 */
	private String spKey;
	private String spUno;
	private String spRequestType;
	/**
	 * orderNo is the merchant-side number; bfbOrderNo, below, is the one reported as the channel
	 * order id.
	 */
	private String orderNo;
	private String orderCreateTime;
	/**
	 * bfbOrderNo is what getChannelOrderId returns. It is null until a notification or caller sets
	 * it.
	 */
	private String bfbOrderNo;
	private String bfbOrderCreateTime;
	private String payTime;
	private String payType;
	private String baiduPayType;
	private String bankNo;
	private String cardType;
	private String buyerSpUsername;
	private String buyerIp;
	private String currency;
	private String expireTime;
	private String extra;
	private String goodsName;
	private String goodsDesc;
	private String goodsUrl;
	private String inputCharset;
	private String pageUrl;
	private String returnUrl;
	/**
	 * payResult is stored as raw text. Nothing in this class interprets it, so callers must
	 * compare it against the channel's own codes.
	 */
	private String payResult;
	private String sign;
	private String signMethod;
	private String version;
	/**
	 * These amounts are Integer rather than int, so an absent value stays null instead of turning
	 * into 0. Only totalAmount and feeAmount enter the ChannelData amounts; transportAmount,
	 * unitAmount and unitCount never do.
	 */
	private Integer totalAmount;
	private Integer feeAmount;
	private Integer transportAmount;
	private Integer unitAmount;
	private Integer unitCount;
	/**
	 * activity defaults to false when never set.
	 */
	private boolean activity;

	/**
	 * Returns the raw value, which may be null, unlike getFareAmt, which maps null to 0.
	 */
	public Integer getFeeAmount() {
		return feeAmount;
	}

	@Override
	public String getChannelOrderId() {
		// The Baidu-side order number is reported, not the merchant orderNo.
		return bfbOrderNo;
	}

	@Override
	public String generateOkExtJson() {
		// No extra data is reported for this channel: always an empty JSON object.
		return "{}";
	}

	/**
	 * 百度通知中的手续费fee_amount(分)，没有时为0
	 */
	@Override
	public int getFareAmt() {
		// The null check is needed because unboxing a null Integer into int would throw a
		// NullPointerException.
		return feeAmount == null ? 0 : feeAmount;
	}

	@Override
	public int getFactAmt() {
		// Both sides default to 0 when null. For example, totalAmount 1000 with feeAmount 5 gives
		// 995, and totalAmount 1000 with feeAmount null gives 1000.
		return (totalAmount == null ? 0 : totalAmount) - getFareAmt();
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getSpNo() {
		return spNo;
	}

	public void setSpNo(String spNo) {
		this.spNo = spNo;
	}

	public String getSpKey() {
		return spKey;
	}

	public void setSpKey(String spKey) {
		this.spKey = spKey;
	}

	public String getSpUno() {
		return spUno;
	}

	public void setSpUno(String spUno) {
		this.spUno = spUno;
	}

	public String getSpRequestType() {
		return spRequestType;
	}

	public void setSpRequestType(String spRequestType) {
		this.spRequestType = spRequestType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderCreateTime() {
		return orderCreateTime;
	}

	public void setOrderCreateTime(String orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}

	public String getBfbOrderNo() {
		return bfbOrderNo;
	}

	public void setBfbOrderNo(String bfbOrderNo) {
		this.bfbOrderNo = bfbOrderNo;
	}

	public String getBfbOrderCreateTime() {
		return bfbOrderCreateTime;
	}

	public void setBfbOrderCreateTime(String bfbOrderCreateTime) {
		this.bfbOrderCreateTime = bfbOrderCreateTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getBaiduPayType() {
		return baiduPayType;
	}

	public void setBaiduPayType(String baiduPayType) {
		this.baiduPayType = baiduPayType;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getBuyerSpUsername() {
		return buyerSpUsername;
	}

	public void setBuyerSpUsername(String buyerSpUsername) {
		this.buyerSpUsername = buyerSpUsername;
	}

	public String getBuyerIp() {
		return buyerIp;
	}

	public void setBuyerIp(String buyerIp) {
		this.buyerIp = buyerIp;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public String getGoodsUrl() {
		return goodsUrl;
	}

	public void setGoodsUrl(String goodsUrl) {
		this.goodsUrl = goodsUrl;
	}

	public String getInputCharset() {
		return inputCharset;
	}

	public void setInputCharset(String inputCharset) {
		this.inputCharset = inputCharset;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getPayResult() {
		return payResult;
	}

	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSignMethod() {
		return signMethod;
	}

	public void setSignMethod(String signMethod) {
		this.signMethod = signMethod;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * May return null; use getFactAmt when a numeric amount is required.
	 */
	public Integer getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Integer totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * Setting null here makes getFareAmt return 0 and getFactAmt return the whole total.
	 */
	public void setFeeAmount(Integer feeAmount) {
		this.feeAmount = feeAmount;
	}

	/**
	 * transportAmount is carried for the request only and is never subtracted in getFactAmt.
	 */
	public Integer getTransportAmount() {
		return transportAmount;
	}

	public void setTransportAmount(Integer transportAmount) {
		this.transportAmount = transportAmount;
	}

	public Integer getUnitAmount() {
		return unitAmount;
	}

	public void setUnitAmount(Integer unitAmount) {
		this.unitAmount = unitAmount;
	}

	public Integer getUnitCount() {
		return unitCount;
	}

	public void setUnitCount(Integer unitCount) {
		this.unitCount = unitCount;
	}

	public boolean isActivity() {
		return activity;
	}

	public void setActivity(boolean activity) {
		this.activity = activity;
	}

	@Override
	public String toString() {
		return "BaiduWalletChannelData [serviceCode=" + serviceCode + ", spNo=" + spNo + ", spKey=" + spKey + ", spUno=" + spUno + ", spRequestType=" + spRequestType + ", orderNo=" + orderNo + ", orderCreateTime=" + orderCreateTime + ", bfbOrderNo=" + bfbOrderNo + ", bfbOrderCreateTime=" + bfbOrderCreateTime + ", payTime=" + payTime + ", payType=" + payType + ", baiduPayType=" + baiduPayType + ", bankNo=" + bankNo + ", cardType=" + cardType + ", buyerSpUsername=" + buyerSpUsername + ", buyerIp=" + buyerIp + ", currency=" + currency + ", expireTime=" + expireTime + ", extra=" + extra + ", goodsName=" + goodsName + ", goodsDesc=" + goodsDesc + ", goodsUrl=" + goodsUrl + ", inputCharset=" + inputCharset + ", pageUrl=" + pageUrl + ", returnUrl=" + returnUrl + ", payResult=" + payResult + ", sign=" + sign + ", signMethod=" + signMethod + ", version=" + version + ", totalAmount=" + totalAmount + ", feeAmount=" + feeAmount + ", transportAmount=" + transportAmount + ", unitAmount=" + unitAmount + ", unitCount=" + unitCount + ", activity=" + activity + "]";
	}

}
