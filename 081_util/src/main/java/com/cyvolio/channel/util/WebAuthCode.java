package com.cyvolio.channel.util;

/**
 * 密码验证接口返回码(cookie blogresult)的说明
 */
public class WebAuthCode {

	public static String getMsgByCode(String code) {
		return "0".equals(code) ? "验证成功" : "验证失败, blogresult=" + code;
	}
}
