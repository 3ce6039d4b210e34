package com.cyvolio.channel.xlpayproxyutil.common.json;

import java.util.Map;

import net.sf.json.JSONObject;

/**
 * JSON text to maps and beans (json-lib): the pay proxy's name of xlcommons' JsonLibUtil, with beans
 * whose list properties hold beans.
 */
public class JsonLibUtil extends com.cyvolio.xlcommons.util.Json.JsonLibUtil {

	/** classMap names the bean class of the elements of each list property. */
	@SuppressWarnings("rawtypes")
	public static Object jsonToObject(String json, Class clazz, Map classMap) {
		return JSONObject.toBean(JSONObject.fromObject(json), clazz, classMap);
	}
}
