/*
 * Registers pay type "A", the thunder-point payment that skips any password check.
 */
package com.cyvolio.channel.gateway.pay.channels.thunderpay;

import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.pay.annotation.PayType;

import org.springframework.stereotype.Component;

@Component
@PayType(value="A",desc="雷点支付")
public class ThunderpayChannelHandler extends AbstractThunderpayHandler {
	
	/**
	 * Always null, so every type "A" request goes straight to the thundercore consume.
	 */
	@Override
	protected DirectReturnResult checkPwd(String xunleiId, String password) {
		return null;
	}

}
