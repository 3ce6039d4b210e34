/*
 * Shared names for the rule engine: log tag, result separator, data-source aliases and
 * alias-extracting pattern.
 */
package com.cyvolio.channel.riskcontrol.evaluator.constant;

/**
 * 定义一些常量
 */
public interface Constant {

	// 做一些通用的定义
	String LOG_TAG = "EvaluatorEngine";
	/**
	 * Regex form of a literal ||, used with String.split.
	 */
	String RULE_RESULT_SEPERATOR = "\\|\\|";
	// 做一些数据源的别名定义
	String ALIAS_PAY_ORDER_OK = "payOrderOk";
	String ALIAS_PAY_ORDER = "payOrder";
	String ALIAS_QUERY_RESPONSE_PAY_ORDER = "queryResponse_payOrder";
    // 解析出规则中的所有的${}每个组中第一组只是一个数据源别名，第二组是一个字段的所有 ，没有或者多个；
    String REGEX_GET_DATA_SOURCE_ALIASES = "\\$\\{(.*?)(\\..*?)*\\}";
}
