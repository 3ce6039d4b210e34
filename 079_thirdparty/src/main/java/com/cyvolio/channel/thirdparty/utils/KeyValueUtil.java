package com.cyvolio.channel.thirdparty.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * "k1=v1&k2=v2" strings of a map, in key order, for signing and for query strings.
 */
public class KeyValueUtil {

	public static String getKeyValueStr(Map<String, ?> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, ?> e : new TreeMap<String, Object>(params).entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}

	/**
	 * As getKeyValueStr, with each value URL-encoded in the charset.
	 */
	public static String getKeyValueStrEnc(Map<String, String> params, String charset) throws UnsupportedEncodingException {
		Map<String, String> enc = new TreeMap<String, String>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			enc.put(e.getKey(), e.getValue() == null ? "" : URLEncoder.encode(e.getValue(), charset));
		}
		return getKeyValueStr(enc);
	}
}
