package com.cyvolio.channel.thirdparty.channels.jdpay.util;

/**
 * Hex digest of a UTF-8 string; a null algorithm means SHA-256.
 */
public class SHAUtil {

	public static String Encrypt(String text, String algorithm) throws Exception {
		return com.cyvolio.channel.common.http.utils.SHAUtil.encrypt(text, algorithm == null ? "SHA-256" : algorithm);
	}
}
