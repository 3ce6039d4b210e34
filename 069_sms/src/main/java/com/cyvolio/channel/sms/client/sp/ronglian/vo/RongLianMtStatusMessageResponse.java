/*
 * Jackson-mapped reply holding a status code and the delivery status reports under the "reports"
 * key, the same key the inbound-message reply uses but mapped to a different result type.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RongLianMtStatusMessageResponse {

    @JsonProperty(value = "statusCode")
    private String statusCode;

    /**
     * Null when the key is absent; Jackson builds each element from one JSON object in the array.
     */
    @JsonProperty(value = "reports")
    private List<RongLianMtStatusMessageResult> rongLianMtStatusMessageResults;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public List<RongLianMtStatusMessageResult> getRongLianMtStatusMessageResults() {
        return rongLianMtStatusMessageResults;
    }

    public void setRongLianMtStatusMessageResults(List<RongLianMtStatusMessageResult> rongLianMtStatusMessageResults) {
        this.rongLianMtStatusMessageResults = rongLianMtStatusMessageResults;
    }


    @Override
    public String toString() {
        return "RongLianMtStatusMessageResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", rongLianMtStatusMessageResults=" + rongLianMtStatusMessageResults +
                '}';
    }
}
