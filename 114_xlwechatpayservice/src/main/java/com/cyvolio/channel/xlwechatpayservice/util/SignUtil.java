package com.cyvolio.channel.xlwechatpayservice.util;

import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatWebPayConfig;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The web pay signature: upper-case MD5 of the sorted non-empty pairs (without sign) + "&key=" + the partner key.
 */
public class SignUtil {

	/** Puts the signature into the parameters as "sign". */
	public static void createSign(SortedMap<String, String> params, String encoding) {
		params.put(WeChatWebPayConfig.SIGN, sign(params, encoding));
	}

	public static boolean checkSign(Map<String, String> params, String encoding) {
		String sign = params.get(WeChatWebPayConfig.SIGN);
		return sign != null && sign.equalsIgnoreCase(sign(params, encoding == null ? WeChatWebPayConfig.ENCODING : encoding));
	}

	private static String sign(Map<String, String> params, String encoding) {
		SortedMap<String, String> sorted = new TreeMap<String, String>(params);
		sorted.remove(WeChatWebPayConfig.SIGN);
		return Md5Encrypt.md5(AnalysisUtil.getKeyValueStr(sorted) + "&key=" + WeChatWebPayConfig.KEY, encoding).toUpperCase();
	}
}
