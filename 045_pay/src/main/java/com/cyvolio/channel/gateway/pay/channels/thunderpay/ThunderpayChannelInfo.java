/*
 * Supplies the thundercore connection, credential and password-check URL settings. Each getter
 * looks up its key through the inherited getConfigValue, using the group id "gateway_thunderpay".
 */
package com.cyvolio.channel.gateway.pay.channels.thunderpay;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.springframework.stereotype.Component;

@Component
public class ThunderpayChannelInfo extends AbstractChannelInfo{
	/**
	 * Returned by getGroupId as the group under which the keys below are looked up.
	 */
	private static final String CACHE_GROUP_ID = "gateway_thunderpay";
	
	private static final String THUNDER_HOST = "thundercore_host";
	private static final String THUNDER_PORT = "thundercore_port";
	private static final String THUNDER_CHARSET = "thundercore_charset";
	private static final String THUNDER_BIZ_NO = "thundercore_biz_no";
	private static final String THUNDER_BIZ_KEY = "thundercore_biz_key";
	/**
	 * Read only by the password-checking handler, which appends "/validateMimaMd5.do" to it.
	 */
	private static final String THUNDER_PWD_URL = "thundercore_pwd_url";
	
	public String getThunderBizNo() {
		return getConfigValue(THUNDER_BIZ_NO);
	}

	public String getThunderBizKey() {
		return getConfigValue(THUNDER_BIZ_KEY);
	}

	public String getThunderHost() {
		return getConfigValue(THUNDER_HOST);
	}

	/**
	 * Kept as a String and passed unchanged to the ThunderCoreClient constructor.
	 */
	public String getThunderPort() {
		return getConfigValue(THUNDER_PORT);
	}

	public String getThunderCharset() {
		return getConfigValue(THUNDER_CHARSET);
	}

	@Override
	protected String getGroupId() {
		return CACHE_GROUP_ID;
	}

	public String getPwdUrl() {
		return getConfigValue(THUNDER_PWD_URL);
	}
}
