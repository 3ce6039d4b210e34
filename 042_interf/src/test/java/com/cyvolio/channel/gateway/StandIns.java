package com.cyvolio.channel.gateway;

import com.cyvolio.stub.payprovider.CbinUserServer;
import com.cyvolio.stub.payprovider.GatewayProxy;
import com.cyvolio.stub.payprovider.PayProviderServer;
import java.util.Properties;

/**
 * Starts the provider stand-in (18250), the cbin user server (8636) and the maker's proxy (14444 to the gateway on
 * 8082) once in this JVM, for every gateway test class.
 */
final class StandIns {

	private static boolean started;

	static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		new PayProviderServer().start(18250);
		Properties users = new Properties();
		users.setProperty("cbin.user.100001", "testuser01");
		new CbinUserServer(users).start(8636);
		GatewayProxy.start(14444, "127.0.0.1", 8082);
		started = true;
	}
}
