/*
 * Applies the shared single-field limiter to the requester's IP address. It supplies the count and
 * timeout from IpLimiterConfig, forms a cache group from the IP, and supplies
 * INTERCEPTOR_IP_LIMITER as its intercept result.
 */
package com.cyvolio.channel.sms.chain.risk.limiter.ip;

import com.cyvolio.channel.sms.chain.risk.limiter.SmsMessageSingleFieldLimiter;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class SmsMessageIpLimiter extends SmsMessageSingleFieldLimiter {
	
	private static final String CACHE_GROUP_IP_PREFIX = "risk:ip:";
	
	@Autowired
	private IpLimiterConfig ipLimiterConfig;

	@Override
	protected int getConfigOfLimiterTimes() {
		return ipLimiterConfig.getLimiterTimes();
	}

	@Override
	protected Long getConfigOfLimiterTimeOut() {
		return ipLimiterConfig.getLimiterTimeOut();
	}

	@Override
	protected String getCacheGroupIfMatchEvent(SmsMessageRequest message) {
		String userIp;
		if(message==null||(StringUtils.isEmpty(userIp=message.getUserIp()))) {
			return null;
		}
		
		return CACHE_GROUP_IP_PREFIX+userIp;
	}

	@Override
	protected InterceptResult interceptResult(SmsMessageRequest message) {
		return InterceptResult.INTERCEPTOR_IP_LIMITER;
	}

	
	
}
