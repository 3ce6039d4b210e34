/*
 * Holds one delivery report from a ZhongDe report pull, bound by Jackson from the lower-case keys
 * taskid, mobile, status, receivetime and errorcode.
 */
package com.cyvolio.channel.sms.client.sp.zhongde.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One delivery report of a ZhongDe report pull; status 10 is delivered.
 */
public class ZhongDeMtStatusMessgageResult {
    /**
     * Holds the same task id that ZhongDeMessageResponse.taskID returns from a send, so reports
     * can be matched to sends.
     */
    @JsonProperty("taskid")
    private String taskId;

    @JsonProperty("mobile")
    private String mobile;

    /**
     * Kept as a string. Callers must compare it to "10" as text, not as a number.
     */
    @JsonProperty("status")
    private String status;

    @JsonProperty("receivetime")
    private String receiveTime;

    /**
     * Kept as the raw code string; this class does not interpret it.
     */
    @JsonProperty("errorcode")
    private String errorCode;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ZhongDeMtStatusMessgageResult{" + "taskId=" + taskId + ", " + "mobile=" + mobile + ", " + "status=" + status + ", " + "receiveTime=" + receiveTime + ", " + "errorCode=" + errorCode + '}';
    }
}
