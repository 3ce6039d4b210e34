/*
 * Names the configuration keys that the J2 handler and notify service read through getConfigValue
 * from the gateway_ext19pay_wireless cache group. It also defines the fixed protocol values that
 * are sent as-is rather than taken from configuration.
 */
package com.cyvolio.channel.gateway.pay.channels.ext19paywireless;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;
import org.springframework.stereotype.Component;

/**
 * 19pay无线充值卡(J2)的配置，组gateway_ext19pay_wireless(与079的查询同组)
 */
@Component
public class Ext19PayWirelessChannelInfo extends AbstractChannelInfo {

	public static final String CACHE_GROUP_ID = "gateway_ext19pay_wireless";

	public static final String MERCHANT_ID = "merchant_id";
	public static final String MERCHANT_KEY = "merchant_key";
	public static final String PAY_URL = "pay_url";
	public static final String NOTIFY_URL = "notify_url";
	public static final String PM_ID = "pm_id";
	public static final String PC_ID = "pc_id";
	/**
	 * The notify service reads fee_rate as a double and multiplies the order amount by it to
	 * compute the fee.
	 */
	public static final String FEE_RATE = "fee_rate";

	/**
	 * These three values are constants, not configuration entries, so changing them requires a
	 * code change.
	 */
	public static final String VERSION_ID = "2.00";
	public static final String CURRENCY = "RMB";
	public static final String RET_MODE = "1";

	@Override
	protected String getGroupId() {
		return CACHE_GROUP_ID;
	}
}
