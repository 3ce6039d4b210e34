/*
 * Turns MyCard member point-transfer status codes, given as strings, into Chinese message text for
 * four stages: service authorization, login result, deduction review and single trade query. Each
 * stage has its own public static map. Each map starts null and is filled on the first call to
 * that stage's synchronized getter, which runs the matching private loader. Later calls reuse the
 * same map.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardmemberpay;

import java.util.HashMap;
import java.util.Map;

/**
 * @功能描述 MyCard会员转点解析返回的状态码对应信息
 **/

public class MemberReturnMsgsParser {

	/**
	 * 
	 * @功能描述 会员转点授权服务码返回消息 
	 */
	public static Map<String, String> serviceauthMap;
	
	/**
	 * 
	 * @功能描述 会员转点登入结果回传服务码返回消息 
	 */
	public static Map<String, String> loginresultMap;
	
	/**
	 * 
	 * @功能描述 会员转点全功能扣款审核服务码返回消息
	 */
	public static Map<String, String> costlistrenderresultMap;

	/**
	 * 
	 * @功能描述 会员转点交易查询服务码返回消息
	 */
	public static Map<String, String> tradequerysingleMap;


	/**
	 * Synchronized on the class, so the null check and the load run under one lock and a second
	 * first caller sees the filled map. A code not in the table, e.g. "-18", returns null.
	 */
	public static synchronized String getServiceauthMsg(String msgno){
		if( serviceauthMap == null )
			loadServiceauthMsgMap();
		return serviceauthMap.get(msgno);
	}
	
	/**
	 * 
	 * @功能描述 加载会员转点授权服务码返回消息
	 */
	private static void loadServiceauthMsgMap(){
		// Keys are codes as strings, so "-11" matches but "-11 " or "011" does not.
		serviceauthMap = new HashMap<String,String>();
		serviceauthMap.put("1", "要求成功");
		serviceauthMap.put("-11", "错误的厂商ID");
		serviceauthMap.put("-12", "厂商ID与当初申请之IP不符");
		serviceauthMap.put("-13", "此服务代码目前无法使用");
		serviceauthMap.put("-14", "此服务代码目前已超过使用期限");
		serviceauthMap.put("-15", "金额不符");
		// "-15" and "-16" share the same text, so the message alone cannot tell them apart; only
		// msgno can.
		serviceauthMap.put("-16", "金额不符");
		serviceauthMap.put("-17", "商家交易序号重复");
		serviceauthMap.put("-19", "系统发生问题");
	}
	
	/**
	 * Same lazy pattern as getServiceauthMsg, with its own map; "-99" is a system error, not a
	 * login failure.
	 */
	public static synchronized String getLoginResultMsg(String msgno){
		if( loginresultMap == null )
			loadLoginResultMsgMap();
		return loginresultMap.get(msgno);
	}
	/**
	 * 
	 * @功能描述 会员转点登入结果回传服务码返回消息
	 */
	private static void loadLoginResultMsgMap(){
		loginresultMap = new HashMap<String,String>();
		loginresultMap.put("1", "登入成功");
		loginresultMap.put("-101", "使用者登入失败");
		loginresultMap.put("-99", "MyCard系统发生错误");
	}
	/**
	 * Codes from -801 to -805 separate failures in fetching deduction data from failures in the
	 * deduction itself.
	 */
	public static synchronized String getCostlistrenderResultMsg(String msgno){
		if( costlistrenderresultMap == null )
			loadCostlistrenderResultMsgMap();
		return costlistrenderresultMap.get(msgno);
	}
	/**
	 * 
	 * @功能描述 会员转点全功能扣款审核服务码返回消息
	 */
	private static void loadCostlistrenderResultMsgMap(){
		costlistrenderresultMap = new HashMap<String,String>();
		costlistrenderresultMap.put("1", "要求成功");
		costlistrenderresultMap.put("-801", "取得扣点资料时发生意外");
		costlistrenderresultMap.put("-802", "取得扣点资料时发生错误");
		costlistrenderresultMap.put("-803", "扣点发生例外");
		costlistrenderresultMap.put("-804", "扣点发生错误");
		costlistrenderresultMap.put("-805", "內部更新资料发生错误");
	}
	/**
	 * Unlisted codes, e.g. "-34", return null.
	 */
	public static synchronized String getTradequerysingleResultMsg(String msgno){
		if( tradequerysingleMap == null )
			loadTradequerysingleResultMsgMap();
		return tradequerysingleMap.get(msgno);
	}
	/**
	 * 
	 * @功能描述 会员转点交易查询服务码返回消息
	 */
	private static void loadTradequerysingleResultMsgMap(){
		tradequerysingleMap = new HashMap<String,String>();
		tradequerysingleMap.put("1", "查询成功");
		tradequerysingleMap.put("-31", "AuthCode失效");
		tradequerysingleMap.put("-32", "错误的AuthCode");
		tradequerysingleMap.put("-33", "查无此笔交易");
		tradequerysingleMap.put("-39", "系统发生问题");
	}
}
