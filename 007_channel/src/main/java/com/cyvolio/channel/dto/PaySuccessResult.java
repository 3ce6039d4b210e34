/*
 * Carries a successful payment's order numbers, a JSON string of extra parameters, the actual
 * amount and the fee.
 */
package com.cyvolio.channel.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes its parameters in field declaration order.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PaySuccessResult {


    /**
     * 迅雷订单号
     */
    private String xunleiPayId;
    /**
     * Json用来存放其他参数
     */
    private String  extraJson;

    /**
     * 渠道订单号
     */
    private String channelOrderId;
    /**
     * 实际金额
     */
    private int factAmt;
    /**
     * 手续费
     */
    private int fareAmt;

}
