/*
 * Hashes a string's UTF-8 bytes to a lowercase hex digest; a null or empty algorithm name means
 * SHA-256.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.util;

import java.security.MessageDigest;

/**
 * 摘要的十六进制串，算法为空时用SHA-256；输入为null时返回null
 */
public class SHAUtil {

	private SHAUtil() {
	}

	public static String encrypt(String data, String algorithm) {
		if (data == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance(algorithm == null || algorithm.isEmpty() ? "SHA-256" : algorithm);
			byte[] digest = md.digest(data.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps each byte to two digits, e.g. byte -1 prints as ff, not
				// ffffffff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
