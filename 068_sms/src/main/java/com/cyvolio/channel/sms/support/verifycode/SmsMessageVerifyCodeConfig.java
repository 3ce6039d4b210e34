/*
 * Reads the verification code lifetime from the verify_code_config group through ConfigService. It
 * falls back to a default when the value is missing or is not an integer.
 */
package com.cyvolio.channel.sms.support.verifycode;

import com.google.common.base.Strings;
import com.cyvolio.channel.sms.service.ConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 验证码相关配置
 */
@Component
public class SmsMessageVerifyCodeConfig {
	
	/**
	 * Default lifetime used by the no-argument getter. SmsMessageVerifyCodeSupporter applies it to
	 * cache expiry in seconds.
	 */
	private static final int DEFAULT_TIMEOUT_SECONDS = 30;
	
	@Autowired
	private ConfigService configService;
	
	private static final String CONFIG_GROUP = "verify_code_config";
	
	private static final String VERIFY_CODE_TIME_OUT = "verify_code_time_out";
	
	private String getConfig(String configName) {
		return configService.getConfig(CONFIG_GROUP, configName);
	}

	/**
	 * 获取验证码过期时间
	 * 
	 * @return
	 */
	public int getVerifyCodeTimeOut() {
		return getVerifyCodeTimeOut(DEFAULT_TIMEOUT_SECONDS);
	}
	
	/**
	 * 获取验证码过期时间
	 * 
	 * @param defaultTimeOut
	 * @return
	 */
	public int getVerifyCodeTimeOut(int defaultTimeOut) {
		String timeOutString = getConfig(VERIFY_CODE_TIME_OUT);
		if (Strings.isNullOrEmpty(timeOutString)) {
			// Null, empty or unparsable text such as "30s" gives the default. Any integer that
			// parses, including 0 or a negative one, is returned as is.
			return defaultTimeOut;
		}
		try {
			return Integer.valueOf(timeOutString);
		} catch (Exception e) {
			return defaultTimeOut;
		}
	}
	
}
