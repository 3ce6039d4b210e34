/*
 * Around-advice that caches a collection of rawType elements as JSON under an id in one cache
 * group. getCacheById first reads the cached JSON back as a List of rawType. If that gives
 * nothing, it runs the real call and stores the JSON form of the result. reloadConfig empties the
 * group, and cacheService must be set before use.
 */
package com.cyvolio.channel.sms.config.aop;

import com.cyvolio.channel.sms.cache.CacheService;
import com.cyvolio.channel.sms.cache.vo.Cache;
import com.cyvolio.channel.sms.config.ConfigReloadable;
import com.cyvolio.channel.sms.util.JacksonHelper;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 集合类型Service Cache的拦截器,作为切面中的Interceptor，对方法进行代理。
 * @param <T>
 */
public class ServiceCollectionTypeCacheInterceptor<T> implements ConfigReloadable {
    private final static Logger logger = LoggerFactory.getLogger(ServiceCollectionTypeCacheInterceptor.class);
    private CacheService cacheService;
    private final String cacheGroup;
    private final Class<T> rawType;

    public ServiceCollectionTypeCacheInterceptor(Class<T> rawType, String cacheGroup) {
        this.rawType = rawType;
        this.cacheGroup = cacheGroup;
    }

    /**
     * @description 根据ID获取cache的代理方法.
     * 
     * @param call
     *            代理方法.
     * @param id
     *            cache的ID.
     * @return 缓存或代理方法返回的集合.
     * @throws Throwable
     */
    public Collection<T> getCacheById(final ProceedingJoinPoint call, String id) throws Throwable {
        Collection<T> t = null;
        String cacheValue = null;

        try {
            cacheValue = cacheService.getCacheValue(cacheGroup, id);
        } catch (Exception e) {
            logger.error("", e);
        }
        // A cached value that fails to parse is logged and treated as a miss.
        if (cacheValue != null) {
            try {
                List<T> found = JacksonHelper.convertJsonToListByRawType(cacheValue, rawType);
                t = found;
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
        // Exceptions from the real call reach the caller; only cache errors are swallowed.
        Object proceed = call.proceed();
        // A null result is neither cached nor remembered, so it is requested again on the next
        // call. Unlike ServiceCacheInterceptor, this class does not check the result's type before
        // caching it.
        if (proceed == null) {
            return null;
        }
        try {
            String jsonString = JacksonHelper.getJsonString(proceed);
            cacheService.setCache(new Cache(cacheGroup, id, jsonString));
            if (logger.isInfoEnabled()) {
                logger.info("Setting configs: {} to cache.", proceed);
            }
        } catch (Exception e) {
            logger.error("", e);
        }
        return (Collection<T>) proceed;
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
            // Only this interceptor's own group is cleared, not groups held by other interceptors.
            cacheService.clearCachesByGroup(cacheGroup);
            return true;
        } catch (Exception e) {
            logger.error("", e);
            return false;
        }
    }
}
