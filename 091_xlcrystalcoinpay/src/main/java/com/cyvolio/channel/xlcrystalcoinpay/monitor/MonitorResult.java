/*
 * Static factories, each returning a new mutable map with the same four keys: timeOut,
 * checkSuccess, amount and msg. Only the success results set checkSuccess to "Y", and only the
 * exception results set timeOut to "Y". Every result carries amount "-3", except the warning
 * result ("-5") and getSuccessResult(String), which stores the caller's value. Because each call
 * builds a fresh map, a caller can change its copy without affecting other results.
 */
package com.cyvolio.channel.xlcrystalcoinpay.monitor;

import java.util.HashMap;

public class MonitorResult {
	
	public static HashMap<String,String> getExcepionResult(){
		HashMap<String,String> map = new HashMap<String,String>();
    	map.put("timeOut","Y");//channelOrderIsTimeOut
    	map.put("checkSuccess","N");//isPaySuccess
    	map.put("amount","-3");
    	map.put("msg", "订单查询异常或者订单不存在!");
    	return map;
    }
	
	/**
	 * Same flags as the no-argument form, but the caller supplies the message.
	 */
	public static HashMap<String,String> getExcepionResult(String msg){
		HashMap<String,String> map = new HashMap<String,String>();
    	map.put("timeOut","Y");//channelOrderIsTimeOut
    	map.put("checkSuccess","N");//isPaySuccess
    	map.put("amount","-3");
    	map.put("msg", msg);
    	return map;
    }
    
	public static HashMap<String,String> getSuccessResult(){
		HashMap<String,String> map = new HashMap<String,String>();
    	map.put("timeOut","N");
    	map.put("checkSuccess","Y");
    	map.put("amount","-3");
    	map.put("msg", "订单支付成功");
    	return map;
    }
	
	public static HashMap<String,String> getSuccessResult(String amount){
		HashMap<String,String> map = new HashMap<String,String>();
    	map.put("timeOut","N");
    	map.put("checkSuccess","Y");
    	map.put("amount",amount);
    	map.put("msg", "订单支付成功");
    	return map;
    }
    
	public static HashMap<String,String> getFailResult(String msg){
		HashMap<String,String> map = new HashMap<String,String>();
    	map.put("timeOut","N");
    	map.put("checkSuccess","N");
    	map.put("amount","-3");
    	map.put("msg", msg);
    	return map;
    }
    
	/**
	 * The warning result has the same flags as a failure and is told apart only by amount "-5".
	 */
	public static HashMap<String,String> getWarnResult(String msg){
		HashMap<String,String> map = new HashMap<String,String>();
    	map.put("timeOut","N");
    	map.put("checkSuccess","N");
    	map.put("amount","-5");
    	map.put("msg", msg);
    	return map;
    }
}
