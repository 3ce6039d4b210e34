/*
 * Turns bytes into their MD5 digest written as 32 lower-case hex characters.
 */
package com.cyvolio.channel.xlcard.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/** MD5 of data as 32 lower-case hex digits. */
	public static String md5Hex(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder(32);
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				// b & 0xff maps the signed byte to 0..255, so -1 prints as ff; %02x pads, so 10
				// prints as 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
