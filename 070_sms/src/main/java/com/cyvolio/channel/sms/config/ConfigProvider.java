/*
 * Reads configuration values for one fixed group through the injected ConfigService and falls back
 * to a default the caller supplies when the value is empty. Subclasses pass their group name to
 * the constructor, and every lookup pairs that group with the requested name. The numeric variant
 * parses the text into the default's own Number class, so the default decides the result type and
 * must not be null.
 */
package com.cyvolio.channel.sms.config;

import com.cyvolio.channel.sms.service.ConfigService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;
import org.springframework.util.NumberUtils;
import org.springframework.util.StringUtils;

/**
 * @Description 配置器抽象父类
 */
@Component
public abstract class ConfigProvider {
    private static final Logger logger = LoggerFactory.getLogger(ConfigProvider.class);
    @Autowired
    protected ConfigService configService;

    private String configGroup;

    public ConfigProvider(String configGroup) {
        // Null, empty and whitespace-only group names are rejected here, so every later lookup has
        // a group to use.
        Assert.hasText(configGroup, "ConfigGroup can't be null!");
        this.configGroup = configGroup;
    }

    public String getConfig(String configName) {
        return configService.getConfig(configGroup, configName);
    }

    public String getConfigOrDefault(String configName, String defaultValue) {
        String config = getConfig(configName);
        // An empty string counts as missing, the same as null.
        if (StringUtils.isEmpty(config)) {
            return defaultValue;
        }
        return config;
    }

    public <T extends Number> T getConfigOrDefault(String configName, T defaultValue) {
        String configValue = getConfig(configName);
        Number number;
        if (StringUtils.isEmpty(configValue)) {
            if (logger.isDebugEnabled()) {
                logger.debug("No config value found with group: {} and name: {}", configGroup, configName);
            }
            return defaultValue;
        } else {
            try {
                // The parse target is the default's runtime class: for example, default 10
                // (Integer) with value "25" gives Integer 25, while "abc" or an out-of-range value
                // is logged and falls back to 10.
                number = NumberUtils.parseNumber(configValue, defaultValue.getClass());
            } catch (Exception e) {
                logger.error("", e);
                return defaultValue;
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Got config from cache: {} with group: {} and name: {}", number, configGroup, configName);
            }

            return (T) number;
        }
    }
}
