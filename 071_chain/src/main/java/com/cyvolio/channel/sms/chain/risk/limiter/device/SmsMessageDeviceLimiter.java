/*
 * Rate-limits messages per device. All messages with the same deviceId share one Redis counter,
 * whose limit and expiry come from DeviceLimiterConfig, and blocked messages get
 * INTERCEPTOR_DEVICE_LIMITER. Messages without a device id are neither counted nor limited.
 */
package com.cyvolio.channel.sms.chain.risk.limiter.device;

import com.cyvolio.channel.sms.chain.risk.limiter.SmsMessageSingleFieldLimiter;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class SmsMessageDeviceLimiter extends SmsMessageSingleFieldLimiter {

    private static final String CACHE_GROUP_DEVICE_PREFIX = "risk:device:";

    @Autowired
    private DeviceLimiterConfig ipLimiterConfig;

    @Override
    protected int getConfigOfLimiterTimes() {
        return ipLimiterConfig.getDeviceLimiterTimes();
    }

    @Override
    protected Long getConfigOfLimiterTimeOut() {
        return ipLimiterConfig.getDeviceLimiterTimeOut();
    }

    @Override
    protected String getCacheGroupIfMatchEvent(SmsMessageRequest message) {
        // A null message or a blank device id returns null, which makes the base class skip both
        // counting and checking.
        if (message == null) {
            return null;
        }
        String deviceId = message.getDeviceId();
        if (StringUtils.isEmpty(deviceId)) {
            return null;
        }
        // deviceId "abc" gives the key "risk:device:abc"; the base class uses this method for both
        // counting and checking, so both read the same key.
        return CACHE_GROUP_DEVICE_PREFIX + deviceId;
    }

    @Override
    protected InterceptResult interceptResult(SmsMessageRequest message) {
        return InterceptResult.INTERCEPTOR_DEVICE_LIMITER;
    }
}
