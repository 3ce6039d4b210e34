/*
 * Builds a string to sign from an object's fields: objectToMap reads each non-static, non-null
 * field by reflection into a map sorted by name, and buildObjectToHttpParams joins the entries as
 * key=value with &.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 京东支付签名原串：对象的非空字段按名称排序拼成 key=value&key=value
 */
public class SignUtil {

	private SignUtil() {
	}

	public static Map<String, String> objectToMap(Object obj) throws IllegalAccessException {
		Map<String, String> map = new TreeMap<String, String>();
		Class<?> clazz = obj.getClass();
		while (clazz != null && clazz != Object.class) {
			for (Field field : clazz.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				Object value = field.get(obj);
				// Subclass fields are read first, so a superclass field of the same name is
				// dropped.
				if (value != null && !map.containsKey(field.getName())) {
					map.put(field.getName(), String.valueOf(value));
				}
			}
			clazz = clazz.getSuperclass();
		}
		return map;
	}

	public static String buildObjectToHttpParams(Object obj, List<String> unSignedKeyList) throws IllegalAccessException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : objectToMap(obj).entrySet()) {
			// A null list excludes nothing; empty values are skipped either way.
			if (unSignedKeyList != null && unSignedKeyList.contains(entry.getKey()) || entry.getValue().isEmpty()) {
				continue;
			}
			sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
		}
		// Drops the trailing &, e.g. tradeNum=A1 and an empty ip give tradeNum=A1; no entries give
		// the empty string.
		return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
	}
}
