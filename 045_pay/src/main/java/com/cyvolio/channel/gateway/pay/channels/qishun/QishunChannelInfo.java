/*
 * Exposes the Qishun channel settings as typed getters. Each getter passes one key constant to
 * getConfigValue from AbstractChannelInfo, and getGroupId names the cache group "gateway_qishun"
 * those keys belong to. QishunChannelHandler reads the apply URL, both merchant numbers, both
 * merchant keys and the thunder product number from here.
 */
package com.cyvolio.channel.gateway.pay.channels.qishun;

import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.springframework.stereotype.Component;

/**
 * 齐顺渠道信息类
 */
@Component
public class QishunChannelInfo extends AbstractChannelInfo {

    public final static String CACHE_GROUP_ID = "gateway_qishun";
    
    /**
     * The constants are lookup keys, not the values; a getter returns whatever getConfigValue
     * finds for its key.
     */
    public final static String QISHUN_APPLY_URL = "qishun_apply_url";
 	public final static String VIP_MERCHENT_NO = "vip_merchent_no";
 	public final static String VIP_PRODUCT_NO = "vip_product_no";
    
    public final static String THUNDER_MERCHENT_NO = "thunder_merchent_no";
    
    /**
     * The thunder key is passed to genQishunApplyUrl for the 000001027 branch, and the VIP key for
     * all other "H" requests.
     */
    public final static String THUNDER_MERCHANT_KEY="thunder_merchant_key";
	public final static String VIP_MERCHANT_KEY="vip_merchant_key";
	
	public final static String CDMA_THUNDER_PRODUCTNO_10 = "cdma_thunder_productno_10";
	public final static String CDMA_THUNDER_PRODUCTNO_20 = "cdma_thunder_productno_20";
	public final static String CDMA_THUNDER_PRODUCTNO_30 = "cdma_thunder_productno_30";
	public final static String CDMA_THUNDER_MOBILE_PREFIX= "cdma_thunder_mobile_prefix";
	public final static String CDMA_CHANNELID= "cdma_channelid";
    /**
     * The value for this key prefixes the productId built in the thunder branch.
     */
    public final static String THUNDER_PRODUCT_NO = "thunder_product_no";
	
	
    public String getQishunApplyUrl() {
        return getConfigValue(QISHUN_APPLY_URL);
    }
    
    public String getVipMerchentNo() {
        return getConfigValue(VIP_MERCHENT_NO);
    }
    
    public String getVipProductNo() {
        return getConfigValue(VIP_PRODUCT_NO);
    }
    
    public String getThunderMerchentNo() {
        return getConfigValue(THUNDER_MERCHENT_NO);
    }
    
    public String getThunderMerchantKey() {
        return getConfigValue(THUNDER_MERCHANT_KEY);
    }
    
    public String getVipMerchantKey() {
        return getConfigValue(VIP_MERCHANT_KEY);
    }
    public String getCdmaThunderProductno10() {
        return getConfigValue(CDMA_THUNDER_PRODUCTNO_10);
    }
    
    public String getCdmaThunderProductno20() {
        return getConfigValue(CDMA_THUNDER_PRODUCTNO_20);
    }
    
    
    public String getCdmaThunderProductno30() {
        return getConfigValue(CDMA_THUNDER_PRODUCTNO_30);
    }
    
    public String getCdmaThunderMobilePrefix() {
        return getConfigValue(CDMA_THUNDER_MOBILE_PREFIX);
    }
    
    public String getCdmaChannelid() {
        return getConfigValue(CDMA_CHANNELID);
    }
    
    public String getThunderProductNo() {
        return getConfigValue(THUNDER_PRODUCT_NO);
    }
    /**
     * Tells AbstractChannelInfo which group to read these keys from.
     */
    @Override
    protected String getGroupId() {
        return CACHE_GROUP_ID;
    }

}
