/* Stand-in for the UnionPay merchant SDK (com.unionpay.mpi): posts a message as a URL-encoded form. */
package com.unionpay.mpi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpClient {

	private final String url;
	private final int connectionTimeout;
	private final int readTimeout;
	private String result;

	public HttpClient(String url, int connectionTimeout, int readTimeout) {
		this.url = url;
		this.connectionTimeout = connectionTimeout;
		this.readTimeout = readTimeout;
	}

	/** The HTTP status of the post; the reply body is getResult(). */
	public int send(Map<String, String> data, String encoding) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : data.entrySet()) {
			form.append(form.length() > 0 ? "&" : "").append(e.getKey()).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), encoding));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(connectionTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + encoding);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(form.toString().getBytes(encoding));
		}
		int status = conn.getResponseCode();
		try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			result = new String(body.toByteArray(), encoding);
		}
		return status;
	}

	public String getResult() {
		return result;
	}
}
