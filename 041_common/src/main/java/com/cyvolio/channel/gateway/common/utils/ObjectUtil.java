/*
 * Reads an object's own fields by reflection into a map from field name to value.
 */
package com.cyvolio.channel.gateway.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象字段读取
 */
public class ObjectUtil {

	private ObjectUtil() {
	}

	/**
	 * 取对象中非静态的基本类型(含包装类型与String)字段的名称和值，String值去掉首尾空白
	 */
	public static Map<String, Object> getMapFromObjectWithNonStaticPrimitiveTypeAndTrim(Object obj) throws IllegalAccessException {
		Map<String, Object> map = new HashMap<String, Object>();
		// getDeclaredFields covers only the runtime class itself, so inherited fields are left
		// out.
		for (Field field : obj.getClass().getDeclaredFields()) {
			Class<?> type = field.getType();
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			// Number subclasses include BigDecimal. A Character wrapper field is skipped while a
			// primitive char is kept, and null values go into the map as null.
			if (type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class) {
				field.setAccessible(true);
				Object value = field.get(obj);
				map.put(field.getName(), value instanceof String ? ((String) value).trim() : value);
			}
		}
		return map;
	}
}
