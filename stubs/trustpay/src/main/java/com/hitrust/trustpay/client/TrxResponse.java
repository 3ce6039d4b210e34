/*
 * Stand-in for the ABC TrustPay merchant SDK's reply (not the bank's code): return code ("0000" success), error
 * message and the reply's fields by name.
 */
package com.hitrust.trustpay.client;

import java.util.Map;

public class TrxResponse {

	private final String returnCode;
	private final String errorMessage;
	private final Map<String, String> values;

	TrxResponse(String returnCode, String errorMessage, Map<String, String> values) {
		this.returnCode = returnCode;
		this.errorMessage = errorMessage;
		this.values = values;
	}

	public boolean isSuccess() {
		return "0000".equals(returnCode);
	}

	public String getReturnCode() {
		return returnCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getValue(String name) {
		return values.get(name);
	}
}
