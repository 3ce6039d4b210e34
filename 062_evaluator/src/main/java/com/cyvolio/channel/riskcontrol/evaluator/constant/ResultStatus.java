package com.cyvolio.channel.riskcontrol.evaluator.constant;

/**
 * ResultStatus
 */
public interface ResultStatus {
	/**
	 * 失败
	 */
	int FAIL = 0;

	/**
	 * 成功 注意这里的值是1
	 */
	int SUCCESS = 1;
}
