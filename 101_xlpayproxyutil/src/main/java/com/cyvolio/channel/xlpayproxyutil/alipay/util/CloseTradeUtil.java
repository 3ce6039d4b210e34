/*
 * Builds the GET URL for closing a trade. It appends "?" to the fixed endpoint, then the map's
 * pairs sorted by key. Null or empty values are dropped, and each remaining value is URL-encoded
 * in UTF-8. Keys are not encoded, and no signature is added.
 */
package com.cyvolio.channel.xlpayproxyutil.alipay.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CloseTradeUtil {
	private static final String CLOSE_TRADE_URL = "http://proxy.pay.example/alipayCloseTrade";
	private static final String urlParamsCharset = "UTF-8";

	public static String getCloseTradeUrl(Map<String, String> paramsMap) throws  CloseTradeException {

		// The empty-map check here means getReqEntity never returns null for this caller. If every
		// value is empty, the body is "" and the URL ends in "?".
		if (paramsMap == null || paramsMap.isEmpty())  throw new CloseTradeException("the paramsMap is null or empty!!!");

		return new StringBuilder(CLOSE_TRADE_URL).append("?").append(
		getReqEntity(paramsMap, urlParamsCharset)).toString();
	}
	
	
	private static String getReqEntity(Map<String, String> paramsMap, String charset) throws  CloseTradeException {
		if (paramsMap == null || paramsMap.isEmpty())  return null;
		
		List<String> keysList = new ArrayList<String>(paramsMap.keySet());
		Collections.sort(keysList);
		
		StringBuilder builder = new StringBuilder();
		Iterator<String> itor = keysList.iterator();
		boolean first = true;
		while (itor.hasNext()) {
			String key = itor.next();
			String value = paramsMap.get(key);
			// The skip happens before the separator logic, so dropped values leave no stray "&":
			// {a:"", b:"x"} gives "b=x".
			if (value == null || value.isEmpty()) continue;
			
			if(first){
				first = false;
			}else {
				builder.append("&");
			}
			
			if(charset != null){
				try {
					value = URLEncoder.encode(value, charset);
				} catch (UnsupportedEncodingException e) {
					// Only the message of the encoding error is carried over.
					throw new CloseTradeException(e.getMessage());
				}
			}
			
			builder.append(key).append("=").append(value);

		}
		return builder.toString();
	}
}
