/*
 * Loads RSA keys as bare base64 text from a file or class-path resource, and signs or verifies
 * data with SHA1withRSA. readSourceKey's output is the form that both other methods decode: PKCS#8
 * for the private key, X.509 for the public one. Signatures are base64 on both sides. Signing
 * always hashes UTF-8 bytes, while verification can take another charset, which must match the
 * signer's.
 */
package com.cyvolio.channel.xlpayproxyutil.common.encrypt;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * SHA1withRSA signatures in base64, over keys kept as base64 text (PKCS#8 private, X.509 public;
 * PEM armour lines are dropped).
 */
public class RSA_SHA1Encrypt {

	private static final String ALGORITHM = "SHA1withRSA";

	/** The key text of a file, or of a class-path resource where no such file exists. */
	public static String readSourceKey(String path) {
		try {
			byte[] bytes;
			File file = new File(path);
			// A file on disk takes precedence over a class-path resource with the same path.
			if (file.isFile()) {
				bytes = Files.readAllBytes(file.toPath());
			} else {
				// The lookup is from the class-path root: a missing leading slash is added, so
				// "keys/a.pem" and "/keys/a.pem" find the same resource.
				try (InputStream in = RSA_SHA1Encrypt.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path)) {
					if (in == null) {
						throw new IllegalArgumentException("key not found: " + path);
					}
					java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					// Copies the stream in 4 KB blocks until read reports no more bytes.
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					bytes = out.toByteArray();
				}
			}
			// Removes PEM armour lines such as -----BEGIN PUBLIC KEY----- and every whitespace
			// character, because Base64.getDecoder rejects line breaks.
			return new String(bytes, StandardCharsets.UTF_8).replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
		} catch (java.io.IOException e) {
			// I/O failures surface unchecked, so callers need no throws clause.
			throw new IllegalArgumentException(e);
		}
	}

	public static String signByPrivateKey(String data, String privateKey) throws Exception {
		// The key must be bare base64 of PKCS#8 bytes; text that still has PEM headers fails to
		// decode.
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
		Signature signature = Signature.getInstance(ALGORITHM);
		signature.initSign(key);
		signature.update(data.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	public static boolean verifySignByPublicKey(String data, String sign, String publicKey) throws Exception {
		return verifySignByPublicKey(data, sign, publicKey, "UTF-8");
	}

	/** The data's bytes in the given charset. */
	public static boolean verifySignByPublicKey(String data, String sign, String publicKey, String charset) throws Exception {
		// A sign string that is not valid base64 throws instead of returning false.
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
		Signature signature = Signature.getInstance(ALGORITHM);
		signature.initVerify(key);
		// The same text encoded in GBK and in UTF-8 gives different bytes for non-ASCII
		// characters, so a charset unlike the signer's makes the check fail.
		signature.update(data.getBytes(charset));
		return signature.verify(Base64.getDecoder().decode(sign));
	}
}
