/*
 * Carries both the outgoing payment request and the fields of a notification or refund as String
 * properties, and adapts them to ChannelData: the channel order id is transNo, the ext JSON is a
 * fixed empty object, the fee is 0 and the actual amount is the int orderMoney. isSuccess reads
 * transStatus alone. Amounts appear in several forms: orderAmount, transAmount and refundAmount
 * are text, while orderMoney is the int that getFactAmt reports, and nothing here converts between
 * them or keeps them in step.
 */
package com.cyvolio.channel.gateway.pay.channels.shengpay;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

/**
 * 盛付通支付请求及通知的数据
 */
public class ShengpayChannelData implements ChannelData {

	private String vname;
	private String version;
	/**
	 * Stored as text only; nothing in this class encodes anything with it.
	 */
	private String charset;
	private String msgSender;
	private String sendTime;
	private String orderId;
	/**
	 * Text form of the order amount; getFactAmt does not read it, so setting it alone leaves the
	 * reported amount at orderMoney.
	 */
	private String orderAmount;
	private String orderTime;
	private String payType;
	private String instCode;
	private String pageUrl;
	private String notifyUrl;
	private String productName;
	private String buyerContact;
	private String buyerIp;
	private String ext1;
	private String signType;
	/**
	 * Plain property; nothing in this class computes or verifies it.
	 */
	private String signMsg;
	private String merchantNo;
	/**
	 * Also returned by getChannelOrderId, so that id stays null until transNo is set.
	 */
	private String transNo;
	private String transAmount;
	/**
	 * Only the exact string 01 counts as success; null, 1 or 001 all make isSuccess false.
	 */
	private String transStatus;
	private String transTime;
	private String errCode;
	private String errMsg;
	private String traceNo;
	/**
	 * The refund fields are plain text properties with no link to the payment fields above.
	 */
	private String refundOrderNo;
	private String refundTransNo;
	private String refundAmount;
	/**
	 * The int amount getFactAmt reports; it starts at 0 until setOrderMoney is called.
	 */
	private int orderMoney;

	@Override
	public String getChannelOrderId() {
		// The channel's transNo, not orderId, is the id handed back through ChannelData.
		return transNo;
	}

	@Override
	public String generateOkExtJson() {
		// Returns the fixed text {} whatever the fields hold, so no notification data is kept as
		// ext JSON.
		return "{}";
	}

	@Override
	public int getFareAmt() {
		return 0;
	}

	@Override
	public int getFactAmt() {
		// Reads orderMoney only; orderAmount and transAmount play no part.
		return orderMoney;
	}

	/**
	 * 通知中的状态为01时为支付成功
	 */
	public boolean isSuccess() {
		// Comparing from the constant makes a null status give false instead of throwing.
		return "01".equals(transStatus);
	}

	public String getVname() {
		return vname;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getMsgSender() {
		return msgSender;
	}

	public void setMsgSender(String msgSender) {
		this.msgSender = msgSender;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getInstCode() {
		return instCode;
	}

	public void setInstCode(String instCode) {
		this.instCode = instCode;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getBuyerContact() {
		return buyerContact;
	}

	public void setBuyerContact(String buyerContact) {
		this.buyerContact = buyerContact;
	}

	public String getBuyerIp() {
		return buyerIp;
	}

	public void setBuyerIp(String buyerIp) {
		this.buyerIp = buyerIp;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getSignMsg() {
		return signMsg;
	}

	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public String getTransNo() {
		return transNo;
	}

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}

	public String getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public String getTransStatus() {
		return transStatus;
	}

	public void setTransStatus(String transStatus) {
		this.transStatus = transStatus;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getTraceNo() {
		return traceNo;
	}

	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}

	public String getRefundOrderNo() {
		return refundOrderNo;
	}

	public void setRefundOrderNo(String refundOrderNo) {
		this.refundOrderNo = refundOrderNo;
	}

	public String getRefundTransNo() {
		return refundTransNo;
	}

	public void setRefundTransNo(String refundTransNo) {
		this.refundTransNo = refundTransNo;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public int getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(int orderMoney) {
		this.orderMoney = orderMoney;
	}

	@Override
	public String toString() {
		// Lists all thirty fields in declaration order, signMsg included.
		return "ShengpayChannelData [vname=" + vname + ", version=" + version + ", charset=" + charset + ", msgSender=" + msgSender + ", sendTime=" + sendTime + ", orderId=" + orderId + ", orderAmount=" + orderAmount + ", orderTime=" + orderTime + ", payType=" + payType + ", instCode=" + instCode + ", pageUrl=" + pageUrl + ", notifyUrl=" + notifyUrl + ", productName=" + productName + ", buyerContact=" + buyerContact + ", buyerIp=" + buyerIp + ", ext1=" + ext1 + ", signType=" + signType + ", signMsg=" + signMsg + ", merchantNo=" + merchantNo + ", transNo=" + transNo + ", transAmount=" + transAmount + ", transStatus=" + transStatus + ", transTime=" + transTime + ", errCode=" + errCode + ", errMsg=" + errMsg + ", traceNo=" + traceNo + ", refundOrderNo=" + refundOrderNo + ", refundTransNo=" + refundTransNo + ", refundAmount=" + refundAmount + ", orderMoney=" + orderMoney + "]";
	}

}
