/*
 * Reads this channel's settings through the inherited getConfigValue and parses the three
 * list-like settings into collections. Each getter re-reads and re-parses the config on every call
 * and returns a new collection. Callers therefore see current values and can change the returned
 * collection without affecting other callers.
 */
package com.cyvolio.channel.gateway.pay.channels.audiopay;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.utils.StringUtils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class AudioPayChannelInfo extends AbstractChannelInfo {

    private static final Logger logger = LoggerFactory.getLogger(AudioPayChannelInfo.class);
    
    /**
     * Returned by getGroupId as this channel's group id.
     */
    public static final String CACHE_GROUP_ID = "gateway_audiopay";

    public static final String CACHE_GK_ID = "gk_id";
    public static final String CACHE_MCH_ID = "mch_id";
    public static final String CACHE_IV = "iv";
    public static final String CACHE_EFT_URL_PAGE = "eft_url_page";
    public static final String CACHE_EFT_URL_IFRAME = "eft_url_iframe";
    public static final String CACHE_EK_URL = "ek_url";
    public static final String CACHE_DK_URL = "dk_url";
    public static final String CACHE_WHITE_IP = "white_ip";
    public static final String CACHE_PRODUCT = "product";
    public static final String CACHE_PAY_METHOD = "pay_method";
    public static final String CACHE_PAGE_TYPE = "page_type";
    public static final String CACHE_FEE_RATE = "fee_rate";
    
    /**
     * Keys read from the request's extra-parameter map; the first three also name the fields of
     * the extension JSON.
     */
    public static final String PRODUCT_CODE = "product_code";
    public static final String PAY_METHOD = "pay_method";
    public static final String PAGE_TYPE = "page_type";
    public static final String PHONE = "phone";
    
    /**
     * Page type values: "1" selects the eft_url_page address with Tpls, and "2" selects the
     * eft_url_iframe address with Disp and BuyCall.
     */
    public static final String PAGE_TYPE_PAGE = "1";
    public static final String PAGE_TYPE_IFRAME = "2";
    
    /**
     * 产品信息
     * 格式:产品1:订单金额1,产品2:订单金额2,产品3:订单金额3
     */
    public HashMap<String,Integer> getProductCodeAndAmtMap(){
    	// Entries are split on commas and then on colons. An entry without exactly two non-empty
    	// parts is skipped silently, a non-integer amount is logged and skipped, and a repeated
    	// code keeps its last amount. For example, "A:100,B:x,C,A:200" gives {A=200}.
    	String products = getConfigValue(CACHE_PRODUCT);
    	HashMap<String,Integer> productCodeAndAmtMap = new HashMap<String,Integer>();
    	if(!Strings.isNullOrEmpty(products)){
    		for(String product:products.split(",")){
    			String[] codeAndAmt = product.split(":");
    			if(codeAndAmt.length!=2||StringUtils.isAnyNullOrEmpty(codeAndAmt[0],codeAndAmt[1])){
    				continue;
    			}
    			try{
    				int amt = Integer.valueOf(codeAndAmt[1]);
    				productCodeAndAmtMap.put(codeAndAmt[0], amt);
    			}catch(Exception e){
    				logger.error("",e);
    			}
    		}
    	}
    	logger.debug("productCodeAndAmtMap:{}",productCodeAndAmtMap);
    	return productCodeAndAmtMap;
    }
    
    /**
     * 支持的支付方式列表
     * 格式：逗号分隔
     */
    public List<String> getPayMethodList(){
    	 // A missing or empty value gives an empty list, which makes every pay method fail
    	 // validation. Entries are not trimmed, so "a, b" yields "a" and " b".
    	 List<String> payMethodList = new ArrayList<String>();
    	 String payMethod = getConfigValue(CACHE_PAY_METHOD);
    	 if(!Strings.isNullOrEmpty(payMethod)){
    		 for(String method:payMethod.split(",")){
    			 payMethodList.add(method);
    		 }
    	 }
    	 logger.debug("payMethodList:{}",Arrays.toString(payMethodList.toArray()));
    	 return payMethodList;
    }
    
    /**
     * 支持的页面风格
     * 格式：1,2
     */
    public List<String> getPageTypeList(){
   	 // Parses the same way as getPayMethodList. With no page_type configured, only a blank page
   	 // type passes validation, because it is defaulted to "1" without a list check.
   	 List<String> pageTypeList = new ArrayList<String>();
   	 String pageType = getConfigValue(CACHE_PAGE_TYPE);
   	 if(!Strings.isNullOrEmpty(pageType)){
   		 for(String type:pageType.split(",")){
   			 pageTypeList.add(type);
   		 }
   	 }
   	 logger.debug("pageTypeList:{}",Arrays.toString(pageTypeList.toArray()));
   	 return pageTypeList;
   }
    
    

    @Override
    public String getGroupId() {
        return CACHE_GROUP_ID;
    }
    
}
