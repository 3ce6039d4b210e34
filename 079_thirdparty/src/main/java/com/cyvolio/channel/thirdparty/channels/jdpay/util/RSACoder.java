package com.cyvolio.channel.thirdparty.channels.jdpay.util;

import java.util.Base64;

/**
 * 032_http's RSA coder (keys as base64 / PEM body text) plus the base64 helpers.
 */
public class RSACoder extends com.cyvolio.channel.common.http.utils.RSACoder {

	public static byte[] decryptBASE64(String key) {
		return Base64.getMimeDecoder().decode(key.trim());
	}

	public static String encryptBASE64(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
