package com.cyvolio.channel.riskcontrol.evaluator.constants;

/**
 * Ids of the data providers: a rule names them as ${id.field}.
 */
public enum DataProviderId {
	PAY_ORDER("payOrder"),
	PAY_ORDER_OK("payOrderOk"),
	PAY_ORDER_FAIL("payOrderFail"),
	QUERY_RESPONSE_PAY_ORDER("queryResponse_payOrder"),
	QUERY_RESPONSE_PAY_ORDER_OK("queryResponse_payOrderOk"),
	QUERY_RESPONSE_PAY_ORDER_FAIL("queryResponse_payOrderFail");

	private final String value;

	DataProviderId(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
