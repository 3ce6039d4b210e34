/*
 * Builds the four-key string maps (timeOut, checkSuccess, amount, msg) that report a monitoring
 * outcome, and each call returns a new map. Exception results set timeOut=Y, checkSuccess=N.
 * Success results set N/Y. Fail and warn results both set N/N and differ only in amount, -3 versus
 * -5.
 */
package com.cyvolio.channel.xlteleoncepay.monitor;

import java.util.HashMap;

public class MonitorResult {

	/**
	 * Uses a fixed message saying the order query failed or the order does not exist.
	 */
	public static HashMap<String, String> getExcepionResult() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "Y");
		map.put("checkSuccess", "N");
		map.put("amount", "-3");
		map.put("msg", "订单查询异常或者订单不存在!");
		return map;
	}
	
	public static HashMap<String, String> getExcepionResult(String msg) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "Y");
		map.put("checkSuccess", "N");
		map.put("amount", "-3");
		map.put("msg", msg);
		return map;
	}
	
	public static HashMap<String, String> getSuccessResult() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "N");
		map.put("checkSuccess", "Y");
		map.put("amount", "-3");
		map.put("msg", "订单支付成功");
		return map;
	}
	
	/**
	 * The only builder that reports a caller-supplied amount; all others use a fixed value.
	 */
	public static HashMap<String, String> getSuccessResult(String amount) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "N");
		map.put("checkSuccess", "Y");
		map.put("amount", amount);
		map.put("msg", "订单支付成功");
		return map;
	}
	
	public static HashMap<String, String> getFailResult(String msg) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "N");
		map.put("checkSuccess", "N");
		map.put("amount", "-3");
		map.put("msg", msg);
		return map;
	}
	
	/**
	 * Same flags as getFailResult; only the amount -5 marks the result as a warning.
	 */
	public static HashMap<String, String> getWarnResult(String msg) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "N");
		map.put("checkSuccess", "N");
		map.put("amount", "-5");
		map.put("msg", msg);
		return map;		
	}
	
}
