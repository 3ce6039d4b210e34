/*
 * Stores exception counters as JSON strings in the cache group exception_report, keyed by host
 * name and ExceptionType name. getExceptionCounter and setExceptionTypeCounterCache convert
 * between ExceptionTypeCounter and the stored string. getExceptionCounterCollection reads every
 * value in the group for the health indicator. The cache service is fetched from the provider on
 * each call rather than held in a field.
 */
package com.cyvolio.channel.sms.health.exception;

import com.cyvolio.channel.sms.cache.CacheException;
import com.cyvolio.channel.sms.cache.CacheService;
import com.cyvolio.channel.sms.cache.CacheServiceProvider;
import com.cyvolio.channel.sms.cache.vo.Cache;
import com.cyvolio.channel.sms.util.NetWorkUtils;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class ExceptionReporterCache {

    private static final Logger logger = LoggerFactory.getLogger( ExceptionReporterCache.class );

    private static final String CACHE_GROUP = "exception_report";

    /**
     * Joins the host name and the type name into the key; for example, host node1 and
     * PUSH_TO_QUEUE_ERROR give node1:PUSH_TO_QUEUE_ERROR.
     */
    private static final String HOST_NAME_AND_NAME_DELIMITER = ":";

    @Autowired
    private CacheServiceProvider cacheServiceProvider;

    /**
     * @param name
     * @return java.lang.String
     * @description 获取缓存值
     */
    public String getCacheValue(ExceptionType name) throws CacheException {
        String cacheName = getCacheName(name);
        // A null type has no key, so the lookup yields null, the same as when nothing is stored.
        if( cacheName == null ){
            return null;
        }

        String cacheValue = getCacheService().getCacheValue(CACHE_GROUP, cacheName);

        if( logger.isDebugEnabled() ){
            logger.debug( "Getting cache value: {} by group: {} and name: {}", cacheValue, CACHE_GROUP, cacheName );
        }

        return cacheValue;
    }

    public Collection<String> getCacheValues() throws CacheException {

        // Returns the values of the whole group; they are not filtered by this host's name.
        return getCacheService().getCacheValuesByGroup(CACHE_GROUP);
    }

    /**
     * @param name
     * @param cacheValue
     * @return void
     * @description 设置缓存值
     */
    public void setCacheValue(ExceptionType name, String cacheValue, int timeoutSeconds) throws CacheException {

        String cacheName = getCacheName(name);

        // Null types and null or empty values are dropped silently, so nothing is written for
        // them.
        if( name == null || cacheName == null || StringUtils.isEmpty(cacheValue) ){
            return ;
        }

        Cache cache = new Cache(CACHE_GROUP, cacheName, cacheValue);
        getCacheService().setCache(cache);
        // The expiry call names only the group, not the key, and is repeated on every write.
        getCacheService().setExpire(CACHE_GROUP, timeoutSeconds, TimeUnit.SECONDS);

        if( logger.isDebugEnabled() ){
            logger.debug( "Settings cache value: {} by group: {} and name: {}", cacheValue, CACHE_GROUP, cacheName );
        }
    }

    /**
     * @param exceptionType
     * @return ExceptionTypeCounter
     * @description 获取异常统计实体
     */
    public ExceptionTypeCounter getExceptionCounter(ExceptionType exceptionType) throws CacheException, IOException {

        String cacheValue = getCacheValue(exceptionType);

        // Missing and empty values both read as no counter.
        if( StringUtils.isEmpty(cacheValue) ){
            return null;
        }

        ExceptionTypeCounter exceptionTypeCounter = ExceptionTypeCounter.fromJson(cacheValue);

        if( logger.isDebugEnabled() ){
            logger.debug( "Convert json string: {} to ExceptionTypeCounter: {}", cacheValue, exceptionTypeCounter );
        }

        return exceptionTypeCounter;
    }

    public Collection<ExceptionTypeCounter> getExceptionCounterCollection() throws CacheException, IOException {

        Collection<String> cacheValues = getCacheValues();

        // A null from the cache service passes through as null, and the health indicator treats
        // that as healthy.
        if( cacheValues == null ){
            return null;
        }

        Collection<ExceptionTypeCounter> exceptionTypeCounters = new ArrayList<>();
        for (String cacheValue : cacheValues) {
            // An empty string in the group becomes a null element in the list, because fromJson
            // returns null for it.
            ExceptionTypeCounter exceptionTypeCounter = ExceptionTypeCounter.fromJson(cacheValue);
            exceptionTypeCounters.add( exceptionTypeCounter );
        }

        return exceptionTypeCounters;
    }

    /**
     * @param counter
     * @return void
     * @description 设置统计实体
     */
    public void setExceptionTypeCounterCache(ExceptionTypeCounter counter, int timeoutSeconds) throws CacheException {
        // The key is taken from the counter's own type, so a counter whose type is null is
        // serialized but not stored.
        String json = ExceptionTypeCounter.toJson(counter);
        ExceptionType exceptionType = counter.getExceptionType();
        setCacheValue( exceptionType, json, timeoutSeconds );

        if( logger.isDebugEnabled() ){
            logger.debug( "Succeed set cache: {} by counter: {}", json, counter );
        }
    }

    private CacheService getCacheService(){
    	return cacheServiceProvider.getCacheService();
    }

    private String getCacheName(ExceptionType type) throws CacheException {
        if( type == null ){
            return null;
        }

        String name = type.name();

        String hostName;
        try {
			hostName = NetWorkUtils.getHostName();
		} catch (UnknownHostException e) {
			logger.error("Could'nt get host. Error message: " + e.getMessage(), e);
			// If the host lookup fails, the host name falls back to unknown, so all such hosts
			// share keys like unknown:SAVE_TO_DB_ERROR.
			hostName = "unknown";
		}

        return hostName + HOST_NAME_AND_NAME_DELIMITER + name;
    }

}
