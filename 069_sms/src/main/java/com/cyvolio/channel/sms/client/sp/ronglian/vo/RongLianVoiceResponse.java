/*
 * Jackson-mapped reply to a voice request: a status code and one result object read from the
 * capitalised "VoiceVerify" key.
 */
package com.cyvolio.channel.sms.client.sp.ronglian.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RongLianVoiceResponse {

    public static final String STATUS_SUCCESS = "000000";

    @JsonProperty(value = "statusCode")
    private String statusCode;

    /**
     * Jackson matches key names case-sensitively by default, so a reply using "voiceVerify" would
     * leave this null.
     */
    @JsonProperty(value = "VoiceVerify")
    private RongLianVoiceResult rongLianVoiceResult;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public RongLianVoiceResult getRongLianVoiceResult() {
        return rongLianVoiceResult;
    }

    public void setRongLianVoiceResult(RongLianVoiceResult rongLianVoiceResult) {
        this.rongLianVoiceResult = rongLianVoiceResult;
    }

    /**
     * True only when statusCode is exactly "000000"; null yields false.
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
        // Labels the result as messageResult, not by its field name.
        return "RongLianVoiceResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", messageResult=" + rongLianVoiceResult +
                '}';
    }

}
