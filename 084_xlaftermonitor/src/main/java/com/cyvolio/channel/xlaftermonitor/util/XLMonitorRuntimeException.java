/*
 * Unchecked exception for this module whose four constructors only pass the message and cause on
 * to RuntimeException.
 */
package com.cyvolio.channel.xlaftermonitor.util;

public class XLMonitorRuntimeException extends RuntimeException {

	public XLMonitorRuntimeException() {
		super();
	}

	public XLMonitorRuntimeException(String s) {
		super(s);
	}

	public XLMonitorRuntimeException(String message,Throwable ex) {
		super(message,ex);
	}

	public XLMonitorRuntimeException(Throwable ex) {
		super(ex);
	}

}
