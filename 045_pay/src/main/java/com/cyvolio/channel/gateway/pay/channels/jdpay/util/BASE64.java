/*
 * Wraps java.util.Base64. Decoding uses the MIME decoder, which ignores line breaks and other
 * characters outside the alphabet, while encoding produces one unbroken line.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.util;

import java.util.Base64;

/**
 * Base64编解码
 */
public class BASE64 {

	private BASE64() {
	}

	public static byte[] decode(String data) {
		return Base64.getMimeDecoder().decode(data);
	}

	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
