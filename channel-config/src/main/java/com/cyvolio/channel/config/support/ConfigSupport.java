package com.cyvolio.channel.config.support;

import com.cyvolio.channel.config.Config;
import com.cyvolio.channel.config.annotation.ConfigLocator;
import com.cyvolio.channel.config.annotation.ConfigValue;
import com.cyvolio.channel.config.annotation.Timestamp;
import com.cyvolio.channel.config.core.BaseKV;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Resolves {@link ConfigValue} annotations to config-centre values and fills annotated fields.
 */
public final class ConfigSupport {

    private ConfigSupport() {
    }

    public static BaseKV extractConfigValue(ConfigValue configValue) {
        return extractConfigValue(configValue, null);
    }

    /**
     * Without a beanType on the annotation, the target's {@link ConfigLocator} names the bean; with
     * neither, the key is global.
     */
    public static BaseKV extractConfigValue(ConfigValue configValue, Object target) {
        return resolve(configValue, configValue.key(), target == null ? null : target.getClass());
    }

    private static BaseKV resolve(ConfigValue configValue, String key, Class<?> owner) {
        Class<?> beanType = configValue.beanType();
        if (beanType == Object.class && owner != null) {
            ConfigLocator locator = owner.getAnnotation(ConfigLocator.class);
            if (locator != null) {
                beanType = locator.beanType();
            }
        }
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("config key is empty");
        }
        return beanType == Object.class ? Config.kv(key) : Config.kv(beanType, key);
    }

    /**
     * Sets each @ConfigValue field of the object's class to its value; the key defaults to the
     * field name.
     */
    public static void setConfigField(Object target) {
        for (Field f : target.getClass().getDeclaredFields()) {
            ConfigValue cv = f.getAnnotation(ConfigValue.class);
            if (cv == null) {
                continue;
            }
            String key = cv.key().isEmpty() ? f.getName() : cv.key();
            set(f, target, resolve(cv, key, target.getClass()).getStringVal());
        }
    }

    /**
     * Sets each @Timestamp field of the object's class to the current time.
     */
    public static void setTimestampField(Object target) {
        Date now = new Date();
        for (Field f : target.getClass().getDeclaredFields()) {
            Timestamp ts = f.getAnnotation(Timestamp.class);
            if (ts != null && ts.type() == Timestamp.Type.FORMAT) {
                set(f, target, new SimpleDateFormat(ts.pattern()).format(now));
            }
        }
    }

    private static void set(Field f, Object target, String value) {
        try {
            f.setAccessible(true);
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
