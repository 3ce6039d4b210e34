package com.cyvolio.channel.paycommon.util.string;

import java.util.HashMap;
import java.util.Map;

public class StringUtils {

	/**
	 * "a=b&c=d" split on the separator into {a=b, c=d}; an empty or null string gives an empty map, a pair
	 * without '=' a key with an empty value.
	 */
	public static Map<String, Object> stringToMap(String str, String separator) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (str == null || str.trim().length() == 0) {
			return map;
		}
		for (String pair : str.split(java.util.regex.Pattern.quote(separator))) {
			if (pair.trim().length() == 0) {
				continue;
			}
			int i = pair.indexOf('=');
			if (i < 0) {
				map.put(pair.trim(), "");
			} else {
				map.put(pair.substring(0, i).trim(), pair.substring(i + 1).trim());
			}
		}
		return map;
	}
}
