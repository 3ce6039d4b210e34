/*
 * Exposes the direct card-pay channel's settings, each read through the inherited getConfigValue
 * under one fixed key constant. All lookups are scoped to the group that getGroupId returns.
 * Spring creates it as a component so the channel's other classes can inject it. The key constants
 * are public so other code can refer to the same setting names.
 */
package com.cyvolio.channel.gateway.pay.channels.directpay;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CardPayChannelInfo extends AbstractChannelInfo {
	private static final Logger logger = LoggerFactory
			.getLogger(CardPayChannelInfo.class);

	/**
	 * This group id scopes every getter below; changing it points all of them at a different group
	 * of settings.
	 */
	public static final String CACHE_GROUP_ID = "gateway_direct";
	public static final String QUERY_CARD = "query_card";
	public static final String CHECK_BALANCE = "check_balance";
	public static final String PAY_URL = "pay_url";
	public static final String QUERY_PAY = "query_pay";
	public static final String NOTIFY_URL = "notify_url";
	public static final String BIZ_SYS_NO = "biz_sys_no";
	public static final String BIZ_KEY = "biz_key";
	public static final String INPUT_CHARSET = "input_charset";
	public static final String VERSION = "version";
	public static final String RTN_FMT = "rtn_fmt";
	public static final String S1 = "s1";
	public static final String AGENT = "agent";

	public String getQueryCard() {
		return getConfigValue(QUERY_CARD);
	}

	public String getCheckBalance() {
		return getConfigValue(CHECK_BALANCE);
	}

	public String getPayUrl() {
		return getConfigValue(PAY_URL);
	}

	public String getQueryPay() {
		return getConfigValue(QUERY_PAY);
	}

	/**
	 * Reads the same notify_url setting whose key is NOTIFY_URL.
	 */
	public String getNotify_url() {
		return getConfigValue(NOTIFY_URL);
	}

	public String getBizSysNo() {
		return getConfigValue(BIZ_SYS_NO);
	}

	public String getBizKey() {
		return getConfigValue(BIZ_KEY);
	}

	public String getInputCharset() {
		return getConfigValue(INPUT_CHARSET);
	}

	public String getVersion() {
		return getConfigValue(VERSION);
	}

	public String getRtnFmt() {
		return getConfigValue(RTN_FMT);
	}

	public String getS1() {
		return getConfigValue(S1);
	}

	public String getAgent() {
		return getConfigValue(AGENT);
	}

	/**
	 * Tells the inherited lookup which group the keys belong to.
	 */
	@Override
	protected String getGroupId() {
		return CACHE_GROUP_ID;
	}

}
