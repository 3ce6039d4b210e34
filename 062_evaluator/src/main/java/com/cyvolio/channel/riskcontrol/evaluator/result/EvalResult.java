/*
 * Immutable: the four final fields are fixed once by the constructor, read only through getters,
 * and all four appear in toString.
 */
package com.cyvolio.channel.riskcontrol.evaluator.result;

/**
 * Outcome of EvalEngine.eval: whether the evaluation ran, whether the rule passed, and the rule's code
 * and message.
 */
public class EvalResult {
	/**
	 * Kept apart from ruleSuccess: false here means the evaluation itself did not run through, so
	 * ruleSuccess alone does not say whether the rule passed.
	 */
	private final boolean evalSucceess;
	private final boolean ruleSuccess;
	private final String errorCode;
	private final String errorMsg;

	public EvalResult(boolean evalSucceess, boolean ruleSuccess, String errorCode, String errorMsg) {
		this.evalSucceess = evalSucceess;
		this.ruleSuccess = ruleSuccess;
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public boolean isEvalSucceess() {
		return evalSucceess;
	}

	public boolean isRuleSuccess() {
		return ruleSuccess;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	@Override
	public String toString() {
		return "EvalResult [evalSucceess=" + evalSucceess + ", ruleSuccess=" + ruleSuccess + ", errorCode=" + errorCode
				+ ", errorMsg=" + errorMsg + "]";
	}
}
