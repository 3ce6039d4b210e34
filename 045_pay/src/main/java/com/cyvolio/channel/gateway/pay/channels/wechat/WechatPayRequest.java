/*
 * Holds the fields of a WeChat payment request for JSON mapping with Jackson; it declares no
 * accessors, so values are reached through Jackson's direct field access.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class WechatPayRequest {

    /**
     * 签名类型
     */
    @JsonProperty("sign_type")
    private String signType;

    /**
     * 接口版本号
     */
    @JsonProperty("service_version")
    private String serviceVersion;

    /**
     * 参数字符集
     */
    @JsonProperty("input_charset")
    private String inputCharset;

    /**
     * 签名
     */
    private String sign;

    /**
     * 密钥标志
     */
    @JsonProperty("sign_key_index")
    private String signKeyIndex;

    /**
     * 银行类型
     */
    @JsonProperty("bank_type")
    private String bankType;

    /**
     * 商品描述
     */
    private String body;

    /**
     * 备注
     */
    private String attach;

    /**
     * 返回链接
     */
    @JsonProperty("return_url")
    private String returnUrl;

    /**
     * 通知链接
     */
    @JsonProperty("notify_url")
    private String notifyUrl;

    /**
     * 买家 ID
     */
    @JsonProperty("buyer_id")
    private String buyerId;

    /**
     * 商户号
     */
    private String partner;

    /**
     * 商户交易号
     */
    @JsonProperty("out_trade_no")
    private String outTradeNo;

    /**
     * 总金额
     */
    @JsonProperty("total_fee")
    private String totalFee;

    /**
     * 货币类型
     */
    @JsonProperty("fee_type")
    private String feeType;

    /**
     * 用户浏览器 ip 地址
     */
    @JsonProperty("spbill_create_ip")
    private String spbillCreateIp;

    /**
     * 订单生成时间
     */
    @JsonProperty("time_start")
    private String timeStart;

    /**
     * 订单失效时间
     */
    @JsonProperty("time_expire")
    private String timeExpire;

    /**
     * 运费费用
     */
    @JsonProperty("transport_fee")
    private String transportTee;

    /**
     * 商品费用
     */
    @JsonProperty("product_fee")
    private String productFee;

    /**
     * 商品标签
     */
    @JsonProperty("goods_tag")
    private String goodsTag;

    /**
     * 通知 id
     */
    @JsonProperty("notify_id")
    private String notifyId;

    /**
     * 分账账号
     */
    private String recvUserId;
}
