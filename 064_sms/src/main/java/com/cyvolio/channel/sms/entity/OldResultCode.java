/*
 * Builds the legacy response body, which Jackson writes with the keys sendresult and errcode, and
 * with the root name sms when root wrapping is enabled.
 */
package com.cyvolio.channel.sms.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * 短信网关的响应值
 */
@JsonRootName("sms")
public class OldResultCode implements Serializable {

    /**
     * 提交结果
     */
    @JsonProperty("sendresult")
    private String sendResult ;

    @JsonProperty("errcode")
    private String errCode;

    /**
     * The old API's answer for a result of the gateway: "00" on success, else "01" with the
     * gateway's result code in errcode.
     */
    public static OldResultCode of(ReturnResult result) {
        OldResultCode resultCode = new OldResultCode();
        resultCode.setSendResult(ReturnResult.isSuccess(result) ? "00" : "01");
        // The null check keeps getCode() from being called on a null result, so for null errcode
        // stays null whatever isSuccess returns.
        resultCode.setErrCode(ReturnResult.isSuccess(result) || result == null ? null : String.valueOf(result.getCode()));
        return resultCode;
    }

    public String getSendResult() {
        return sendResult;
    }

    public void setSendResult(String sendResult) {
        this.sendResult = sendResult;
    }


    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
}
