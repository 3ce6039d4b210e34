/*
 * Jackson data holder for the gateway reply: the root element is sms, its sendresult and errcode
 * children map to the two fields, and other elements are skipped.
 */
package com.cyvolio.channel.alarmcenter.alarm.sender.sms.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * 短信网关的响应值，如 &lt;sms&gt;&lt;sendresult&gt;00&lt;/sendresult&gt;&lt;errcode/&gt;&lt;/sms&gt;
 */
@JsonRootName("sms")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SmsResult {

    // 提交结果，00 为成功
    @JsonProperty("sendresult")
    private String sendResult;

    /**
     * Read as text like sendresult, so leading zeros such as those in 00 are kept.
     */
    @JsonProperty("errcode")
    private String errorCode;

    public String getSendResult() {
        return sendResult;
    }

    public void setSendResult(String sendResult) {
        this.sendResult = sendResult;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
