/*
 * Holds one uplink message from a ZhongDe mo pull, bound by Jackson from the lower-case keys
 * taskid, mobile, content and receivetime. All fields stay strings.
 */
package com.cyvolio.channel.sms.client.sp.zhongde.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One uplink message of a ZhongDe mo pull.
 */
public class ZhongDeMoMessgageResult {
    @JsonProperty("taskid")
    private String taskId;

    @JsonProperty("mobile")
    private String mobile;

    @JsonProperty("content")
    private String content;

    /**
     * Kept as the raw string from the answer and not parsed.
     */
    @JsonProperty("receivetime")
    private String receiveTime;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    @Override
    public String toString() {
        return "ZhongDeMoMessgageResult{" + "taskId=" + taskId + ", " + "mobile=" + mobile + ", " + "content=" + content + ", " + "receiveTime=" + receiveTime + '}';
    }
}
