/*
 * Stand-in for the Umpay merchant SDK's signer (not Umpay's code): SHA1withRSA over the UTF-8 text with the
 * merchant's private key (base64 PKCS#8, key privateKey of the class-path file umpay-sign.properties), the
 * signature base64.
 */
package com.umpay;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Properties;

public class SignEnc {

	public static String sign(String text) throws SignEncException {
		try (InputStream in = SignEnc.class.getClassLoader().getResourceAsStream("umpay-sign.properties")) {
			if (in == null) {
				throw new SignEncException("no umpay-sign.properties");
			}
			Properties config = new Properties();
			config.load(in);
			PrivateKey key = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(config.getProperty("privateKey").trim())));
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			signature.update(text.getBytes("UTF-8"));
			return Base64.getEncoder().encodeToString(signature.sign());
		} catch (SignEncException e) {
			throw e;
		} catch (Exception e) {
			throw new SignEncException(String.valueOf(e));
		}
	}
}
