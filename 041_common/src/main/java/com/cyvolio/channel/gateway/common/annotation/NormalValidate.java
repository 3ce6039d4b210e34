package com.cyvolio.channel.gateway.common.annotation;

/**
 * 一般性的参数验证接口
 */
public interface NormalValidate {
}
