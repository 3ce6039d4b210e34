/*
 * Bean of response code, message and description, with two shared constants for success and for a
 * failed sign check; isSuccess looks only at the code.
 */
package com.cyvolio.channel.common.platform.entity;

import com.cyvolio.channel.common.platform.constants.ResultCodeConstants;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 渠道平台请求响应码、响应信息、响应描述
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ReturnResult implements ResultCodeConstants {

    public static final ReturnResult SUCCESS = new ReturnResult(CODE_SUCCESS, "SUCCESS", "成功");

    public static final ReturnResult CHECK_SIGN_ERROR = new ReturnResult(CODE_CHECK_SIGN_ERROR, "CHECK_SIGN_ERROR", "签名校验失败");

    @ApiModelProperty("响应码")
    private Integer code;

    @ApiModelProperty("响应信息")
    private String message;

    @ApiModelProperty("响应描述")
    private String describe;

    public boolean isSuccess() {
        // A null code counts as failure, and message and describe are ignored, so new
        // ReturnResult(CODE_SUCCESS, null, null) counts as success.
        return code != null && code == CODE_SUCCESS;
    }
}
