/*
 * Converts entities to JSON strings and back with Jackson. Fixing R as String lets the base class
 * find String as the raw type, and JSON is read into the entity class given to the constructor.
 * Dates are written and read with DATE_FORMAT.
 */
package com.cyvolio.channel.sms.serialize.jackson;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyvolio.channel.sms.serialize.AbstractQueueDataConverter;

import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基于Jackson的转换实现
 * 
 * @param <E>
 */
public class JacksonQueueDataConverter<E> extends AbstractQueueDataConverter<E, String> {
	private static final Logger logger = LoggerFactory.getLogger(JacksonQueueDataConverter.class);

	/** Date输出格式：yyyy-MM-dd HH:mm:ss */
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	// 线程安全 ObjectMapper
	private static final ThreadLocal<ObjectMapper> MAPPER_THREAD_LOCAL = new ThreadLocal<ObjectMapper>(){
        @Override
        protected ObjectMapper initialValue() {
            // Each thread builds its own mapper and SimpleDateFormat on its first get, since
            // SimpleDateFormat is not thread-safe.
            ObjectMapper mapper = new ObjectMapper();
            mapper.setDateFormat(new SimpleDateFormat(DATE_FORMAT));
            return mapper;
        }
	};

	public JacksonQueueDataConverter(Class<E> type) {
		super(type);
		logger.info("Inited jackson queue data converter with entityType: {}", entityType);
	}

	@Override
	public String serialize(E entity) throws Exception {
		final ObjectMapper mapper = MAPPER_THREAD_LOCAL.get();
		String json = mapper.writeValueAsString(entity);
		if (logger.isDebugEnabled()) {
			logger.debug("Serialize entity: {} to string: {}", entity, json);
		}
		return json;
	}

	@Override
	public E deserialize(String rawData) throws Exception {
		final ObjectMapper mapper = MAPPER_THREAD_LOCAL.get();
		// Reads into the raw entity class, so Jackson does not see the type arguments of a generic
		// E.
		E entity = mapper.readValue(rawData, entityType);
		if (logger.isDebugEnabled()) {
			logger.debug("Deserialize string: {} to entity: {}", rawData, entity);
		}
		return entity;
	}

}
