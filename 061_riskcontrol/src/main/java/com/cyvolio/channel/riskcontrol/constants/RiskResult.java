/*
 * Two outcomes, each code spelled exactly like its constant name, so name() and getCode() give the
 * same text.
 */
package com.cyvolio.channel.riskcontrol.constants;

/**
 * result_value of risk_control_result.
 */
public enum RiskResult {
	FAIL("FAIL"), SUCCESS("SUCCESS");

	private final String code;

	RiskResult(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
