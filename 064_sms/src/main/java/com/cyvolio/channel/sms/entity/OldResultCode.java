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

    /**
     * The annotations, not the Java field names, fix the wire names "sendresult" and "errcode", so
     * renaming fields keeps the format.
     */
    @JsonProperty("errcode")
    private String errCode;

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
