/* Stand-in for the pay proxy's runtime exception. */
package com.cyvolio.channel.xlpayproxy.util;

public class XLPayProxyRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public XLPayProxyRuntimeException(String message) {
		super(message);
	}

	public XLPayProxyRuntimeException(Throwable cause) {
		super(cause);
	}
}
