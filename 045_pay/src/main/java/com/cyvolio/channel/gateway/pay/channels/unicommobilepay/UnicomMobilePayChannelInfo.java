/*
 * Exposes this channel's configuration as a Spring component. The string constants are keys passed
 * to the inherited getConfigValue, and getGroupId supplies this channel's group id. Five getters
 * turn the pay fee and limit entries into Integers through getIntegerConfigValue, while the
 * handler reads URLs, keys, svcid and lists as plain strings.
 */
package com.cyvolio.channel.gateway.pay.channels.unicommobilepay;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 联通手机点播  渠道相关信息
 */
@Component
public class UnicomMobilePayChannelInfo extends AbstractChannelInfo {

    private static final Logger logger = LoggerFactory.getLogger(AbstractChannelInfo.class);

    /**
     * The group id that getGroupId returns for this channel's configuration entries.
     */
    public static final String CACHE_GROUP_ID = "gateway_unicommobilepay";

    // 应付金额
    public static final String PAY_FEE = "pay_fee";
    // 扣费比例
    public static final String RATE_OF_CHARGE = "rate_of_charge";

    // 赞成唯一ID
    public static final String PID = "pid";

    // -- 接入密钥
    public static final String KEY = "key";
    public static final String AUTHORITY_KEY = "authority_key";

    // 手机号码 每月成功支付次数
    public static final String OK_ORDER_MOBILE_MONTHLY_LIMIT = "ok_order_mobile_monthly_limit";

    // 单个账号每月最多支付金额（单位：分）
    public static final String OK_ORDER_AMOUNT_ACCOUNT_MONTHLY_LIMIT_FEN = "ok_order_amount_account_monthly_limit_fen";

    // 每日下单请求限制次数
    public static final String ORDER_ACCOUNT_DAILY_LIMIT = "order_account_daily_limit";

    // 成功点播次数, 每人每月成功下单次数
    public static final String OK_ORDER_ACCOUNT_MONTHLY_LIMIT = "ok_order_account_monthly_limit";

    // 接入手机点播的联通手机号段
    public static final String UNICOM_MOBILE_NUMBER_SECTIONS = "unicom_mobile_number_sections";

    // 手机号黑名单
    public static final String MOBILE_BLACK_LIST = "mobile_black_list";

    // IP黑名单
    public static final String IP_BLACK_LIST = "ip_black_list";

    // IP 白名单
    public static final String IP_WHITE_LIST = "ip_white_list";

    // 受限地区
    public static final String FORBIDDEN_AREA_LIST = "forbidden_area_list";

    // 用户名黑名单
    public static final String USER_BLACK_LIST = "user_black_list";

    // svcid配置字段
    public static final String SVCID = "svcid";

    // 联通服务器地址URL
    public static final String URL = "url";

    // 查询地址
    public static final String QUERY_URL = "query_url";

    public static final String WOW_QUERY_URL = "wow_query_url";

    // 获取计费订单号的地址
    public static String FEE_URL = "fee_url";

    // 付费成功通知的回调地址
    public static String CALLBACK_URL = "callback_url";

    public static final String BIZNO_REMOTE = "bizno_remote";

    public static final String BIZNO_LOCAL = "bizno_local";

    @Override
    protected String getGroupId() {
        return CACHE_GROUP_ID;
    }

    /**
     * Like the other typed getters, this returns null rather than throwing when the entry is
     * missing or not an integer, so any caller that unboxes the result needs the entry set.
     */
    public Integer getOrderAccountDailyLimit() {
        return getIntegerConfigValue(ORDER_ACCOUNT_DAILY_LIMIT);
    }

    public Integer getOkOrderAccountMonthlyLimit() {
        return getIntegerConfigValue(OK_ORDER_ACCOUNT_MONTHLY_LIMIT);
    }

    public Integer getOkOrderMobileMonthlyLimit() {
        return getIntegerConfigValue(OK_ORDER_MOBILE_MONTHLY_LIMIT);
    }

    public Integer getOkOrderAmountAccountMonthlyLimitFen() {
        return getIntegerConfigValue(OK_ORDER_AMOUNT_ACCOUNT_MONTHLY_LIMIT_FEN);
    }

    public Integer getPayFee() {
        return getIntegerConfigValue(PAY_FEE);
    }

    /**
     * Parses with Integer.parseInt, which does no trimming. "2500" gives 2500, while " 2500" or
     * "25.00" log an error and give null; a missing key also gives null and logs a warning.
     */
    private Integer getIntegerConfigValue(String key) {
        String value = getConfigValue(key);
        if (value == null) {
            logger.warn("return null when get config from key: {}", key);
            return null;
        } else {
            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
                logger.error("getIntegerConfigValue catch exception when parse integer, message: " + e.getMessage(), e);
                return null;
            }
        }
    }
}
