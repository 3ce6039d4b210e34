/*
 * Hashes text in the given charset with SHA-1 and returns 40 lowercase hex digits; Digest is an
 * instance method.
 */
package com.cyvolio.channel.gateway.common.utils;

import java.security.MessageDigest;

/**
 * SHA-1摘要，结果为40位小写十六进制串
 */
public class SHA1Utils {

	public String Digest(String str, String charset) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			byte[] digest = md.digest(str.getBytes(charset));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
