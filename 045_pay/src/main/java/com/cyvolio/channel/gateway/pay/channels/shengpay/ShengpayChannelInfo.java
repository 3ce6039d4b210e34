/*
 * Supplies Shengpay channel configuration. Each getter reads a value through the inherited
 * getConfigValue, scoped by the group id "gateway_shengpay" and keyed by one of the names below.
 * Two static tables add fixed mappings: one from the gateway pay type to a Shengpay pay type code,
 * and one from that code to its fee rate.
 */
package com.cyvolio.channel.gateway.pay.channels.shengpay;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ShengpayChannelInfo extends AbstractChannelInfo {

	private static final Logger logger = LoggerFactory.getLogger(ShengpayChannelInfo.class);

	/**
	 * getGroupId returns this value, and it scopes every getConfigValue lookup made by this class.
	 */
	public static final String CACHE_GROUP_ID = "gateway_shengpay";

	@Override
	protected String getGroupId() {
		return CACHE_GROUP_ID;
	}

	private static String CACHE_CHARSET = "charset";
	private static String CACHE_NOTIFY_URL = "notify_url";
	private static String CACHE_PAGE_URL = "page_url";
	private static String CACHE_BIZ_KEY = "biz_key";
	private static String CACHE_PAY_URL = "pay_url";
	private static String CACHE_PAY_VERSION = "pay_version";
	private static String CACHE_PAY_VNAME = "pay_vname";
	private static String CACHE_SENDER_NO = "sender_no";
	private static String CACHE_SIGN_TYPE = "sign_type";
	/**
	 * The key is spelled as it is stored in configuration, and getTranType's fallback depends on
	 * that exact spelling.
	 */
	private static String CACHE_DEFAULT_SFT_PAY_TYPE = "defalut_sft_pay_type";

	/**
	 * 迅雷支付方式到盛付通支付方式编码的映射
	 */
	private static Map<String, String> PAYTYPE_MAP = new HashMap<String, String>();
	/**
	 * 盛付通支付方式对应的手续费率
	 */
	private static Map<String, Double> FARE_MAP = new HashMap<String, Double>();

	static {
		// Only "E1" is mapped, the pay type ShengpayHandler is registered for. Any other type goes
		// to the configured default.
		PAYTYPE_MAP.put("E1", "PT001");// 余额
		// Rates are fractions of the amount, so 0.003 means 0.3% and 0.06 means 6%.
		FARE_MAP.put("PT001", 0.003);
		FARE_MAP.put("PT002", 0.005);
		FARE_MAP.put("PT003", 0.06);
	}

	/**
	 * 迅雷的支付方式转盛付通的支付方式
	 * 
	 * @param payType
	 *            迅雷支付方式
	 * @return 盛付通支付方式
	 */
	public String getTranType(String payType) {
		// An unknown or null pay type gets the configured default code instead of failing.
		if (PAYTYPE_MAP.containsKey(payType)) {
			return PAYTYPE_MAP.get(payType);
		} else {
			logger.info("unknown xunlei paytype:{},return DEFAULT_SFT_PAY_TYPE", payType);
			return getConfigValue(CACHE_DEFAULT_SFT_PAY_TYPE);
		}
	}

	public String getBizKey() {
		return getConfigValue(CACHE_BIZ_KEY);
	}

	public String getPayUrl() {
		return getConfigValue(CACHE_PAY_URL);
	}

	public String getVname() {
		return getConfigValue(CACHE_PAY_VNAME);
	}

	public String getVersion() {
		return getConfigValue(CACHE_PAY_VERSION);
	}

	public String getCharset() {
		return getConfigValue(CACHE_CHARSET);
	}

	public String getSenderNo() {
		return getConfigValue(CACHE_SENDER_NO);
	}

	public String getPageUrl() {
		return getConfigValue(CACHE_PAGE_URL);
	}

	public String getNotifyUrl() {
		return getConfigValue(CACHE_NOTIFY_URL);
	}

	public String getSignType() {
		return getConfigValue(CACHE_SIGN_TYPE);
	}

	/**
	 * Returns 0 for a null type and for any code missing from FARE_MAP, logging the latter as an
	 * error. For example, "PT002" gives 0.005.
	 */
	public static double gateFare(String shengpayType) {
		if (null == shengpayType) {
			return 0;
		}
		if (FARE_MAP.containsKey(shengpayType)) {
			return FARE_MAP.get(shengpayType);
		}
		logger.error("no fare fee found for shengpayType:{}", shengpayType);
		return 0.0;
	}
}
