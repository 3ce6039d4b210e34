/*
 * Base proxy response that stores an error message, which is read and written through plain
 * accessors.
 */
package com.cyvolio.channel.api.cbin.dto;

public abstract class AbstractProxyResponse implements ProxyResponse {

	protected ErrorMsg errorMsg;

	public ErrorMsg getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(ErrorMsg errorMsg) {
		this.errorMsg = errorMsg;
	}

}
