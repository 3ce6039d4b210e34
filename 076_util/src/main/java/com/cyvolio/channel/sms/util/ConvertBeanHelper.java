package com.cyvolio.channel.sms.util;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Builds a bean from a property name to string value map; names the bean lacks are skipped. Returns
 * null when the bean can't be made.
 */
public abstract class ConvertBeanHelper {
	private static final Logger logger = LoggerFactory.getLogger(ConvertBeanHelper.class);

	public static <T> T convertMapByClass(Map<String, String> map, Class<T> clazz) {
		try {
			T bean = clazz.newInstance();
			BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (wrapper.isWritableProperty(entry.getKey())) {
					wrapper.setPropertyValue(entry.getKey(), entry.getValue());
				}
			}
			return bean;
		} catch (Exception e) {
			logger.error("Convert map: " + map + " to: " + clazz + " failed, message: " + e.getMessage(), e);
			return null;
		}
	}
}
