/*
 * Gives the device limiter its settings from the device_limiter_config group, passing defaults of
 * a 30-second window and a limit of 2 to getConfigOrDefault.
 */
package com.cyvolio.channel.sms.chain.risk.limiter.device;

import com.cyvolio.channel.sms.config.ConfigProvider;

import org.springframework.stereotype.Component;

@Component
public class DeviceLimiterConfig extends ConfigProvider {

    /** 默认设备拦截器超时时间, 单位秒 */
    private static final int DEFAULT_DEVICE_LIMITER_TIME_OUT = 30;
    /** 默认限制设备累加的次数 */
    private static final int DEFAULT_LIMITER_TIMES = 2;

    private static final String CONFIG_GROUP = "device_limiter_config";

    /** 设备拦截器超时时间, 单位秒 */
    private static final String DEVICE_LIMITER_TIME_OUT = "device_limiter_time_out";
    /** 限制设备累加的次数 */
    private static final String DEVICE_LIMITER_TIMES = "device_limiter_times";

    public DeviceLimiterConfig() {
        super(CONFIG_GROUP);
    }

    /**
     * Seconds used by SmsMessageDeviceLimiter as the expiry of a new device counter.
     */
    public long getDeviceLimiterTimeOut() {
        return getConfigOrDefault(DEVICE_LIMITER_TIME_OUT, DEFAULT_DEVICE_LIMITER_TIME_OUT);
    }

    /**
     * Counter value at which SmsMessageDeviceLimiter starts blocking a device's messages.
     */
    public int getDeviceLimiterTimes() {
        return getConfigOrDefault(DEVICE_LIMITER_TIMES, DEFAULT_LIMITER_TIMES);
    }
}
