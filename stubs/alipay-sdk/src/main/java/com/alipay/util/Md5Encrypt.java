/*
 * Stand-in for the Alipay merchant kit's MD5 helper (not Alipay's code): the MD5 of a text in a charset, as 32
 * lower-case hex digits.
 */
package com.alipay.util;

import java.security.MessageDigest;

public class Md5Encrypt {

	public static String md5(String text, String charset) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(charset))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
