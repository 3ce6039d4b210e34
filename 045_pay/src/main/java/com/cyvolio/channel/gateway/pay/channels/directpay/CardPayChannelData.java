/*
 * Holds the fields of a direct card-pay channel message as strings: request fields first, then
 * response fields. It also works out the money amounts for the gateway through the ChannelData
 * methods. Only orderAmt feeds the derived values: getFareAmt and getFactAmt both convert it from
 * yuan to fen, so it must hold a numeric string before either is called. The gateway's channel
 * order id is the orderId field. The fareAmt string can only be set, and only toString reads it.
 */
package com.cyvolio.channel.gateway.pay.channels.directpay;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

@SuppressWarnings("serial")
public class CardPayChannelData implements ChannelData {
	private String version;// 版本号
	private String pageCharset;// 返回显示页面中文字编码
	private String notifyUrl;// 异步通知URL
	private String bizSysno;// 业务系统编号
	private String reqTime;// 业务请求时间
	private String payType;// 支付类型
	private String payParam1;// 渠道ID
	private String payParam2;// 手机号（req）
	private String payParam3;// 备注一
	private String payParam4;// 备注二
	private String rtnParam1;// 备注一
	private String rtnParam2;// 备注二
	private String rtnParam3;// 备注三
	private String rtnParam4;// 备注四
	private String productName;// 交易用户的商品名称
	private String productDesc;// 商品描述
	private String signMsg;// 签名串
	private String orderId;// 业务系统产生的订单号
	/**
	 * Kept as text in yuan. Double.parseDouble in getFareAmt and getFactAmt throws
	 * NullPointerException when it is null and NumberFormatException when it is not numeric.
	 */
	private String orderAmt;// 业务系统生成订单金额 以元为单位，最小计价单位为分 如 0.01
	private String xunleiId;// 统一支付号
	private String userShow;// 用于保存商家用户的显示名称
	private String ext1;// 扩展参数1
	private String ext2;// 扩展参数2
	private String rtnFmt;// 异步通知返回的格式
	private String inputIp;// 用户操作IP
	// **************** 以下为返回字段 **************************
	private String isSuccess;// 处理状态
	private String reqData;// 解析错误是原请求数据
	private String cardPayId;// 统一支付平台生成的订单ID
	private String xunleiPayId;// 业务系统原始统一支付号
	private String orderTime;// 更新成功时间
	private String cardPayTime;// 业务系统订单生成时间
	/**
	 * Written only by setFareAmt and read only by toString; the int getFareAmt ignores it and
	 * computes the fee from orderAmt.
	 */
	private String fareAmt;// 统一支付平台的收取手续费额度
	private String payResult;// 支付结果
	private String errCode;// 错误代码

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPageCharset() {
		return pageCharset;
	}

