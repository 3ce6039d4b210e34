/*
 * Jackson-mapped record for one inbound message report, one element of the "reports" list. Every
 * field is kept as a raw string with no parsing or validation, and toString prints all eight for
 * logging.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RongLianMoMessageResult {

    @JsonProperty(value = "action")
    private String action;

    @JsonProperty(value = "apiVersion")
    private String apiVersion;

    /**
     * The message text as received, unchanged; toString wraps it in single quotes, so quotes
     * inside it are not escaped in the log output.
     */
    @JsonProperty(value = "content")
    private String content;

    @JsonProperty(value = "appendCode")
    private String appendCode;

    /**
     * Sender number kept as a string, so leading zeros or a plus sign survive that a numeric type
     * would lose.
     */
    @JsonProperty(value = "fromNum")
    private String fromNum;

    /**
     * Kept as the text the reply sends; no date parsing happens here, so any conversion is up to
     * the caller.
     */
    @JsonProperty(value = "recvTime")
    private String recvTime;

    @JsonProperty(value = "smsType")
    private String smsType;

    @JsonProperty(value = "subAppend")
    private String subAppend;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppendCode() {
        return appendCode;
    }

    public void setAppendCode(String appendCode) {
        this.appendCode = appendCode;
    }

    public String getFromNum() {
        return fromNum;
    }

    public void setFromNum(String fromNum) {
        this.fromNum = fromNum;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public void setRecvTime(String recvTime) {
        this.recvTime = recvTime;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getSubAppend() {
        return subAppend;
    }

    public void setSubAppend(String subAppend) {
        this.subAppend = subAppend;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside quotes, for example content='null', which
        // looks the same as the literal text "null".
        return "RongLianMoMessageResult{" +
                "action='" + action + '\'' +
                ", apiVersion='" + apiVersion + '\'' +
                ", content='" + content + '\'' +
                ", appendCode='" + appendCode + '\'' +
                ", fromNum='" + fromNum + '\'' +
                ", recvTime='" + recvTime + '\'' +
                ", smsType='" + smsType + '\'' +
                ", subAppend='" + subAppend + '\'' +
                '}';
    }
}
