package com.cyvolio.channel.sms.health;

/**
 * @description 短信中心健康检查指示器
 */
public interface SmsHealthIndicator {

    /**
     * @return java.lang.String
     */
    String healthName();

    /**
     * @return SmsHealthInfo
     */
    SmsHealthInfo health();

}
