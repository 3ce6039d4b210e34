/*
 * Stand-in's TLS side (not a provider's code): an HTTPS server on 127.0.0.1 with the test key of
 * payprovider-tls.p12 (self-signed, names api.mch.weixin.qq.com, api.weixin.qq.com, gw.tenpay.com, localhost;
 * the callers trust it through stubs/payprovider/payprovider-trust.p12). It serves the provider paths that the
 * gateway calls at https hosts written in its code, which a run maps to 127.0.0.1 (stubs/payprovider/hosts).
 */
package com.cyvolio.stub.payprovider;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class TlsServer {

	private TlsServer() {
	}

	/** the server, not yet started, or null where the port cannot be had (it is logged) */
	static HttpsServer create(int port) {
		try (InputStream in = TlsServer.class.getResourceAsStream("/payprovider-tls.p12")) {
			char[] password = "changeit".toCharArray();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, password);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, password);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.setHttpsConfigurator(new HttpsConfigurator(ssl));
			return server;
		} catch (IOException e) {
			System.out.println("pay provider stand-in: no TLS on 127.0.0.1:" + port + " (" + e + ")");
			return null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
