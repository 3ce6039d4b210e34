package com.cyvolio.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JSONUtil {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * The object as JSON text: beans by their getters, maps and lists as objects and arrays.
	 */
	public static String fromObject(Object object) {
		try {
			return MAPPER.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException("cannot write as JSON: " + object.getClass().getName(), e);
		}
	}
}
