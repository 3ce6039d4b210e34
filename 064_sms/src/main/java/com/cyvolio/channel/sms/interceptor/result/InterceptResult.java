/*
 * Gives the interceptors of the send chain their shared, ready-made results: success, system error
 * and one instance for each reason a message can be refused. Each instance carries a code from
 * ResultCodeConstants, a message name and a describe text. The manager stops the chain on any of
 * them except SUCCESS. ReturnResult does not override equals, so comparing results means comparing
 * these very instances by identity.
 */
package com.cyvolio.channel.sms.interceptor.result;

import com.cyvolio.channel.sms.constants.ResultCodeConstants;
import com.cyvolio.channel.sms.entity.ReturnResult;

/**
 * Result of an interceptor of the send chain; anything but SUCCESS stops the request.
 */
public class InterceptResult extends ReturnResult {

    /**
     * Hides ReturnResult.SUCCESS with the same code but a separate object, so
     * InterceptResult.SUCCESS == ReturnResult.SUCCESS is false even though both report isSuccess
     * true.
     */
    public static final InterceptResult SUCCESS = new InterceptResult(CODE_SUCCESS, "SUCCESS", "成功");
    /**
     * This is the instance the manager returns when an interceptor gives back null.
     */
    public static final InterceptResult SYSTEM_ERROR = new InterceptResult(CODE_SYSTEM_ERROR, "SYSTEM_ERROR", "系统错误");
    public static final InterceptResult INTERCEPTOR_MOBILE_LIMITER = new InterceptResult(CODE_INTERCEPTOR_MOBILE_LIMITER, "INTERCEPTOR_MOBILE_LIMITER", "手机号发送次数超限");
    public static final InterceptResult INTERCEPTOR_IP_LIMITER = new InterceptResult(CODE_INTERCEPTOR_IP_LIMITER, "INTERCEPTOR_IP_LIMITER", "IP发送次数超限");
    public static final InterceptResult INTERCEPTOR_DEVICE_LIMITER = new InterceptResult(CODE_INTERCEPTOR_DEVICE_LIMITER, "INTERCEPTOR_DEVICE_LIMITER", "设备发送次数超限");
    public static final InterceptResult INTERCEPTOR_BLACK_CARD_LIMITER = new InterceptResult(CODE_INTERCEPTOR_BLACK_CARD_LIMITER, "INTERCEPTOR_BLACK_CARD_LIMITER", "风险手机号");
    /**
     * The qualified name is needed because this field is also called MISMATCH_SAFE_IP. A simple
     * name inside this initializer would refer to the field being declared and would not compile
     * as a self-reference.
     */
    public static final InterceptResult MISMATCH_SAFE_IP = new InterceptResult(ResultCodeConstants.MISMATCH_SAFE_IP, "MISMATCH_SAFE_IP", "IP安全校验未通过");
    /**
     * Uses the same code as VERIFY_MOBILE_OR_USER_ID_EMPTY. Code alone cannot tell the two apart;
     * only message and describe differ.
     */
    public static final InterceptResult MOBILE_OR_USER_ID_EMPTY = new InterceptResult(CODE_INTERCEPTOR_PARAMETER_MOBILE_OR_USER_ID_EMPTY, "MOBILE_OR_USER_ID_EMPTY", "手机号与用户ID不能同时为空");
    /**
     * Shares its code with MOBILE_OR_USER_ID_EMPTY; only the message name and describe mark it as
     * the verify case.
     */
    public static final InterceptResult VERIFY_MOBILE_OR_USER_ID_EMPTY = new InterceptResult(CODE_INTERCEPTOR_PARAMETER_MOBILE_OR_USER_ID_EMPTY, "VERIFY_MOBILE_OR_USER_ID_EMPTY", "校验时手机号与用户ID不能同时为空");
    public static final InterceptResult INTERCEPTOR_NOT_FOUND_MOBILE_BY_UID = new InterceptResult(CODE_INTERCEPTOR_NOT_FOUND_MOBILE_BY_UID, "INTERCEPTOR_NOT_FOUND_MOBILE_BY_UID", "未找到用户ID对应的手机号");
    public static final InterceptResult INTERCEPTOR_BIZ_NO_ERROR = new InterceptResult(CODE_INTERCEPTOR_BIZ_NO_ERROR, "INTERCEPTOR_BIZ_NO_ERROR", "业务号为空");
    public static final InterceptResult INTERCEPTOR_NO_SIGN_MESSAGE = new InterceptResult(CODE_INTERCEPTOR_NO_SIGN_MESSAGE, "INTERCEPTOR_NO_SIGN_MESSAGE", "签名为空");
    public static final InterceptResult INTERCEPTOR_BIZ_INFO_NOT_FOUND = new InterceptResult(CODE_INTERCEPTOR_BIZ_INFO_NOT_FOUND, "INTERCEPTOR_BIZ_INFO_NOT_FOUND", "业务信息不存在");
    public static final InterceptResult INTERCEPTOR_CHECK_SIGN_ERROR = new InterceptResult(CODE_INTERCEPTOR_CHECK_SIGN_ERROR, "INTERCEPTOR_CHECK_SIGN_ERROR", "验证签名失败");
    public static final InterceptResult INTERCEPTOR_QUEUE_ID_NOT_FOUND = new InterceptResult(CODE_INTERCEPTOR_QUEUE_ID_NOT_FOUND, "INTERCEPTOR_QUEUE_ID_NOT_FOUND", "业务未配置队列");
    public static final InterceptResult INTERCEPTOR_QUEUE_NOT_FOUND = new InterceptResult(CODE_INTERCEPTOR_QUEUE_NOT_FOUND, "INTERCEPTOR_QUEUE_NOT_FOUND", "队列不存在");
    public static final InterceptResult INTERCEPTOR_SP_INFO_NOT_FOUND = new InterceptResult(CODE_INTERCEPTOR_SP_INFO_NOT_FOUND, "INTERCEPTOR_SP_INFO_NOT_FOUND", "未找到可用运营商");
    public static final InterceptResult INTERCEPTOR_SMS_TYPE_NOT_FOUND = new InterceptResult(CODE_INTERCEPTOR_SMS_TYPE_NOT_FOUND, "INTERCEPTOR_SMS_TYPE_NOT_FOUND", "运营商未配置短信类型");
    public static final InterceptResult CONTENT_ERROR_FORMAT = new InterceptResult(CODE_INTERCEPTOR_SMS_CONTENT_ERROR_FORMAT, "CONTENT_ERROR_FORMAT", "短信内容格式错误");
    public static final InterceptResult PARAMETER_ERROR = new InterceptResult(CODE_INTERCEPTOR_SMS_PARAMETER_ERROR, "PARAMETER_ERROR", "参数错误");

    public InterceptResult() {
    }

    /**
     * Takes a primitive int, so the code is boxed into the Integer field of ReturnResult and a
     * constructed result never has a null code.
     */
    public InterceptResult(int code, String message, String describe) {
        super(code, message, describe);
    }

}
