/*
 * Abstract holder for the fields that contract records share: account ids, product, contract
 * number, pay and kind codes, and a free-form extra-JSON string. It has no logic of its own, and
 * subclasses inherit these fields with their plain getters and setters.
 */
package com.cyvolio.channel.db.pojo;

/**
 * 签约信息
 */
public abstract class AbstractContact extends AbstractBaseEntity {
    
	/**
	 * Fixed serial id, so serialized subclass instances stay readable while this class's field set
	 * is unchanged.
	 */
	private static final long serialVersionUID = 3768604300696289805L;
	
	private String xunleiId;
    private String userShow;
    private Long productId;
    private String signNo;
    private String payType;
    private String theType;
	/**
	 * Kept as raw text; nothing here parses it or checks that it holds valid JSON.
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
