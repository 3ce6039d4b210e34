/*
 * Applies RSA with PKCS#1 padding in matching directions: encryptByPrivateKey transforms bytes
 * with a PKCS#8 private key, decryptByPublicKey reverses it with the X.509 public key, and
 * encryptBASE64 turns a result into Base64 text.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.util;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;

/**
 * RSA：私钥加密(签名)、公钥解密(验签)；密钥为Base64文本(PKCS8私钥、X509公钥)
 */
public class RSACoder {

	private RSACoder() {
	}

	public static byte[] encryptByPrivateKey(byte[] data, String privateKey) throws Exception {
		Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(BASE64.decode(privateKey)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// One doFinal handles one block, so data may be at most the key size minus 11 bytes, e.g.
		// 245 bytes for a 2048-bit key.
		return cipher.doFinal(data);
	}

	public static byte[] decryptByPublicKey(byte[] data, String publicKey) throws Exception {
		Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(BASE64.decode(publicKey)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(data);
	}

	public static String encryptBASE64(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
