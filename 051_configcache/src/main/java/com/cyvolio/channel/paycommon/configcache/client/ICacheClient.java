/*
 * Declares the four cache operations, all keyed by CacheKey. Each may throw
 * IllegalCacheClientOperationException, which ConfigCacheClientProxy turns into false or null
 * results.
 */
package com.cyvolio.channel.paycommon.configcache.client;

import com.cyvolio.channel.paycommon.configcache.exception.IllegalCacheClientOperationException;
import com.cyvolio.channel.paycommon.configcache.vo.CacheKey;
import com.cyvolio.channel.paycommon.configcache.vo.CacheValue;

import java.util.Map;

public interface ICacheClient {
	public CacheValue get(CacheKey cacheKey) throws IllegalCacheClientOperationException;
	
	public boolean delete(CacheKey cacheKey) throws IllegalCacheClientOperationException;
	
	public boolean put(CacheKey cacheKey, CacheValue cacheValue) throws IllegalCacheClientOperationException; 
	
	/**
	 * Batch write of several key/value pairs, with a boolean reporting the outcome.
	 */
	public boolean put(Map<CacheKey, CacheValue> keyAndValueMap) throws IllegalCacheClientOperationException;
}
