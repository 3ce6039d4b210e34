/*
 * Builds the flat string maps a monitor reads as a payment check result. Each method fills the
 * same four keys: timeOut, checkSuccess, amount and msg. amount carries either a value in fen or a
 * marker: -3 when it cannot be known, -5 for a state that needs a warning.
 */
package com.cyvolio.channel.xltelemonthlypay.monitor;

import java.util.HashMap;

/**
 * 监控提供商商品包月支付请求返回结果封装
 * 
 */
public class MonitorResult {

	/**
	 * Used when the query itself failed; the message is fixed.
	 */
	public static HashMap<String, String> getExcepionResult() {

		HashMap<String, String> map = new HashMap<String, String>();

		// 是否超时
		map.put("timeOut", "Y");

		// 查询支付是否成功，N表示否，Y表示是
		map.put("checkSuccess", "N");

		// 支付实际付款金额，-3表示无法获取，单位为分
		map.put("amount", "-3");

		map.put("msg", "订单查询异常或者订单不存在!");

		return map;
	}

	/**
	 * Same as the no-argument form, but msg is supplied by the caller.
	 */
	public static HashMap<String, String> getExcepionResult(String msg) {

		HashMap<String, String> map = new HashMap<String, String>();

		// 是否超时
		map.put("timeOut", "Y");

		// 查询支付是否成功，N表示否，Y表示是
		map.put("checkSuccess", "N");

		// 支付实际付款金额，-3表示无法获取，单位为分
		map.put("amount", "-3");

		map.put("msg", msg);

		return map;
	}
	
	/**
	 * Success without a known amount, so amount stays at -3 even though checkSuccess is Y.
	 */
	public static HashMap<String, String> getSuccessResult() {

		HashMap<String, String> map = new HashMap<String, String>();

		// 是否超时
		map.put("timeOut", "N");

		// 查询支付是否成功，N表示否，Y表示是
		map.put("checkSuccess", "Y");

		// 支付实际付款金额，-3表示无法获取，单位为分
		map.put("amount", "-3");
		
		map.put("msg", "订单支付成功");

		return map;
	}
	
	/**
	 * The caller's amount string is stored as given, with no check that it is a number.
	 */
	public static HashMap<String, String> getSuccessResult(String amount) {

		HashMap<String, String> map = new HashMap<String, String>();

		// 是否超时
		map.put("timeOut", "N");

		// 查询支付是否成功，N表示否，Y表示是
		map.put("checkSuccess", "Y");

		// 支付实际付款金额，-3表示无法获取，单位为分
		map.put("amount", amount);
		
		map.put("msg", "订单支付成功");

		return map;
	}
	
	/**
	 * The check completed but payment failed; timeOut is N to tell this apart from the exception
	 * results.
	 */
	public static HashMap<String, String> getFailResult(String msg) {

		HashMap<String, String> map = new HashMap<String, String>();

		// 是否超时
		map.put("timeOut", "N");

		// 查询支付是否成功，N表示否，Y表示是
		map.put("checkSuccess", "N");

		// 支付实际付款金额，-3表示无法获取，单位为分
		map.put("amount", "-3");
		
		map.put("msg", msg);

		return map;
	}
	
	/**
	 * The -5 amount is the only marker that separates a warning from a plain failure, since
	 * checkSuccess is N in both.
	 */
	public static HashMap<String, String> getWarnResult(String msg) {

		HashMap<String, String> map = new HashMap<String, String>();

		// 是否超时
		map.put("timeOut", "N");

		// 查询支付是否成功，N表示否，Y表示是
		map.put("checkSuccess", "N");

		// 支付实际付款金额，-5表示标志可疑状态，需要预警，单位为分
		map.put("amount", "-5");
		
		map.put("msg", msg);

		return map;
	}

}
