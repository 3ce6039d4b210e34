/*
 * Decrypts text with single DES in ECB mode with PKCS5 padding, reading the ciphertext bytes
 * through BASE64.decode and building the result in the caller's charset.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES(ECB/PKCS5Padding)解密，密文为Base64文本
 */
public class DESUtil {

	private DESUtil() {
	}

	public static String decrypt(String data, byte[] key, String charset) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec uses only the first 8 bytes of key and throws InvalidKeyException when fewer
		// are given.
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
		return new String(cipher.doFinal(BASE64.decode(data)), charset);
	}
}
