/*
 * Reads settings for the JS QR channel from the config group gateway_jdpaycode through the
 * inherited getConfigValue, one getter per key. getTheMerchantNo picks between the default
 * merchant number and the yydb one by testing whether a bizNo appears in the yydb_biznos list.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpaycode;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.springframework.stereotype.Component;

@Component
public class JdPayCodeChannelInfo extends AbstractChannelInfo {
	/**
	 * Returned by getGroupId, this value scopes every key below to this channel's config group.
	 */
	public static final String CACHE_GROUP_ID = "gateway_jdpaycode";
	
	/**
	 * 商家号
	 */
	public static final String MERCHANT_NO = "merchant_no";
	
	/**
	 * 二维码过期时间
	 */
	public static final String QRCODE_EXPIRE_TIME = "code_expire_time";
	
	/**
	 * KEY
	 */
	public static final String KEY = "key";
	
	/**
	 * 费率
	 */
	public static final String FEE = "fee";
	
	/**
	 * 京东通知迅雷的地址
	 */
	public static final String NOTIFY_URL = "notify_url";
	
	/**
	 * 京东二维码支付链接
	 */
	public static final String JDPAY_CODE_URL = "jdpay_code_url";
	
	/**
	 * 京东二维码图片支付链接
	 */
	public static final String JDPAY_CODE_IMG = "jdpay_code_img";
	
	/**
	 * 京东下单后查询
	 */
	public static final String JDPAY_CODE_QUERY = "jdpay_code_query";
	
	/**
	 * 游游豆宝商家号
	 */
	public static final String YYDB_MERCHANT_NO = "yydb_merchant_no";
	
	/**
	 * 游游豆宝业务号列表
	 */
	private static final String YYDB_BIZNOS = "yydb_biznos";

	
	public String getMerchantNo() {
		return getConfigValue(MERCHANT_NO);
	}
	
	public String getQrcodeExpireTime() {
		return getConfigValue(QRCODE_EXPIRE_TIME);
	}
	
	public String getKEY() {
		return getConfigValue(KEY);
	}
	
	public String getFEE() {
		return getConfigValue(FEE);
	}	
	
	public String getNotifyUrl() {
		return getConfigValue(NOTIFY_URL);
	}
	
	public String getJdpayCodeUrl() {
		return getConfigValue(JDPAY_CODE_URL);
	}
	
	public String getJdpayCodeImg() {
		return getConfigValue(JDPAY_CODE_IMG);
	}
	
	public String getJdpayCodeQuery() {
		return getConfigValue(JDPAY_CODE_QUERY);
	}

	public String getYydbMerchantNo() {
		return getConfigValue(YYDB_MERCHANT_NO);
	}

	/**
	 * Private, so the list is read only through isYydbBiz.
	 */
	private String getYydbBiznos() {
		return getConfigValue(YYDB_BIZNOS);
	}

	/**
	 * 根据bizNo获得对应商家账号
	 */
	public String getTheMerchantNo(String bizNo) {
		if(isYydbBiz(bizNo)){
			return getYydbMerchantNo();
        }else {
			return getMerchantNo();
        }
	}

	/**
	 * Returns false when yydb_biznos is unset. Otherwise bizNo must equal one whole entry of the
	 * list; an empty bizNo never matches. When the list is set, a null bizNo throws NullPointerException.
	 */
	public boolean isYydbBiz(String bizNo){
		String biznos = getYydbBiznos();
		if(null!= biznos && !bizNo.isEmpty()){
			// Any run of characters other than word characters, dots and hyphens acts as a
			// separator, so "a1, b-2;c.3" yields a1, b-2 and c.3. A leading separator produces an
			// empty first entry, which cannot match because an empty bizNo is rejected above.
			for(String no : biznos.split("[^\\w.-]+")){
				if(no.equals(bizNo)){
					return true;
				}
			}
        }
		return false;
    }

	@Override
	protected String getGroupId() {
		return CACHE_GROUP_ID;
	}

}
