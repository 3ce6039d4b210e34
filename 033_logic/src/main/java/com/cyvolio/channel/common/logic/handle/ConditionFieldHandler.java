/*
 * Flattens an object into a map from condition names to string values. The list of entries for a
 * class is built once by reflection, with one entry per field unless it is ignored, and cached in
 * a synchronized WeakHashMap keyed by class. Each call then reads every entry's field or getter
 * from the instance and stores the value's toString. Null values are left out and read failures
 * are logged and skipped, so the map may hold fewer keys than there are entries.
 */
package com.cyvolio.channel.common.logic.handle;

import com.cyvolio.channel.common.logic.config.annotation.ConditionField;
import com.cyvolio.channel.common.logic.config.annotation.ConditionFieldIgnore;
import com.cyvolio.channel.common.logic.handle.constants.ConditionFieldType;
import com.cyvolio.channel.api.util.reflect.ReflectionUtils;
import com.cyvolio.channel.common.utils.string.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 字段转字符串工具类.
 * 转化VO或业务实体类中带有{@linkplain com.cyvolio.channel.common.logic.config.annotation.ConditionField}注解的字段为Map<字符串名字, 值>的结构.
 * @Title: ConditionFieldHandler.java
 */
public class ConditionFieldHandler {

	private static final Logger logger = LoggerFactory.getLogger(ConditionFieldHandler.class);

	private static final Map<Class<?>, Collection<ConditionFieldEntry>> CACHE
				= Collections.synchronizedMap(new WeakHashMap<>());

	/**
	 * 处理转为map
	 * @throws HandlerException
	 */
	public static Map<String, String> processFieldAndValue(Object object)
			throws HandlerException {

		if (object == null) {
			// A null input gives null, not an empty map.
			return null;
		}

		final Collection<ConditionFieldEntry> conditionFieldEntries
				= getConditionFieldEntries(object);
		HashMap<String, String> map = new HashMap<>(conditionFieldEntries.size());

		for (ConditionFieldEntry conditionFieldEntry : conditionFieldEntries) {
			// Entries sharing a name overwrite each other in the map; the one later in the list
			// wins.
			processEntry(object, conditionFieldEntry, map);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Process object: {} to field string: {}", object, map);
		}
		return map;
	}

	/**
	 * 处理值
	 * @throws HandlerException
	 */
	private static void processEntry(Object instance, ConditionFieldEntry entry, Map<String, String> toResult)
			throws HandlerException {
		final ConditionFieldType conditionFieldType = entry.getConditionFieldType();
		final String name = entry.getName();
		switch (conditionFieldType) {
			case FIELD:
				Field field = entry.getField();
				try {
					final Object fieldValue = ReflectionUtils.getFieldValue(field, instance);
					// A null value adds no key, so callers cannot tell an absent field from a null
					// one.
					if (fieldValue == null) {
						return;
					}
					toResult.put(name, fieldValue.toString());
				} catch (IllegalAccessException e) {
					logger.error("", e);
				}
				break;
			case METHOD:
				Method method = entry.getMethod();
				try {
					// Invokes the getter with no arguments; any exception, including one thrown by
					// the getter itself, is logged and the entry is skipped.
					final Object value = method.invoke(instance);
					if (value == null) {
						return;
					}
					toResult.put(name, value.toString());
				} catch (Exception e) {
					logger.error("Error when invoke method: " + method + ". ERROR: " + e.getMessage(), e);
				}
				break;
			default:
				// Reached only for a type other than FIELD or METHOD; unlike read failures, this
				// aborts the whole call.
				throw new HandlerException("Unknown conditionFieldType: " + conditionFieldType);
		}
	}

	/**
	 * 扫描class获取
	 */
	private static Collection<ConditionFieldEntry> getConditionFieldEntries(Object object) {

		final Class<?> clazz = object.getClass();

		// A cache hit avoids rescanning; keys are held weakly, so an entry can be dropped once its
		// class is no longer reachable.
		final Collection<ConditionFieldEntry> exists
				= CACHE.get(object.getClass());

		if (exists != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Returns conditionFieldEntry: {} by class: {}", exists, clazz);
			}
			return exists;
		}

		// The scan and the put run under a class-wide lock, but the lookup above does not; a
		// thread that missed the cache before another thread finished still scans the class itself
		// and stores its own list.
		synchronized(ConditionFieldHandler.class) {
			final Field[] fields = ReflectionUtils.findFields(clazz, true);
			ArrayList<ConditionFieldEntry> conditionFieldEntries = new ArrayList<>(fields.length);
			for (Field field : fields) {
				final ConditionFieldEntry conditionFieldEntry = processField(field);
				if (conditionFieldEntry != null) {
					conditionFieldEntries.add(conditionFieldEntry);
				}
			}
			logger.info("Initialized conditionFieldEntry: {} by class: {}", conditionFieldEntries, clazz);
			CACHE.put(clazz, conditionFieldEntries);
			return conditionFieldEntries;
		}
	}

	/**
	 * 处理单个字段
	 * @param field 字段
	 * @return 条件字段实体 {@link ConditionFieldEntry}, 忽略时返回 null
	 */
	private static ConditionFieldEntry processField(Field field) {
		// 判断字段是否带有忽略注解
		if (field.isAnnotationPresent(ConditionFieldIgnore.class)) {
			return null;
		}

		// 判断字段是否带有字段注解
		final boolean annotationPresent = field.isAnnotationPresent(ConditionField.class);
		// An annotation on the field wins over anything on the getter; only the field-level ignore
		// is checked before it.
		if (annotationPresent) {
			ConditionField annotation = field.getAnnotation(ConditionField.class);
			String value = annotation.value();
			if (StringUtils.isEmpty(value)) {
				value = field.getName();
			}
			return new ConditionFieldEntry(field, null, value, ConditionFieldType.FIELD);
		}

		// 去get方法判断方法是否带有忽略注解
		Method getMethod = null;
		try {
			// A missing getter is only logged; the field then falls through to a plain FIELD entry
			// under its own name.
			getMethod = ReflectionUtils.findGetMethod(field);
		} catch (NoSuchMethodException e) {
			logger.error("", e);
		}
		if (getMethod != null && getMethod.isAnnotationPresent(ConditionFieldIgnore.class)) {
			return null;
		}

		// get方法带有 注解
		if(getMethod != null && getMethod.isAnnotationPresent(ConditionField.class)) {
			// 注解
			ConditionField annotation = getMethod.getAnnotation(ConditionField.class);
			// 获取注解值
			String value = annotation.value();
			if (StringUtils.hasLength(value)) {
				// Example: for field amount, a getter carrying @ConditionField("amt") yields a
				// METHOD entry named "amt", and processEntry obtains its value by invoking that
				// getter.
				return new ConditionFieldEntry(field, getMethod, value, ConditionFieldType.METHOD);
			} else {
				// 注解值为空时使用字段名
				return new ConditionFieldEntry(field, getMethod, field.getName(), ConditionFieldType.METHOD);
			}
		}

		// 只有字段
		return new ConditionFieldEntry(field, null, field.getName(), ConditionFieldType.FIELD);
	}
}
