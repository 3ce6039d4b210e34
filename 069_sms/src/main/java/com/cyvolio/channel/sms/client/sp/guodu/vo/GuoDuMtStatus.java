/*
 * Describes each status code the GuoDu submit API can return, with a readable message and a flag
 * for whether the submission counts as accepted, plus a lookup from the raw code string to its
 * constant.
 */
package com.cyvolio.channel.sms.client.sp.guodu.vo;

/**
 * 各种状态返回码
 */
public enum GuoDuMtStatus {

    /**
     * 提交成功返回码
     * 00		批量短信提交成功
     * 01 		个性化短信提交成功
     * 03		单条短信提交成功
     */
    BATCH_SUCCESS("00", "批量短信提交成功", true),
    BATCH_MULTIPLY_SUCCESS("01", "个性化短信提交成功", true),
    /**
     * Code "02" sits between success codes but is a failure, so success must be read from the flag
     * and never inferred from the numeric order of codes.
     */
    IP_ERROR("02", "IP限制", false),
    SINGLE_SUBMIT_SUCCESS("03", "单条短信提交成功", true),
    USER_ID_ERROR("04", " 用户名错误", false),
    PASSWORD_ERROR("05", " 密码错误", false),
    SINGLE_SUBMIT_ILLEGAL_FORMAT("06", "个性化短信格式错误", false),
    SEND_TIME_ILLEGAL_FORMAT("07", "发送时间有误", false),
    CONTENT_EMPTY("08", "内容为空", false),
    MOBILE_EMPTY("09", "手机号码为空", false),
    APPEND_ID_ILLEGAL("10", "扩展号格式错误", false),
    BALANCE_NOT_ENOUGH("11", "余额不足", false),
    SYSTEM_ERROR("-1", "服务器内部错误", false);

    private String code;
    private String message;
    private boolean success;

    GuoDuMtStatus(String code, String message, boolean success) {
        this.code = code;
        this.message = message;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Scans every constant in declaration order and calls equals on the constant's own code, so a
     * null argument matches nothing; a null or unknown code such as "12" returns null, so callers
     * must check for null before calling isSuccess.
     */
    public static GuoDuMtStatus getStatus(String code) {
        GuoDuMtStatus[] values = GuoDuMtStatus.values();
        for (GuoDuMtStatus value : values) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }
        return null;
    }

}
