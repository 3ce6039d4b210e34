/*
 * Puts the given parameters into a new map as its only entry, keyed req_param, and returns that
 * map as a JSON string from JsonUtils.
 */
package com.cyvolio.channel.gateway.pay.common;

import com.cyvolio.channel.gateway.common.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成请求支付的json串
 */
public class PayJsonUtils {

	public static String generateReqExtParamsJson(Map<String, Object> extParams) {
		Map<String, Map<String, Object>> map = new HashMap<String, Map<String, Object>>();
		map.put("req_param", extParams);
		return JsonUtils.toJson(map);
	}

}
