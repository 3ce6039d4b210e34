package com.cyvolio.netty.httpserver.component;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * What a command sets on its reply: the content type and charset of the body (default text/plain,
 * UTF-8).
 */
public class XLHttpResponse {

	public enum ContentType {
		plain("text/plain"), json("application/json");

		private final String mimeType;

		ContentType(String mimeType) {
			this.mimeType = mimeType;
		}

		public String getMimeType() {
			return mimeType;
		}
	}

	private Charset contentCharset = StandardCharsets.UTF_8;
	private ContentType innerContentType = ContentType.plain;

	public void setContentCharset(Charset contentCharset) {
		this.contentCharset = contentCharset;
	}

	public Charset getContentCharset() {
		return contentCharset;
	}

	public void setInnerContentType(ContentType innerContentType) {
		this.innerContentType = innerContentType;
	}

	/**
	 * The Content-Type header value, e.g. "application/json; charset=UTF-8".
	 */
	public String getContentTypeHeader() {
		return innerContentType.getMimeType() + "; charset=" + contentCharset.name();
	}
}
