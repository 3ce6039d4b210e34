/*
 * Fixes SmsResponse's payload type to SmsResponseResultInfo. newSuccessResponse wraps uniqueNumber
 * in that payload and copies code, message and describe from SUCCESS.
 */
package com.cyvolio.channel.sms.entity;

public class SmsResponseWithResponseInfo
        extends SmsResponse<SmsResponseResultInfo> {

    public SmsResponseWithResponseInfo(Integer code, String message, String describe, SmsResponseResultInfo resultInfo) {
        super(code, message, describe, resultInfo);
    }

    public static SmsResponseWithResponseInfo newSuccessResponse(String uniqueNumber){
        SmsResponseResultInfo smsResponseResultInfo = new SmsResponseResultInfo(uniqueNumber);
        return new SmsResponseWithResponseInfo(SUCCESS.getCode(), SUCCESS.getMessage(), SUCCESS.getDescribe(),
                smsResponseResultInfo);
    }
}
