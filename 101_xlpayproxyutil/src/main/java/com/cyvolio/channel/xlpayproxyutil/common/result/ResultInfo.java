/*
 * Holds a query's verdict as a code and message pair. The no-argument constructor leaves both null
 * for the setters to fill, and toString prints both.
 */
package com.cyvolio.channel.xlpayproxyutil.common.result;

/**
 * A query's verdict: code ("00" paid, otherwise the failure code) and message.
 */
public class ResultInfo {

	private String code;

	private String message;

	public ResultInfo() {
	}

	public ResultInfo(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "ResultInfo [code =" + getCode() + ", message = " + getMessage() + "]";
	}
}
