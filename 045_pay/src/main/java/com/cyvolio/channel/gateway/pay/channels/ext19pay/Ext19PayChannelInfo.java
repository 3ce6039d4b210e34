/*
 * Holds the configuration keys and fixed protocol values for the Ext19Pay handlers, and checks
 * order amounts against configured lists. Configured values are read through the inherited
 * getConfigValue under the group returned by getGroupId. isAmtAllowed reads the amount list named
 * by a handler's key and looks for an exact match.
 */
package com.cyvolio.channel.gateway.pay.channels.ext19pay;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class Ext19PayChannelInfo extends AbstractChannelInfo {
	private static final Logger logger = LoggerFactory
			.getLogger(Ext19PayChannelInfo.class);
	/**
	 * Group name that getGroupId returns, so all keys below are read within it.
	 */
	public final static String CACHE_GROUP_ID = "gateway_ext19pay";

	// 移动卡面额
	public final static String CACHE_CHINA_MOBILE_CARD_AMT = "cm_card_amt";
	// 联通卡面额
	public final static String CACHE_UNICOM_CARD_AMT = "unicom_card_amt";
	// 电信卡面额
	public final static String CACHE_TELECOM_CARD_AMT = "telecom_card_amt";
	// 移动pmId
	public final static String CACHE_CM_PM_ID = "cm_pm_id";
	// 联通pmId
	public final static String CACHE_UNICOM_PM_ID = "unicom_pm_id";
	// 电信pmId
	public final static String CACHE_TELECOM_PM_ID = "telecom_pm_id";
	// 移动pcId
	public final static String CACHE_CM_PC_ID = "cm_pc_id";
	// 联通pcId
	public final static String CACHE_UNICOM_PC_ID = "unicom_pc_id";
	// 电信pcId
	public final static String CACHE_TELECOM_PC_ID = "telecom_pc_id";

	/**
	 * Keys for the merchant id sent with each request and the merchant key passed to URL
	 * generation and into the direct data.
	 */
	public final static String CACHE_MERCHANT_ID = "merchant_id";
	public final static String CACHE_MERCHANT_KEY = "merchant_key";

	/**
	 * The direct_ URL keys serve the direct card flow; the plain notify and pay URL keys serve the
	 * redirect flow.
	 */
	public final static String CACHE_RET_URL = "ret_url";
	public final static String CACHE_NOTIFY_URL = "notify_url";
	public final static String CACHE_DIRECT_NOTIFY_URL = "direct_notify_url";
	public final static String CACHE_PAY_URL = "pay_url";
	public final static String CACHE_DIRECT_PAY_URL = "direct_pay_url";
	public final static String CACHE_FEE_RATE = "fee_rate";

	/**
	 * The redirect flow sends VERSION_ID and the direct flow sends DIRECT_VERSION_ID.
	 */
	public final static String VERSION_ID = "1.0";
	public final static String DIRECT_VERSION_ID = "2.0";
	public final static String CURRENCY = "RMB";
	public final static String INPUT_CHARSET = "GB2312";
	/**
	 * card_pwd and card_amt are read from the request's extra params map, and all three card names
	 * are keys in the stored ext params JSON.
	 */
	public final static String CARD_NO = "card_no";
	public final static String CARD_PWD = "card_pwd";
	public final static String PAY_DATE = "pay_date";
	public final static String CARD_AMT = "card_amt";
	public final static String RET_URL = "";
	public final static String RET_MODE = "";
	public final static String REMAIN = "remain";
	public final static String COUNT = "count";

	/**
	 * 判定提交过来的定额是否是允许的范围内
	 * 
	 * @param cacheType
	 * @param orderAmt
	 * @return
	 */
	public boolean isAmtAllowed(String cacheType, int orderAmt) {
		// 配置值为逗号分隔的面额列表
		String validAmts = this.getConfigValue(cacheType);
		// A missing or empty list rejects every amount, so an unconfigured key blocks all orders
		// of that type.
		if (Strings.isNullOrEmpty(validAmts)) {
			logger.error("cant getValue for cacheType:{},orderAmt is invalid",
					cacheType);
			return false;
		}
		// Matching is exact string equality with no trimming. With "10,30,50", amount 30 matches,
		// but with "10, 30" the entry " 30" does not match.
		String[] amts = validAmts.split("\\,");
		boolean match = false;
		String amt = String.valueOf(orderAmt);
		for (int i = 0; i < amts.length; i++) {
			if (amt.equals(amts[i])) {
				match = true;
				break;
			}
		}

		return match;
	}

	/**
	 * Points the inherited configuration lookups at CACHE_GROUP_ID.
	 */
	@Override
	protected String getGroupId() {
		return CACHE_GROUP_ID;
	}

}
