package com.cyvolio.channel.gateway.common.annotation;

/**
 * 最原始的参数验证
 */
public interface PrimaryValidate {

}
