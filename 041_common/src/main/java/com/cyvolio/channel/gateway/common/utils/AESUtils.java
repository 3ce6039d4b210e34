/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode and carries the ciphertext as Base64. Both
 * public methods build a fresh Cipher through the private helper, so no cipher state is shared
 * between calls.
 */
package com.cyvolio.channel.gateway.common.utils;

import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES(CBC/PKCS5Padding)加解密，密文以Base64表示
 */
public class AESUtils {

	private AESUtils() {
	}

	private static Cipher cipher(int mode, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// Key and IV are taken as their UTF-8 bytes, so the key must come to 16, 24 or 32 bytes
		// and the IV to 16, or init throws.
		cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv.getBytes("UTF-8")));
		return cipher;
	}

	public static String Encrypt(String src, String key, String iv) throws Exception {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(src.getBytes("UTF-8")));
	}

	public static String Decrypt(String src, String key, String iv) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.getDecoder().decode(src)), "UTF-8");
	}
}
