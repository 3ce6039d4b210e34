/*
 * String helpers for the payment query: an emptiness check, parsing of the decrypted
 * "key=value&key=value" reply into a map, and a mobile number format check.
 */
package com.cyvolio.channel.xlspeech.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class SpeechUtil {

	/**
	 * 功能说明：判断字符串是否为空<br>
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str){
		if(str==null||str.equals(""))
			return true;
		else
			return false;
	}
	/**
	 * 功能说明：解析返回的结果将字符串转换为map集合<br>
	 * @param result
	 * @return
	 */
	public static Map<String,String> parseResult(String result){
		Map<String, String> parseMap = new HashMap<String, String>();
		// Later duplicate keys overwrite earlier ones, a pair without "=" maps to "", and "a=b=c"
		// keeps only "b".
		String[] pairs = result.split("&");
		for (int i = 0; i < pairs.length; i++) {
			String pair = pairs[i];
			String[] splits =pair.split("=");
			if(splits.length<2){
				parseMap.put(splits[0],"");
			}else{
				parseMap.put(splits[0],splits[1]);
			}
		}
		return parseMap;
	}
	/**
	 * 功能说明：正则表达式判断手机号<br>
	 * @param mobile
	 * @return
	 */
	public static boolean chechMobilenum(String mobile){
		// Accepts exactly eleven digits starting with 1, such as "13000000000"; a null argument
		// throws.
		String reg = "^1\\d{10}$";
		return Pattern.matches(reg, mobile);
	}
}
