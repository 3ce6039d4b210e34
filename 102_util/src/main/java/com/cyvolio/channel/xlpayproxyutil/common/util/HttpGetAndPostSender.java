/*
 * Every request goes through open(), which sets the timeouts, and read(), which checks the status,
 * collects the body and disconnects. sendGet with a parameter joins it onto the URL, or falls back
 * to the plain GET when it is empty. sendPost writes a UTF-8 form body before reading.
 */
package com.cyvolio.channel.xlpayproxyutil.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET and POST: the reply body as UTF-8 text; an HTTP error status throws IOException.
 */
public class HttpGetAndPostSender {

	/**
	 * Milliseconds: 10 s to connect and 30 s per read wait.
	 */
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 30000;

	public static String sendGet(String url) throws IOException {
		HttpURLConnection conn = open(url);
		return read(conn);
	}

	/** GET url?param (param an already encoded query string). */
	public static String sendGet(String url, String param) throws IOException {
		if (param == null || param.length() == 0) {
			return sendGet(url);
		}
		// Joins with & when the URL already has a query, e.g. "a?x=1" plus "y=2" gives
		// "a?x=1&y=2".
		return sendGet(url + (url.indexOf('?') < 0 ? "?" : "&") + param);
	}

	/** POSTs body (form-encoded text) and returns the reply. */
	public static String sendPost(String url, String body) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		try (OutputStream out = conn.getOutputStream()) {
			// A null body is sent as an empty one, so the POST still goes out.
			out.write((body == null ? "" : body).getBytes("UTF-8"));
		}
		return read(conn);
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws IOException {
		int status = conn.getResponseCode();
		// Statuses of 400 and above throw without reading the error body.
		if (status >= 400) {
			conn.disconnect();
			throw new IOException("HTTP " + status + " from " + conn.getURL());
		}
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			// Surrounding whitespace, such as a final newline, is removed from the reply.
			return new String(out.toByteArray(), "UTF-8").trim();
		} finally {
			conn.disconnect();
		}
	}
}
