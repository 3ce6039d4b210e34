package com.cyvolio.channel.xlalipayrefund.query;

/**
 * A seller account of alipayrefundquery.xml: its email, partner id and MD5 key.
 */
public class PartnerInfo {

	private String md5Key;
	private String sellerEmail;
	private String sellerId;

	public String getMd5Key() {
		return md5Key;
	}

	public void setMd5Key(String md5Key) {
		this.md5Key = md5Key;
	}

	public String getSellerEmail() {
		return sellerEmail;
	}

	public void setSellerEmail(String sellerEmail) {
		this.sellerEmail = sellerEmail;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}
}
