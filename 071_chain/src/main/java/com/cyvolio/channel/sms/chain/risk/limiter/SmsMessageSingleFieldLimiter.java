/*
 * Base for limiters that count risk-checked messages per key in a Redis hash. acceptedSmsMessage
 * increments the counter under the key from getCacheGroupIfMatchEvent and sets its expiry.
 * intercept reads the same counter and returns the subclass's interceptResult once the counter
 * reaches getConfigOfLimiterTimes. Subclasses supply the key, the limit, the timeout in seconds
 * and the blocking result. Because counting and checking are separate calls, intercept can only
 * block after enough messages have been counted through acceptedSmsMessage.
 */
package com.cyvolio.channel.sms.chain.risk.limiter;

import com.google.common.base.Strings;
import com.cyvolio.channel.sms.cache.CacheException;
import com.cyvolio.channel.sms.cache.redis.RedisTemplateCacheService;
import com.cyvolio.channel.sms.cache.vo.Cache;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.event.SmsMessageAcceptEvent;
import com.cyvolio.channel.sms.interceptor.PrioritySmsMessageInterceptor;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class SmsMessageSingleFieldLimiter extends PrioritySmsMessageInterceptor implements SmsMessageAcceptEvent {

    public static final int PRIORITY = 2;

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Field inside each hash key that holds the count.
     */
    private static final String CACHE_NAME_SIZE = "size";

    @Autowired
    private RedisTemplateCacheService cacheService;

    @Override
    public boolean acceptedSmsMessage(SmsMessageRequest message) throws CacheException {

        // Only messages flagged for risk are counted; the others return without touching Redis.
        if (message.getNeedRisk() == null || !message.getNeedRisk()) {
            return true;
        }
        String cacheGroup = getCacheGroupIfMatchEvent(message);
        // A null key means this limiter does not apply to the message.
        if (cacheGroup == null) {
            return true;
        }
        // The counter is raised in Redis itself (HINCRBY), so concurrent messages each count. A
        // missing counter starts at 1. The expiry is set only then, so increments never move the
        // window; it runs from the first counted message.
        long ipSizeLong = cacheService.getRedisTemplate().<String, String>opsForHash().increment(cacheGroup, CACHE_NAME_SIZE, 1);
        if (ipSizeLong == 1) {
            // 初始化计数缓存
            if (logger.isDebugEnabled()) {
                logger.debug("Initializing limiter cache: {}", cacheGroup);
            }
            cacheService.setExpire(cacheGroup, getConfigOfLimiterTimeOut(), TimeUnit.SECONDS);
        } else {
            // 触发进行累加
            if (logger.isDebugEnabled()) {
                logger.debug("Increase times: {} cache: {}", ipSizeLong, cacheGroup);
            }
        }
        // Returns true on every path, so this method only records and never rejects.
        return true;
    }

    @Override
    public InterceptResult intercept(SmsMessageRequest message) {

        if (message.getNeedRisk() == null || !message.getNeedRisk()) {
            return InterceptResult.SUCCESS;
        }

        // A null size (no key, no counter or a failed read) lets the message pass.
        Long size = getSizeInCache(message);

        if (size == null) {
            return InterceptResult.SUCCESS;
        }

        int ipLimiterTimes = getConfigOfLimiterTimes();
        // With a limit of 2, a stored count of 1 passes and a count of 2 blocks.
        if (size >= ipLimiterTimes) {
            // 累积已经超过次数
            InterceptResult interceptResult = interceptResult(message);
            logger.warn("Intercepted a message with size: {}. message: {}, result: {}",
                    new Object[]{size, message, interceptResult});
            return interceptResult;
        }
        return InterceptResult.SUCCESS;
    }

    private Long getSizeInCache(SmsMessageRequest message) {
        String cacheGroup = getCacheGroupIfMatchEvent(message);
        if (cacheGroup == null) {
            logger.warn("No cache group found in message: {}", message);
            return null;
        }
        Cache cache;
        try {
            cache = cacheService.getCache(cacheGroup, CACHE_NAME_SIZE);
        } catch (CacheException e) {
            logger.error("", e);
            return null;
        }
        String sizeString;
        if (cache == null || Strings.isNullOrEmpty(sizeString = cache.getCacheValue())) {
            return null;
        }
        // Counters written by the increment above are decimal integers; any other non-numeric
        // value would make Long.valueOf throw.
        Long size = Long.valueOf(sizeString);
        if (logger.isDebugEnabled()) {
            logger.debug("Getting cache size: {}", size);
        }
        return size;
    }

    // 拦截的缓存组别, 不匹配时返回null
    protected abstract String getCacheGroupIfMatchEvent(SmsMessageRequest message);

    /**
     * Count at which intercept starts blocking.
     */
    protected abstract int getConfigOfLimiterTimes();

    /**
     * Lifetime of a new counter in seconds, applied when the counter is first created.
     */
    protected abstract Long getConfigOfLimiterTimeOut();

    /**
     * Result returned when a message is blocked.
     */
    protected abstract InterceptResult interceptResult(SmsMessageRequest message);

    @Override
    protected int priority() {
        return PRIORITY;
    }
}
