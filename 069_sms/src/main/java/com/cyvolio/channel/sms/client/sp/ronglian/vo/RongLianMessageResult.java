/*
 * Holds one accepted message from a RongLian send response, bound by Jackson from the JSON keys
 * smsMessageSid, mobile and dateCreated.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One accepted message of a RongLian send.
 */
public class RongLianMessageResult {
    /**
     * The sid of the accepted message. A RongLian delivery report carries this value back in its
     * content field, so it can be used to match reports to sends.
     */
    @JsonProperty("smsMessageSid")
    private String smsMessageSid;

    @JsonProperty("mobile")
    private String mobile;

    /**
     * Kept as the raw string from the JSON and not parsed into a date.
     */
    @JsonProperty("dateCreated")
    private String dateCreated;

    public String getSmsMessageSid() {
        return smsMessageSid;
    }

    public void setSmsMessageSid(String smsMessageSid) {
        this.smsMessageSid = smsMessageSid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public String toString() {
        return "RongLianMessageResult{" + "smsMessageSid=" + smsMessageSid + ", " + "mobile=" + mobile + ", " + "dateCreated=" + dateCreated + '}';
    }
}