	public void setPageCharset(String pageCharset) {
		this.pageCharset = pageCharset;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getBizSysno() {
		return bizSysno;
	}

	public void setBizSysno(String bizSysno) {
		this.bizSysno = bizSysno;
	}

	public String getReqTime() {
		return reqTime;
	}

	public void setReqTime(String reqTime) {
		this.reqTime = reqTime;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayParam1() {
		return payParam1;
	}

	public void setPayParam1(String payParam1) {
		this.payParam1 = payParam1;
	}

	public String getPayParam2() {
		return payParam2;
	}

	public void setPayParam2(String payParam2) {
		this.payParam2 = payParam2;
	}

	public String getPayParam3() {
		return payParam3;
	}

	public void setPayParam3(String payParam3) {
		this.payParam3 = payParam3;
	}

	public String getPayParam4() {
		return payParam4;
	}

	public void setPayParam4(String payParam4) {
		this.payParam4 = payParam4;
	}

	public String getRtnParam1() {
		return rtnParam1;
	}

	public void setRtnParam1(String rtnParam1) {
		this.rtnParam1 = rtnParam1;
	}

	public String getRtnParam2() {
		return rtnParam2;
	}

	public void setRtnParam2(String rtnParam2) {
		this.rtnParam2 = rtnParam2;
	}

	public String getRtnParam3() {
		return rtnParam3;
	}

	public void setRtnParam3(String rtnParam3) {
		this.rtnParam3 = rtnParam3;
	}

	public String getRtnParam4() {
		return rtnParam4;
	}

	public void setRtnParam4(String rtnParam4) {
		this.rtnParam4 = rtnParam4;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getSignMsg() {
		return signMsg;
	}

	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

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

	public String getRtnFmt() {
		return rtnFmt;
	}

	public void setRtnFmt(String rtnFmt) {
		this.rtnFmt = rtnFmt;
	}

	public String getInputIp() {
		return inputIp;
	}

	public void setInputIp(String inputIp) {
		this.inputIp = inputIp;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getReqData() {
		return reqData;
	}

	public void setReqData(String reqData) {
		this.reqData = reqData;
	}

	public String getCardPayId() {
		return cardPayId;
	}

	public void setCardPayId(String cardPayId) {
		this.cardPayId = cardPayId;
	}

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getCardPayTime() {
		return cardPayTime;
	}

	public void setCardPayTime(String cardPayTime) {
		this.cardPayTime = cardPayTime;
	}

	public String getPayResult() {
		return payResult;
	}

	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	/**
	 * Shares a name with the int getFareAmt but not its data, so a value set here never changes
	 * the fee the gateway sees.
	 */
	public void setFareAmt(String fareAmt) {
		this.fareAmt = fareAmt;
	}

	@Override
	public String getChannelOrderId() {
		return getOrderId();
	}

	/**
	 * 通道的成功消息中没有额外的参数
	 */
	@Override
	public String generateOkExtJson() {
		return null;
	}

	/**
	 * The fee is a flat 10% of the order amount in fen, rounded down.
	 */
	@Override
	public int getFareAmt() {
		// Rounding before the int cast absorbs binary float error. For example, 0.29 * 100 gives
		// 28.999999999999996, which Math.round turns into 29 fen where a plain cast would give 28.
		int orderAmtFen = (int) Math.round(Double.parseDouble(getOrderAmt()) * 100);
		// Casting to int drops the fraction. For example, "12.34" becomes 1234 fen, 1234 * 0.1 =
		// 123.4, and the fee is 123 fen.
		return (int) (orderAmtFen * 0.1);
	}

	/**
	 * The net amount is the order amount in fen minus the fee.
	 */
	@Override
	public int getFactAmt() {
		// This repeats the same parse and rounding as getFareAmt, so both work from an identical
		// fen figure.
		int orderAmtFen = (int) Math.round(Double.parseDouble(getOrderAmt()) * 100);
		// Continuing the example, 1234 - 123 = 1111 fen. Because the fee is rounded down, the net
		// amount can include the leftover fraction of a fen.
		return orderAmtFen - getFareAmt();
	}

	@Override
	public String toString() {
		// Lists every field, request and response, including signMsg and the stored fareAmt
		// string; null fields print as "null".
		return "CardPayChannelData [version=" + version + ", pageCharset="
				+ pageCharset + ", notifyUrl=" + notifyUrl + ", bizSysno="
				+ bizSysno + ", reqTime=" + reqTime + ", payType=" + payType
				+ ", payParam1=" + payParam1 + ", payParam2=" + payParam2
				+ ", payParam3=" + payParam3 + ", payParam4=" + payParam4
				+ ", rtnParam1=" + rtnParam1 + ", rtnParam2=" + rtnParam2
				+ ", rtnParam3=" + rtnParam3 + ", rtnParam4=" + rtnParam4
				+ ", productName=" + productName + ", productDesc="
				+ productDesc + ", signMsg=" + signMsg + ", orderId=" + orderId
				+ ", orderAmt=" + orderAmt + ", xunleiId=" + xunleiId
				+ ", userShow=" + userShow + ", ext1=" + ext1 + ", ext2="
				+ ext2 + ", rtnFmt=" + rtnFmt + ", inputIp=" + inputIp
				+ ", isSuccess=" + isSuccess + ", reqData=" + reqData
				+ ", cardPayId=" + cardPayId + ", xunleiPayId=" + xunleiPayId
				+ ", orderTime=" + orderTime + ", cardPayTime=" + cardPayTime
				+ ", fareAmt=" + fareAmt + ", payResult=" + payResult
				+ ", errCode=" + errCode + "]";
	}

}
