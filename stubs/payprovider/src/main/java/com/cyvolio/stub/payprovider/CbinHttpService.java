/*
 * Stand-in for the cbin user-info HTTP service that 023's Feign client CbinClient calls
 * (GET /?service=getUserName|getUserIdByName|getUserPhoneById|getUserBaseInfo&userid=|name=&userType=):
 * answers JSON from the same users as CbinUserServer (cbin.user.<userno>=<user name>) and their phones
 * (cbin.phone.<userno>=<mobile>) of payprovider.properties. userType -1 looks up by user name, any other by
 * user number. An unknown user or service answers {"errorMsg":{"code":404|400,"message":..}}.
 */
package com.cyvolio.stub.payprovider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CbinHttpService implements HttpHandler {

	private final Properties config;

	public CbinHttpService(Properties config) {
		this.config = config;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					p.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		String service = p.get("service");
		String body;
		int status = 200;
		if (!"/".equals(ex.getRequestURI().getPath()) || service == null) {
			status = 404;
			body = error(404, "no such path");
		} else {
			String userno = "getUserIdByName".equals(service) || "-1".equals(p.get("userType"))
					? numberOf(p.get("name") != null ? p.get("name") : p.get("userid"))
					: (config.getProperty("cbin.user." + p.get("userid")) != null ? p.get("userid") : null);
			String name = userno == null ? null : config.getProperty("cbin.user." + userno).trim();
			if (userno == null) {
				body = error(404, "user not found");
			} else if ("getUserName".equals(service)) {
				body = "{\"name\":" + str(name) + "}";
			} else if ("getUserIdByName".equals(service)) {
				body = "{\"userID\":" + str(userno) + "}";
			} else if ("getUserPhoneById".equals(service)) {
				body = "{\"phone\":" + str(config.getProperty("cbin.phone." + userno)) + "}";
			} else if ("getUserBaseInfo".equals(service)) {
				body = "{\"userID\":" + str(userno) + ",\"name\":" + str(name) + ",\"phone\":"
						+ str(config.getProperty("cbin.phone." + userno)) + "}";
			} else {
				body = error(400, "unknown service " + service);
			}
		}
		System.out.println("cbin http " + ex.getRequestURI() + " -> " + body);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String numberOf(String name) {
		for (String key : config.stringPropertyNames()) {
			if (key.startsWith("cbin.user.") && config.getProperty(key).trim().equalsIgnoreCase(name)) {
				return key.substring("cbin.user.".length());
			}
		}
		return null;
	}

	private static String error(int code, String message) {
		return "{\"errorMsg\":{\"code\":" + code + ",\"message\":" + str(message) + "}}";
	}

	private static String str(String s) {
		return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
