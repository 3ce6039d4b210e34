/*
 * Base of business requests, carrying the business number and signature that validation requires
 * to be non-blank.
 */
package com.cyvolio.channel.common.platform.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 渠道系统所有业务请求的基础
 */
@Data
public class BizRequestBase {

    @NotBlank
    @ApiModelProperty("业务号，服务端会根据业务号获得秘钥验证签名")
    private String bizNo;

    @NotBlank
    @ApiModelProperty("签名信息")
    private String signMessage;

}
