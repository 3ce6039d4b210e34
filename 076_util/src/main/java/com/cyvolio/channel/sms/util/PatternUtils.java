package com.cyvolio.channel.sms.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Host and port of a URL or a "host:port" string; the port defaults to 80. Null when none is found.
 */
public abstract class PatternUtils {

	private static final Pattern HOST_AND_PORT = Pattern.compile("^(?:[a-zA-Z][a-zA-Z0-9+.-]*://)?([^:/?#]+)(?::(\\d+))?");

	public static String[] getHostAndPort(String url) {
		if (url == null) {
			return null;
		}
		Matcher matcher = HOST_AND_PORT.matcher(url.trim());
		if (!matcher.find()) {
			return null;
		}
		String port = matcher.group(2);
		return new String[] { matcher.group(1), port == null ? "80" : port };
	}
}
