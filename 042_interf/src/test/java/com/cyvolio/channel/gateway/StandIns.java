package com.cyvolio.channel.gateway;

import com.cyvolio.stub.payprovider.CbinUserServer;
import com.cyvolio.stub.payprovider.PayProviderServer;
import java.util.Properties;

/** Starts the provider stand-in (18250) and the cbin user server (8636) once in this JVM, for every gateway test class. */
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
		started = true;
	}
}
