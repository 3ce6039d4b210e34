/*
 * Supplies the risk service settings from the threat_hunter_config group through the inherited
 * getConfigOrDefault, passing a fallback value for each setting. Each getter calls
 * getConfigOrDefault when invoked. ThreatHunterCallable and ThreatHunterService call the getters
 * per request, while the pool keep-alive reads the timeout once, at startup.
 */
package com.cyvolio.channel.sms.risk.threathunter;

import com.cyvolio.channel.sms.config.ConfigProvider;

import org.springframework.stereotype.Component;

/**
 * 威胁猎人配置。
 */
@Component
public class ThreatHunterConfig extends ConfigProvider {

    public static final String CONFIG_GROUP = "threat_hunter_config";
    public static final String CONFIG_NAME_USER = "user";
    public static final String CONFIG_NAME_KEY = "key";
    public static final String CONFIG_NAME_PHONE_NO_URL = "url";
    public static final String CONFIG_NAME_TIMEOUT_MILLS = "timeout_mills";

    public ThreatHunterConfig() {
        super(CONFIG_GROUP);
    }

    public String getUser() {
        return getConfigOrDefault(CONFIG_NAME_USER, "example_user");
    }

    public String getKey() {
        return getConfigOrDefault(CONFIG_NAME_KEY, "YOUR_THREAT_HUNTER_KEY");
    }

    public String getPhoneNoUrl() {
        return getConfigOrDefault(CONFIG_NAME_PHONE_NO_URL, "https://api.zhanghaobao.net/zhbpro/phone_no_check");
    }

    /**
     * The fallback is 2000 milliseconds; the same value is the HTTP timeout and the wait on the
     * Future.
     */
    public Integer getTimeoutMills() {
        return getConfigOrDefault(CONFIG_NAME_TIMEOUT_MILLS, 2000);
    }


}
