/*
 * Health event whose only data is an ExceptionType. Its level is fixed at ERROR, and its message
 * and details are always null, so the exception type is the whole payload that ExceptionReporter
 * counts. The constructor is private, so instances come only from newHealthEvent.
 */
package com.cyvolio.channel.sms.health.exception;

import com.cyvolio.channel.sms.health.constants.HealthLevel;
import com.cyvolio.channel.sms.health.event.HealthEvent;

import java.util.Map;

/**
 * @description 异常事件实体
 */
public class ExceptionHealthEvent implements HealthEvent {
    /**
     * 健康级别
     */
    public static final HealthLevel HEALTH_LEVEL = HealthLevel.ERROR;

    private ExceptionType exceptionType;

    private ExceptionHealthEvent() {
    }

    /**
     * @return HealthLevel
     * @description 返回 健康级别
     */
    @Override
    public HealthLevel healthLevel() {
        return HEALTH_LEVEL;
    }

    /**
     * @return java.lang.String
     * @description 返回描述信息
     */
    @Override
    public String message() {
        // Always null; text for the event comes from getExceptionType, for example its getMessage
        // code.
        return null;
    }

    /**
     * @return java.util.Map<java.lang.String , java.lang.Object>
     * @description 返回附加描述信息
     */
    @Override
    public Map<String, Object> details() {
        return null;
    }

    public ExceptionType getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(ExceptionType exceptionType) {
        this.exceptionType = exceptionType;
    }

    /**
     * @param exceptionType
     * @return ExceptionHealthEvent
     * @description 健康事件工厂方法
     */
    public static ExceptionHealthEvent newHealthEvent(ExceptionType exceptionType) {
        // A null exceptionType is accepted here, but the cache layer then builds no key for it, so
        // such an event is never stored.
        ExceptionHealthEvent exceptionHealthEvent = new ExceptionHealthEvent();
        exceptionHealthEvent.setExceptionType(exceptionType);
        return exceptionHealthEvent;
    }

}
