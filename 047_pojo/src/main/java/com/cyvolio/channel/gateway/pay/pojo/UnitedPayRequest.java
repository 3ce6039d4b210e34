/*
 * Holds one payment request and checks it with Bean Validation annotations. The class-level group
 * sequence runs the sign check (PrimaryValidate) first, and runs the field and biz-number checks
 * only if that check passes. Lombok generates the accessors. The free-form extraCommonParam string
 * is parsed into a cached key/value map the first time either extra-param getter is called.
 */
package com.cyvolio.channel.gateway.pay.pojo;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.annotation.CheckDateFormat;
import com.cyvolio.channel.gateway.common.annotation.PrimaryValidate;
import com.cyvolio.channel.gateway.common.annotation.ValidateBizNo;
import com.cyvolio.channel.gateway.common.annotation.ValidateSign;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.validation.GroupSequence;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import lombok.Data;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotEmpty;
import org.hibernate.validator.constraints.Range;
import org.hibernate.validator.constraints.URL;

@Data
@ValidateBizNo
@GroupSequence({PrimaryValidate.class, UnitedPayRequest.class})
@ValidateSign(groups = PrimaryValidate.class)
public class UnitedPayRequest {
    // The pattern must match the whole value, and NotEmpty rejects both null and "".
    @Pattern(regexp = "2.0.0|v1.0", message = "version should be 2.0.0|v1.0")
    @NotEmpty(message = "invalid version")
    private String version;
    @NotEmpty
    @Length(min = 1, max = 1, message = "invalid input_charset")
    private String inputCharset;
    @NotEmpty(message = "invalid notify_url")
    @URL(regexp = "(http://|https://){1}[\\w+&@#/%?=~_|!:,.;]+", message = "invalid notify_url")
    @Size(max = 255, min = 1)
    private String notifyUrl;
    @Size(max = 255, min = 0, message = "invalid page_url")
    private String pageUrl;
    @NotEmpty(message = "invalid biz_no")
    @Length(max = 9, min = 9, message = "invalid biz_no")
    private String bizNo;
    @NotEmpty(message = "empty biz_order_id")
    @Length(min = 1, max = 30, message = "empty biz_order_id")
    private String bizOrderId;
    // Range treats null as valid, so NotNull is what makes the amount required; 1 through 9999999
    // pass, and 0 fails.
    @Range(max = 9999999L, min = 1L, message = "invalid order_amt")
    @NotNull
    private Integer orderAmt;
    @NotEmpty(message = "invalid pay_type")
    @Length(min = 1, max = 2, message = "invalid pay_type")
    private String payType;
    // Null passes Min, so productId is optional, but any negative value is rejected.
    @Min(value = 0L, message = "invalid product_id")
    private Long productId;
    @NotEmpty(message = "orderTime can't be null")
    @CheckDateFormat(pattern = "yyyyMMddHHmmss", message = "invalidate orderTime,should by yyyyMMddHHmmss")
    private String orderTime;
    @Pattern(regexp = "[一-龥\\w-\\s]*", message = "invalid product_name")
    @NotEmpty(message = "invalid product_name")
    @Length(min = 1, max = 50, message = "invalid product_name")
    private String productName;
    @Pattern(regexp = "[一-龥a-zA-Z\\w-\\s]*", message = "invalid product_desc")
    @NotEmpty(message = "invalid product_desc")
    @Length(min = 1, max = 255, message = "invalid product_desc")
    private String productDesc;
    // Null passes these Length checks, but an empty string fails min = 1, so callers must omit the
    // value rather than send "".
    @Length(min = 1, max = 30, message = "invalid xunlei_id")
    private String xunleiId;
    @Length(min = 1, max = 64, message = "invalid user_show")
    private String userShow;
    // With no minimum, an empty peerId is accepted.
    @Length(max = 30, message = "invalid peer_id")
    private String peerId;
    @NotEmpty(message = "invalid sign_type")
    @Length(min = 1, max = 1, message = "invalid sign_type")
    private String signType;
    @NotEmpty(message = "invalid sign")
    private String sign;
    @NotEmpty(message = "invalid client_ip")
    @Length(min = 7, max = 15, message = "invalid client_ip")
    private String clientIp;

    private String extraCommonParam;//额外扩展参数
    private String extendParam;
    private String antiPhishingKey;
    private String needPhishingCheck;

    // Null means not parsed yet; once filled, the map is not rebuilt if extraCommonParam changes
    // later.
    private Map<String, String> extraParamsMap = null;

    public void setExtendParam(String extendParam){
    	this.extendParam = extendParam;
    }

    public String getExtraParam(String key) {
        if (Strings.isNullOrEmpty(key)) {
            return null;
        }
        if (this.extraParamsMap == null) {
            // An empty source yields an empty map, and it is cached, so later calls skip parsing.
            this.extraParamsMap = getMap(this.extraCommonParam);
        }
        return this.extraParamsMap.get(key);
    }

    public Map<String, String> getExtraParamsMap() {
        if (this.extraParamsMap == null) {
            this.extraParamsMap = getMap(this.extraCommonParam);
        }
        return this.extraParamsMap;
    }

    // Parses "k1=v1&k2=v2" into a map, skipping malformed pairs
    private Map<String, String> getMap(String str) {
        if (Strings.isNullOrEmpty(str)) {
            return Collections.emptyMap();
        }
        Map<String, String> map = new HashMap<>();
        // Example: "a=1&&b&c=2=3&d=4" gives {a=1, d=4}, because the empty item, "b" (one part) and
        // "c=2=3" (three parts) are dropped. "k=" also splits into one part and is dropped, and
        // for a repeated key the last value wins.
        Arrays.stream(str.split("&")).filter(item -> !Strings.isNullOrEmpty(item)).map(item -> item.split("="))
                .filter(item -> item.length == 2).forEach(item -> map.put(item[0], item[1]));
        return map;
    }



    // The fields from here on carry no constraints, so validation accepts any value, including
    // null.
    private String xunleiPayId;

    private String orderGroup;

    private String orderType;

    private String remark;

    private String realPayType;

    private String account;

}
