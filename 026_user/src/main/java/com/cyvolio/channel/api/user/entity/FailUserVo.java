/*
 * Carries one result row of UserNotOkDao's failed-order query; its six fields match, by name, the
 * six columns that query selects.
 */
package com.cyvolio.channel.api.user.entity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class FailUserVo {
    @ApiModelProperty("内部id")
    private String xunleiId;

    @ApiModelProperty("下单时间")
    private String orderTime;

    @ApiModelProperty("网关订单号")
    private String xunleiPayId;

    @ApiModelProperty("业务订单号")
    private String bizOrderId;

    @ApiModelProperty("业务号")
    private String bizNo;

    @ApiModelProperty("支付方式")
    private String payType;
}
