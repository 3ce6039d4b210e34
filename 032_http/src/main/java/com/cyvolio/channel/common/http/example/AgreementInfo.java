/*
 * Plain data holder for four agreement strings: product code, external agreement number, scene and
 * notify URL. It has an empty constructor and one that sets all four. TestDemo.alipayTest takes it
 * as its agreement_sign_parameters argument.
 */
package com.cyvolio.channel.common.http.example;

public class AgreementInfo {
	public AgreementInfo() {
	}
	/**
	 * Sets every field; the empty constructor leaves all four null.
	 */
	public AgreementInfo(String productCode,String externalAgreementNo,String scene,String notifyUrl) {
		this.productCode = productCode;
		this.externalAgreementNo = externalAgreementNo ;
		this.scene = scene ;
		this.notifyUrl = notifyUrl ;
	}
	private String productCode ;
	private String externalAgreementNo ;
	private String scene ;
	private String notifyUrl ;
	
	
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getExternalAgreementNo() {
		return externalAgreementNo;
	}
	public void setExternalAgreementNo(String externalAgreementNo) {
		this.externalAgreementNo = externalAgreementNo;
	}
	public String getScene() {
		return scene;
	}
	public void setScene(String scene) {
		this.scene = scene;
	}
	
	public String getNotifyUrl() {
		return notifyUrl;
	}
	
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	
	
	
}
