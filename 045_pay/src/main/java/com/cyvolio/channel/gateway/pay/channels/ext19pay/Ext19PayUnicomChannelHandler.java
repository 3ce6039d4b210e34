/*
 * Registers pay type D2 as a Spring component and supplies the three carrier-specific values the
 * abstract handler asks for: a card-amount key and two configured ids.
 */
package com.cyvolio.channel.gateway.pay.channels.ext19pay;

import com.cyvolio.channel.gateway.pay.annotation.PayType;

import org.springframework.stereotype.Component;

@Component
@PayType(value = "D2", desc = "高阳捷迅|联通充值卡")
public class Ext19PayUnicomChannelHandler extends AbstractExt19PayChannelHandler {

	@Override
	protected String getSpType() {
		return Ext19PayChannelInfo.CACHE_UNICOM_CARD_AMT;
	}

	@Override
	protected String getPmId() {
		return ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_UNICOM_PM_ID);
	}

	@Override
	protected String getPcId() {
		// Like getPmId, resolves its key through the shared ext19PayChannelInfo field, which is
		// declared outside this class.
		return ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_UNICOM_PC_ID);
	}
}
