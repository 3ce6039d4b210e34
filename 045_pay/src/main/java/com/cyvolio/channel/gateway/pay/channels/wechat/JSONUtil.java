/*
 * Static helpers over fastjson: toJson writes any object as JSON text, and toObject parses JSON
 * text into the given class.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat;

import com.alibaba.fastjson.JSON;

/**
 * JSON转换(fastjson)
 */
public class JSONUtil {

	/**
	 * The private constructor keeps the class from being instantiated.
	 */
	private JSONUtil() {
	}

	public static String toJson(Object obj) {
		return JSON.toJSONString(obj);
	}

	public static <T> T toObject(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}
}
