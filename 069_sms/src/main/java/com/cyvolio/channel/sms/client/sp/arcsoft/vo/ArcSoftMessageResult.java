/*
 * Maps the code, code_desc and task_id fields of an ArcSoft answer through Jackson and tells from
 * the code whether the send was accepted.
 */
package com.cyvolio.channel.sms.client.sp.arcsoft.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The res part of an ArcSoft answer; code 0 is accepted.
 */
public class ArcSoftMessageResult {
    @JsonProperty("code")
    private Integer code;

    @JsonProperty("code_desc")
    private String codeDesc;

    @JsonProperty("task_id")
    private String taskId;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getCodeDesc() {
        return codeDesc;
    }

    public void setCodeDesc(String codeDesc) {
        this.codeDesc = codeDesc;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * JsonIgnore keeps this derived flag out of Jackson's mapping in both directions.
     */
    @JsonIgnore
    public boolean isSuccess() {
        // A missing code counts as failure: null gives false, 0 gives true, and any other value
        // such as 1 gives false; the null check also keeps unboxing from throwing.
        return code != null && code == 0;
    }

    @Override
    public String toString() {
        return "ArcSoftMessageResult{" + "code=" + code + ", " + "codeDesc=" + codeDesc + ", " + "taskId=" + taskId + '}';
    }
}
