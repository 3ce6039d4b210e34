package com.cyvolio.spring;

import org.springframework.context.ApplicationContext;

public class BeanUtil {

	/**
	 * The single bean of the given type in the context.
	 */
	public static <T> T getTypedBean(ApplicationContext context, Class<T> type) {
		return context.getBean(type);
	}
}
