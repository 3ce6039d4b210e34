/*
 * Binds the shared handler to pay type "AR" as a one-off order; "0" is not the monthly marker, so
 * no contract check or contract request happens.
 */
package com.cyvolio.channel.gateway.pay.channels.arsoft;

import com.cyvolio.channel.gateway.pay.annotation.PayType;

import org.springframework.stereotype.Component;

@Component
@PayType(value = ArsoftTeleOnceChannelHandler.PAY_TYPE, desc = "优易付电信点播")
public class ArsoftTeleOnceChannelHandler extends ArsoftChannelHandlerBase {
	
	public static final String PAY_TYPE="AR";


	@Override
	String getIsMonthly() {
		return "0";
	}

	@Override
	String getNeededCorpType() {
		return "3";
	}

	@Override
	String getPayType() {
		return PAY_TYPE;
	}

}
