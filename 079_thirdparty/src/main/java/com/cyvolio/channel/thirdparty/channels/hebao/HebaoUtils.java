package com.cyvolio.channel.thirdparty.channels.hebao;

import com.cyvolio.channel.thirdparty.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hebao signing and reply parsing, as the gateway's pay side (045 hebao.HebaoUtils) does it.
 */
public class HebaoUtils {

	/**
	 * MD5 (lower-case hex) of the UTF-8 data followed by the merchant key.
	 */
	public static String MD5Sign(String data, String key) {
		return MD5Utils.getMD5Str(data + key, "UTF-8");
	}

	/**
	 * "a=1&b=2" to a map; values stay as sent. An empty reply gives an empty map.
	 */
	public static Map<String, String> getRespMap(String res) {
		Map<String, String> map = new HashMap<String, String>();
		if (res == null) {
			return map;
		}
		for (String pair : res.trim().split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				map.put(pair.substring(0, i), pair.substring(i + 1));
			}
		}
		return map;
	}
}
