package com.cyvolio.channel.thirdparty.channels.jdpay.util;

public class FormatUtil {

	/** the string without any white space (line breaks of base64 text) */
	public static String stringBlank(String s) {
		return s == null ? null : s.replaceAll("\\s", "");
	}
}
