package com.cyvolio.common.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringTools {

	/** Key of encrypt/decrypt (AES-128), with which stored passwords are kept. */
	private static final byte[] KEY = "cyvolio-admin-01".getBytes(StandardCharsets.US_ASCII);

	public static boolean isEmpty(String s) {
		return !isNotEmpty(s);
	}

	public static boolean isNotEmpty(String s) {
		return s != null && s.trim().length() > 0;
	}

	/** s with each single quote doubled and each backslash escaped, for a MySQL string literal. */
	public static String escapeSql(String s) {
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "''");
	}

	/** s for a JavaScript string literal in double or single quotes. */
	public static String escapeJs(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'").replace("\r", "\\r").replace("\n",
				"\\n");
	}

	/** Reversible encryption of s (AES, Base64 text); decrypt gives s back. */
	public static String encrypt(String s) {
		if (s == null) {
			return null;
		}
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, s.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decrypt(String s) {
		if (s == null) {
			return null;
		}
		return new String(cipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(s.trim())), StandardCharsets.UTF_8);
	}

	private static byte[] cipher(int mode, byte[] data) {
		try {
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
			c.init(mode, new SecretKeySpec(KEY, "AES"));
			return c.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new XLRuntimeException(e);
		}
	}
}
