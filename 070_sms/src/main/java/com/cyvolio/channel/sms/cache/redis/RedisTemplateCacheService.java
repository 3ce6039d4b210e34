/*
 * Stores each cache group as one Redis hash keyed by the group name, with entry names as hash
 * fields and values as field values. Every entry-level call binds operations to the group's key
 * through getOps. Expiry uses the Redis time-to-live on that key, so it applies to the whole
 * group. Clearing deletes whole keys, either by exact name or by prefix match.
 */
package com.cyvolio.channel.sms.cache.redis;

import com.cyvolio.channel.sms.cache.CacheException;
import com.cyvolio.channel.sms.cache.CacheService;
import com.cyvolio.channel.sms.cache.vo.Cache;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.BoundHashOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

public class RedisTemplateCacheService implements CacheService {

	private static final Logger logger = LoggerFactory
			.getLogger(RedisTemplateCacheService.class);

	private RedisTemplate<String, String> redisTemplate;

	public RedisTemplateCacheService(RedisTemplate<String, String> redisTemplate) {
		logger.info("Using RedisTemplate: {}", redisTemplate);
		this.redisTemplate = redisTemplate;
	}

	/**
	 * Builds a new bound view on each call. The group name is the Redis key that all hash commands
	 * target.
	 */
	private BoundHashOperations<String, String, String> getOps(String cacheGroup) {
		return redisTemplate
				.boundHashOps(cacheGroup);
	}

	// ---------------------------------------类与类别分割线--------------------------------------------------

	@Override
	public Collection<String> keys(String pattern) throws CacheException {
		// The pattern goes straight to Redis KEYS, so "mobile_*" returns the names of matching
		// group keys.
		return redisTemplate.keys(pattern);
	}

	@Override
	public boolean existsCache(String cacheGroup, String cacheName)
			throws CacheException {
		// 获得操作
		BoundHashOperations<String, String, String> hashOps = getOps(cacheGroup);
		// Checks the hash field within the group's key.
		return hashOps.hasKey(cacheName);
	}

	@Override
	public Cache setCache(Cache cache) throws CacheException {
		// Assert.notNull throws IllegalArgumentException before anything reaches Redis.
		Assert.notNull(cache);
		Assert.notNull(cache.getCacheGroup());
		Assert.notNull(cache.getCacheName());

		Cache old = null;
		// The previous value comes from a separate read before the write, so another writer can
		// change it in between. A failed read is logged, old stays null, and the write still
		// happens.
		try {//非关键路径
			old = getCache(cache.getCacheGroup(), cache.getCacheName());
		} catch (CacheException e) {
			logger.error("", e);
		}

		String redisConfigGroup = cache.getCacheGroup();

		// 获得操作
		BoundHashOperations<String, String, String> hashOps = getOps(redisConfigGroup);

		// Overwrites any existing field of the same name.
		hashOps.put(cache.getCacheName(), cache.getCacheValue());

		return old;
	}
	
	@Override
	public Boolean setExpire(String cacheGroup, long timeout, TimeUnit timeUnit)
			throws CacheException {
		Assert.notNull(cacheGroup);
		
		//获得操作
		BoundHashOperations<String, Object, Object> hashOps = redisTemplate.boundHashOps(cacheGroup);
		// The result is the Boolean that Redis reports for setting the time-to-live on the group
		// key.
		return hashOps.expire(timeout, timeUnit);
	}

	// ---------------------------------------类与类别分割线--------------------------------------------------

	@Override
	public Cache getCache(String cacheGroup, String cacheName)
			throws CacheException {
		String value = getCacheValue(cacheGroup, cacheName);
		if (value == null) {
			return null;
		} else {
			return new Cache(cacheGroup, cacheName, value);
		}
	}

	@Override
	public Collection<Cache> getCachesByGroup(String cacheGroup)
			throws CacheException {
		// 获得操作
		BoundHashOperations<String, String, String> hashOps = getOps(cacheGroup);
		// A missing group key yields no fields, so this returns an empty set, where the in-memory
		// version returns null.
		Map<String, String> map = hashOps.entries();

		Set<Map.Entry<String, String>> entries = map.entrySet();
		HashSet<Cache> caches = new HashSet<Cache>(entries.size());
		for (Map.Entry<String, String> entry : entries) {
			String key = entry.getKey();
			String value = entry.getValue();
			Cache cache = new Cache(cacheGroup, key, value);
			caches.add(cache);
		}
		return caches;
	}

	@Override
	public Collection<String> getCacheValuesByGroup(String cacheGroup)
			throws CacheException {
		BoundHashOperations<String, String, String> ops = getOps(cacheGroup);
		return ops.values();
	}

	// ---------------------------------------类与类别分割线--------------------------------------------------

	/**
	 *
	 * @param cacheGroup
	 * @param cacheName
	 * @return 缓存值，若key不存在返回null
	 * @throws CacheException
	 */
	@Override
	public String getCacheValue(String cacheGroup, String cacheName)
			throws CacheException {
		// 获得操作
		BoundHashOperations<String, String, String> hashOps = getOps(cacheGroup);
		// Null when either the group key or the field is missing.
		String value = hashOps.get(cacheName);
		if (logger.isDebugEnabled()) {
			logger.debug(
					"Return cache value: {} by cacheGroup: {} cacheName: {}",
					value, cacheGroup, cacheName);
		}
		return value;
	}

	@Override
	public boolean clearCachesByGroup(String cacheGroup) {
		// Existence is checked first so the result can report false. The check and the delete are
		// separate calls.
		if (!redisTemplate.hasKey(cacheGroup)) {
			logger.info("Not found cacheGroup: {}, so ignored to clear it!",
					cacheGroup);
			return false;
		}
		redisTemplate.delete(cacheGroup);
		if (logger.isDebugEnabled()) {
			logger.debug("Succeed delete cache: {}", cacheGroup);
		}
		return true;
	}

	@Override
	public boolean clearCachesByGroupPrefix(String cacheGroupPrefix) {
		// The "*" is appended here, so the prefix "mobile_" matches keys such as "mobile_a".
		Set<String> keys = redisTemplate.keys(cacheGroupPrefix + "*");
		if (CollectionUtils.isEmpty(keys)) {
			return false;
		}
		logger.info("Clear keys from redis: {}", keys);
		// Deletes every matched key in one call.
		redisTemplate.delete(keys);
		return true;
	}

	public RedisTemplate<String, String> getRedisTemplate() {
		return redisTemplate;
	}

	/**
	 * Replaces the template that all later operations use.
	 */
	public void setRedisTemplate(RedisTemplate<String, String> redisTemplate) {
		this.redisTemplate = redisTemplate;
	}

}
