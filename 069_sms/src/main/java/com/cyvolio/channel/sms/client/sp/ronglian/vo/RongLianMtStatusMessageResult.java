/*
 * Holds one delivery report from a RongLian report pull, bound by Jackson from the keys fromNum,
 * recvTime, content and status. Every field stays a raw string.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One delivery report of a RongLian report pull; content holds the message sid.
 */
public class RongLianMtStatusMessageResult {
    @JsonProperty("fromNum")
    private String fromNum;

    @JsonProperty("recvTime")
    private String recvTime;

    /**
     * Match this value against RongLianMessageResult.smsMessageSid to find the send that the
     * report belongs to.
     */
    @JsonProperty("content")
    private String content;

    /**
     * Kept as the raw status string; this class does not decide whether the message was delivered.
     */
    @JsonProperty("status")
    private String status;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "RongLianMtStatusMessageResult{" + "fromNum=" + fromNum + ", " + "recvTime=" + recvTime + ", " + "content=" + content + ", " + "status=" + status + '}';
    }
}
