/*
 * Base for channel handlers that returns null from the optional hooks, so subclasses need only
 * implement generateChannelResult.
 */
package com.cyvolio.channel.gateway.pay.channels;

import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

public abstract class AbstractChannelHandler <T extends ReturnResult> implements ChannelHandler<T> {

	@Override
	public T validateSpecialParams(UnitedPayRequest unitedPayRequest) {
		// Null here means no channel-specific validation result.
		return null;
	}

	@Override
	public String analyzeExtParams(UnitedPayRequest unitedPayRequest) {
		return null;
	}
	
	@Override
	public String generateRemark(UnitedPayRequest payRequest) {
		return null;
	}
}
