package com.cyvolio.channel.xlcard.util;

import java.io.OutputStream;
import java.text.SimpleDateFormat;

/**
 * A log file: the stream written to and the format of its time stamps.
 */
public class LogUtil {
	private SimpleDateFormat dateFormat;
	private OutputStream log;

	public void setDateFormat(SimpleDateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setLog(OutputStream log) {
		this.log = log;
	}
}
