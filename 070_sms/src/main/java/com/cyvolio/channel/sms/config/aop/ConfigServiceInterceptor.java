/*
 * Around-advice for a configuration service that caches each value under its name in a cache group
 * formed by prefixing the config group. getConfig serves reads from the cache first and fills it
 * on a miss. setConfig writes the new value through after the real call, and clearCache and
 * reloadConfig remove every group that carries the prefix. cacheService must be set before any
 * advice runs, and every cache failure is logged rather than thrown.
 */
package com.cyvolio.channel.sms.config.aop;

import com.cyvolio.channel.sms.cache.CacheService;
import com.cyvolio.channel.sms.cache.vo.Cache;
import com.cyvolio.channel.sms.config.ConfigReloadable;

import org.aspectj.lang.ProceedingJoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description ConfigService的缓存拦截器
 */
public class ConfigServiceInterceptor implements ConfigReloadable {
    private final static Logger logger = LoggerFactory.getLogger(ConfigServiceInterceptor.class);
    /**
     * One prefix is shared by all config groups so that a single prefix clear removes them all;
     * for example, group "sms" is cached as "sms_config_group:sms".
     */
    private final static String CONFIG_GROUP_PREFIX = "sms_config_group:";
    private CacheService cacheService;

    public String getConfig(ProceedingJoinPoint call, String configGroup, String configName) throws Throwable {
        String cacheGroup = buildConfigGroup(configGroup);
        String value = null;
        try {
            value = cacheService.getCacheValue(cacheGroup, configName);
        } catch (Exception e) {
            logger.error("", e);
        }
        // A null from the cache, whether from a miss or from a failed read, sends the lookup to
        // the real service.
        if (value == null) {
            String configValue = null;
            try {
                configValue = (String) call.proceed();
                if (logger.isDebugEnabled()) {
                    logger.debug("Got configValue: {} by configGroup: {}, configName: {} from configService",
                            configValue, configGroup, configName);
                }
            } catch (Throwable e) {
                // Throwables from the real call are swallowed here, so a failing service looks the
                // same to the caller as a missing value: both return null.
                logger.error("", e);
            }
            // Null results are never cached, so a missing value is queried again on every call.
            if (configValue == null) {
                return null;
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Putting configGroup: {} configName: {} configValue: {} to cache.", configGroup,
                        configName, configValue);
            }
            try {
                cacheService.setCache(new Cache(cacheGroup, configName, configValue));
            } catch (Exception e) {
                logger.error("", e);
            }
            return configValue;
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Got config value: {} by ConfigGroup: {} and ConfigName: {}", value, cacheGroup,
                        configName);
            }
            return value;
        }
    }

    private static String buildConfigGroup(String configGroup) {
        return CONFIG_GROUP_PREFIX + configGroup;
    }

    /**
     * The cache receives the passed configValue, not what the call returns. The return is the
     * call's result, or null, with nothing cached, if it threw.
     */
    public String setConfig(ProceedingJoinPoint proceedingJoinPoint, String configGroup, String configName,
            String configValue) {
        String proceed = null;
        try {
            proceed = (String) proceedingJoinPoint.proceed();
        } catch (Throwable e) {
            logger.error("", e);
            return null;
        }
        String cacheGroup = buildConfigGroup(configGroup);
        try {
            cacheService.setCache(new Cache(cacheGroup, configName, configValue));
        } catch (Exception e) {
            logger.error("", e);
        }
        return proceed;
    }

    /**
     * The real call runs first and its result is discarded. The prefixed groups are cleared even
     * if that call threw, and the method reports true in every case.
     */
    public boolean clearCache(ProceedingJoinPoint proceedingJoinPoint) {

        try {
            proceedingJoinPoint.proceed();
        } catch (Throwable e) {
            logger.error("", e);
        }
        try {
            cacheService.clearCachesByGroupPrefix(CONFIG_GROUP_PREFIX);
        } catch (Exception e) {
            logger.error("", e);
        }
        return true;
    }

    public CacheService getCacheService() {
        return cacheService;
    }

    public void setCacheService(CacheService cacheService) {
        this.cacheService = cacheService;
    }

    @Override
    public boolean reloadConfig() {
        // Unlike clearCache, a cache failure here is reported as false.
        try {
            cacheService.clearCachesByGroupPrefix(CONFIG_GROUP_PREFIX);
            return true;
        } catch (Exception e) {
            logger.error("", e);
            return false;
        }
    }

}
