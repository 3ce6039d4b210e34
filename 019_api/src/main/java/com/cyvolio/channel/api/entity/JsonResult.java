/*
 * Wraps a response in a four-field envelope that fastjson writes as is_success, error_code,
 * error_msg and result. Success is signalled by is_success 0 with empty error strings and the
 * payload in result. The failure factories copy a ReturnResult constant: its numeric code goes
 * into is_success, its message into error_code and its describe text into error_msg, with result
 * null. The two static getResult overloads return the envelope already serialized to a JSON
 * string, while the other factories return the object for the caller to serialize.
 */
package com.cyvolio.channel.api.entity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

public class JsonResult {
    @JSONField(name = "is_success")
    private int isSuccess;

    @JSONField(name = "error_code")
    private String errorCode;

    @JSONField(name = "error_msg")
    private String errorMsg;

    private Object result;

    public JsonResult(int isSuccess, String errorCode, String errorMsg, Object result) {
        this.isSuccess = isSuccess;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.result = result;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public JsonResult() {

    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    /**
     * Builds the same envelope as success(object) but returns it as JSON text rather than an
     * object.
     */
    public static String getResult(Object object) {
        return JSONObject.toJSONString(new JsonResult(0, "", "", object));
    }

    public static JsonResult success(Object object) {
        return new JsonResult(0, "", "", object);
    }

    public static JsonResult fail() {
        // The Integer code is unboxed into the int is_success, so this yields is_success 99,
        // error_code "SYSTEM_ERROR" and error_msg 系统错误.
        return new JsonResult(ReturnResult.SYSTEM_ERROR.getCode(), ReturnResult.SYSTEM_ERROR.getMessage(),
                ReturnResult.SYSTEM_ERROR.getDescribe(), null);
    }

    public static JsonResult paramError() {
        return new JsonResult(ReturnResult.PARAM_ERROR_ERR.getCode(), ReturnResult.PARAM_ERROR_ERR.getMessage(),
                ReturnResult.PARAM_ERROR_ERR.getDescribe(), null);
    }

    public static JsonResult queryDataExpired() {
        // Here is_success becomes 30, the literal code of QUERY_DATA_EXPIRED.
        return new JsonResult(ReturnResult.QUERY_DATA_EXPIRED.getCode(), ReturnResult.QUERY_DATA_EXPIRED.getMessage(),
                ReturnResult.QUERY_DATA_EXPIRED.getDescribe(), null);
    }

    public static JsonResult beginTimeOverEndTime() {
        return new JsonResult(ReturnResult.BEGINTIME_OEVER_ENDTIME.getCode(), ReturnResult.BEGINTIME_OEVER_ENDTIME.getMessage(),
                ReturnResult.BEGINTIME_OEVER_ENDTIME.getDescribe(), null);
    }

    public static JsonResult noOrderFound() {
        return new JsonResult(ReturnResult.NO_ORDER_FOUND.getCode(), ReturnResult.NO_ORDER_FOUND.getMessage(),
                ReturnResult.NO_ORDER_FOUND.getDescribe(), null);
    }

    public static JsonResult signError() {
        return new JsonResult(ReturnResult.CHECK_SIGN_ERROR.getCode(), ReturnResult.CHECK_SIGN_ERROR.getMessage(),
                ReturnResult.CHECK_SIGN_ERROR.getDescribe(), null);
    }

    public static String getResult(int isSuccess, String errorCode, String errorMsg, Object object) {
        // Accepts any combination of values, so passing 0 with non-empty error text still produces
        // an envelope whose is_success reads as success.
        return JSONObject.toJSONString(new JsonResult(isSuccess, errorCode, errorMsg, object));
    }
}
