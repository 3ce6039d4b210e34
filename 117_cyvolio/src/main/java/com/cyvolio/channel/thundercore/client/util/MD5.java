package com.cyvolio.channel.thundercore.client.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keyed MD5 used to sign thundercore requests: the MD5 digest of the data bytes followed by the
 * key bytes, as 32 lower-case hex digits. The server computes the same value to check the mac.
 */
public class MD5 {

	public static String getMD5(byte[] data, byte[] key) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data);
			md.update(key);
			byte[] digest = md.digest();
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
