/*
 * Base for converters that keeps the entity class passed in and reads the raw class from the
 * subclass's declared generic superclass, leaving both fields for subclasses.
 */
package com.cyvolio.channel.sms.serialize;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 简单转换工具实现，获取用户继承的参数化类型. 
 * 
 * @param <E>
 * @param <R>
 */
public abstract class AbstractQueueDataConverter<E, R> implements QueueDataConverter<E, R> {
	private static final Logger logger = LoggerFactory.getLogger(AbstractQueueDataConverter.class);

	protected Class<E> entityType;
	
	protected Class<R> rawType;

    public AbstractQueueDataConverter(Class<E> entityType) {
    	Type genericSuperclass = getClass().getGenericSuperclass();
		try {
			// Index 1 is R: a subclass declared as extends AbstractQueueDataConverter<E, String>
			// yields String. If the superclass is not parameterized, the cast throws before
			// entityType is set, so both fields stay null and only an error is logged.
			Type rawType = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[1];
			this.entityType = entityType;
			this.rawType = (Class<R>) rawType;
	    	logger.info("constructor... genericSuperclass: {}, entityType: {}, rawType: {}", genericSuperclass, entityType, rawType);
		} catch (ClassCastException e) {
			logger.error("subclass must preset a rawType class! likes `public class JacksonQueueDataConverter<E> extends AbstractQueueDataConverter<E, String>`", e);
		}
    }
}
