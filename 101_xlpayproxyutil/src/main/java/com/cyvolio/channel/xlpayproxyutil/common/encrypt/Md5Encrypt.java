package com.cyvolio.channel.xlpayproxyutil.common.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits: of a text in a charset (UTF-8 when none is named), of
 * raw bytes, and (getMD5, inherited) of data bytes followed by key bytes.
 */
public class Md5Encrypt extends com.cyvolio.channel.thundercore.client.util.MD5 {

	public static String md5(String text) {
		return md5(text, "UTF-8");
	}

	public static String md5(String text, String charset) {
		try {
			return md5Hex(text.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(charset, e);
		}
	}

	public static String md5Hex(byte[] bytes) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
			StringBuilder builder = new StringBuilder(32);
			for (byte b : digest) {
				builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
