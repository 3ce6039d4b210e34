/*
 * Spring component that gives the MyCard billing channel its settings. Each getter reads one key
 * from the gateway_mycardbillingpay config group through the inherited config lookups. Two further
 * key names label values stored in a pay order's extra_json.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardbillingpay;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.springframework.stereotype.Component;

/**
 * mycard通道信息
 */
@Component
public class MyCardBillingPayChannelInfo extends AbstractChannelInfo {
	public static final String CACHE_GROUP_ID = "gateway_mycardbillingpay";
	
	public static final String CACHE_AUTH_SERVICE_URL = "auth_service_url";
	
	public static final String CACHE_BILLING_URL = "billing_url";
	
	public static final String CACHE_QUERY_URL = "query_url";
	
	public static final String CACHE_CONFIRM_URL = "confirm_url";
	
	public static final String CACHE_FEE_RATE = "fee_rate";
	

	/* 存入pay_order.extra_json, 服务Id */
	public static final String SERVICE_ID = "service_id";
	
	/* 存入pay_order.extra_json, 申请交易授权码接口的返回值 */
	public static final String AUTH_CODE = "auth_code";
	
	public String getCacheAuthServiceUrl() {
        return getConfigValue(CACHE_AUTH_SERVICE_URL);
    }
    
    public String getCacheBillingUrl() {
        return getConfigValue(CACHE_BILLING_URL);
    }
    
    public String getCacheQueryUrl() {
        return getConfigValue(CACHE_QUERY_URL);
    }
    
    public String getCacheConfirmUrl() {
        return getConfigValue(CACHE_CONFIRM_URL);
    }

	/**
	 * Read as a double through the base class's numeric lookup; how a missing or non-numeric value
	 * is handled is up to that lookup.
	 */
	public double getCacheFeeRate() {
		return getConfigValueDouble(CACHE_FEE_RATE);
	}
	
	/**
	 * Supplies the group id that this channel's config keys are grouped under.
	 */
	@Override
    protected String getGroupId() {
        return CACHE_GROUP_ID;
    }
}
