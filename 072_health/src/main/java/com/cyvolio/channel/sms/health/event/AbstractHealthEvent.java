/*
 * Mutable base for health events: each HealthEvent accessor returns the value stored by its
 * matching setter, so a subclass or caller must fill in the level, message and details before the
 * event is read.
 */
package com.cyvolio.channel.sms.health.event;

import com.cyvolio.channel.sms.health.constants.HealthLevel;

import java.util.Map;

/**
 * @description  健康事件实体
 */
public abstract class AbstractHealthEvent implements HealthEvent {

    private HealthLevel healthLevel;

    private String message;

    /**
     * Holds the very map passed to setDetails, so later changes to that map show through
     * details().
     */
    private Map<String, Object> details;

    /**
     * @return HealthLevel
     * @description 返回 健康级别
     */
    @Override
    public HealthLevel healthLevel() {
        return healthLevel;
    }

    public void setHealthLevel(HealthLevel healthLevel) {
        this.healthLevel = healthLevel;
    }

    /**
     * @return java.lang.String
     * @description 返回描述信息
     */
    @Override
    public String message() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return java.util.Map<java.lang.String , java.lang.Object>
     * @description 返回附加描述信息
     */
    @Override
    public Map<String, Object> details() {
        return this.details;
    }

    public void setDetails(Map<String, Object> details) {
        this.details = details;
    }
}
