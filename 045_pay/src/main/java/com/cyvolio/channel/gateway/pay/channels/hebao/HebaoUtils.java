/*
 * Helpers for the Hebao WAP channel: today's date, the MD5 signature over the data followed by the
 * key, and parsing of key=value&... responses. The pay URL in a response is decoded separately
 * into the redirect address.
 */
package com.cyvolio.channel.gateway.pay.channels.hebao;

import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 和包WAP支付的工具：日期、签名、应答解析
 */
public class HebaoUtils {

	private HebaoUtils() {
	}

	/**
	 * 今天的日期 yyyyMMdd
	 */
	public static String getToday() {
		// A new formatter is created on every call, in the JVM default time zone.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/**
	 * 签名：MD5(签名原串 + 商户密钥)
	 */
	public static String MD5Sign(String data, String key) {
		// The key is appended directly to the data with no separator; for example, data "a=1" with
		// key "k" is hashed as "a=1k".
		return MD5Utils.getMD5Str(data + key, "UTF-8");
	}

	/**
	 * 应答格式为 key1=value1&key2=value2 ，值保持原样(由调用方解码)
	 */
	public static Map<String, String> getRespMap(String res) {
		Map<String, String> map = new HashMap<String, String>();
		// A null response yields an empty map rather than null.
		if (res == null) {
			return map;
		}
		for (String pair : res.trim().split("&")) {
			int index = pair.indexOf('=');
			// Each pair is split at its first '=', so values may themselves contain '='. Pairs
			// with no '=' or an empty key are dropped, and a repeated key keeps its last value.
			// For example, "a=1&b=x=y&c" gives {a=1, b=x=y}.
			if (index > 0) {
				map.put(pair.substring(0, index), pair.substring(index + 1));
			}
		}
		return map;
	}

	/**
	 * 应答中的payUrl经过URL编码，解码后即为跳转地址
	 */
	public static String getRedirectUrl(String payUrl) throws UnsupportedEncodingException {
		// A null input passes through as null instead of throwing.
		return payUrl == null ? null : URLDecoder.decode(payUrl, "UTF-8");
	}
}
