package com.cyvolio.channel.xlpayproxyutil.common.encrypt;

import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex; getMD5(data, key) (inherited) is the keyed MD5 of data followed by key.
 */
public class Md5Encrypt extends com.cyvolio.channel.thundercore.client.util.MD5 {

	public static String md5(String text) {
		return md5(text, "UTF-8");
	}

	public static String md5(String text, String charset) {
		try {
			return md5Hex(text.getBytes(charset));
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static String md5Hex(byte[] bytes) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
