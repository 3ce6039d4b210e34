/*
 * Data holder for the payment provider's order-query reply. Field and accessor names keep the
 * reply's snake_case keys, so bean-based binders see the same property names, and is_success stays
 * a string rather than a boolean.
 */
package com.cyvolio.channel.alipaydut.util;

/**
 * Alipay's reply to an order query: success flag, signature, error, and the response.
 */
public class Alipay {

	private String is_success;

	private String sign;

	private String sign_type;

	private String error;

	private Response response;

	public String getIs_success() {
		return is_success;
	}

	public void setIs_success(String is_success) {
		this.is_success = is_success;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign_type() {
		return sign_type;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	@Override
	public String toString() {
		// Includes the signature and prints Response and Trade through their own toString methods.
		return "Alipay [" + "is_success=" + is_success + ", " + "sign=" + sign + ", " + "sign_type=" + sign_type + ", " + "error=" + error + ", " + "response=" + response + "]";
	}
}
