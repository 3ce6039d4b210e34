/*
 * Maps MyCard billing return codes to readable messages for three calls: auth-code requests, trade
 * checks and verification. Each table is built lazily on its first lookup by a synchronized loader
 * and then reused. Public lookups return null for any code a table does not list.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardbillingpay;

import java.util.HashMap;
import java.util.Map;

public class BillingReturnMsgsParser {
	private static Map<String,String> authCodeMsgMap;
	private static Map<String,String> checkMsgMap;
	private static Map<String,String> verifyMsgMap;
	/**
	 * Despite the name, this returns one message string, not the map. For example, "-8" gives the
	 * duplicate merchant trade sequence message, while "-6" is absent from this table and yields
	 * null.
	 */
	public static String getAuthCodeMsgMap(String returnMsgNo) {
		return loadAuthCodeMsgMap().get(returnMsgNo);
	}
	/**
	 * Because the method is synchronized, the null check and fill run once even when several
	 * threads make their first call at the same time.
	 */
	private static synchronized Map<String,String> loadAuthCodeMsgMap(){
		if (authCodeMsgMap == null) {
			authCodeMsgMap = new HashMap<String, String>();
			authCodeMsgMap.put("1", "要求成功");
			authCodeMsgMap.put("-1", "无此产品服务");
			authCodeMsgMap.put("-2", "无此游戏产品服务");
			authCodeMsgMap.put("-3", "无此金流服务");
			authCodeMsgMap.put("-4", "无此产品金额");
			authCodeMsgMap.put("-5", "金额不符");
			authCodeMsgMap.put("-7", "无此厂商登入IP");
			authCodeMsgMap.put("-8", "厂商交易序号重复");
			authCodeMsgMap.put("-10", "写入交易记录失败");
			authCodeMsgMap.put("-901", "DB发生例外");
			authCodeMsgMap.put("-902", "系统发生例外");
		}
		return authCodeMsgMap;
	}
	/**
	 * Lets callers tell a known code from an unknown one before reading its message, since
	 * HashMap.get also returns null for unknown codes.
	 */
	public static boolean isCheckMsgMapContainsKey(String key) {
		return loadCheckMsgMap().containsKey(key);
	}
	public static String getCheckMsgMap(String returnMsgNo) {
		return loadCheckMsgMap().get(returnMsgNo);
	}
	private static synchronized Map<String,String> loadCheckMsgMap(){
		if (checkMsgMap == null) {
			checkMsgMap = new HashMap<String, String>();
			checkMsgMap.put("1", "要求成功");
			checkMsgMap.put("-1", "无此交易记录");
			checkMsgMap.put("-2", "无此厂商登入IP");
			checkMsgMap.put("-901", "DB发生例外");
			checkMsgMap.put("-902", "系统发生例外");
			checkMsgMap.put("-903", "交易讯息解密失败");
		}
		return checkMsgMap;
	}
	public static boolean isVerifyMsgMapContainsKey(String key) {
		return loadVerifyMsgMap().containsKey(key);
	}
	public static String getVerifyMsgMap(String returnMsgNo) {
		return loadVerifyMsgMap().get(returnMsgNo);
	}
	private static synchronized Map<String,String> loadVerifyMsgMap(){
		if (verifyMsgMap == null) {
			verifyMsgMap = new HashMap<String, String>();
			verifyMsgMap.put("1", "要求成功");
			verifyMsgMap.put("-1", "无此笔交易或交易状态不符");
			verifyMsgMap.put("-2", "次交易已请款成功");
			verifyMsgMap.put("-3", "更新资料失败");
			verifyMsgMap.put("-4", "此笔交易状态不符");
			verifyMsgMap.put("-5", "无此产品服务");
			verifyMsgMap.put("-6", "无此连扣资料");
			verifyMsgMap.put("-7", "更新游戏方资料失败");
			verifyMsgMap.put("-8", "更新连扣资料失败");
			verifyMsgMap.put("-901", "DB发生例外");
			verifyMsgMap.put("-902", "系统发生例外");
			verifyMsgMap.put("-903", "交易讯息解密失败");
		}
		return verifyMsgMap;
	}
}
