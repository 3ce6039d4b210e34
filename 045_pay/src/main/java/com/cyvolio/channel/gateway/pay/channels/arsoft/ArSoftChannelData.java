package com.cyvolio.channel.gateway.pay.channels.arsoft;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

/**
 * Channel payload for one order: the fields sent to the pay URL, plus the money split and extra
 * JSON the gateway asks of every ChannelData. All fields are strings, and amount must hold a
 * whole-number string for the money methods below.
 */
public class ArSoftChannelData implements ChannelData {
	private String mercId;
	private String appOrderid;
	private String appId;
	private String appLevel;
	private String marketId;
	private String userId;
	private String payCode;
	private String userLevel;
	private String phone;
	private String amount;
	private String time;
	private String apnType;
	private String corpType;
	private String ip;
	private String isMonthly;
	private String notiUrl;
	private String siteType;
	private String scheme;
	private String ver;
	private String orderId;
	
	/**
	 * @return the mercId
	 */
	public String getMercId() {
		return mercId;
	}
	/**
	 * @param mercId the mercId to set
	 */
	public void setMercId(String mercId) {
		this.mercId = mercId;
	}
	/**
	 * @return the appOrderid
	 */
	public String getAppOrderid() {
		return appOrderid;
	}
	/**
	 * @param appOrderid the appOrderid to set
	 */
	public void setAppOrderid(String appOrderid) {
		this.appOrderid = appOrderid;
	}
	/**
	 * @return the appId
	 */
	public String getAppId() {
		return appId;
	}
	/**
	 * @param appId the appId to set
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}
	/**
	 * @return the appLevel
	 */
	public String getAppLevel() {
		return appLevel;
	}
	/**
	 * @param appLevel the appLevel to set
	 */
	public void setAppLevel(String appLevel) {
		this.appLevel = appLevel;
	}
	/**
	 * @return the marketId
	 */
	public String getMarketId() {
		return marketId;
	}
	/**
	 * @param marketId the marketId to set
	 */
	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @return the payCode
	 */
	public String getPayCode() {
		return payCode;
	}
	/**
	 * @param payCode the payCode to set
	 */
	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}
	/**
	 * @return the userLevel
	 */
	public String getUserLevel() {
		return userLevel;
	}
	/**
	 * @param userLevel the userLevel to set
	 */
	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}
	/**
	 * @param time the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * @return the apnType
	 */
	public String getApnType() {
		return apnType;
	}
	/**
	 * @param apnType the apnType to set
	 */
	public void setApnType(String apnType) {
		this.apnType = apnType;
	}
	/**
	 * @return the corpType
	 */
	public String getCorpType() {
		return corpType;
	}
	/**
	 * @param corpType the corpType to set
	 */
	public void setCorpType(String corpType) {
		this.corpType = corpType;
	}
	/**
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}
	/**
	 * @param ip the ip to set
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}
	/**
	 * @return the isMonthly
	 */
	public String getIsMonthly() {
		return isMonthly;
	}
	/**
	 * @param isMonthly the isMonthly to set
	 */
	public void setIsMonthly(String isMonthly) {
		this.isMonthly = isMonthly;
	}
	/**
	 * @return the notiUrl
	 */
	public String getNotiUrl() {
		return notiUrl;
	}
	/**
	 * @param notiUrl the notiUrl to set
	 */
	public void setNotiUrl(String notiUrl) {
		this.notiUrl = notiUrl;
	}
	/**
	 * @return the siteType
	 */
	public String getSiteType() {
		return siteType;
	}
	/**
	 * @param siteType the siteType to set
	 */
	public void setSiteType(String siteType) {
		this.siteType = siteType;
	}
	/**
	 * @return the scheme
	 */
	public String getScheme() {
		return scheme;
	}
	/**
	 * @param scheme the scheme to set
	 */
	public void setScheme(String scheme) {
		this.scheme = scheme;
	}
	/**
	 * @return the ver
	 */
	public String getVer() {
		return ver;
	}
	/**
	 * @param ver the ver to set
	 */
	public void setVer(String ver) {
		this.ver = ver;
	}
	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return orderId;
	}
	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	@Override
	public String getChannelOrderId() {
		// The channel order id is the orderId field, not appOrderid, which holds the gateway's own
		// pay id.
		return getOrderId();
	}
	@Override
	public String generateOkExtJson() {
		// Same JSON shape as analyzeExtParams builds in the handler. The value is inserted
		// unescaped, and a null isMonthly becomes the text null inside the quotes.
		return "{\"ismonthly\":\"" + this.getIsMonthly() + "\"}";
	}
	@Override
	public int getFareAmt() {
		// 40% of amount, truncated toward zero by the int cast. For example, "1000" gives 400 and
		// "999" gives 399 (399.6). A null or non-integer amount throws NumberFormatException.
		return (int)(Integer.parseInt(getAmount())*0.4);
	}
	@Override
	public int getFactAmt() {
		// The remainder after the fare, so fare plus fact always equals amount. For example, "999"
		// gives 999 - 399 = 600.
		return Integer.parseInt(getAmount())-this.getFareAmt();
	}
	@Override
	public String toString() {
		StringBuffer buf=new StringBuffer();
		// Lists every field, phone and ip included, and is what the handler writes at debug level.
		return buf.append("ArSoftChannelData [mercId=").append(mercId).append(", appOrderid=").append(appOrderid).append(", appId=").append(appId).append(", appLevel=").append(appLevel).append(", marketId=").append(marketId).append(", userId=").append(userId).append(", payCode=").append(payCode).append(", userLevel=").append(userLevel).append(", phone=")
				.append(phone).append(", amount=").append(amount).append(", time=").append(time).append(", apnType=").append(apnType).append(", corpType=").append(corpType).append(", ip=").append(ip).append(", isMonthly=").append(isMonthly).append(", notiUrl=").append(notiUrl).append(", siteType=").append(siteType)
				.append(", scheme=").append(scheme).append(", ver=").append(ver).append(", orderId=").append(orderId).append("]").toString();
	}
	

}
