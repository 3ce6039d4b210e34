/*
 * Translates MyCard member-pay return codes into Chinese messages, with one lookup table each for
 * service authorization, login, point deduction and trade query. Each public getter is
 * synchronized, builds its table on first use and then looks up the code, so a code not in the
 * table returns null. MyCardMemberPayQueryHandler uses the trade-query table.
 */
package com.cyvolio.channel.thirdparty.channels.mycardmemberpay;

import java.util.HashMap;
import java.util.Map;

public class MemberReturnMsgsParser {
	/**
	 * The lookup tables stay null until their getter first runs, and their keys are return codes
	 * as strings, e.g. "-15".
	 */
	public static Map<String,String> serviceauthMap;
	public static Map<String,String> loginresultMap;
	public static Map<String,String> costlistrenderresultMap;
	public static Map<String,String> tradequerysingleMap;
	/**
	 * 调用功能错误代码
	 * @param msgno
	 * @return
	 */
	public static synchronized String getServiceauthMsg(String msgno){
		// The null check and the fill both run under the class lock held by this synchronized
		// method, so concurrent first calls build the table only once.
		if(serviceauthMap == null){
			loadServiceauthMsgMap();
		}
		return serviceauthMap.get(msgno);
	}
	private static void loadServiceauthMsgMap(){
		serviceauthMap = new HashMap<String,String>();
		serviceauthMap.put("1","要求成功");
		serviceauthMap.put("-11","错误的厂商ID");
		serviceauthMap.put("-12","厂商ID与当初申请之IP不符");
		serviceauthMap.put("-13","此服务代码目前无法使用");
		serviceauthMap.put("-14","此服务代码目前已超过使用期限");
		serviceauthMap.put("-15","金额不符");
		// Codes -15 and -16 share the same amount-mismatch text.
		serviceauthMap.put("-16","金额不符");
		serviceauthMap.put("-17","商家交易序号重复");
		serviceauthMap.put("-19","系统发生问题");
	}
	/**
	 * 登入（认证使用者）代码
	 * @param msgno
	 * @return
	 */
	public static synchronized String getLoginResultMsg(String msgno){
		if(loginresultMap == null){
			loadLoginResultMsgMap();
		}
		return loginresultMap.get(msgno);
	}
	private static void loadLoginResultMsgMap(){
		loginresultMap = new HashMap<String,String>();
		loginresultMap.put("1","登入成功");
		loginresultMap.put("-101","使用者登入失败");
		loginresultMap.put("-99","MyCard系统发生错误");
	}

	/**
	 * 扣点时资料代码
	 * @param msgno
	 * @return
	 */
	public static synchronized String getCostlistrenderResultMsg(String msgno){
		if(costlistrenderresultMap == null){
			loadCostlistrenderResultMsgMap();
		}
		return costlistrenderresultMap.get(msgno);
	}
	private static void loadCostlistrenderResultMsgMap(){
		costlistrenderresultMap = new HashMap<String,String>();
		costlistrenderresultMap.put("1","要求成功");
		costlistrenderresultMap.put("-801","取得扣点资料时发生意外");
		costlistrenderresultMap.put("-802","取得扣点资料时发生错误");
		costlistrenderresultMap.put("-803","扣点发生例外");
		costlistrenderresultMap.put("-804","扣点发生错误");
		costlistrenderresultMap.put("-805","內部更新资料发生错误");
	}
	/**
	 * 交易状态查询代码
	 * @param msgno
	 * @return
	 */
	public static synchronized String getTradequerysingleResultMsg(String msgno){
		// E.g. "-33" returns the no-such-trade message, while a code not in the table, such as
		// "0", returns null.
		if(tradequerysingleMap == null){
			loadTradequerysingleResultMsgMap();
		}
		return tradequerysingleMap.get(msgno);
	}
	private static void loadTradequerysingleResultMsgMap(){
		tradequerysingleMap = new HashMap<String,String>();
		tradequerysingleMap.put("1","查询成功");
		tradequerysingleMap.put("-31","AuthCode失效");
		tradequerysingleMap.put("-32","错误的AuthCode");
		tradequerysingleMap.put("-33","查无此笔交易");
		tradequerysingleMap.put("-39","系统发生问题");
	}
}
