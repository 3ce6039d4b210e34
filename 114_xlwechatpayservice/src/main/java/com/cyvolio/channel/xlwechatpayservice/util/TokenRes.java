/*
 * Holds the token service's reply, which Jackson fills through these setters from the JSON keys
 * rtn and access_token.
 */
package com.cyvolio.channel.xlwechatpayservice.util;

class TokenRes {

	private String rtn;
	private String access_token;
	public String getRtn() {
		return rtn;
	}
	public void setRtn(String rtn) {
		this.rtn = rtn;
	}
	public String getAccess_token() {
		return access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	
}
