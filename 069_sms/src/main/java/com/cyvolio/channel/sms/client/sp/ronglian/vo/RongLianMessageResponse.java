/*
 * Jackson-mapped reply to a single send: a status code and one result object under the
 * "templateSMS" key, with a success check against the constant.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RongLianMessageResponse {
    public static final String STATUS_SUCCESS = "000000";

    @JsonProperty(value = "statusCode")
    private String statusCode;

    /**
     * Holds one object here, where the batch reply maps the same key to a list.
     */
    @JsonProperty(value = "templateSMS")
    private RongLianMessageResult messageResult;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public RongLianMessageResult getMessageResult() {
        return messageResult;
    }

    public void setMessageResult(RongLianMessageResult messageResult) {
        this.messageResult = messageResult;
    }

    /**
     * Returns true only for the exact code "000000"; a null or missing statusCode gives false, so
     * callers need not check for null first.
     */
    public boolean isStatusSuccess(){
        boolean flag = false;
        if (STATUS_SUCCESS.equals(statusCode)|| STATUS_SUCCESS == statusCode){
            flag=true;
        }
        return flag;
    }

    @Override
    public String toString() {
        return "RongLianMessageResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", messageResult=" + messageResult +
                '}';
    }

}
