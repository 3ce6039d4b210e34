/*
 * Checks whether a service id has a non-empty value in channel configuration, read through the
 * inherited getConfigValue under the group named by CACHE_GROUP_ID. getGroupId supplies that group
 * name.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardbillingpay;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.springframework.stereotype.Component;

@Component
public class MyCardBillingServiceInfo extends AbstractChannelInfo {

	public final static String CACHE_GROUP_ID = "gateway_mycardbillingpay_serviceid"; // 支付服务编码Service_ID缓存ID

	public boolean isValidServiceId(String serviceId) {

		// A null or empty value means the id is not valid.
		String value = getConfigValue(serviceId);
		if (Strings.isNullOrEmpty(value)) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected String getGroupId() {
		return CACHE_GROUP_ID;
	}
}
