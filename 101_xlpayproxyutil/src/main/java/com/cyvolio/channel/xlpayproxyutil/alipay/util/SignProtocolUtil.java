/*
 * Builds signed URLs for two endpoints. It joins the sorted non-empty parameters into a raw
 * key=value string, appends the business key and hashes the result with Md5Encrypt.md5 in GBK. It
 * then puts the hash into the caller's map as "signMsg" and rebuilds the query string from that
 * map with UTF-8-encoded values. The signature is taken before "signMsg" is added, so it covers
 * only the other parameters.
 */
package com.cyvolio.channel.xlpayproxyutil.alipay.util;

import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SignProtocolUtil {

	private static Log log = LogFactory.getLog(SignProtocolUtil.class);
	private static final String SIGN_PROTOCOL_URL = "http://proxy.pay.example/signProtocol";
	
	private static final String QUERY_SIGN_PROTOCOL_URL = "http://proxy.pay.example/querysignProtocol";
	
	private static final String urlParamsCharset = "UTF-8";
	
	private static final String signMsgCharset = "GBK";

	public static String getSignProtocolUrl(Map<String, String> paramsMap,
			String bizKey) throws SignProtocolException {

		if (paramsMap == null || paramsMap.isEmpty()) throw new SignProtocolException("the paramsMap is null or empty!!!");

		if(SIGN_PROTOCOL_URL == null) throw new SignProtocolException("the signProtocol url is null, please set it's value");
		
		String signMsg = sign(paramsMap, bizKey);
		
		// This writes into the caller's map, so the map must be mutable. A "signMsg" already
		// present would be signed over and then replaced.
		paramsMap.put("signMsg", signMsg);
		return new StringBuilder(SIGN_PROTOCOL_URL).append("?").append(
		getSignatureContent(paramsMap, urlParamsCharset)).toString();
	}
	
	
	public static String getQuerySignProtocolUrl(Map<String, String> paramsMap,
			String bizKey) throws SignProtocolException {

		if (paramsMap == null || paramsMap.isEmpty()) throw new SignProtocolException("the paramsMap is null or empty!!!");

		if(QUERY_SIGN_PROTOCOL_URL == null) throw new SignProtocolException("the querysignProtocol url is null, please set it's value");
		
		String signMsg = sign(paramsMap, bizKey);
		
		paramsMap.put("signMsg", signMsg);
		return new StringBuilder(QUERY_SIGN_PROTOCOL_URL).append("?").append(
		getSignatureContent(paramsMap, urlParamsCharset)).toString();
	}
	
	
	/**
	 * The content is built with a null charset, so the signature covers raw values while the URL
	 * carries encoded ones. Info logging records the full content. If all values are empty the
	 * content is "", and the hash is taken over bizKey alone.
	 */
	public static String sign(Map<String, String> paramsMap, String bizKey) throws SignProtocolException {
		String content = getSignatureContent(paramsMap, null);
		log.info("需要签名处理的URL：" + content);

		return sign(content, bizKey);

	}
	
	private static String sign(String content, String bizKey) {
		if(content == null) return null;
		// For content "a=1&b=2" and key K, the hashed text is "a=1&b=2K". A null bizKey is
		// concatenated as "null".
		return Md5Encrypt.md5(content + bizKey, signMsgCharset);
	}
	
	/**
	 * A null charset skips URL encoding, which gives the raw form used for signing. Passing a
	 * charset gives the form used in the URL.
	 */
	private static String getSignatureContent(Map<String, String> paramsMap, String charset) throws  SignProtocolException {
		if (paramsMap == null || paramsMap.isEmpty())  return null;
		
		List<String> keysList = new ArrayList<String>(paramsMap.keySet());
		Collections.sort(keysList);
		
		StringBuilder builder = new StringBuilder();
		Iterator<String> itor = keysList.iterator();
		boolean first = true;
		while (itor.hasNext()) {
			String key = itor.next();
			String value = paramsMap.get(key);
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
					throw new SignProtocolException(e.getMessage());
				}
			}
			
			builder.append(key).append("=").append(value);

		}
		return builder.toString();
	}

}
