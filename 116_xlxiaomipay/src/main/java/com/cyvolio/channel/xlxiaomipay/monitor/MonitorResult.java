/*
 * Builds the flat string maps that a monitor check returns, each with the same four keys: timeOut,
 * checkSuccess, amount and msg. The builders differ only in those values, and analysisQueryRes
 * maps the result of XiaomipayQuery.orderQuery onto one of them.
 */
package com.cyvolio.channel.xlxiaomipay.monitor;

import com.cyvolio.channel.xlpayproxyutil.common.util.PriceUtil;

import java.util.HashMap;
import java.util.Map;

public class MonitorResult {

	/**
	 * Only the exception builders set timeOut to Y. Every builder except getWarnResult puts the
	 * fixed amount -3, unless a caller passes an amount.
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
	 * This is the only builder whose amount is -5 rather than -3, and both flags are N.
	 */
	public static HashMap<String, String> getWarnResult(String msg) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timeOut", "N");
		map.put("checkSuccess", "N");
		map.put("amount", "-5");
		map.put("msg", msg);
		return map;
	}

	/**
	 * The result is chosen from payRes first. True gives a success whose amount is payAmt passed
	 * through PriceUtil.Fen2Yuan. False then consults exception: a query that failed with an
	 * exception becomes the fixed timeOut result, and an ordinary refusal keeps payMsg. Both flags
	 * are unboxed directly, so the map must hold exception whenever payRes is false, and every
	 * false path of orderQuery sets it.
	 */
	public static HashMap<String, String> analysisQueryRes(Map<String, Object> payResMap) {
		boolean payRes = (Boolean) payResMap.get("payRes");
		String payMsg = (String) payResMap.get("payMsg");
		if (payRes) {
			String payAmtFen = (String) payResMap.get("payAmt");
			String payAmt = PriceUtil.Fen2Yuan(payAmtFen);
			return getSuccessResult(payAmt);
		} else {
			boolean exception = (Boolean) payResMap.get("exception");
			if (exception) {
				return getExcepionResult();
			} else {
				return getFailResult(payMsg);
			}
		}

	}
}
