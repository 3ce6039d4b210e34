/*
 * Serializable envelope for an interface reply: the merchant number and a business result, with a
 * signature and its type attached afterwards. Jackson emits the fields in snake_case.
 */
package com.cyvolio.channel.gateway.common.result;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class InterfaceProcessResult implements Serializable {

    /**
     * Fixed so serialized forms stay compatible across rebuilds of the class.
     */
    private static final long serialVersionUID = 3033277121153340914L;

    /**
     * Serialized as "biz_no" rather than the Java field name.
     */
    @JsonProperty("biz_no")
    private String bizNo;

    /**
     * Any Serializable payload, such as one of the result types, goes out as "biz_result".
     */
    @JsonProperty("biz_result")
    private Serializable bizResult;

    /**
     * The constructor leaves this unset, so callers must call setSign and setSignType before the
     * result is sent.
     */
    private String sign;

    @JsonProperty("sign_type")
    private String signType;

    public InterfaceProcessResult(String bizNo, Serializable bizResult) {
        this.bizNo = bizNo;
        this.bizResult = bizResult;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public Serializable getBizResult() {
        return bizResult;
    }

    public void setBizResult(Serializable bizResult) {
        this.bizResult = bizResult;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    @Override
    public String toString() {
        return new StringBuilder("InterfaceProcessResult [bizNo=").append(bizNo).append(", bizResult=")
                .append(bizResult).append(", sign=").append(sign).append(", signType=").append(signType).append("]")
                .toString();
    }
    
}
