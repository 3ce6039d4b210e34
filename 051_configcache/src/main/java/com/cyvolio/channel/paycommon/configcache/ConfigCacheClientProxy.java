/*
 * Wraps any ICacheClient so callers never have to handle its checked exception. Each call is
 * forwarded to the wrapped client. If that call fails, the error is logged and the method returns
 * false or null instead. So a false or null result can mean either a real answer or a failed
 * operation.
 */
package com.cyvolio.channel.paycommon.configcache;

import com.cyvolio.channel.paycommon.configcache.client.ICacheClient;
import com.cyvolio.channel.paycommon.configcache.exception.IllegalCacheClientOperationException;
import com.cyvolio.channel.paycommon.configcache.vo.CacheKey;
import com.cyvolio.channel.paycommon.configcache.vo.CacheValue;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigCacheClientProxy implements ICacheClient {
	private static final Logger logger = LoggerFactory.getLogger(ConfigCacheClientProxy.class);
	
	/**
	 * The delegate that every call is forwarded to; only the constructor assigns it.
	 */
	private ICacheClient cacheClient;
	
	public ConfigCacheClientProxy(ICacheClient cacheClient) {
		this.cacheClient = cacheClient;	
	}
	
	public boolean delete(CacheKey cacheKey) {
		try {
			return this.cacheClient.delete(cacheKey);
		} catch (IllegalCacheClientOperationException e) {
			logger.error("", e);
			return false;
		}
	}
	
	public boolean put(CacheKey cacheKey, CacheValue cacheValue) {
		try {
			return cacheClient.put(cacheKey, cacheValue);
		} catch (IllegalCacheClientOperationException e) {
			logger.error("", e);
			return false;
		}
	}
	
	public boolean put(Map<CacheKey, CacheValue> keyAndValueMap) {
		try {
			return cacheClient.put(keyAndValueMap);
		} catch (IllegalCacheClientOperationException e) {
			logger.error("", e);
			return false;
		}
	}
	
	public CacheValue get(CacheKey cacheKey) {
		try {
			return cacheClient.get(cacheKey);
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}
	}
}
