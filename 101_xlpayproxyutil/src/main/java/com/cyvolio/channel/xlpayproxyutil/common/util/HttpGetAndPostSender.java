package com.cyvolio.channel.xlpayproxyutil.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plain HTTP GET and POST that return the reply body, read in the charset the reply names (UTF-8
 * when it names none).
 */
public class HttpGetAndPostSender {

	private static final int TIMEOUT = 30000;

	private static final Pattern CHARSET = Pattern.compile("charset=([\\w-]+)", Pattern.CASE_INSENSITIVE);

	public static String sendGet(String url) throws IOException {
		return send(url, "GET", null);
	}

	/** GET url?param (param is an already encoded query string) */
	public static String sendGet(String url, String param) throws IOException {
		if (param == null || param.length() == 0) {
			return sendGet(url);
		}
		return sendGet(url + (url.indexOf('?') < 0 ? "?" : "&") + param);
	}

	/** POST body as an application/x-www-form-urlencoded form */
	public static String sendPost(String url, String body) throws IOException {
		return send(url, "POST", body);
	}

	private static String send(String url, String method, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					bytes.write(buf, 0, n);
				}
				in.close();
			}
			String contentType = conn.getContentType();
			Matcher m = CHARSET.matcher(contentType == null ? "" : contentType);
			return new String(bytes.toByteArray(), m.find() ? m.group(1) : "UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
