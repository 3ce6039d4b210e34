/*
 * Supplies the per-IP limiter settings from the ip_limiter_config group through the inherited
 * getConfigOrDefault, passing 30 as the timeout default and 2 as the count default.
 */
package com.cyvolio.channel.sms.chain.risk.limiter.ip;

import com.cyvolio.channel.sms.config.ConfigProvider;

import org.springframework.stereotype.Component;

@Component
public class IpLimiterConfig extends ConfigProvider {
	
	private static final int DEFAULT_LIMITER_TIME_OUT = 30;
	private static final int DEFAULT_LIMITER_TIMES = 2;
	
	private static final String CONFIG_GROUP = "ip_limiter_config";
	
	private static final String LIMITER_TIME_OUT = "ip_limiter_time_out";
	private static final String LIMITER_TIMES = "ip_limiter_times";
	
	public IpLimiterConfig() {
		super(CONFIG_GROUP);
	}
	
	
	/**
	 * The int default is widened to long to match this getter's return type.
	 */
	public long getLimiterTimeOut() {
		return getConfigOrDefault(LIMITER_TIME_OUT, DEFAULT_LIMITER_TIME_OUT);
	}
	
	public int getLimiterTimes() {
		return getConfigOrDefault(LIMITER_TIMES, DEFAULT_LIMITER_TIMES);
	}
}
