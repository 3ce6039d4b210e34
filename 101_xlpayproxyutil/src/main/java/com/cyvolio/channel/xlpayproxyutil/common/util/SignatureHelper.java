package com.cyvolio.channel.xlpayproxyutil.common.util;

import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a parameter map: the non-empty pairs sorted by name as k1=v1&k2=v2..., followed by the
 * key, MD5 (UTF-8).
 */
public class SignatureHelper {

	public static String sign(Map<String, String> params, String key) {
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (e.getValue() == null || e.getValue().length() == 0) {
				continue;
			}
			if (content.length() > 0) {
				content.append('&');
			}
			content.append(e.getKey()).append('=').append(e.getValue());
		}
		return Md5Encrypt.md5(content.append(key).toString());
	}
}
