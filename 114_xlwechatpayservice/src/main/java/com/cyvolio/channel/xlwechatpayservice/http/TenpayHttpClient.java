/*
 * Opens a new HttpURLConnection for each call, with the configured timeout applied to both connect
 * and read. A request counts as successful only when the status is 200 and the whole body has been
 * read as UTF-8. An instance keeps the last reply and the last error between calls, so results
 * have to be read before the next call, and a later success leaves an earlier error text in place.
 */
package com.cyvolio.channel.xlwechatpayservice.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP calls of the pay clients: call() sends the request URL (GET, or POST of its query part), callWithPostData
 * posts a body; each is false on failure, with the reason in getErrInfo(), else the reply is getResContent().
 */
public class TenpayHttpClient {

	private int timeOut = 30;
	private String method = "POST";
	private String reqContent;
	private String resContent;
	private String errInfo = "";

	/** Seconds. */
	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setReqContent(String reqContent) {
		this.reqContent = reqContent;
	}

	public String getResContent() {
		return resContent;
	}

	public String getErrInfo() {
		return errInfo;
	}

	public boolean call() {
		// The '?' must come after the first character; with POST, "x?a=1&b=2" posts "a=1&b=2" to
		// "x", and otherwise the whole URL is fetched without a body, which is a GET. With POST, a
		// null reqContent throws here rather than returning false.
		if ("POST".equalsIgnoreCase(method) && reqContent.indexOf('?') > 0) {
			int i = reqContent.indexOf('?');
			return send(reqContent.substring(0, i), reqContent.substring(i + 1), "application/x-www-form-urlencoded;charset=UTF-8");
		}
		return send(reqContent, null, null);
	}

	public boolean callWithPostData(String url, String postData) {
		return send(url, postData, "application/json;charset=UTF-8");
	}

	private boolean send(String url, String body, String contentType) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// timeOut is in seconds, so the default 30 becomes 30000 ms for connect and again for
			// read.
			conn.setConnectTimeout(timeOut * 1000);
			conn.setReadTimeout(timeOut * 1000);
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body.getBytes("UTF-8"));
				}
			}
			int status = conn.getResponseCode();
			if (status != 200) {
				errInfo = "HTTP status " + status;
				return false;
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				resContent = new String(out.toByteArray(), "UTF-8");
			}
			return true;
		} catch (Exception e) {
			errInfo = String.valueOf(e);
			return false;
		}
	}
}
