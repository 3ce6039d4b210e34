/*
 * Captures, at construction, the class that the concrete subclass binds to T and stores it in
 * pojoType for subclasses to use. The subclass must extend this class directly with a concrete
 * class as the type argument. Otherwise the cast fails, an error is logged, and pojoType stays
 * null.
 */
package com.cyvolio.channel.sms.config.aop;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description Service抽象类,所有缓存Service都需要继承此类，并制定范型类T
 * @param <T>
 */
public abstract class AbstractCacheService<T> {
	private final static Logger logger = LoggerFactory.getLogger(AbstractCacheService.class);
	protected Class<T> pojoType;

	@SuppressWarnings("unchecked")
	public AbstractCacheService() {
		Type genericSuperclass = this.getClass().getGenericSuperclass();
		try {
			// 取得父类的参数类型
			Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
			pojoType = (Class<T>) type;
			logger.info("constructor... genericSuperclass: {}, pojoType: {}", genericSuperclass, pojoType);
		} catch (ClassCastException cce) {
			logger.error("subclass must preset a generic class!", cce);
		}
	}

}
