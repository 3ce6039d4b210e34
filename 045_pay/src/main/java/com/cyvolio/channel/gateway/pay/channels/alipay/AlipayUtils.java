/*
 * Joins a map into a query string of key=value pairs separated by &, URL-encoding only the values
 * with the given charset and keeping the map's iteration order.
 */
package com.cyvolio.channel.gateway.pay.channels.alipay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class AlipayUtils {

	public static String generateParams(Map<String, String> paramMap, String urlEncodingCharset) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for(Map.Entry<String,String> en : paramMap.entrySet()){
			if(i++ > 0) {
				sb.append("&");
			}
			sb.append(en.getKey()).append("=")
			.append(URLEncoder.encode(en.getValue(), urlEncodingCharset));
		}
		return sb.toString();
	}
}
