/*
 * Produces and checks MD5 signatures over a parameter map. sign sorts the keys, drops the
 * signature key and empty values, joins the rest as key=value pairs with &, appends the private
 * key and hashes the result with MD5Utils. checkSign recomputes that value and compares it with
 * the one carried in the map under signKey.
 */
package com.cyvolio.channel.gateway.common.utils;

import com.google.common.base.Strings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignatureUtils {
	private static final Logger logger = LoggerFactory
			.getLogger(SignatureUtils.class);

	private SignatureUtils() {
	}
	/**
	 * 带私钥验签
	 * @param paramMap 将参数转变为key-value形式的参数
	 * @param privateKey 私钥信息
	 * @param signKey 签名字段key值
	 * @return
	 */
	public static boolean checkSign(Map<String, String> paramMap,String privateKey,String signKey) {
		if(Strings.isNullOrEmpty(privateKey) || paramMap == null ){
			return false;
		}
		String signMsg = paramMap.get(signKey);
		if(Strings.isNullOrEmpty(signMsg)){
			return false;
		}
		String signed = sign(paramMap, privateKey, signKey);
		logger.debug("paramMap = {},signMsg = {},signed ={}", paramMap, signMsg, signed);
		// Both sides are lower-cased before comparing, so a signature that differs only in letter
		// case still matches.
		boolean result = signed != null && MessageDigest.isEqual(
				signMsg.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8),
				signed.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
		if (!result){
			logger.info("sign mismatch,signMsg = {},signed ={}", signMsg, signed);
		}
		return result;
	}
	
	/**
	 * 
	 * @param param 参数列表
	 * @param privateKey 私钥信息
	 * @param signKey 签名字段key值
	 * @return
	 */
	public static String sign(Map<String, String> param, String privateKey, String signKey) {
		String content = getSignatureContent(param, signKey);
		logger.info("merged content:{}", content);
		return sign(content, privateKey);
	}
	
	private static String sign(String content,String privateKey){
		if(content==null){
			return null;	
		}
		logger.debug("content final:{}", content);
		// The private key is appended straight after the content with no separator.
		return MD5Utils.getMD5Str(content+privateKey);
	}
	
	/**
	 * 获取签名所需要的字符串
	 * @param paramMap 参数列表
	 * @param signKey 签名字段key值
	 * @return
	 */
	private static String getSignatureContent(Map<String, String> paramMap, String signKey) {
            // TreeSet orders keys by natural String order, so {b=2, a=1, sign=x, c=} with signKey
            // sign gives a=1&b=2.
            Set<String> keySet = new TreeSet<String>();
            for (String key : paramMap.keySet()) {
                if (key.equals(signKey)) {
                    continue;
                } else {
                    String value = paramMap.get(key);
                    if (!Strings.isNullOrEmpty(value)) {
                        keySet.add(key);
                    }
                }
            }
            StringBuilder sb = new StringBuilder();
            for (String key : keySet) {
                String value = paramMap.get(key);
                sb.append(key).append("=").append(value).append("&");
            }
            // Drops the trailing &; when no entry qualifies the builder is empty and substring(0,
            // -1) throws StringIndexOutOfBoundsException.
            return sb.substring(0, sb.length() - 1);
	}
		
}
