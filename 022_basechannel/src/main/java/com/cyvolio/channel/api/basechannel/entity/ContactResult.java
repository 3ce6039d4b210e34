/*
 * Holds one sign-up result record: three integer amounts, identifiers that link it to business,
 * payment and third-party orders, spare extension fields, a status and several timestamps. Every
 * setter stores its argument unchanged and every getter returns it, so the object does no
 * conversion, validation or defaulting beyond Java's own. toString prints all twenty-two fields in
 * declaration order, so a whole record can be logged at once.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 签约结果
 */
public class ContactResult {

	/**
	 * The three amounts are primitive int, so they default to 0 and an unset amount reads the same
	 * as a real zero. They hold whole numbers only, unlike the Double amount in ExtOneThingCoinPay
	 * and the String amount in ExtOneThingCoinTransfer, so moving a value between these types
	 * needs an explicit conversion.
	 */
	private int orderAmt;
	private int factAmt;
	private int fareAmt;
	private String bizNo;
	private String createTime;
	private String xunleiId;
	private String bizOrderId;
	private String xunleiPayId;
	private String signNo;
	private String thirdpartyOrderId;
	/**
	 * Named useShow here, while ContactReq names its matching field userShow, so a copy by
	 * property name between the two classes will not carry this value across.
	 */
	private String useShow;
	private String thirdpartyAccount;
	private String productId;
	private String remark;
	/**
	 * ext1 and ext2 are untyped spare slots; nothing here gives them a format.
	 */
	private String ext1;
	private String ext2;
	private String extraJson;
	private String status;
	/**
	 * All four time fields are strings, so comparing or sorting them depends on the text format
	 * their producer uses.
	 */
	private String notifyTime;
	private String successTime;
	private String updateTime;
	private String ruleDate;

	public int getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(int orderAmt) {
		this.orderAmt = orderAmt;
	}

	public int getFactAmt() {
		return factAmt;
	}

	public void setFactAmt(int factAmt) {
		this.factAmt = factAmt;
	}

	public int getFareAmt() {
		return fareAmt;
	}

	public void setFareAmt(int fareAmt) {
		this.fareAmt = fareAmt;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getXunleiId() {
		return xunleiId;
	}

	public void setXunleiId(String xunleiId) {
		this.xunleiId = xunleiId;
	}

	public String getBizOrderId() {
		return bizOrderId;
	}

	public void setBizOrderId(String bizOrderId) {
		this.bizOrderId = bizOrderId;
	}

	public String getXunleiPayId() {
		return xunleiPayId;
	}

	public void setXunleiPayId(String xunleiPayId) {
		this.xunleiPayId = xunleiPayId;
	}

	public String getSignNo() {
		return signNo;
	}

	public void setSignNo(String signNo) {
		this.signNo = signNo;
	}

	public String getThirdpartyOrderId() {
		return thirdpartyOrderId;
	}

	public void setThirdpartyOrderId(String thirdpartyOrderId) {
		this.thirdpartyOrderId = thirdpartyOrderId;
	}

	public String getUseShow() {
		return useShow;
	}

	public void setUseShow(String useShow) {
		this.useShow = useShow;
	}

	public String getThirdpartyAccount() {
		return thirdpartyAccount;
	}

	public void setThirdpartyAccount(String thirdpartyAccount) {
		this.thirdpartyAccount = thirdpartyAccount;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getExtraJson() {
		return extraJson;
	}

	public void setExtraJson(String extraJson) {
		this.extraJson = extraJson;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNotifyTime() {
		return notifyTime;
	}

	public void setNotifyTime(String notifyTime) {
		this.notifyTime = notifyTime;
	}

	public String getSuccessTime() {
		return successTime;
	}

	public void setSuccessTime(String successTime) {
		this.successTime = successTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getRuleDate() {
		return ruleDate;
	}

	public void setRuleDate(String ruleDate) {
		this.ruleDate = ruleDate;
	}

	@Override
	public String toString() {
		// Amounts print as integers and unset strings as null, so a fresh instance starts with
		// orderAmt=0 and later shows status=null.
		return "ContactResult{" + "orderAmt=" + orderAmt + ", " + "factAmt=" + factAmt + ", " + "fareAmt=" + fareAmt + ", " + "bizNo=" + bizNo + ", " + "createTime=" + createTime + ", " + "xunleiId=" + xunleiId + ", " + "bizOrderId=" + bizOrderId + ", " + "xunleiPayId=" + xunleiPayId + ", " + "signNo=" + signNo + ", " + "thirdpartyOrderId=" + thirdpartyOrderId + ", " + "useShow=" + useShow + ", " + "thirdpartyAccount=" + thirdpartyAccount + ", " + "productId=" + productId + ", " + "remark=" + remark + ", " + "ext1=" + ext1 + ", " + "ext2=" + ext2 + ", " + "extraJson=" + extraJson + ", " + "status=" + status + ", " + "notifyTime=" + notifyTime + ", " + "successTime=" + successTime + ", " + "updateTime=" + updateTime + ", " + "ruleDate=" + ruleDate + "}";
	}
}
