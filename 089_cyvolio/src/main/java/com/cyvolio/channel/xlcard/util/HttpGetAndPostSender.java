package com.cyvolio.channel.xlcard.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpGetAndPostSender {

	/** The body of a GET of url, trimmed. */
	public static String sendGet(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8").trim();
		} finally {
			conn.disconnect();
		}
	}

	/** The body of a GET of url with the query params ("a=1&b=2"), trimmed. */
	public static String sendGet(String url, String params) throws IOException {
		return sendGet(url + (url.indexOf('?') < 0 ? "?" : "&") + params);
	}
}
