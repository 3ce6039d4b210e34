package com.cyvolio.channel.api.entity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 按appId签名的请求基类
 */
@Data
public class AppIdRequestBase {
    /**
     * 时间戳
     */
    @ApiModelProperty(value = "时间戳")
    private String timestamp;
    /**
     * 应用ID
     */
    @ApiModelProperty(value = "应用ID，服务端根据配置校验")
    private String appId;
    /**
     * 签名信息
     */
    @ApiModelProperty(value = "签名信息")
    private String sign;

}
