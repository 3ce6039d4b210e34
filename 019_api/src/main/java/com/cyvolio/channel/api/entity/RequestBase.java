package com.cyvolio.channel.api.entity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 请求基类
 */
@Data
public class RequestBase {
    /**
     * 业务号
     */
    @NotBlank
    @ApiModelProperty(value = "业务号，服务端会根据业务号获得秘钥验证签名")
    private String bizNo;
    /**
     * 签名信息
     */
    @NotBlank
    @ApiModelProperty(value = "签名信息")
    private String signMessage;

}
