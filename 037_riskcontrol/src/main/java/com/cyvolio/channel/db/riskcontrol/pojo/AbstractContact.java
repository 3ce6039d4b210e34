/*
 * Abstract base adding contact fields and a product id on top of AbstractBaseEntity. Its getters
 * and setters store and return values unchanged, with no validation or defaults.
 */
package com.cyvolio.channel.db.riskcontrol.pojo;

public abstract class AbstractContact extends AbstractBaseEntity {

	/**
	 * Fixed so serialized instances stay readable while this value is kept.
	 */
	private static final long serialVersionUID = 3768604300696289805L;

	private String xunleiId;
	private String userShow;
	/**
	 * Boxed Long, so an unset product id reads back as null, and unboxing it would throw
	 * NullPointerException.
	 */
	private Long productId;
	private String signNo;
	private String payType;
	private String theType;
	/**
	 * Stored as an unparsed string; nothing here checks that it holds valid JSON.
	 */
	private String extraJson;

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

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public String getSignNo() {
		return signNo;
	}

	public void setSignNo(String signNo) {
		this.signNo = signNo;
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

}
