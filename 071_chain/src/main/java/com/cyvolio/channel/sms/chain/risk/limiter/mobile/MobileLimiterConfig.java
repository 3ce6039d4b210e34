/*
 * Supplies the per-mobile limiter settings from the mobile_limiter_config group through the
 * inherited getConfigOrDefault, passing 30 as the timeout default and 4 as the count default.
 */
package com.cyvolio.channel.sms.chain.risk.limiter.mobile;

import com.cyvolio.channel.sms.config.ConfigProvider;

import org.springframework.stereotype.Component;

@Component
public class MobileLimiterConfig extends ConfigProvider {
	
	private static final int DEFAULT_MOBILE_LIMITER_TIME_OUT = 30;
	/**
	 * The default count of 4 is twice the IP limiter's default of 2.
	 */
	private static final int DEFAULT_LIMITER_TIMES = 4;
	
	private static final String CONFIG_GROUP = "mobile_limiter_config";
	
	private static final String LIMITER_TIME_OUT = "mobile_limiter_time_out";
	private static final String LIMITER_TIMES = "mobile_limiter_times";
	
	public MobileLimiterConfig() {
		super(CONFIG_GROUP);
	}
	
	
	public long getLimiterTimeOut() {
		return getConfigOrDefault(LIMITER_TIME_OUT, DEFAULT_MOBILE_LIMITER_TIME_OUT);
	}
	
	public int getLimiterTimes() {
		return getConfigOrDefault(LIMITER_TIMES, DEFAULT_LIMITER_TIMES);
	}
}
