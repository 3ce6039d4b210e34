/*
 * Encrypts and decrypts UTF-8 text with triple DES in ECB mode with PKCS5 padding, carrying
 * ciphertext as lowercase hex; each call builds a fresh Cipher through the cipher helper.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpayh5.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES(ECB/PKCS5Padding)加解密，密文为十六进制串
 */
public class ThreeDesUtil {

	private ThreeDesUtil() {
	}

	private static Cipher cipher(int mode, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		// DESedeKeySpec uses the first 24 bytes of key and throws InvalidKeyException when fewer
		// are given.
		cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key)));
		return cipher;
	}

	public static String encrypt2HexStr(byte[] key, String data) {
		if (data == null) {
			return null;
		}
		try {
			byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Key or cipher errors are rethrown unchecked here, unlike decrypt4HexStr, which
			// declares Exception.
			throw new IllegalStateException(e);
		}
	}

	public static String decrypt4HexStr(byte[] key, String hex) throws Exception {
		if (hex == null) {
			return null;
		}
		// Two hex digits give one byte, e.g. 0a1f becomes 10 and 31; an odd trailing digit is
		// ignored.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(bytes), "UTF-8");
	}
}
