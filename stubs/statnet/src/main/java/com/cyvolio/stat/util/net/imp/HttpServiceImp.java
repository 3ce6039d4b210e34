/*
 * Stand-in for the in-house HTTP server library (com.cyvolio.stat.util.net.imp): hands each request
 * to the adapter over the JDK's com.sun.net.httpserver server, with a fixed thread pool. Query
 * parameters are URL-decoded as UTF-8; what the adapter writes becomes the body of a 200 reply.
 */
package com.cyvolio.stat.util.net.imp;

import com.cyvolio.stat.util.net.HttpAdapter;
import com.cyvolio.stat.util.net.HttpRequest;
import com.cyvolio.stat.util.net.HttpResponse;
import com.cyvolio.stat.util.net.HttpService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpServiceImp implements HttpService {

	private int port;
	private int threadCount = 1;
	private HttpAdapter adapter;
	private HttpServer server;
	private ExecutorService executor;

	public void setPort(int port) {
		this.port = port;
	}

	public void setThreadCount(int threadCount) {
		this.threadCount = threadCount;
	}

	public void setAdapter(HttpAdapter adapter) {
		this.adapter = adapter;
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(port), 50);
		executor = Executors.newFixedThreadPool(Math.max(1, threadCount));
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdown();
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		final String uri = exchange.getRequestURI().toString();
		final byte[] addr = exchange.getRemoteAddress().getAddress().getAddress();
		final Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		HttpRequest req = new HttpRequest() {
			public String requestURI() {
				return uri;
			}

			public byte[] remoteAddr() {
				return addr;
			}

			public String getParameter(String name) {
				return params.get(name);
			}
		};
		HttpResponse resp = new HttpResponse() {
			public void doWrite(ByteBuffer buffer) {
				byte[] b = new byte[buffer.remaining()];
				buffer.get(b);
				body.write(b, 0, b.length);
			}
		};
		try {
			adapter.service(req, resp);
		} finally {
			exchange.getResponseHeaders().set("Content-Type", "text/xml");
			exchange.sendResponseHeaders(200, body.size() == 0 ? -1 : body.size());
			OutputStream out = exchange.getResponseBody();
			body.writeTo(out);
			out.close();
		}
	}

	private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
		Map<String, String> params = new HashMap<String, String>();
		if (query == null) {
			return params;
		}
		for (String pair : query.split("&")) {
			int i = pair.indexOf('=');
			String name = i < 0 ? pair : pair.substring(0, i);
			String value = i < 0 ? "" : pair.substring(i + 1);
			if (!params.containsKey(name)) {
				params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}
		return params;
	}
}
