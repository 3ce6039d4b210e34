/*
 * Generic result envelope that adds a typed payload to ReturnResult's code, message and describe.
 * newResult copies those three values from the SUCCESS constant and attaches the given payload.
 */
package com.cyvolio.channel.sms.entity;

public class SmsResponse<T> extends ReturnResult {
    private T resultInfo;

    public SmsResponse() {
        super();
    }

    public SmsResponse(Integer code, String message, String describe) {
        super(code, message, describe);
    }

    public SmsResponse(Integer code, String message, String describe, T resultInfo) {
        super(code, message, describe);
        this.resultInfo = resultInfo;
    }

    public T getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(T resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static <T> SmsResponse<T> newResult(T t) {
        SmsResponse<T> tSmsResponse = new SmsResponse<T>(SUCCESS.getCode(), SUCCESS.getMessage(), SUCCESS.getDescribe());
        tSmsResponse.setResultInfo(t);
        return tSmsResponse;

    }
}
