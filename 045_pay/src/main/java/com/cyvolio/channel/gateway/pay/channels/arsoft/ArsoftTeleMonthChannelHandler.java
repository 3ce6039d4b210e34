/*
 * Binds the shared handler to pay type "AQ" as a monthly order, so signed users are refused and a
 * successful payment files a pending contract request.
 */
package com.cyvolio.channel.gateway.pay.channels.arsoft;

import com.cyvolio.channel.gateway.pay.annotation.PayType;

import org.springframework.stereotype.Component;

@Component
@PayType(value = ArsoftTeleMonthChannelHandler.PAY_TYPE, desc = "优易付电信包月")
public class ArsoftTeleMonthChannelHandler extends ArsoftChannelHandlerBase {
	
	public static final String PAY_TYPE="AQ";

	@Override
	String getIsMonthly() {
		return ArsoftChannelHandlerBase.MONTHLY_TYPE;
	}
	
	@Override
	String getNeededCorpType() {
		// The phone must resolve to this carrier code.
		return "3";
	}

	@Override
	String getPayType() {
		return PAY_TYPE;
	}

}
