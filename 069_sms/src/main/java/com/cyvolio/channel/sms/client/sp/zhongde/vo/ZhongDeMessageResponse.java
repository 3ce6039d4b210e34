/*
 * Holds a ZhongDe send answer, bound by Jackson. @JsonRootName names the wrapping element
 * "returnsms", which the mapper unwraps only when root unwrapping is turned on.
 */
package com.cyvolio.channel.sms.client.sp.zhongde.vo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * ZhongDe answer to a send: the task id and how many mobiles were accepted.
 */
@JsonRootName(value = "returnsms")
public class ZhongDeMessageResponse {
    /**
     * Kept as a raw string; this class does not decide success or failure.
     */
    @JsonProperty("returnstatus")
    private String returnStatus;

    @JsonProperty("message")
    private String message;

    /**
     * Sent as "remainpoint" on the wire and held as a string, not as a number.
     */
    @JsonProperty("remainpoint")
    private String remainPoint;

    @JsonProperty("taskID")
    private String taskID;

    /**
     * Because this is a primitive int, it stays 0 if the answer has no successCounts key. A
     * missing key therefore looks the same as zero accepted mobiles.
     */
    @JsonProperty("successCounts")
    private int successCounts;

    public String getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(String returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRemainPoint() {
        return remainPoint;
    }

    public void setRemainPoint(String remainPoint) {
        this.remainPoint = remainPoint;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public int getSuccessCounts() {
        return successCounts;
    }

    public void setSuccessCounts(int successCounts) {
        this.successCounts = successCounts;
    }

    @Override
    public String toString() {
        return "ZhongDeMessageResponse{" + "returnStatus=" + returnStatus + ", " + "message=" + message + ", " + "remainPoint=" + remainPoint + ", " + "taskID=" + taskID + ", " + "successCounts=" + successCounts + '}';
    }
}
