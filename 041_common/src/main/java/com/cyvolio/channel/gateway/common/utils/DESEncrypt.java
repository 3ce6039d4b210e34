/*
 * Encrypts and decrypts UTF-8 text with DES in ECB mode, with ciphertext carried as Base64. Each
 * call builds its own Cipher from the key.
 */
package com.cyvolio.channel.gateway.common.utils;

import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES(ECB/PKCS5Padding)加解密，密文以Base64表示
 */
public class DESEncrypt {

	private DESEncrypt() {
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec uses only the first 8 bytes of the key's UTF-8 form and ignores the rest; a
		// key shorter than 8 bytes throws.
		cipher.init(mode, factory.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		return cipher;
	}

	public static String encryptData(String data, String key) throws Exception {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8")));
	}

	public static String decryptData(String data, String key) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(data)), "UTF-8");
	}
}
