/*
 * Jackson-mapped reply to a batch send: a status code plus a per-message result list read from the
 * "templateSMS" key, with a check that compares the code to the success constant.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RongLianBacthMessageResponse {

    public static final String STATUS_SUCCESS = "000000";

    @JsonProperty(value = "statusCode")
    private String statusCode;

    /**
     * Bound to the JSON key "templateSMS"; stays null if the reply omits it.
     */
    @JsonProperty(value = "templateSMS")
    private List<RongLianMessageResult> messageResult;

    public static String getStatusSuccess() {
        return STATUS_SUCCESS;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public List<RongLianMessageResult> getMessageResult() {
        return messageResult;
    }

    public void setMessageResult(List<RongLianMessageResult> messageResult) {
        this.messageResult = messageResult;
    }

    /**
     * True only when statusCode matches "000000"; a null or any other code, such as "000001",
     * gives false.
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
        return "RongLianBacthMessageResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", messageResult=" + messageResult +
                '}';
    }

}
