package com.cyvolio.channel.sms.util.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * Reflection helpers: field lists, getters, and non-null field values as a name to string map.
 */
public abstract class ReflectionUtils {
	private static final Logger logger = LoggerFactory.getLogger(ReflectionUtils.class);

	/**
	 * Fields declared by the object's own class, with their non-null values as strings.
	 */
	public static Map<String, String> convertObjectFieldsToMap(Object object) {
		if (object == null) {
			return new HashMap<String, String>();
		}
		return convertObjectFieldsToMap(object, object.getClass());
	}

	/**
	 * Fields declared by the given class (one level of the object's hierarchy), with their non-null
	 * values as strings. Static fields are skipped.
	 */
	public static Map<String, String> convertObjectFieldsToMap(Object object, Class<?> clazz) {
		Map<String, String> map = new HashMap<String, String>();
		if (object == null || clazz == null) {
			return map;
		}
		for (Field field : findFields(clazz, false)) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				Object value = getFieldValue(field, object);
				if (value != null) {
					map.put(field.getName(), value.toString());
				}
			} catch (IllegalAccessException e) {
				logger.error("", e);
			}
		}
		return map;
	}

	/**
	 * Declared fields of the class, and of its superclasses when withSuper is true (subclass fields
	 * first).
	 */
	public static Field[] findFields(Class<?> clazz, boolean withSuper) {
		List<Field> fields = new ArrayList<Field>();
		Class<?> current = clazz;
		while (current != null && current != Object.class) {
			for (Field field : current.getDeclaredFields()) {
				fields.add(field);
			}
			if (!withSuper) {
				break;
			}
			current = current.getSuperclass();
		}
		return fields.toArray(new Field[fields.size()]);
	}

	public static Method findGetMethod(Field field) throws NoSuchMethodException {
		String name = StringUtils.capitalize(field.getName());
		Class<?> clazz = field.getDeclaringClass();
		try {
			return clazz.getMethod("get" + name);
		} catch (NoSuchMethodException e) {
			return clazz.getMethod("is" + name);
		}
	}

	public static Object getFieldValue(Field field, Object object) throws IllegalAccessException {
		if (!field.isAccessible()) {
			field.setAccessible(true);
		}
		return field.get(object);
	}
}
