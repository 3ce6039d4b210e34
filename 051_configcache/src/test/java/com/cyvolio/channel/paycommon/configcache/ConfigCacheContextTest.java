package com.cyvolio.channel.paycommon.configcache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.cyvolio.channel.paycommon.configcache.vo.CacheKey;
import com.cyvolio.channel.paycommon.configcache.vo.CacheValue;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ConfigCacheContextTest {

    /**
     * The gateway's config lookup rests on this: with no Tair server answering, the proxy reports a
     * miss and a failed put instead of throwing.
     */
    @Test
    public void contextGivesProxyThatMissesWithoutServer() {
        try (ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("paycommon-configcache-context.xml")) {
            ConfigCacheClientProxy proxy = ctx.getBean("configCacheClientProxy", ConfigCacheClientProxy.class);
            CacheKey key = new CacheKey("gateway_test", "pay_url");
            assertNull(proxy.get(key));
            assertFalse(proxy.put(key, new CacheValue("http://127.0.0.1/pay")));
            assertNull(proxy.get(key));
        }
    }
}
