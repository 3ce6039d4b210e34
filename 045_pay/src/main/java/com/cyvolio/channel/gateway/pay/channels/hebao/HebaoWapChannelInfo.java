/*
 * Supplies the Hebao WAP channel settings, namely the pay URL, page and notify URLs, merchant id
 * and MD5 merchant key, by looking each key up through the inherited getConfigValue under the
 * group returned by getGroupId.
 */
package com.cyvolio.channel.gateway.pay.channels.hebao;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.springframework.stereotype.Component;

@Component
public class HebaoWapChannelInfo extends AbstractChannelInfo {

	private static final String CACHE_GROUP_ID = "gateway_hebao_wap";
	private static final String PAY_URL = "pay_url";
	private static final String MERCHANT_ID = "merchant_id";
	private static final String MERCHANT_KEY = "merchant_key";
	private static final String PAGE_URL = "page_url";
	private static final String RETURN_URL = "return_url";

	/**
	 * Both the handler and the notification service read the merchant key here, so signing and
	 * verification use the same configured value.
	 */
	@Override
	protected String getGroupId() {
		return CACHE_GROUP_ID;
	}

	public String getPayUrl() {
		return getConfigValue(PAY_URL);
	}

	public String getPageUrl() {
		return getConfigValue(PAGE_URL);
	}

	public String getReturnUrl() {
		return getConfigValue(RETURN_URL);
	}

	public String getMerchantId() {
		return getConfigValue(MERCHANT_ID);
	}

	public String getMerchantKey() {
		return getConfigValue(MERCHANT_KEY);
	}
}
