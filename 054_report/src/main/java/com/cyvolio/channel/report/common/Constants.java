/*
 * String codes for order results, order types and states, contract sign and cancel actions and
 * states, auto-pay limits, renewals and results, notice periods, active flags and customer-service
 * orders, plus a long record cap. Codes are one or two letters, and the same letter is reused
 * across groups with different meanings, so a stored value only makes sense next to the field it
 * came from.
 */
package com.cyvolio.channel.report.common;

/**
 * Interface fields are implicitly public, static and final, so the modifiers below are redundant,
 * and any implementing class can use these names without the Constants prefix.
 */
public interface Constants {
    // 订单结果
    public static final String ORDER_FAIL = "N";
    public static final String ORDER_SUCCESS = "Y";

    //发送通知
    public static final String SEND_NOTICE_STATUS_OK="S";  //成功
    public static final String SEND_NOTICE_STATUS_FAIL="F"; //失败

    // 订单类型
    public static final String ORDER_TYPE_PAY = "A";
    public static final String ORDER_TYPE_MONTHLY = "B";
    public static final String ORDER_TYPE_RENEW = "C";
    public static final String ORDER_TYPE_REFUND = "D";
    public static final String ORDER_TYPE_BATCH="E";

    // 订单状态
    public static final String ORDER_STATUS_WAIT = "W";
    /**
     * S and F here are the same strings as the contract, auto-pay, notice and customer-service
     * status codes, so a bare value cannot tell which group it belongs to.
     */
    public static final String ORDER_STATUS_SUCCESS = "S";
    public static final String ORDER_STATUS_FAIL = "F";
    public static final String ORDER_STATUS_UNKNOWN = "U";

    // 签约解约类型
    public static final String CONTACT_TYPE_QIANYUE = "QY";
    public static final String CONTACT_TYPE_JIEYUE = "JY";

    // 签约解约状态
    public static final String CONTACT_STATUS_SUCCESS = "S";
    public static final String CONTACT_STATUS_FAIL = "F";
    public static final String CONTACT_STATUS_WAIT = "W";

    // 自动支付限额类型
    public static final String CONTACT_LIMIT_TYPE_ONCE = "A";
    public static final String CONTACT_LIMIT_TYPE_WEEKLY = "B";
    public static final String CONTACT_LIMIT_TYPE_MONTHLY = "C";

    // 自动支付续费类型 Y表示自动续费 N表示用户取消
    public static final String BIZ_AUTO_PAY_TYPE_XUFEI = "Y";
    public static final String BIZ_AUTO_PAY_TYPE_CANCEL = "N";

    // 自动支付续费请求来源 U表示用户 S表示系统
    public static final String BIZ_AUTO_PAY_REQ_FROM_USER = "U";
    public static final String BIZ_AUTO_PAY_REQ_FROM_SYSTEM = "S";

    // 自动支付结果状态
    public static final String BIZ_AUTO_PAY_STATUS_SUCCESS = "S";
    public static final String BIZ_AUTO_PAY_STATUS_FAIL = "F";

    // 自动支付结果发送记录通知周期
    public static final String CHANNEL_AUTO_PAY_RESULT_PERIOD_DAILY = "D";
    public static final String CHANNEL_AUTO_PAY_RESULT_PERIOD_WEEKLY = "W";
    public static final String CHANNEL_AUTO_PAY_RESULT_PERIOD_MONTHLY = "M";
    public static final String CHANNEL_AUTO_PAY_RESULT_PERIOD_YEARLY = "Y";

    // 渠道退出自动支付的处理状态
    public static final String CHANNEL_AUTO_PAY_QUIT_STATUS_WAIT = "W";
    public static final String CHANNEL_AUTO_PAY_QUIT_STATUS_SUCCESS = "S";
    public static final String CHANNEL_AUTO_PAY_QUIT_STATUS_FAIL = "F";

    // 产品的状态
    public static final String PRODUCT_STATUS_ACTIVE = "Y";
    public static final String PRODUCT_STATUS_INACTIVE = "N";

    // 合作方的状态
    public static final String PARTNER_STATUS_ACTIVE = "Y";
    public static final String PARTNER_STATUS_INACTIVE = "N";

    // 业务的状态
    public static final String BIZ_STATUS_ACTIVE = "Y";
    public static final String BIZ_STATUS_INACTIVE = "N";

    // 订单页面使用的字符集类型
    public static final String ORDER_PAGE_CHARSET_UTF8 = "A";
    public static final String ORDER_PAGE_CHARSET_GBK = "B";

    // 充值后发送通知的状态 S表示成功 F表示失败
    public static final String PAY_NOTICE_STATUS_SUCCESS = "S";
    public static final String PAY_NOTICE_STATUS_FAIL = "F";

    // 客服订单处理结果类型 S表示成功 F表示失败
    public static final String CUSTOM_ORDER_STATUS_SUCCESS = "S";
    public static final String CUSTOM_ORDER_STATUS_FAIL = "F";

    // 客服订单处理结果类型 W表示等待处理
    public static final String CUSTOM_ORDER_STATUS_WAIT = "W";

    // 客服类型 R表示补单
    public static final String CUSTOM_ORDER_TYPE_REPAIR = "R";

    /**
     * 0xFFFF equals 65535; declaring it long makes expressions that combine it with int counts
     * evaluate in long arithmetic.
     */
    public static final long MAX_RECORDS = 0xFFFF;
}
