/*
 * Holds the fields a merchant sends to start a MyCard member point transfer: merchant and service
 * ids, merchant order number, point and bonus amounts, and the return page URL. Values go in and
 * out through plain getters and setters, with no checks.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardmemberpay;

/**
 * @功能描述 MyCard会员转点请求参数实体
 **/

public class MemberServiceAuthRequest {

	/**
	 * 
	 * @功能描述 商家识别码
	 */
	private String factoryId;

	/**
	 * 
	 * @功能描述 提供的服务识别码
	 */
	private String factoryServiceId ;

	/**
	 * 
	 * @功能描述 商家订单号
	 */
	private String factorySeq ;

	/**
	 * 
	 * @功能描述 扣款点数
	 */
	private int pointPayment ;

	/**
	 * 
	 * @功能描述 扣款红利
	 */
	private int bonusPayment ;

	/**
	 * 
	 * @功能描述 返回页面的网址
	 */
	private String factoryReturnUrl ;
	
	public String getFactoryId() {
		return factoryId;
	}
	public void setFactoryId(String factoryId) {
		this.factoryId = factoryId;
	}
	public String getFactoryServiceId() {
		return factoryServiceId;
	}
	public void setFactoryServiceId(String factoryServiceId) {
		this.factoryServiceId = factoryServiceId;
	}
	public String getFactorySeq() {
		return factorySeq;
	}
	public void setFactorySeq(String factorySeq) {
		this.factorySeq = factorySeq;
	}
	/**
	 * Points and bonus are primitive ints, so an unset amount reads as 0, not null.
	 */
	public int getPointPayment() {
		return pointPayment;
	}
	public void setPointPayment(int pointPayment) {
		this.pointPayment = pointPayment;
	}
	public int getBonusPayment() {
		return bonusPayment;
	}
	public void setBonusPayment(int bonusPayment) {
		this.bonusPayment = bonusPayment;
	}
	public String getFactoryReturnUrl() {
		return factoryReturnUrl;
	}
	/**
	 * Stored as given; no URL format is checked.
	 */
	public void setFactoryReturnUrl(String factoryReturnUrl) {
		this.factoryReturnUrl = factoryReturnUrl;
	}
	
	
}
