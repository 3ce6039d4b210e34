/*
 * Jackson-mapped reply to a voice notice: a status code and one result object under the
 * "LandingCall" key, plus a success check against the constant and a static accessor for it.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RongLianVoiceoNoticeResponse {

    public static final String STATUS_SUCCESS = "000000";

    @JsonProperty(value = "statusCode")
    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * The annotation sits on this field even though it is declared after the status accessors;
     * Jackson binds by field, not by position.
     */
    @JsonProperty(value = "LandingCall")
    private RongLianVoiceNoticeResult rongLianVoiceNoticeResult;

    public static String getStatusSuccess() {
        return STATUS_SUCCESS;
    }

    public RongLianVoiceNoticeResult getRongLianVoiceNoticeResult() {
        return rongLianVoiceNoticeResult;
    }

    public void setRongLianVoiceNoticeResult(RongLianVoiceNoticeResult rongLianVoiceNoticeResult) {
        this.rongLianVoiceNoticeResult = rongLianVoiceNoticeResult;
    }


    /**
     * Returns true only for "000000"; any other code or null gives false.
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
        return "RongLianVoiceoNoticeResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", rongLianVoiceNoticeResult=" + rongLianVoiceNoticeResult +
                '}';
    }
}
