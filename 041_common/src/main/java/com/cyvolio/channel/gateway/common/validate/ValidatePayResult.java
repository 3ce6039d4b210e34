package com.cyvolio.channel.gateway.common.validate;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 验证支付返回的结果
 */
public interface ValidatePayResult {
    /**
     * 错误码
     */
    @JsonProperty("error_code")
    public String getErrorCode();

    /**
     * 是否成功
     */
    @JsonProperty("is_success")
    public String getIsSuccess();

    /**
     * 错误信息
     */
    @JsonProperty("error_msg")
    public String getErrorMsg();

    /**
     * 判定验证是否有错误
     */
    public boolean hasErrors();
}
