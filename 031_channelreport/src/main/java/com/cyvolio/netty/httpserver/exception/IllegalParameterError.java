/*
 * Holds the name and expected type of a bad request parameter, plus the raw value read from the
 * request at construction, so the error reply can report all three. The message joins the name,
 * the type and the optional detail.
 */
package com.cyvolio.netty.httpserver.exception;

import com.cyvolio.netty.httpserver.component.XLHttpRequest;

/**
 * A missing or bad request parameter. The server answers it with its error reply: HTTP 400 and
 * {"rtn":400,"error":"illegal parameter","parameter":..,"type":..,"value":..,"msg":..}.
 */
public class IllegalParameterError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String parameter;
	private final String type;
	private final String value;

	public IllegalParameterError(String parameter, XLHttpRequest request, String type) {
		this(parameter, request, type, null);
	}

	public IllegalParameterError(String parameter, XLHttpRequest request, String type, String message) {
		// For example, ("pageno", request, "int", null) gives "illegal parameter pageno (int)",
		// and a non-null message adds ": " and the message.
		super("illegal parameter " + parameter + " (" + type + ")" + (message == null ? "" : ": " + message));
		this.parameter = parameter;
		this.type = type;
		// The value is read here from the request, so the request must be non-null when the
		// exception is built.
		this.value = request.getParameter(parameter);
	}

	public String getParameter() {
		return parameter;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
