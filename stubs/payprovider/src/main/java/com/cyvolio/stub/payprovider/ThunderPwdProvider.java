/*
 * Stand-in for the user centre's pay-password check that pay type A1 asks before it charges the ledger (not its
 * code): GET /thunder/validateMimaMd5.do?userid=&mima= answers JSONP callback({"rtn":0,"data":{"ret":1}}): ret 1
 * the password is right, 0 wrong, 2 too many tries (5 wrong ones). The password is compared as given and as its
 * MD5 (lower case hex). Users: thunder.paypwd.<userid>=<password>.
 */
package com.cyvolio.stub.payprovider;

import static com.cyvolio.stub.payprovider.PayProviderServer.md5;
import static com.cyvolio.stub.payprovider.PayProviderServer.params;
import static com.cyvolio.stub.payprovider.PayProviderServer.reply;
import static com.cyvolio.stub.payprovider.PayProviderServer.wrap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

class ThunderPwdProvider {

	private final Properties config;
	private final Map<String, Integer> wrongTries = new ConcurrentHashMap<String, Integer>();

	ThunderPwdProvider(Properties config) {
		this.config = config;
	}

	void register(HttpServer server) {
		server.createContext("/thunder/validateMimaMd5.do", wrap(this::validate));
	}

	private void validate(HttpExchange ex) throws Exception {
		Map<String, String> p = params(ex, StandardCharsets.UTF_8);
		String user = String.valueOf(p.get("userid"));
		String pwd = config.getProperty("thunder.paypwd." + user);
		String mima = String.valueOf(p.get("mima"));
		int ret;
		if (wrongTries.getOrDefault(user, 0) >= 5) {
			ret = 2;
		} else if (pwd != null && (pwd.equals(mima) || md5(pwd, StandardCharsets.UTF_8).equalsIgnoreCase(mima))) {
			ret = 1;
		} else {
			ret = 0;
			wrongTries.merge(user, 1, Integer::sum);
		}
		reply(ex, 200, "text/javascript", "callback({\"rtn\":0,\"data\":{\"ret\":" + ret + "}})");
	}
}
