/*
 * Caches parsed TimePattern results in a MemoryCache group keyed by the ignore string, so a
 * repeated key skips the intercepted call. On a cache miss, the join point is proceeded and a
 * non-null result is stored before it is returned.
 */
package com.cyvolio.channel.alarmcenter.strategy.impl.time.intercept;

import com.cyvolio.channel.alarmcenter.common.cache.MemoryCache;
import com.cyvolio.channel.alarmcenter.strategy.impl.time.pattern.TimePattern;

import org.aspectj.lang.ProceedingJoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class TimePatternParseInterceptor {
    private static final Logger logger = LoggerFactory.getLogger(TimePatternParseInterceptor.class);
    /**
     * Every lookup and store below uses this group id, which is the fully qualified class name.
     */
    public static final String CACHE_GROUP_ID = TimePatternParseInterceptor.class.getName();

    public TimePatternParseInterceptor() { }

    /**
     * 拦截时间策略的 parse 方法，结果按 ignore 缓存。
     * @param ignore 由用户自行去设定忽略粒度。粒度越小越占用存储空间。
     */
    public TimePattern getTimePattern(ProceedingJoinPoint call, String ignore){
        TimePattern proceed;
        TimePattern timePattern;
        MemoryCache<TimePattern> cacheInstance = MemoryCache.getCacheInstance(CACHE_GROUP_ID, TimePattern.class);
        //ignore key
        timePattern = cacheInstance.get(ignore);
        logger.debug("ignore: {}, get cached TimePattern: {}", ignore, timePattern);
        if(timePattern == null){
            proceed = null;
            try {
                proceed = (TimePattern) call.proceed();
                logger.debug("no TimePattern cached, get: {} from origin with ignore: {} ", proceed, ignore);
            } catch (Throwable throwable) {
                // Any Throwable from the call is logged and swallowed, which leaves proceed null.
                logger.error("", throwable);
            }
            // Only non-null results are cached, so a failed or null call is retried on the next
            // request with the same ignore key.
            if(proceed != null){
                cacheInstance.set(ignore, proceed);
                return proceed;
            }
        }
        // Returns the cached value on a hit, or null when the call failed or returned null.
        return timePattern;
    }
}
