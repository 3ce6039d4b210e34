/*
 * Stand-in for the UnionPay merchant SDK (com.unionpay.mpi): its settings, from the class-path file
 * unionpay-mpi.properties: mpi.certId (the merchant's certificate id), mpi.signKey (the merchant's PKCS#8 RSA private
 * key, base64) and mpi.verifyKey (UnionPay's X.509 RSA public key, base64).
 */
package com.unionpay.mpi;

import java.io.InputStream;
import java.util.Properties;

public class MpiConfig {

	private static final MpiConfig CONFIG = new MpiConfig();

	private final Properties properties = new Properties();

	public static MpiConfig getConfig() {
		return CONFIG;
	}

	public void loadPropertiesFromSrc() {
		try (InputStream in = MpiConfig.class.getClassLoader().getResourceAsStream("unionpay-mpi.properties")) {
			if (in == null) {
				throw new IllegalStateException("unionpay-mpi.properties not found on the class path");
			}
			properties.load(in);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	String get(String key) {
		return properties.getProperty(key);
	}
}
