package com.cyvolio.channel.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付失败结果，发给网关的支付结果处理
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PayFailResult {

    /**
     * 迅雷订单号
     */
    private String xunleiPayId;
    /**
     * Json用来存放其他参数
     */
    private String extraJson;

    /**
     * 渠道订单号
     */
    private String channelOrderId;
    /**
     * 错误码
     */
    private String errorCode;
    /**
     * 错误信息
     */
    private String errorMsg;

}
