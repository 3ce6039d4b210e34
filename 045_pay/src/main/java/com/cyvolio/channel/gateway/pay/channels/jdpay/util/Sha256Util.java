/*
 * Returns the raw 32-byte SHA-256 digest of the given bytes, with no hex or Base64 step.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256摘要(字节)
 */
public class Sha256Util {

	private Sha256Util() {
	}

	public static byte[] encrypt(byte[] data) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance("SHA-256").digest(data);
	}
}
