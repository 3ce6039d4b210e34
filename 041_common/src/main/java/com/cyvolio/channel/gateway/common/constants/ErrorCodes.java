/*
 * Two-digit string result codes that gateway responses carry, with "00" meaning success and the
 * others naming the failure kind.
 */
package com.cyvolio.channel.gateway.common.constants;

public class ErrorCodes {
    public static final String ERROR_CHILDREN_ACCOUNT = "10";// 儿童账号
    public static final String ERROR_INVALID_SIGN = "11";//验签失败
    public static final String ERROR_DUPLICATED_BIZ_ORDER_ID = "12";// 重复订单
    public static final String ERROR_INVALID_PARAM = "13";// 参数异常
    public static final String ERROR_INVALID_BIZ = "14";// 错误的商户
    public static final String ERROR_INVALID_XUNLEI_ID = "16";// 错误的迅雷账号

    public static final String ERROR_INVALID_PAYTYPE = "17";// 错误的支付方式
    public static final String ERROR_ORDER_NOT_EXISTED = "18";// 错误的订单
    public static final String ERROR_QUERY_UNFOUND = "91";//查询无结果
    
    /**
     * "99" covers failures that match none of the specific codes above.
     */
    public static final String ERROR_UNKNOWN = "99";// 未知错误
    public static final String ERROR_SUCCESS="00";//成功
}
