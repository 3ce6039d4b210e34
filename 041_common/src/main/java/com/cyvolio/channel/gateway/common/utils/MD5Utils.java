/*
 * Hashes text with MD5 and renders the 16 digest bytes as 32 lowercase hex digits, using UTF-8
 * when no charset is given.
 */
package com.cyvolio.channel.gateway.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，结果为32位小写十六进制串
 */
public class MD5Utils {

	private MD5Utils() {
	}

	public static String getMD5Str(String str) {
		return getMD5Str(str, "UTF-8");
	}

	public static String getMD5Str(String str, String charset) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes(charset));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff and the two-digit width keep leading zeros, so byte 0x0a
				// yields "0a" and the length stays 32.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
