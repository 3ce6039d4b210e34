package com.cyvolio.channel.gateway.common.result;

/**
 * 渠道回调的验证结果
 */
public class CallbackResponse {
}
