/*
 * Holds one sign-up request record in mutable fields, each with a getter and a setter, plus a
 * toString that prints every field in declaration order. No value is validated or converted. Each
 * setter stores its argument as given, so nulls and empty strings pass through, and the times and
 * status stay plain strings.
 */
package com.cyvolio.channel.api.basechannel.entity;

/**
 * 签约请求
 */
public class ContactReq {

	/**
	 * Primitive int, so a new instance reports 0 until setId is called, and an id that was never
	 * set cannot be told apart from a real zero.
	 */
	private int id;
	private String xunleiId;
	private String userShow;
	private String productId;
	private String signNo;
	private String remark;
	private String payType;
	private String theType;
	/**
	 * Kept as raw text; nothing here parses it or checks that it is well-formed JSON.
	 */
	private String extraJson;
	private String createTime;
	private String updateTime;
	private String status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getSignNo() {
		return signNo;
	}

	public void setSignNo(String signNo) {
		this.signNo = signNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getTheType() {
		return theType;
	}

	public void setTheType(String theType) {
		this.theType = theType;
	}

	public String getExtraJson() {
		return extraJson;
	}

	public void setExtraJson(String extraJson) {
		this.extraJson = extraJson;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Unset String fields print as the word null, and a never-set id prints 0, so a fresh
		// instance shows id=0, xunleiId=null and so on.
		return "ContactReq{" + "id=" + id + ", " + "xunleiId=" + xunleiId + ", " + "userShow=" + userShow + ", " + "productId=" + productId + ", " + "signNo=" + signNo + ", " + "remark=" + remark + ", " + "payType=" + payType + ", " + "theType=" + theType + ", " + "extraJson=" + extraJson + ", " + "createTime=" + createTime + ", " + "updateTime=" + updateTime + ", " + "status=" + status + "}";
	}
}
