/*
 * Shows the intended usage: start a Spring context from a classpath XML file, fetch the proxy bean
 * named configCacheClientProxy, and store the value "1" under two keys that share their first
 * constructor argument.
 */
package com.cyvolio.channel.paycommon.configcache.demo;

import com.cyvolio.channel.paycommon.configcache.ConfigCacheClientProxy;
import com.cyvolio.channel.paycommon.configcache.exception.IllegalCacheClientOperationException;
import com.cyvolio.channel.paycommon.configcache.vo.CacheKey;
import com.cyvolio.channel.paycommon.configcache.vo.CacheValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ConfigCacheServiceDemo {
	
	private static final Logger logger = LoggerFactory.getLogger(ConfigCacheServiceDemo.class);
	
	public static void main(String[] args) throws IllegalCacheClientOperationException {
		ApplicationContext context = new ClassPathXmlApplicationContext("paycommon-configcache-context.xml");
		ConfigCacheClientProxy configCacheClientProxy = (ConfigCacheClientProxy)context.getBean("configCacheClientProxy");
		
		CacheKey cacheKey = new CacheKey("risk_control","pay_order_id_wait");
		CacheKey cacheKey2 = new CacheKey("risk_control","pay_order_id_ok");
		// The return values are ignored. Because the proxy catches cache failures, a failed put
		// here shows up only in the log.
		configCacheClientProxy.put(cacheKey, new CacheValue("1"));
		configCacheClientProxy.put(cacheKey2, new CacheValue("1"));
		
	}

}
