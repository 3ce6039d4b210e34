package com.cyvolio.channel.sms.constants;

/**
 * 版本信息
 */
public interface VersionInfo {
    /**
     * 旧系统的版本
     */
    String OLD_VERSION = "v1.0";

    /**
     * 新短信网关的版本
     */
    String GATEWAY_VERSION = "v2.0" ;

}
