package com.cyvolio.channel.baiduwallet;

import java.security.MessageDigest;

/**
 * SHA-1 of a GBK text (Baidu wallet's charset), as 40 lower-case hex digits.
 */
public class SHA1 {

	public String Digest(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("GBK"))) {
				hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
