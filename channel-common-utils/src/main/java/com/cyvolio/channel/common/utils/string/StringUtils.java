/*
 * Emptiness checks that accept null; whitespace counts as content.
 */
package com.cyvolio.channel.common.utils.string;

/**
 * 字符串工具
 */
public abstract class StringUtils {

	/**
	 * null或空串
	 */
	public static boolean isEmpty(String str) {
		// The null test comes first, so no exception is thrown.
		return str == null || str.length() == 0;
	}

	/**
	 * 非null且长度大于0
	 */
	public static boolean hasLength(String str) {
		return !isEmpty(str);
	}
}
