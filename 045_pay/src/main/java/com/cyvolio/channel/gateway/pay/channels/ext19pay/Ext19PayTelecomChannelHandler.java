/*
 * Registers pay type R2 as a Spring component and supplies the three carrier-specific values the
 * abstract handler asks for: a card-amount key and two configured ids.
 */
package com.cyvolio.channel.gateway.pay.channels.ext19pay;

import com.cyvolio.channel.gateway.pay.annotation.PayType;

import org.springframework.stereotype.Component;

@Component
@PayType(value = "R2", desc = "高阳捷迅|电信充值卡")
public class Ext19PayTelecomChannelHandler extends AbstractExt19PayChannelHandler {

	@Override
	protected String getSpType() {
		return Ext19PayChannelInfo.CACHE_TELECOM_CARD_AMT;
	}

	@Override
	protected String getPmId() {
		// Reads the value stored under the telecom pm-id key rather than returning the key, so it
		// depends on ext19PayChannelInfo's configuration.
		return ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_TELECOM_PM_ID);
	}

	@Override
	protected String getPcId() {
		return ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_TELECOM_PC_ID);
	}
}
