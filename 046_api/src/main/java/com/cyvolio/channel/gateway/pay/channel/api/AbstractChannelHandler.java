/*
 * Supplies defaults for three of the four ChannelHandler operations: each logs the incoming
 * request and returns ReturnResult.SUCCESS. generateChannelResult stays abstract, so every
 * concrete subclass must implement it, and a subclass overrides the others only when its channel
 * needs real checks.
 */
package com.cyvolio.channel.gateway.pay.channel.api;

import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestBody;

public abstract class AbstractChannelHandler implements ChannelHandler {
	
	private static final Logger logger = LoggerFactory.getLogger(AbstractChannelHandler.class);
	
	@Override
	public ReturnResult analyzeExtParams(@RequestBody UnitedPayRequest unitedPayRequest) {
		// SLF4J renders the request with its toString, so whatever that prints reaches the info
		// log.
		logger.info("unitedPayRequest: {}", unitedPayRequest);
		return ReturnResult.SUCCESS;
	}

	@Override
	public ReturnResult generateRemark(@RequestBody UnitedPayRequest unitedPayRequest) {
		logger.info("unitedPayRequest: {}", unitedPayRequest);
		return ReturnResult.SUCCESS;
	}

	@Override
	public ReturnResult validateSpecialParams(@RequestBody UnitedPayRequest unitedPayRequest) {
		logger.info("unitedPayRequest: {}", unitedPayRequest);
		return ReturnResult.SUCCESS;
	}
}
