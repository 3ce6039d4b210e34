/*
 * Stand-in order book of the providers that the pay monitors (085-116) query, not a provider's code: each
 * provider family answers its order queries from the orders it was told about here.
 *
 *   GET|POST /orders/add     provider, id, and any fields (amount, status, ...): records (or replaces) the order
 *   GET|POST /orders/remove  provider, id
 */
package com.cyvolio.stub.payprovider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one static, process-wide order book (provider, then id, then fields) that the add and
 * remove routes change and that get and find read for the provider handlers. handle takes provider
 * and id out of the parsed parameters and stores what is left as the order's fields, so an add
 * replaces the whole earlier order rather than merging into it. The helpers parse query and form
 * parameters, where the first of a repeated name wins and the query comes before the body. They
 * also build sorted sign strings and MD5 hex, and turn a handler's exception into a 500 reply.
 */
class MonitorOrders {

	/** provider -> id -> fields */
	private static final Map<String, Map<String, Map<String, String>>> ORDERS = new ConcurrentHashMap<String, Map<String, Map<String, String>>>();

	static void register(HttpServer server) {
		server.createContext("/orders/add", ex -> handle(ex, true));
		server.createContext("/orders/remove", ex -> handle(ex, false));
	}

	private static void handle(HttpExchange ex, boolean add) throws IOException {
		Map<String, String> p = params(ex);
		String provider = p.remove("provider");
		String id = p.remove("id");
		if (provider == null || id == null) {
			reply(ex, 400, "text/plain", "provider and id are required");
			return;
		}
		Map<String, Map<String, String>> orders = ORDERS.computeIfAbsent(provider, k -> new ConcurrentHashMap<String, Map<String, String>>());
		if (add) {
			orders.put(id, p);
		} else {
			orders.remove(id);
		}
		reply(ex, 200, "text/plain", "OK");
	}

	/** The order's fields, or null where the provider has no such order. */
	static Map<String, String> get(String provider, String id) {
		Map<String, Map<String, String>> orders = ORDERS.get(provider);
		return orders == null || id == null ? null : orders.get(id);
	}

	/** The orders of a provider whose field has the value, by id. */
	static Map<String, Map<String, String>> find(String provider, String field, String value) {
		Map<String, Map<String, String>> found = new LinkedHashMap<String, Map<String, String>>();
		Map<String, Map<String, String>> orders = ORDERS.get(provider);
		if (orders != null) {
			for (Map.Entry<String, Map<String, String>> e : orders.entrySet()) {
				if (value != null && value.equals(e.getValue().get(field))) {
					found.put(e.getKey(), e.getValue());
				}
			}
		}
		return found;
	}

	// ---------------------------------------------------------------- helpers for the monitor providers

	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		List<String> parts = new ArrayList<String>();
		if (ex.getRequestURI().getRawQuery() != null) {
			parts.add(ex.getRequestURI().getRawQuery());
		}
		if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
			parts.add(body(ex));
		}
		for (String query : parts) {
			for (String pair : query.split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int i = pair.indexOf('=');
				String name = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
				map.putIfAbsent(name, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return map;
	}

	static String body(HttpExchange ex) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sorted non-empty pairs k=v joined by '&', the names in skip left out. */
	static String signContent(Map<String, String> params, String... skip) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new java.util.TreeMap<String, String>(params).entrySet()) {
			if (e.getValue() == null || e.getValue().isEmpty() || java.util.Arrays.asList(skip).contains(e.getKey())) {
				continue;
			}
			sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}

	static void reply(HttpExchange ex, int status, String contentType, String body) throws IOException {
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + status);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", contentType + ";charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	interface Handler {
		void handle(HttpExchange ex) throws Exception;
	}

	static com.sun.net.httpserver.HttpHandler wrap(Handler handler) {
		return ex -> {
			try {
				handler.handle(ex);
			} catch (Exception e) {
				e.printStackTrace();
				reply(ex, 500, "text/plain", String.valueOf(e));
			}
		};
	}
}
