/*
 * Builds the result maps the monitor returns, each a new HashMap with the four keys timeOut,
 * checkSuccess, amount and msg. timeOut is "Y" only in the two exception results, and checkSuccess
 * is "Y" only in the two success results.
 */
package com.cyvolio.channel.xlalipayrefund.monitor;

import java.util.HashMap;

public class MonitorResult {

	/**
	 * 交易查询异常或者交易不存在
	 */
	public static HashMap<String, String> getExcepionResult(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "Y");
		map.put("checkSuccess", "N");
		map.put("amount", "-3");
		map.put("msg", "订单查询异常或者订单不存在!");
		return map;
	}
	
	/**
	 * 交易查询异常或者交易不存在,使用指定的提示信息
	 */
	public static HashMap<String, String> getExcepionResult(String msg){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "Y");
		map.put("checkSuccess", "N");
		map.put("amount", "-3");
		map.put("msg", msg);
		return map;
	}
	
	/**
	 * 交易成功,不需继续查询
	 */
	public static HashMap<String, String> getSuccessResult(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "N");
		map.put("checkSuccess", "Y");
		map.put("amount", "-3");
		map.put("msg", "订单支付成功");
		return map;
	}
	
	/**
	 * 交易成功,不需继续查询
	 */
	public static HashMap<String, String> getSuccessResult(String amount){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "N");
		map.put("checkSuccess", "Y");
		map.put("amount", amount);
		map.put("msg", "订单支付成功");
		return map;
	}
	
	/**
	 * 交易失败,不需继续查询
	 */
	public static HashMap<String, String> getFailResult(String msg){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "N");
		map.put("checkSuccess", "N");
		map.put("amount", "-3");
		map.put("msg", msg);
		return map;
	}
	
	/**
	 * 交易可疑情况
	 */
	public static HashMap<String, String> getWarnResult(String msg){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "N");
		map.put("checkSuccess", "N");
		// Only the warn result uses -5 for amount, and the success result with an amount carries
		// the given value. Every other builder uses -3, so a suspicious order can be told apart by
		// this field.
		map.put("amount", "-5");
		map.put("msg", msg);
		return map;
	}
}
