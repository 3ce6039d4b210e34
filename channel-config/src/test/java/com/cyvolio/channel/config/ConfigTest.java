package com.cyvolio.channel.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.config.annotation.ConfigLocator;
import com.cyvolio.channel.config.annotation.ConfigValue;
import com.cyvolio.channel.config.annotation.Timestamp;
import com.cyvolio.channel.config.support.ConfigSupport;

import org.junit.After;
import org.junit.Test;

public class ConfigTest {

    static class Bean {
    }

    @ConfigValue(key = "cfgtest.global")
    static class Global {
    }

    @ConfigLocator(beanType = Bean.class)
    static class Request {
        @ConfigValue
        private String merchant;
        @Timestamp(pattern = "yyyy")
        private String time;
        private String plain = "p";
    }

    @After
    public void clean() {
        Config.put("cfgtest.global", null);
        Config.put(Bean.class, "merchant", null);
    }

    @Test
    public void fieldsResolveThroughLocatorAndGlobalKeys() {
        Config.put(Bean.class, "merchant", "m-1");
        Config.put("cfgtest.global", "g-1");
        Request r = new Request();
        ConfigSupport.setConfigField(r);
        ConfigSupport.setTimestampField(r);
        assertEquals("m-1", r.merchant);
        assertEquals(4, r.time.length());
        assertEquals("p", r.plain);
        // without a request object the same annotation names a global key
        assertEquals("g-1", ConfigSupport.extractConfigValue(Global.class.getAnnotation(ConfigValue.class)).val());
    }

    @Test
    public void unsetKeysGiveNullAndEmptyList() {
        assertNull(Config.kv("cfgtest.none").val());
        assertTrue(Config.listKV(Bean.class, "none").val().isEmpty());
    }
}
