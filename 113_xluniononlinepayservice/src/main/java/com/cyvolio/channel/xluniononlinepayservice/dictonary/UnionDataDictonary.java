/*
 * Holds one message's values as plain String properties, each set and read through a getter and
 * setter that only store and return the value. Nothing is checked or defaulted: a field that is
 * never set stays null, and a setter keeps null or an empty string as given. Because the fields
 * are taken by their names, each field name is the parameter name it fills, so renaming a field
 * changes which parameter receives its value.
 */
package com.cyvolio.channel.xluniononlinepayservice.dictonary;

/**
 * The parameters of the UnionPay messages, one String field a face-file parameter name (read by reflection), and the face file (xml/) of the message.
 */
public class UnionDataDictonary {

	/**
	 * The one field that names a file rather than carrying a message value; being a String field
	 * like the others, any reader that takes every String field by reflection picks it up too
	 * unless it skips it by name.
	 */
	private String faceFileName;
	private String version;
	private String encoding;
	private String certId;
	private String signMethod;
	private String signature;
	private String txnType;
	private String txnSubType;
	private String bizType;
	private String accessType;
	private String merId;
	private String orderId;
	private String txnTime;
	private String bindId;

	public String getFaceFileName() {
		return faceFileName;
	}

	public void setFaceFileName(String faceFileName) {
		this.faceFileName = faceFileName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getCertId() {
		return certId;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}

	public String getSignMethod() {
		return signMethod;
	}

	public void setSignMethod(String signMethod) {
		this.signMethod = signMethod;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getTxnType() {
		return txnType;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}

	public String getTxnSubType() {
		return txnSubType;
	}

	public void setTxnSubType(String txnSubType) {
		this.txnSubType = txnSubType;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public String getMerId() {
		return merId;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTxnTime() {
		return txnTime;
	}

	public void setTxnTime(String txnTime) {
		this.txnTime = txnTime;
	}

	public String getBindId() {
		return bindId;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}
}
