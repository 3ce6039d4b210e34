/*
 * Wraps a channel config map and returns the merchant id, query URL and merchant key stored under
 * fixed keys, or null when a key is absent.
 */
package com.cyvolio.channel.thirdparty.channels.hebao;

import java.util.Map;

public class HebaoHelper {
	
	private Map<String, String> configMap;
	
	public HebaoHelper(Map<String, String> configMap) {
		this.configMap = configMap;
	}
	
	public String getMerchantId() {
		return configMap.get("merchant_id");
	}
	
	public String getQueryUrl() {
		return configMap.get("query_url");
	}
	
	public String getMerchantKey() {
		return configMap.get("merchant_key");
	}
}
