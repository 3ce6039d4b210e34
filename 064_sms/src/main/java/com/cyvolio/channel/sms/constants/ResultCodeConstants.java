/*
 * Integer result codes shared as interface constants. 0 is success. The 1xx values cover
 * parameter, signature and verification-code failures. The 2xx values cover interceptor
 * rejections, such as limits per mobile, IP or device, and missing business, queue, provider or
 * template data. 900 marks a system error.
 */
package com.cyvolio.channel.sms.constants;

public interface ResultCodeConstants {
    int CODE_SUCCESS = 0;
    int CODE_PARAMS_ERROR = 100;
    int CODE_CHECK_SIGN_ERROR = 101;
    int CODE_VERIFY_CODE_EXPIRED = 102;
    int CODE_VERIFY_CODE_ERROR = 103;

    /**
     * 200 is the general interceptor code, and the codes from 201 to 217 each name one case in
     * that group.
     */
    int CODE_INTERCEPTOR = 200;
    int CODE_INTERCEPTOR_MOBILE_LIMITER = 201;
    int CODE_INTERCEPTOR_IP_LIMITER = 202;
    int CODE_INTERCEPTOR_DEVICE_LIMITER = 203;
    int CODE_INTERCEPTOR_BLACK_CARD_LIMITER = 204;
    //ip安全校验未通过
    int MISMATCH_SAFE_IP = 205;
    int CODE_INTERCEPTOR_PARAMETER_MOBILE_OR_USER_ID_EMPTY = 206;
    int CODE_INTERCEPTOR_NOT_FOUND_MOBILE_BY_UID = 207;
    int CODE_INTERCEPTOR_BIZ_NO_ERROR = 208;
    int CODE_INTERCEPTOR_NO_SIGN_MESSAGE = 209;
    int CODE_INTERCEPTOR_BIZ_INFO_NOT_FOUND = 210;
    int CODE_INTERCEPTOR_CHECK_SIGN_ERROR = 211;
    int CODE_INTERCEPTOR_QUEUE_ID_NOT_FOUND = 212;
    int CODE_INTERCEPTOR_QUEUE_NOT_FOUND = 213;

    int CODE_INTERCEPTOR_SP_INFO_NOT_FOUND = 214;
    int CODE_INTERCEPTOR_SMS_TYPE_NOT_FOUND = 215;
    int CODE_INTERCEPTOR_SMS_CONTENT_ERROR_FORMAT = 216;
    int CODE_INTERCEPTOR_SMS_PARAMETER_ERROR = 217;



    int CODE_SYSTEM_ERROR = 900;

}
