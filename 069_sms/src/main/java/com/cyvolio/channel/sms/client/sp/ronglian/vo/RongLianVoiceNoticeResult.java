/*
 * Holds the answer to an accepted RongLian voice notice: the callSid that identifies the call and
 * its dateCreated, both bound by Jackson as raw strings.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The call of an accepted RongLian voice notice.
 */
public class RongLianVoiceNoticeResult {
    @JsonProperty("callSid")
    private String callSid;

    @JsonProperty("dateCreated")
    private String dateCreated;

    public String getCallSid() {
        return callSid;
    }

    public void setCallSid(String callSid) {
        this.callSid = callSid;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public String toString() {
        return "RongLianVoiceNoticeResult{" + "callSid=" + callSid + ", " + "dateCreated=" + dateCreated + '}';
    }
}
