/*
 * Shared base for proxy responses, giving every subclass a mutable errorMsg field with accessors.
 */
package com.cyvolio.channel.client.cbin.dto;

public abstract class AbstractProxyResponse implements ProxyResponse {
	
	protected ErrorMsg errorMsg;

	public ErrorMsg getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(ErrorMsg errorMsg) {
		this.errorMsg = errorMsg;
	}

}
