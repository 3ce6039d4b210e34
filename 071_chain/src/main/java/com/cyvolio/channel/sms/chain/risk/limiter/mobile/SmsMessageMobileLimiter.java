/*
 * Applies the shared single-field limiter to the target mobile number. It takes the count and
 * timeout from MobileLimiterConfig, forms a cache group from the number, and supplies
 * INTERCEPTOR_MOBILE_LIMITER as its intercept result.
 */
package com.cyvolio.channel.sms.chain.risk.limiter.mobile;

import com.cyvolio.channel.sms.chain.risk.limiter.SmsMessageSingleFieldLimiter;
import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 限制单一手机号码请求次数限制
 */
@Component
public class SmsMessageMobileLimiter extends SmsMessageSingleFieldLimiter {
	
	private static final String CACHE_GROUP_PREFIX = "risk:mobile:";
	
	@Autowired
	private MobileLimiterConfig mobileLimiterConfig;

	@Override
	protected int getConfigOfLimiterTimes() {
		return mobileLimiterConfig.getLimiterTimes();
	}

	@Override
	protected Long getConfigOfLimiterTimeOut() {
		return mobileLimiterConfig.getLimiterTimeOut();
	}

	@Override
	protected String getCacheGroupIfMatchEvent(SmsMessageRequest message) {
		String mobile;
		// A null message or an empty mobile yields null, so no group is formed; for example,
		// mobile 13800000000 gives risk:mobile:13800000000.
		if(message != null && (!StringUtils.isEmpty(mobile = message.getMobile()))) {
			return CACHE_GROUP_PREFIX + mobile;
		}
		
		return null;
	}

	@Override
	protected InterceptResult interceptResult(SmsMessageRequest message) {
		return InterceptResult.INTERCEPTOR_MOBILE_LIMITER;
	}

	
	
}
