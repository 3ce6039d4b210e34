/*
 * Counter stored in the cache for one exception type on one device. ExceptionReporter increments
 * count and sets deviceId to the host name, and the fields move to and from JSON through
 * JacksonHelper.
 */
package com.cyvolio.channel.sms.health.exception;

import com.cyvolio.channel.sms.util.JacksonHelper;

import java.io.IOException;

import org.springframework.util.StringUtils;

/**
 * @description 异常类型计数器
 */
public class ExceptionTypeCounter {

    private String deviceId;

    private ExceptionType exceptionType;

    /**
     * Boxed, so it may be null; new counters start at 0 in ExceptionReporter.
     */
    private Long count;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public ExceptionType getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(ExceptionType exceptionType) {
        this.exceptionType = exceptionType;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    /**
     * @param json
     * @return ExceptionTypeCounter
     * @description JSON字符串反解析成统计实体
     */
    public static ExceptionTypeCounter fromJson(String json) throws IOException {
        // Null and empty input return null instead of throwing, and callers treat that as no
        // counter.
        if( StringUtils.isEmpty(json) ){
            return null;
        }

        return JacksonHelper.convertJsonByClass(json, ExceptionTypeCounter.class);
    }

    /**
     * @param counter
     * @return java.lang.String
     * @description 统计实体序列化为JSON字符串
     */
    public static String toJson(ExceptionTypeCounter counter){

        return JacksonHelper.getJsonString(counter);
    }

    /**
     * @return java.lang.String
     * @description 实体序列化为JSON字符串
     */
    public String toJson(){
        // Gives the same output as the static toJson applied to this instance.
        return toJson(this);
    }

}
