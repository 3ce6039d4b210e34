/*
 * Jackson-mapped reply holding a status code and the list of inbound message reports found under
 * the "reports" key; unlike the send replies, it carries no success check.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RongLianMoMessageResponse {

    @JsonProperty(value = "statusCode")
    private String statusCode;

    /**
     * Stays null when the reply has no "reports" key; an empty JSON array gives an empty list
     * instead.
     */
    @JsonProperty(value = "reports")
    private List<RongLianMoMessageResult> rongLianMoMessageResults;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public List<RongLianMoMessageResult> getRongLianMoMessageResults() {
        return rongLianMoMessageResults;
    }

    public void setRongLianMoMessageResults(List<RongLianMoMessageResult> rongLianMoMessageResults) {
        this.rongLianMoMessageResults = rongLianMoMessageResults;
    }

    @Override
    public String toString() {
        return "RongLianMoMessageResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", rongLianMoMessageResults=" + rongLianMoMessageResults +
                '}';
    }
}
