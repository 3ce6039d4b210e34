/*
 * Supplies the WeChat web-pay settings, each read by a fixed key through the inherited
 * getConfigValue within the group that getGroupId returns.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat.webpay;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.springframework.stereotype.Component;

@Component
public class WechatWebPayChannelInfo extends AbstractChannelInfo {
	private static final String CACHE_GROUP_ID = "gateway_wechat_web";
	private static final String CACHE_MCH_ID = "mch_id";
	private static final String CACHE_APP_ID = "appid";
	private static final String CACHE_NOTIFY_URL = "wechat_notify_url";
	private static final String CACHE_FEE_TYPE = "fee_type";
	private static final String CACHE_TRADE_TYPE = "trade_type";
	private static final String CACHE_KEY = "key";
	private static final String CACHE_NUM = "num";
	
	@Override
    protected String getGroupId() {
         return CACHE_GROUP_ID;
     }
	
	public String getCacheKey() {
		return getConfigValue(CACHE_KEY);
	}
	
	public String getCacheGroupId() {
		return CACHE_GROUP_ID;
	}
	public String getCacheMchId() {
		return getConfigValue(CACHE_MCH_ID);
	}
	/**
	 * App id, merchant id and key each hold a comma-separated list that WechatWebChannelHandler
	 * splits and pairs by position, so the three lists must name the same merchants in the same
	 * order.
	 */
	public String getCacheAppId() {
		return getConfigValue(CACHE_APP_ID);
	}
	/**
	 * Sent as notify_url in each order request the handler builds.
	 */
	public String getCacheNotifyUrl() {
		return getConfigValue(CACHE_NOTIFY_URL);
	}
	public String getCacheFeeType() {
		return getConfigValue(CACHE_FEE_TYPE);
	}
	public String getCacheTradeType() {
		return getConfigValue(CACHE_TRADE_TYPE);
	}
	public String getCacheNum() {
		return getConfigValue(CACHE_NUM);
	}
}
