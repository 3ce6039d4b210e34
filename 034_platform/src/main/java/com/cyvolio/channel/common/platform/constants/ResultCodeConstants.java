package com.cyvolio.channel.common.platform.constants;

/**
 * 响应码定义
 */
public interface ResultCodeConstants {
    /**
     * 成功
     */
    int CODE_SUCCESS = 0;
    // --------参数校验相关------------
    /**
     * 请求参数错误
     */
    int CODE_PARAMS_ERROR = 100;

    /**
     * 签名校验失败
     */
    int CODE_CHECK_SIGN_ERROR = 101;

    /**
     * 验证码失效
     */
    int CODE_VERIFY_CODE_EXPIRED = 102;

    /**
     * 验证码错误
     */
    int CODE_VERIFY_CODE_ERROR = 103;

    /**
     * 数据错误
     */
    int CODE_DATE_CODE_ERROR = 104;

    /**
     * 数据已存在
     */
    int DATA_ALREADY_EXISTS = 105;

    /**
     * 超过设定长度
     */
    int MORE_THEN_SET_LENGTH = 106;
    /**
     * 手机号码错误
     */
    int MOBILE_IS_ERROR = 107;


    /**
     * 请求被拦截器返回失败结果
     */
    int CODE_INTERCEPTOR = 301;
    
    /**
     * 系统异常
     */
    int CODE_SYSTEM_ERROR = 999;

}
