/*
 * Static helpers: random alphanumeric strings, an object's fields turned into a Map through
 * ReflectionUtils, and a query string built from that Map.
 */
package com.cyvolio.channel.api.basechannel.utils;

import com.cyvolio.channel.api.util.reflect.ReflectionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * 通用工具
 */
public abstract class CommonUtils {

	/**
	 * 62 characters, so nextInt picks each position uniformly among 62.
	 */
	private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	/**
	 * One SecureRandom shared by all callers; SecureRandom instances may be used from several
	 * threads.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * 指定长度的随机字母数字串
	 */
	public static String getRandomString(int length) {
		// A negative length throws NegativeArraySizeException from this capacity constructor; 0
		// gives an empty string.
		StringBuilder builder = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			builder.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
		}
		return builder.toString();
	}

	/**
	 * 对象声明的非空字段转为Map
	 */
	public static Map<String, String> convertObjectToMap(Object object) {
		return ReflectionUtils.convertObjectFieldsToMap(object);
	}

	/**
	 * 对象非空字段按名称排序拼成 a=1&b=2 形式的请求参数(值URL编码)
	 */
	public static String createParam(Object object) throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		// TreeMap orders the keys, so {b:"x y", a:"1"} becomes a=1&b=x+y, URLEncoder turning the
		// space into +; an empty map gives an empty string.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(convertObjectToMap(object)).entrySet()) {
			if (builder.length() > 0) {
				builder.append("&");
			}
			builder.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		return builder.toString();
	}
}
