/*
 * Each outcome carries its string code: SUCCESS is "0" and FAILED is "1".
 */
package com.cyvolio.channel.gateway.common.pojo;

/**
 * 支付结果，value为通知给商户的payResult值
 */
public enum PayResult {
	SUCCESS("0"), FAILED("1");

	private final String value;

	private PayResult(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
