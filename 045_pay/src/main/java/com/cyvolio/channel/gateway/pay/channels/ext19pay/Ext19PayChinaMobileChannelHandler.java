/*
 * Registers pay type C2 as a Spring component and supplies the three carrier-specific values the
 * abstract handler asks for: a card-amount key and two configured ids.
 */
package com.cyvolio.channel.gateway.pay.channels.ext19pay;

import com.cyvolio.channel.gateway.pay.annotation.PayType;

import org.springframework.stereotype.Component;

@Component
@PayType(value = "C2", desc = "高阳捷迅|移动充值卡")
public class Ext19PayChinaMobileChannelHandler extends AbstractExt19PayChannelHandler {

	@Override
	protected String getSpType() {
		// Returns the key constant itself; only the two id methods resolve their keys through
		// getConfigValue.
		return Ext19PayChannelInfo.CACHE_CHINA_MOBILE_CARD_AMT;
	}

	@Override
	protected String getPmId() {
		return ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_CM_PM_ID);
	}

	@Override
	protected String getPcId() {
		return ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_CM_PC_ID);
	}
}
