/*
 * Holds the CacheService passed to its constructor and returns that same instance from its getter;
 * nothing here replaces it afterwards.
 */
package com.cyvolio.channel.sms.cache;

/**
 * 暴露CacheService
 *
 */
public class CacheServiceProvider {
	private CacheService cacheService;
	/**
	 * 注入
	 * @param cacheService
	 */
	public CacheServiceProvider(CacheService cacheService) {
		this.cacheService = cacheService;
	}
	public CacheService getCacheService() {
		return cacheService;
	}
}
