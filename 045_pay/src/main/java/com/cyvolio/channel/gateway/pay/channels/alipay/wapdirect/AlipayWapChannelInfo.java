/*
 * Supplies the Alipay WAP partner settings by reading string values under the gateway_alipay_wap
 * group through the inherited getConfigValue.
 */
package com.cyvolio.channel.gateway.pay.channels.alipay.wapdirect;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.springframework.stereotype.Component;

@Component
public class AlipayWapChannelInfo extends AbstractChannelInfo {
	
	private static final String CACHE_GROUP_ID = "gateway_alipay_wap";
	
	private static final String CACHE_PARTNER_ID = "partner_id";
	
	private static final String CACHE_PARTNER_KEY = "partner_key";
	
	private static final String CACHE_RETURN_URL = "return_url";
	
	private static final String CACHE_PAGE_URL = "page_url";
	
	/**
	 * 费率，为0.012则手续费为1.2%
	 */
	private static final String CACHE_FEE_RATE = "fee_rate";

	@Override
	protected String getGroupId() {
		return CACHE_GROUP_ID;
	}
	
	public String getPartnerId(){
		return getConfigValue(CACHE_PARTNER_ID);
	}
	
	public String getPartnerKey(){
		return getConfigValue(CACHE_PARTNER_KEY);
	}
	
	/**
	 * Reads the return_url key; the handler sends this value to Alipay as notify_url.
	 */
	public String getNotifyUrl(){
		return getConfigValue(CACHE_RETURN_URL);
	}
	
	/**
	 * Returned as text; AlipayWapService parses it as a decimal rate, so 0.012 means a 1.2% fee.
	 */
	public String getFeeRate(){
		return getConfigValue(CACHE_FEE_RATE);
	}
	
	public String getPageUrl(){
		return getConfigValue(CACHE_PAGE_URL);
	}

}
