/*
 * Converts between JSON and objects with one shared Jackson ObjectMapper. Every failure is logged
 * with the offending input and turned into a null return, so callers must check for null rather
 * than catch.
 */
package com.cyvolio.channel.gateway.common.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JSON与对象、Map之间的转换(Jackson)，失败时记录日志并返回null
 */
public class JsonUtils {
	private static final Logger logger = LoggerFactory.getLogger(JsonUtils.class);
	/**
	 * A single mapper serves all calls; Jackson allows concurrent use of a mapper whose
	 * configuration is no longer changed.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private JsonUtils() {
	}

	/**
	 * A null obj serializes to the text "null", not to a null return.
	 */
	public static String toJson(Object obj) {
		try {
			return MAPPER.writeValueAsString(obj);
		} catch (Exception e) {
			logger.error("toJson error:" + obj, e);
			return null;
		}
	}

	public static String objectToJson(Object obj) {
		return toJson(obj);
	}

	public static String mapToJson(Map<?, ?> map) {
		return toJson(map);
	}

	public static <T> T toObject(String json, Class<T> clazz) {
		// Null input returns null without logging.
		if (json == null) {
			return null;
		}
		try {
			return MAPPER.readValue(json, clazz);
		} catch (Exception e) {
			logger.error("toObject error:" + json, e);
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public static Map<String, Object> jsonToMap(String json) {
		// A JSON object becomes a Map of Jackson's default value types; a JSON array or scalar
		// fails the read and yields null.
		return toObject(json, Map.class);
	}
}
