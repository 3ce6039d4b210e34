/*
 * Hashes the UTF-8 bytes of a string with SHA-1 and writes each digest byte as two hex digits, 40
 * characters in all.
 */
package com.cyvolio.channel.xlwechatpayservice.util;

import java.security.MessageDigest;
import java.util.Map;
import java.util.SortedMap;

/**
 * SHA-1 signatures as lower-case hex.
 */
public class ShaUtil {

	/** SHA-1 of the pairs "k=v&k=v" in key order. */
	public static String createSHA1Sign(SortedMap<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Unlike the web pay join, empty and null values are kept, so an empty value still
			// adds "k=" and a null adds "k=null" to the signed text.
			sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
		}
		return getSha1(sb.toString());
	}

	public static String getSha1(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
