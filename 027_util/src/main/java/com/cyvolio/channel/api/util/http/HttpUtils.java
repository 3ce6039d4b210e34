/*
 * Sends one POST and returns the response body as text in the given charset. A single connection
 * is opened, the trimmed body is written, and the normal or error stream is read in full. The
 * connection is disconnected on every exit path.
 */
package com.cyvolio.channel.api.util.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP工具类
 */
public abstract class HttpUtils {

	/**
	 * POST请求体到url, 返回响应体(非2xx时返回错误响应体)
	 * @param url 地址
	 * @param body 请求体
	 * @param charset 字符集
	 * @param timeout 连接与读取超时(毫秒)
	 */
	public static String post(String url, String body, String charset, int timeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			// A null body is sent as an empty body. Leading and trailing whitespace is stripped
			// before sending.
			String trimmed = body == null ? "" : body.trim();
			// The content type is chosen by the first character of the body. For example,
			// `{"a":1}` or `[1]` is sent as JSON, while `a=1&b=2` is sent as a form.
			String contentType = trimmed.startsWith("{") || trimmed.startsWith("[") ? "application/json" : "application/x-www-form-urlencoded";
			conn.setRequestProperty("Content-Type", contentType + ";charset=" + charset);
			OutputStream out = conn.getOutputStream();
			out.write(trimmed.getBytes(charset));
			out.close();
			// The error stream is read only for codes 400 and above. It can be null, which is why
			// the read below is guarded.
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				// The loop ends when read returns -1 at end of stream.
				for (int n; (n = in.read(buf)) > 0; ) {
					bytes.write(buf, 0, n);
				}
				in.close();
			}
			return new String(bytes.toByteArray(), charset);
		} finally {
			conn.disconnect();
		}
	}
}
