/*
 * Builds the result maps returned by the monitor, each a new HashMap with the keys timeOut,
 * checkSuccess, amount and msg. Exception results set timeOut to "Y", success results set
 * checkSuccess to "Y", and fail and warn results set both to "N", differing only in the amount
 * value.
 */
package com.cyvolio.channel.xlalipayuser.monitor;

import java.util.HashMap;

public class MonitorResult {
	
	public static HashMap<String,String> getExcepionResult(){
		HashMap<String, String> map = new HashMap<>();
		map.put("timeOut", "Y");
		map.put("checkSuccess", "N");
		map.put("amount","-3");
		map.put("msg","订单查询异常或者订单不存在!");
		return map;
	}
	
	/**
	 * Same fields as the no-argument form, but with the caller's message.
	 */
	public static HashMap<String,String> getExcepionResult(String msg){
		HashMap<String, String> map = new HashMap<>();
		map.put("timeOut", "Y");
		map.put("checkSuccess", "N");
		map.put("amount","-3");
		map.put("msg",msg);
		return map;
	}
	
	public static HashMap<String,String> getSuccessResult(){
		HashMap<String, String> map = new HashMap<>();
		map.put("timeOut", "N");
		map.put("checkSuccess", "Y");
		map.put("amount","-3");
		map.put("msg","订单支付成功");
		return map;
	}
	
	/**
	 * Puts the caller's amount in place of the fixed value.
	 */
	public static HashMap<String,String> getSuccessResult(String amount){
		HashMap<String, String> map = new HashMap<>();
		map.put("timeOut", "N");
		map.put("checkSuccess", "Y");
		map.put("amount",amount);
		map.put("msg","订单支付成功");
		return map;
	}
	
	public static HashMap<String,String> getFailResult(String msg){
		HashMap<String, String> map = new HashMap<>();
		map.put("timeOut", "N");
		map.put("checkSuccess", "N");
		map.put("amount","-3");
		map.put("msg",msg);
		return map;
	}
	public static HashMap<String,String> getWarnResult(String msg){
		HashMap<String, String> map = new HashMap<>();
		map.put("timeOut", "N");
		map.put("checkSuccess", "N");
		map.put("amount","-5");
		map.put("msg",msg);
		return map;
	}
}
