/*
 * Turns any object into a JSON string through one shared Jackson ObjectMapper; Jackson errors
 * reach the caller as exceptions.
 */
package com.cyvolio.channel.riskcontrol.evaluator.util;

import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static String toJson(Object obj) throws Exception {
		return MAPPER.writeValueAsString(obj);
	}
}
