package com.cyvolio.channel.sms.health.event;

import com.cyvolio.channel.sms.health.constants.HealthLevel;

import java.util.Map;

/**
 * @description 健康事件接口
 */
public interface HealthEvent {

    /**
     * 获取健康级别
     * @return HealthLevel
     */
    HealthLevel healthLevel();

    /**
     * 获取描述信息
     * @return java.lang.String
     */
    String message();

    /**
     * 获取额外的描述信息
     * @return java.util.Map<java.lang.String , java.lang.Object>
     */
    Map<String, Object> details();

}
