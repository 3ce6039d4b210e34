/*
 * Defines result codes with their messages. Lookups turn a raw code string into a constant by
 * prefixing "RTN" and calling valueOf; when nothing matches, they log the code and fall back to
 * RTN99.
 */
package com.cyvolio.channel.xlwechatpayservice.constant;

import org.apache.log4j.Logger;

/**
 * 返回结果码和返回结果信息码
 */
public enum WeChatPayResCode {

	/* 通用错误码 */
	RTN0000("0000", "成功"),
	RTN1001("1001", "请求参数不全或者非法"), 
	RTN1002("1002", "生成订单请求报文失败!"),
	RTN1003("1003", "签名校验失败!"),
	RTN1004("1004", "接口调用失败!"), 
	RTN1005("1005", "读取配置文件失败!"),
	RTN1006("1006", "配置文件出错!"), 
	RTN1007("1007", "解析接口响应失败!"),
	RTN1008("1008", "总表订单不存在!"),
	RTN1009("1009", "订单不存在!"),
	RTN1010("1010", "解析请求失败!"),
	RTN1011("1011", "商品名称过长!"),
	// 通知处理返回给微信客户端的结果
	RTNsuccess("success","处理成功"),
	RTNfail("fail","处理失败"),
	
	/* 未定义错误 */
	RTN99("99", "未定义错误");

	private static final Logger LOG = Logger.getLogger(WeChatPayResCode.class);

	private String code;// 返回结果码

	private String msg;// 错误信息码

	private WeChatPayResCode(String code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	/**
	 * 通过返回的结果码获取错误信息
	 * 
	 * @param code
	 * @return
	 */
	public static String getErrMsg(String code) {
		try {
			// "1003" becomes "RTN1003" and yields "签名校验失败!", and "success" maps to RTNsuccess;
			// valueOf is case-sensitive, so "SUCCESS" or null falls through to RTN99.
			String key = "RTN" + code;
			return valueOf(key).getMsg();
		} catch (IllegalArgumentException e) {
			LOG.error("返回的结果码[" + code + "]不在定义的范围内!");
		}
		return RTN99.getMsg();
	}

	/**
	 * 通过返回的结果码获取WeChatPayResCode
	 * 
	 * @param code
	 * @return
	 */
	public static WeChatPayResCode getResCode(String code) {
		try {
			String key = "RTN" + code;
			return valueOf(key);
		} catch (IllegalArgumentException e) {
			LOG.error("返回的结果码[" + code + "]不在定义的范围内!");
		}
		return RTN99;
	}

	@Override
	public String toString() {
		return "WeChatPayResCode:[code:" + code + "msg:" + msg + "]";
	}

	public String getCode() {
		return code;
	}

	/**
	 * Enum constants are single shared instances, so calling a setter changes the code or message
	 * every caller sees for that constant.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
