package com.cyvolio.channel.sms.cache;

import com.cyvolio.channel.sms.cache.vo.Cache;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

/**
 *	定义应用程序缓存CRUD
 *
 */
public interface CacheService {
	/**
	 * 
	 * @param pattern key默认匹配，建议用cacheGroup前缀 + *，如mobile_*
	 * @return
	 * @throws CacheException
	 */
	Collection<String> keys(String pattern) throws CacheException;
	
	/**
	 * 获取缓存是否存在
	 * @param cacheGroup
	 * @param cacheName
	 * @return
	 * @throws CacheException
	 */
	boolean existsCache(String cacheGroup, String cacheName) throws CacheException;
	
	/**
	 * 调用此方法，若已存在，则会覆盖之
	 * 
	 * @param cache
	 * @return 若之前存在则返回，否则返回null
	 * @throws CacheException
	 */
	Cache setCache(Cache cache) throws CacheException;
	
	/**
	 * 设置缓存过期时间
	 * @param cacheGroup
	 * @param expire
	 * @throws CacheException
	 */
	Boolean setExpire(String cacheGroup, long expire, TimeUnit timeUnit) throws CacheException;
	
	/**
	 * 
	 * @param cacheGroup 缓存组
	 * @param cacheName 缓存key，用于get，set缓存value
	 * @return
	 * @throws CacheException 如有异常，抛出此类
	 */
	Cache getCache(String cacheGroup, String cacheName) throws CacheException;

	/**
	 * Returns every entry of the group as Cache objects. An absent group gives null from the
	 * HashMap implementation and an empty set from the Redis one.
	 */
	Collection<Cache> getCachesByGroup(String cacheGroup) throws CacheException;
	/**
	 * 根据cacheGroup查询所有的cacheValue
	 * @param cacheGroup
	 * @return
	 * @throws CacheException
	 */
	Collection<String> getCacheValuesByGroup(String cacheGroup) throws CacheException;
	
	/**
	 * Returns the stored value, or null when either the group or the name is absent. getCache
	 * wraps this value and returns null in the same cases.
	 */
	String getCacheValue(String cacheGroup, String cacheName) throws CacheException;
	
	
	/**
	 * 
	 * @param cacheGroup
	 * @return 删除成功返回true，否则返回false
	 * @throws CacheException
	 */
	boolean clearCachesByGroup(String cacheGroup) throws CacheException;
	
	/**
	 * 
	 * @param cacheGroupPrefix 批量删除以此cacheGroup开始的组
	 * @return
	 * @throws CacheException
	 */
	boolean clearCachesByGroupPrefix(String cacheGroupPrefix) throws CacheException;
}
