/*
 * Serves configuration values from a shared cache and falls back to the intercepted lookup method
 * on a miss, caching what it returns. The caller passes the join point along with the group and
 * key that identify the value. Only non-null results are stored, so a value that is absent is
 * looked up through the method on every call.
 */
package com.cyvolio.channel.gateway.pay.interceptor;

import com.cyvolio.channel.paycommon.configcache.ConfigCacheClientProxy;
import com.cyvolio.channel.paycommon.configcache.vo.CacheKey;
import com.cyvolio.channel.paycommon.configcache.vo.CacheValue;

import org.aspectj.lang.ProceedingJoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 拦截所用的配置信息以及对应的配置参数
 */
@Component
public class ConfigCacheInterceptor {
	
	private static final Logger logger = LoggerFactory.getLogger(ConfigCacheInterceptor.class);
	
	@Autowired 
	private ConfigCacheClientProxy configCacheClientProxy;
	
    //缓存中的配置优先,缓存未命中时执行原方法读取配置
    public String getConfigValue(ProceedingJoinPoint call, String groupId, String propertyKey){
		CacheValue cacheValue = configCacheClientProxy.get(new CacheKey(groupId, propertyKey));
		logger.debug("get key[groupId:{},propertyeKey:{}] configValue from cache with value:{}",
				new Object[] {groupId, propertyKey, cacheValue });
		if(cacheValue == null) {
			String value = null;
			try {
				// An exception from the method yields null and nothing is cached, so the next call
				// retries the method.
				value = (String)call.proceed();
			} catch (Throwable e) {
				logger.error("", e);
				return null;
			}
			if(value != null){	//only when value is not null then save it to cache
				configCacheClientProxy.put(new CacheKey(groupId, propertyKey),
						new CacheValue(value));
			}
			return value;
		}
		return cacheValue.getPropertyValue();
	}
}
