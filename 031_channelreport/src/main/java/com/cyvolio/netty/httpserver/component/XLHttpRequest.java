package com.cyvolio.netty.httpserver.component;

import com.cyvolio.netty.httpserver.exception.IllegalParameterError;

import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.util.List;
import java.util.Map;

/**
 * A command's request: the path and the parameters of the query string (UTF-8).
 */
public class XLHttpRequest {

	private final String path;
	private final Map<String, List<String>> parameters;

	public XLHttpRequest(FullHttpRequest request) {
		QueryStringDecoder decoder = new QueryStringDecoder(request.uri());
		this.path = decoder.path();
		this.parameters = decoder.parameters();
	}

	public String getPath() {
		return path;
	}

	/**
	 * The first value of the parameter, "" for "name=", null when absent.
	 */
	public String getParameter(String name) {
		List<String> values = parameters.get(name);
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	/**
	 * The value of a parameter the command cannot do without: absent or empty is an
	 * IllegalParameterError.
	 */
	public String getParameterCompelled(String name) {
		String value = getParameter(name);
		if (value == null || value.isEmpty()) {
			throw new IllegalParameterError(name, this, "String");
		}
		return value;
	}

	/**
	 * A required integer parameter: absent or not a whole number is an IllegalParameterError.
	 */
	public int getParameterInteger(String name) {
		String value = getParameter(name);
		try {
			return Integer.parseInt(value == null ? "" : value.trim());
		} catch (NumberFormatException e) {
			throw new IllegalParameterError(name, this, "Integer");
		}
	}
}
