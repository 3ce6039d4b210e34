/*
 * Shared risk-control constants: a parameter separator, row limits for data queries, a failure
 * threshold and configuration keys.
 */
package com.cyvolio.channel.riskcontrol.constants;

public class Constants {

	public static final String RISK_CONTROL_TASK_PARAMS_SEPARATOR = "&";

	public static final int SOURCE_DATA_LIMIT_50 = 50;
	public static final int SOURCE_DATA_LIMIT_100 = 100;
	public static final int SOURCE_DATA_LIMIT_150 = 150;

	public static final int SOURCE_DATA_LIMIT_500 = 500;

	/**
	 * A record whose fail count reaches this value is escalated to ALARM_NOW by
	 * RiskControlEvaluator.
	 */
	public static final int LIMIT_FAILCOUNT = 5;

	public static final String CONFIG_GROUP_ID = "risk_control";
	public static final String CONFIG_PAY_ORDER_ID_OK = "pay_order_id_ok";
	public static final String CONFIG_PAY_ORDER_ID_FAIL = "pay_order_id_fail";
	public static final String CONFIG_PAY_ORDER_ID_WAIT = "pay_order_id_wait";
}
