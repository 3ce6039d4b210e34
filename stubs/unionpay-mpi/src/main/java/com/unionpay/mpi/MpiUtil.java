/*
 * Stand-in for the UnionPay merchant SDK (com.unionpay.mpi): signing and checking of the k=v messages. The signature is
 * base64(SHA1withRSA(hex(SHA-1(content)))), content being the sorted "k=v&k=v" pairs without "signature".
 */
package com.unionpay.mpi;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class MpiUtil {

	/** Adds certId and signature to the data; false where signing fails. */
	public static boolean sign(Map<String, String> data, String encoding) {
		try {
			data.put("certId", MpiConfig.getConfig().get("mpi.certId"));
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.getDecoder().decode(MpiConfig.getConfig().get("mpi.signKey")))));
			signature.update(digest(data, encoding).getBytes(encoding));
			data.put("signature", Base64.getEncoder().encodeToString(signature.sign()));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Checks the data's signature with UnionPay's public key. */
	public static boolean validate(Map<String, String> data, String encoding) {
		try {
			String sign = data.get("signature");
			if (sign == null) {
				return false;
			}
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.getDecoder().decode(MpiConfig.getConfig().get("mpi.verifyKey")))));
			signature.update(digest(data, encoding).getBytes(encoding));
			return signature.verify(Base64.getDecoder().decode(sign));
		} catch (Exception e) {
			return false;
		}
	}

	private static String digest(Map<String, String> data, String encoding) throws Exception {
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(data).entrySet()) {
			if (!"signature".equals(e.getKey())) {
				content.append(content.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
			}
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(content.toString().getBytes(encoding))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	/** "k=v&k=v" to a map; a value in braces may hold '&' and '='. */
	public static Map<String, String> coverResultString2Map(String result) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		int depth = 0;
		int start = 0;
		for (int i = 0; i <= result.length(); i++) {
			char c = i < result.length() ? result.charAt(i) : '&';
			if (c == '{') {
				depth++;
			} else if (c == '}') {
				depth--;
			} else if (c == '&' && depth == 0) {
				String pair = result.substring(start, i);
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
				start = i + 1;
			}
		}
		return map;
	}
}
