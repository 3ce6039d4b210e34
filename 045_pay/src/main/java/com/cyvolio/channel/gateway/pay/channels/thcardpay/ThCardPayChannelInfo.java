/*
 * Names the configuration group for the prepaid-card channel and the config keys the handler and
 * ThCardPayUtils read from it. KA_HAO and MI_MA also key the request's extra-parameter map, and
 * ADDITION doubles as the query parameter name in the pay URL.
 */
package com.cyvolio.channel.gateway.pay.channels.thcardpay;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.springframework.stereotype.Component;

@Component
public class ThCardPayChannelInfo extends AbstractChannelInfo {
	
	public static final String CACHE_GROUP_ID = "gateway_thcardpay";
	
	public static final String CACHE_PAY_URL = "pay_url";//支付地址
	public static final String CACHE_USER_NAME = "user_name";
	public static final String CACHE_PRODUCT_ID = "product_id";
	public static final String CACHE_KEY = "key";
	public static final String CACHE_FEE_RATE = "fee_rate";
	
	public static final String CK_NUM = "ck_num";
	public static final String KA_HAO = "ka_hao";
	public static final String MI_MA = "mi_ma";
	public static final String ADDITION = "addition";
	
	@Override
	protected String getGroupId() {
		return CACHE_GROUP_ID;
	}

}
