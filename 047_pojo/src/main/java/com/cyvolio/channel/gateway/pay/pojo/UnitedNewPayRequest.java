/*
 * Holds the parameters of a unified payment request, each field tied by @ParamName to a request
 * parameter name and checked by Bean Validation constraints. Lombok @Data generates the accessors,
 * equals, hashCode and toString. Apart from @NotEmpty, these constraints let a null value pass, so
 * fields without @NotEmpty are optional, but an empty string still fails their minimum length of
 * one.
 */
package com.cyvolio.channel.gateway.pay.pojo;

import com.cyvolio.channel.gateway.common.annotation.ParamName;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

import lombok.Data;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;
import org.hibernate.validator.constraints.Range;
import org.hibernate.validator.constraints.URL;

/**
 * 发起支付请求（统一版）
 **/
@Data
public class UnitedNewPayRequest implements Serializable {

    @NotEmpty(message = "invalid version")
    @Size(max = 10, min = 1)
    @ParamName("version")
    private String version;

    @Length(min = 1, max = 10, message = "invalid input_charset")
    @Min(value = 1, message = "invalid pageCharset")
    @ParamName("pageCharset")
    private String pageCharset;

    @NotEmpty(message = "invalid bgUrl")
    @URL(regexp = "(http://|https://){1}[\\w+&@#/%?=~_|!:,.;]+", message = "invalid bgUrl")
    @Size(max = 255, min = 1)
    @ParamName("bgUrl")
    private String bgUrl;

    //验证网址
    @URL(regexp = "(http://|https://){1}[\\w+&@#/%?=~_|!:,.;]+", message = "invalid fgUrl")
    @Size(max = 255, min = 1)
    @ParamName("fgUrl")
    private String fgUrl;

    @NotEmpty(message = "invalid biz_no")
    @Length(max = 30, min = 1, message = "invalid biz_no")
    @ParamName("bizNo")
    private String bizNo;

    @NotEmpty(message = "invalid orderId")
    @Length(min = 1, max = 30, message = "invalid orderId")
    @ParamName("orderId")
    private String orderId;

    @NotEmpty(message = "invalid orderAmt")
    @Range(max = 100000000, min = 1, message = "invalid order_amt")
    @ParamName("orderAmt")
    private String orderAmt;

    @NotEmpty(message = "invalid orderTime")
    @Min(value = 1, message = "invalid orderTime")
    @Length(max = 14, min = 14, message = "invalid orderTime")
    @ParamName("orderTime")
    private String orderTime;

    @NotEmpty(message = "invalid payType")
    @Length(min = 1, max = 2, message = "invalid payType")
    @ParamName("payType")
    private String payType;

    @NotEmpty(message = "invalid clientIp")
    @Length(min = 7, max = 15, message = "invalid clientIp")
    @ParamName("clientIp")
    private String clientIp;

    @ParamName("bankNo")
    @Size(max = 30, min = 1)
    private String bankNo;

    @ParamName("payerContact")
    @Size(max = 60, min = 1)
    private String payerContact;

    @ParamName("payerName")
    @Size(max = 60, min = 1)
    private String payerName;

    @NotEmpty(message = "invalid productName")
    @Length(min = 1, max = 20, message = "invalid productName")
    @ParamName("productName")
    private String productName;

    @NotEmpty(message = "invalid productDesc")
    @Length(min = 1, max = 255, message = "invalid productDesc")
    @ParamName("productDesc")
    private String productDesc;

    @Length(min = 1, max = 30, message = "invalid xunleiId")
    @ParamName("xunleiId")
    private String xunleiId;

    @Length(min = 1, max = 30, message = "invalid xlnumId")
    @ParamName("xlnumId")
    private String xlnumId;

    /**
     * No constraint applies here, so any value, including null or empty, passes validation.
     */
    @ParamName("peerId")
    private String peerId;

    @ParamName("ext1")
    @Length(min = 1, max = 255)
    private String ext1;

    @ParamName("ext2")
    @Length(min = 1, max = 255)
    private String ext2;

    @ParamName("other1")
    @Length(min = 1, max = 60)
    private String other1;

    @ParamName("other2")
    @Length(min = 1, max = 60)
    private String other2;

    @ParamName("other3")
    @Length(min = 1, max = 60)
    private String other3;

    @NotEmpty(message = "invalid signMsg")
    @Length(min = 1, max = 255, message = "invalid signMsg")
    @ParamName("signMsg")
    private String signMsg;

    private String xunleiPayId;
    
    private String orderGroup;
    
    private String orderType;
}
