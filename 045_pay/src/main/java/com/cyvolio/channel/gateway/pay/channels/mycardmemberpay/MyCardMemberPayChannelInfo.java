/*
 * Spring component holding the settings for the MyCard member pay channel. Each getter passes one
 * key constant to the inherited getConfigValue or getConfigValueDouble. Those lookups run under
 * the group that getGroupId returns, the same value that the static getCacheGroupId exposes.
 * AUTH_CODE and OTP are key names that no getter in this class reads.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardmemberpay;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.springframework.stereotype.Component;

@Component
public class MyCardMemberPayChannelInfo extends AbstractChannelInfo {

	public static final String CACHE_GROUP_ID = "gateway_mycardmemberpay";
	public static final String CACHE_AUTH_SERVICE_URL = "auth_service_url";
	public static final String CACHE_LOGIN_SERVICE_URL = "login_service_url";
	public static final String CACHE_COST_LIST_RENDER_URL = "cost_list_render_url";
	public static final String CACHE_FACTORY_SERVICE_ID = "factory_service_id";
	public static final String CACHE_FACTORY_ID = "factory_id";
	public static final String CACHE_LOGIN_NOTICE_URL = "login_notice_url";
	public static final String CACHE_FEE_RATE = "fee_rate";
	
	public static final String AUTH_CODE = "auth_code";
	public static final String OTP = "otp";
	
	/**
	 * Static, so callers can get the group id without holding the bean.
	 */
	public static String getCacheGroupId() {
		return CACHE_GROUP_ID;
	}

	public String getCacheAuthServiceUrl(){
		return this.getConfigValue(CACHE_AUTH_SERVICE_URL);
	}
	
	public String getCacheLoginServiceUrl(){
		return this.getConfigValue(CACHE_LOGIN_SERVICE_URL);
	}

	public String getCacheFactoryServiceId() {
		return this.getConfigValue(CACHE_FACTORY_SERVICE_ID);
	}

	public String getCacheFactoryId() {
		return this.getConfigValue(CACHE_FACTORY_ID);
	}

	public String getCacheLoginNoticeUrl() {
		return this.getConfigValue(CACHE_LOGIN_NOTICE_URL);
	}

	public String getCacheCostListRenderUrl() {
		return this.getConfigValue(CACHE_COST_LIST_RENDER_URL);
	}
	
	/**
	 * Read through getConfigValueDouble, so the fee rate comes back as a double, not text.
	 */
	public double getCacheFeeRate(){
		return getConfigValueDouble(CACHE_FEE_RATE);
	}

	/**
	 * Must match CACHE_GROUP_ID, or the key constants above would be looked up under another
	 * group.
	 */
	@Override
	protected String getGroupId() {
		return CACHE_GROUP_ID;
	}

}
