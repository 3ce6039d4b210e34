/*
 * Holds the parsed reply fields that DirectbuyClient fills from fixed reply offsets; fields a
 * reply does not carry stay null, and exceptionmsg is set only for code "04", as an empty string
 * when the reply is short.
 */
package com.cyvolio.channel.xldirectbuy;

public class DirectbuyReturn {
	private String code;
	private String balanceDate;
	private String thirdpartycode;
	private String exceptionmsg;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getBalanceDate() {
		return balanceDate;
	}
	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}
	public String getThirdpartycode() {
		return thirdpartycode;
	}
	public void setThirdpartycode(String thirdpartycode) {
		this.thirdpartycode = thirdpartycode;
	}
	public String getExceptionmsg() {
		return exceptionmsg;
	}
	public void setExceptionmsg(String exceptionmsg) {
		this.exceptionmsg = exceptionmsg;
	}
	
}
