/*
 * Gives the MD5 hex digest of a string's bytes in a named charset.
 */
package com.cyvolio.channel.api.util.md5;

import java.io.UnsupportedEncodingException;

import org.springframework.util.DigestUtils;

/**
 * MD5工具类
 */
public abstract class MD5Utils {

	/**
	 * 按字符集取字符串的MD5(32位小写十六进制)
	 */
	public static String getMD5Str(String str, String charset) {
		try {
			return DigestUtils.md5DigestAsHex(str.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name surfaces as an unchecked IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}
}
