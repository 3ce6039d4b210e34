/*
 * Keeps cache entries in memory as a two-level map, from group name to a map of entry name to
 * value, with both levels concurrent maps. Writes go through compute, so creating a group's map
 * and inserting into it happen as one step for that group. Reads look up the group first and
 * return null when the group is absent. Expiry works per whole group: the first setExpire on an
 * existing group starts one daemon thread, which about once a second drops groups whose deadline
 * has passed.
 */
package com.cyvolio.channel.sms.cache.map;

import com.cyvolio.channel.sms.cache.CacheException;
import com.cyvolio.channel.sms.cache.CacheService;
import com.cyvolio.channel.sms.cache.vo.Cache;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *	以内存HashMap实现CacheService，适用于开发环境单测
 *
 */
public class HashMapCacheService implements CacheService {
	
	private static final Logger logger = LoggerFactory.getLogger(HashMapCacheService.class);
	
	/**
	 * Outer key is the cache group. A group's map is created by setCache and removed whole by
	 * clearing or expiry.
	 */
	private Map<String, Map<String, String>> cacheMap = new ConcurrentHashMap<String, Map<String, String>>();
	
	/**
	 * Volatile so the double-checked creation in setExpire publishes a fully built ExpireThread to
	 * other threads.
	 */
	private volatile ExpireThread expireThread;
	
	@Override
	public Collection<String> keys(String pattern) throws CacheException {
		logger.warn("HashMap not implements this pattern feature, just show all keys.");
		// Returns group names, not entry names, and the pattern is ignored. This is the map's own
		// key view, so removing from it removes groups.
		return cacheMap.keySet();
	}

	@Override
	public boolean existsCache(String cacheGroup, String cacheName)
			throws CacheException {
		Map<String, String> map = cacheMap.get(cacheGroup);
		return map != null && map.containsKey(cacheName);
	}

	@Override
	public Cache setCache(Cache cache) throws CacheException {
		// A one-slot array lets the lambda pass the replaced value out, since captured locals must
		// be effectively final.
		final String[] previous = new String[1];
		// compute runs atomically per key, so two first writers to a new group cannot each create
		// a group map and lose the other's entry.
		cacheMap.compute(cache.getCacheGroup(), (group, groupMap) -> {
			if(groupMap == null){
				groupMap = new ConcurrentHashMap<String, String>();
			}
			previous[0] = groupMap.put(cache.getCacheName(), cache.getCacheValue());
			return groupMap;
		});
		// The previous value is returned, or null if there was none.
		return previous[0] == null ? null : new Cache(cache.getCacheGroup(), cache.getCacheName(), previous[0]);
	}

	@Override
	public Boolean setExpire(String cacheGroup, long timeout, 
			java.util.concurrent.TimeUnit timeUnit) throws CacheException {
		// Only existing groups get a deadline. Expiring an unknown group reports false and starts
		// no thread.
		if(!cacheMap.containsKey(cacheGroup)){
			return false;
		}
		if(expireThread == null){//第一次调用
			synchronized(this){
				if(expireThread == null){
					expireThread = new ExpireThread();
				}
			}
		}
		// A later call for the same group replaces its deadline. For example, 30 SECONDS stores
		// the current time plus 30000 ms.
		expireThread.putExpire(cacheGroup, timeout, timeUnit);
		return true;
	}
	
	/**
	 * 实现清除过期缓存
	 *
	 */
	class ExpireThread{
		/** cacheGroup对应的过期时间，毫秒单位 */
		private Map<String, Long> expireMap = new ConcurrentHashMap<String, Long>();
		
		ExpireThread(){
			Thread thread = new Thread(){
				public void run() {
					boolean interrupt = false;
					while(!interrupt){
						// The iterator of a concurrent map tolerates putExpire calls made during a
						// sweep without throwing.
						Iterator<Map.Entry<String, Long>> iterator = expireMap.entrySet().iterator();
						for(Map.Entry<String, Long> entry; iterator.hasNext();){
							entry = iterator.next();
							Long expire = entry.getValue();
							if(expire <= System.currentTimeMillis()){//过期时间
								// Drops the whole group, including entries written after setExpire
								// was called.
								Map<String, String> remove = cacheMap.remove(entry.getKey());
								if(logger.isDebugEnabled()){
									logger.debug("Succeed remove exipre cache: {}", remove);
								}
								// The deadline is removed too, so a group that is written again
								// later does not expire until setExpire is called again.
								iterator.remove();
							}
						}
						
						try {
							// Sweeps run about once a second, so a group can outlive its deadline
							// by up to roughly a second.
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							logger.error("", e);
							// An interrupt ends the loop and the thread exits.
							interrupt = true;
						}
					}
				}
			};
			// Daemon, so this sweeper does not keep the JVM alive.
			thread.setDaemon(true);
			thread.start();
		}
		
		
		public void putExpire(String cacheGroup, long timeout, TimeUnit timeUnit){
			// The conversion truncates. For example, 1500 MICROSECONDS becomes 1 ms.
			long milliseconds = TimeUnit.MILLISECONDS.convert(timeout, timeUnit);
			expireMap.put(cacheGroup, System.currentTimeMillis() + milliseconds);
		}
		
		
	}
	
	

	@Override
	public Cache getCache(String cacheGroup, String cacheName)
			throws CacheException {
		String cacheValue = getCacheValue(cacheGroup, cacheName);
		if(cacheValue == null){
			return null;
		}
		return new Cache(cacheGroup, cacheName, cacheValue);
	}

	@Override
	public Collection<Cache> getCachesByGroup(String cacheGroup)
			throws CacheException {
		Map<String, String> map = cacheMap.get(cacheGroup);
		if(map == null){
			// A missing group yields null rather than an empty collection.
			return null;
		}
		Set<Map.Entry<String, String>> entries = map.entrySet();
		HashSet<Cache> caches = new HashSet<Cache>(entries.size());
		for(Map.Entry<String, String> entry : entries){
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
		Map<String, String> map = cacheMap.get(cacheGroup);
		if(map == null){
			return null;
		}
		// Returns the group map's own values view, not a copy.
		return map.values();
	}

	@Override
	public String getCacheValue(String cacheGroup, String cacheName)
			throws CacheException {
		Map<String, String> map = cacheMap.get(cacheGroup);
		if(map == null){
			return null;
		}
		return map.get(cacheName);
	}

	@Override
	public boolean clearCachesByGroup(String cacheGroup) throws CacheException {
		// True only when the group existed at removal time.
		return cacheMap.remove(cacheGroup) != null;
	}

	@Override
	public boolean clearCachesByGroupPrefix(String cacheGroupPrefix)
			throws CacheException {
		Set<String> keySet = cacheMap.keySet();
		int size = 0;
		// Removing through the key-set iterator removes the group from cacheMap. size counts how
		// many groups matched.
		for(Iterator<String> iterator = keySet.iterator(); iterator.hasNext();){
			String key = iterator.next();
			if(key.startsWith(cacheGroupPrefix)){
				size++;
				iterator.remove();
			}
		}
		return size > 0;
	}

}
