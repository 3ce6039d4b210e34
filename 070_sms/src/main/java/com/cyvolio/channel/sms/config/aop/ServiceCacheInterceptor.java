/*
 * Around-advice that caches single pojoType objects as JSON under their id in one cache group.
 * getCacheById answers from the cache when the stored JSON converts to a non-null object;
 * otherwise it runs the real call and stores the result. updateCacheById runs the real call and
 * then overwrites the entry with the object that was passed in, and reloadConfig empties the whole
 * group. cacheService must be set before use.
 */
package com.cyvolio.channel.sms.config.aop;

import com.cyvolio.channel.sms.cache.CacheService;
import com.cyvolio.channel.sms.cache.vo.Cache;
import com.cyvolio.channel.sms.config.ConfigReloadable;
import com.cyvolio.channel.sms.util.JacksonHelper;

import java.io.IOException;

import org.aspectj.lang.ProceedingJoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description Service Cache的拦截器,作为切面中的Interceptor，对方法进行代理。
 * @param <T>
 */
public class ServiceCacheInterceptor<T> implements ConfigReloadable {
    private final static Logger logger = LoggerFactory.getLogger(ServiceCacheInterceptor.class);
    private CacheService cacheService;
    private final String cacheGroup;
    private final Class<T> pojoType;

    public ServiceCacheInterceptor(Class<T> pojoType, String cacheGroup) {
        this.pojoType = pojoType;
        this.cacheGroup = cacheGroup;
    }

    /**
     * @description 根据ID获取cache的代理方法.
     * 
     * @param call
     *            代理方法.
     * @param id
     *            cache的ID.
     * @return 缓存或代理方法返回的对象.
     * @throws Throwable
     */
    public T getCacheById(final ProceedingJoinPoint call, String id) throws Throwable {
        T t = null;
        String cacheValue = null;

        try {
            cacheValue = cacheService.getCacheValue(cacheGroup, id);
        } catch (Exception e) {
            logger.error("", e);
        }
        // If the cached JSON cannot be read, the error is logged and the value is treated as a
        // miss, so the real call runs and its result replaces the entry.
        if (cacheValue != null) {
            try {
                t = JacksonHelper.convertJsonByClass(cacheValue, pojoType);
                if (logger.isDebugEnabled()) {
                    logger.debug("Got cache: {}", t);
                }
                if (t != null) {
                    return t;
                }
            } catch (IOException e) {
                logger.error("", e);
            }
        }
        // Unlike cache errors, exceptions from the real call reach the caller.
        Object proceed = call.proceed();
        // A result of another type is returned as null and is not cached, even though the real
        // call succeeded.
        if (proceed == null || !pojoType.isInstance(proceed)) {
            return null;
        }
        try {
            String jsonString = JacksonHelper.getJsonString(proceed);
            cacheService.setCache(new Cache(cacheGroup, id, jsonString));
            if (logger.isInfoEnabled()) {
                logger.info("Setting cache: {}", proceed);
            }
        } catch (Exception e) {
            logger.error("", e);
        }
        return (T) proceed;
    }

    /**
     * @description 更新cache的代理方法.
     * 
     * @param call
     *            代理方法.
     * @param cache
     *            要更新的cache对象.
     * @param id
     *            cache的ID.
     * @throws Throwable
     */
    public void updateCacheById(ProceedingJoinPoint call, T cache, String id) throws Throwable {
        // If the real update throws, the cache entry is left untouched, because it is written only
        // after this call returns.
        call.proceed();
        try {
            // The JSON comes from the cache argument as it was passed in, not from anything the
            // real call returned.
            String jsonString = JacksonHelper.getJsonString(cache);
            cacheService.setCache(new Cache(cacheGroup, id, jsonString));
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * @description 获取CacheService.
     * 
     * @return CacheService引用.
     */
    public CacheService getCacheService() {
        return cacheService;
    }

    /**
     * @description 设置CacheService.
     * 
     * @param cacheService
     *            CacheService引用.
     */
    public void setCacheService(CacheService cacheService) {
        this.cacheService = cacheService;
    }

    @Override
    public boolean reloadConfig() {
        try {
            cacheService.clearCachesByGroup(cacheGroup);
            return true;
        } catch (Exception e) {
            logger.error("", e);
            return false;
        }
    }
}
