/*
 * Reads two exception-reporting settings from the config group health_exception_report, each
 * falling back to a default constant. One is how long counters live in the cache; the other is the
 * count that a counter must exceed before the health indicator reports unhealthy.
 */
package com.cyvolio.channel.sms.health.exception;

import com.cyvolio.channel.sms.config.ConfigProvider;

import org.springframework.stereotype.Component;

/**
 * @description 异常上报配置类
 */
@Component
public class ExceptionReporterConfig extends ConfigProvider {
    
    private static final String CONFIG_GROUP = "health_exception_report";

    private static final String CONFIG_NAME_STORAGE_TIME_SECONDS = "storage_time_seconds";

    private static final String CONFIG_NAME_TRIGGER_LEAST_SIZE = "trigger_least_size";

    /**
     * These are the defaults used when the config group has no entry.
     */
    public static final int DEFAULT_LEAST_STORAGE_TIME_SECONDS = 3600;

    /**
     * This is a strict threshold: with 3, a counter of 3 is still healthy and a counter of 4 is
     * not.
     */
    public static final int DEFAULT_TRIGGER_LEAST_SIZE = 3;

    public ExceptionReporterConfig(){
        super( CONFIG_GROUP );
    }

    /**
     * @return java.lang.Integer
     * @description 统计缓存存储时间（秒）
     */
    public Integer getStorageTimeSeconds(){
        // Passed as the cache lifetime on every counter write.
        return getConfigOrDefault(CONFIG_NAME_STORAGE_TIME_SECONDS, DEFAULT_LEAST_STORAGE_TIME_SECONDS);
    }

    /**
     * @return java.lang.Integer
     * @description 触发健康检测不健康阈值
     */
    public Integer getTriggerLeastSize(){
        return getConfigOrDefault(CONFIG_NAME_TRIGGER_LEAST_SIZE, DEFAULT_TRIGGER_LEAST_SIZE);
    }

}
