/*
 * Keeps one in-memory key-value store per group id in a process-wide registry, creating it on
 * first request and reusing it afterwards. The static set and get look up or create the group's
 * store, then delegate to its map. clear empties one group's entries but leaves the group
 * registered.
 */
package com.cyvolio.channel.alarmcenter.common.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemoryCache<T> {
    private final static Logger logger = LoggerFactory.getLogger(MemoryCache.class);

    private String groupId;

    /**
     * This registry is shared by all callers. Entries are only ever added, so a group keeps its
     * instance for the life of the class.
     */
    private static Map<String, MemoryCache> allCache = new ConcurrentHashMap<String, MemoryCache>();

    private Map<String, T> cacheMap = new HashMap<String, T>();

    private MemoryCache() {

    }

    @SuppressWarnings("unchecked")
    public static <E> MemoryCache<E> getCacheInstance(String groupId, Class<E> valueType) {
        // An unlocked lookup serves groups that already exist without taking a lock.
        MemoryCache<E> memoryCache = allCache.get(groupId);

        if (memoryCache == null) {
            synchronized (groupId.intern()) { // 使用groupId的值做同步，能减少同步的范围
                // Rechecked under the lock, because two threads that both saw null would otherwise
                // each create and register an instance.
                memoryCache = allCache.get(groupId);
                if (memoryCache == null) {
                    memoryCache = new MemoryCache<E>();
                    memoryCache.groupId = groupId;
                    allCache.put(groupId, memoryCache);
                }
            }
        }

        return memoryCache;
    }

    public static MemoryCache<Object> getCacheInstance(String groupId) {
        return getCacheInstance(groupId, Object.class);
    }

    public void set(String key, T value) {
        cacheMap.put(key, value);
    }

    public T get(String key) {
        return cacheMap.get(key);
    }

    /**
     * 静态设置缓存
     */
    public static void set(String groupId, String key, Object object) {
        MemoryCache<Object> cacheInstance = getCacheInstance(groupId);
        cacheInstance.set(key, object);
    }

    /**
     * 静态获取缓存
     */
    public static Object get(String groupId, String key) {
        MemoryCache<Object> cacheInstance = getCacheInstance(groupId);
        return cacheInstance.get(key);
    }

    /**
     * 清除缓存
     */
    public void clear() {
        cacheMap.clear();
    }

    public String getGroupId() {
        return groupId;
    }

    public Map<String, T> getCacheMap() {
        return cacheMap;
    }


}
