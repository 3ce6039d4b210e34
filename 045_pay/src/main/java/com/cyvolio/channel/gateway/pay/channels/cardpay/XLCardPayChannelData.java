/*
 * Holds the fields of one card payment exchange as plain strings, filled through setters, and
 * exposes them to the gateway through the ChannelData overrides at the end. Those overrides derive
 * the common view from the raw fields. The merchant order id becomes the channel order id, and the
 * order amount string is parsed into the charged amount. The fee is reported as zero whatever
 * fareAmt holds.
 */
package com.cyvolio.channel.gateway.pay.channels.cardpay;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

public class XLCardPayChannelData implements ChannelData {

	/**
	 * 字符集
	 */
	private String pageCharset;

	/**
	 * 服务器异步通知页面路径
	 */
	private String notifyUrl;
	/**
	 * 业务系统编号
	 */
	private String bizSysNo;
	/**
	 * 订单生成时间
	 */
	private String orderTime;
	/**
	 * 计费商品名字
	 */
	private String productName;
	/**
	 * 商品描述
	 **/
	private String productDesc;
	/**
	 * 请求签名串，md5签名
	 */
	private String signMsg;
	/**
	 * 手续费
	 */
	private String fareAmt;
	/**
	 * 商户订单号
	 */
	private String orderId;
	/**
	 * 平台订单ID
	 */
	private String xunleiPayId;
	/**
	 * 集市卡卡号
	 */
	private String cardNo;
	/**
	 * 集市卡密码
	 */
	private String cardPwd;
	/**
	 * 订单金额
	 */
	private String orderAmt;
	/**
	 * 会员的用户标识
	 */
	private String xunleiId;
	/**
	 * 会员的展示名
	 */
	private String userShow;
	/**
	 * ext1
	 */
	private String ext1;
	/**
	 * ext2
	 */
	private String ext2;
	/**
	 * 用户的IP
	 */
	private String inputIp;
	/**
	 * 失败或成功状态
	 */
	private boolean isSuccess;
	/**
	 * 支付返回字符串
	 */
	private String reqData;
	public String getPageCharset() {
		return pageCharset;
	}
	public void setPageCharset(String pagecharset) {
		this.pageCharset = pagecharset;
	}
	public String getNotifyUrl() {
		return notifyUrl;
	}
	public void setNotifyUrl(String notifyurl) {
		this.notifyUrl = notifyurl;
	}
	public String getBizSysNo() {
		return bizSysNo;
	}
	public void setBizSysNo(String bizsysno) {
		this.bizSysNo = bizsysno;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(String ordertime) {
		this.orderTime = ordertime;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productname) {
		this.productName = productname;
	}
	public String getProductDesc() {
		return productDesc;
	}
	public void setProductDesc(String productdesc) {
		this.productDesc = productdesc;
	}
	public String getSignMsg() {
		return signMsg;
	}
	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}
	/**
	 * Accessor for the stored fee string; it is separate from the int getFareAmt override, which
	 * never reads this field.
	 */
	public String getFareamt() {
		return fareAmt;
	}
	public void setFareamt(String fareamt) {
		this.fareAmt = fareamt;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderid) {
		this.orderId = orderid;
	}
	public String getXunleiPayId() {
		return xunleiPayId;
	}
	public void setXunleiPayId(String xunleipayid) {
		this.xunleiPayId = xunleipayid;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardno) {
		this.cardNo = cardno;
	}
	public String getCardpwd() {
		return cardPwd;
	}
	public void setCardpwd(String cardpwd) {
		this.cardPwd = cardpwd;
	}
	public String getOrderamt() {
		return orderAmt;
	}
	public void setOrderamt(String orderamt) {
		this.orderAmt = orderamt;
	}
	public String getXunleiId() {
		return xunleiId;
	}
	public void setXunleiId(String xunleiid) {
		this.xunleiId = xunleiid;
	}
	public String getUserShow() {
		return userShow;
	}
	public void setUserShow(String usershow) {
		this.userShow = usershow;
	}
	public String getExt1() {
		return ext1;
	}
	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}
	public String getExt2() {
		return ext2;
	}
	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}
	public String getInputIp() {
		return inputIp;
	}
	public void setInputIp(String inputip) {
		this.inputIp = inputip;
	}
	/**
	 * isSuccess is a primitive, so an instance whose setter was never called reports false.
	 */
	public boolean getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(boolean success) {
		this.isSuccess = success;
	}
	
	public String getReqData() {
		return reqData;
	}
	public void setReqData(String reqData) {
		this.reqData = reqData;
	}
	@Override
	public String getChannelOrderId() {
		// The channel order id is the merchant order id, so it stays null until setOrderId has
		// been called.
		return this.getOrderId();
	}
	@Override
	public int getFareAmt() {
		// The fee is always reported as 0; a value stored through setFareamt does not reach this
		// result.
		return 0;
	}
	@Override
	public int getFactAmt() {
		// Integer.parseInt requires orderAmt to be a whole-number string: "100" yields 100, while
		// null, an empty string or "1.00" throws NumberFormatException, so setOrderamt must first
		// be given an integer value.
		return Integer.parseInt(this.getOrderamt());
	}
	@Override
	public String generateOkExtJson() {
		// No extra JSON is produced for a successful order; callers receive null.
		return null;
	}
	
}
