/*
 * Reads Baidu Wallet channel settings from the configuration group "gateway_baiduwallet" through
 * the inherited getConfigValue lookups, and maps gateway inputs onto Baidu values. Most getters
 * take an activity flag and choose between the regular and the activity version of the same
 * setting. isActivity sets that flag by comparing a request value with the configured activity id.
 * Gateway pay types are translated through a mapping string that is parsed on every call. Bank and
 * card type pairs are translated through a fixed table built on first use.
 */
package com.cyvolio.channel.gateway.pay.channels.baiduwallet;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.utils.StringUtils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class BaiduWalletChannelInfo extends AbstractChannelInfo {
	private static final Logger logger = LoggerFactory.getLogger(BaiduWalletChannelInfo.class);
	
	/**
	 * getGroupId returns this value, and the CACHE_* constants below are the keys read inside this
	 * group.
	 */
	public static final String CACHE_GROUP_ID = "gateway_baiduwallet";
    public static final String CACHE_SP_NO = "sp_no";
    public static final String CACHE_KEY = "key";
    public static final String CACHE_FEE_RATE = "fee_rate";
    public static final String CACHE_RETURN_URL = "return_url";
    public static final String CACHE_PAGE_URL = "page_url";
    public static final String CACHE_PAY_TYPE_RELATIONSHIP = "pay_type_relationship";
    public static final String CACHE_IFRAME_URL = "iframe_url";
    public static final String CACHE_DESK_URL = "desk_url";
    public static final String CACHE_ACTIVITY_SP_NO = "activity_sp_no";
    public static final String CACHE_ACTIVITY_KEY = "activity_key";
    public static final String CACHE_ACTIVITY_RETURN_URL = "activity_return_url";
    public static final String CACHE_ACTIVITY_PAGE_URL = "activity_page_url";
    public static final String CACHE_ACTIVITY_IFRAME_URL = "activity_iframe_url";
    public static final String CACHE_ACTIVITY_DESK_URL = "activity_desk_url";
    public static final String CACHE_ACTIVITY_ID = "activity_id";
    public static final String CACHE_ACTIVITY_FEE_RATE = "activity_fee_rate";
    public static final String INPUT_CHARSET_GBK = "gbk";
    
    public static final String BAIDU_NEW_USER_URL = "new_user_url";
    
    public static final String CACHE_SDK_REQUEST_TYPE = "sp_request_type";
    
    /**
     * Maps card type to a table of bank code to Baidu bank number. initBankMap fills it once, and
     * after that it is only read.
     */
    private Map<String, Map<String, String>> BANK_MAP = new HashMap<String, Map<String,String>>();
    
	/**
	 * Parses the mapping on every call: a config of "E5:2|E6:3" with payType "E5" gives "2". Pairs
	 * without exactly one colon are skipped, and a repeated key keeps its last value. An unmapped
	 * or null type is logged and gives "1".
	 */
	public String getBaiduPayType(String payType){
		Map<String, String> payTypeMap = new HashMap<String, String>();
        String payTypeRelationship = getConfigValue(CACHE_PAY_TYPE_RELATIONSHIP);
        if (!Strings.isNullOrEmpty(payTypeRelationship)) {
            String[] pairs = payTypeRelationship.split("\\|");
            for(String p : pairs) {
                String[] keyValue = p.split(":");
                if(keyValue.length == 2) {
                    payTypeMap.put(keyValue[0], keyValue[1]);
                }
            }
        }
        if(payTypeMap.containsKey(payType)){
        	return payTypeMap.get(payType);
        }
        logger.info("unfound baiduwallet-paytype of our payType:{}", payType);
		return "1";
	}
	
    /**
     * Uses the same activity flag as the page, return and desk URL getters, so one request's
     * settings all come from one set.
     */
    public String getSpNo(boolean isActivity){
		return isActivity ? getConfigValue(CACHE_ACTIVITY_SP_NO) : getConfigValue(CACHE_SP_NO);
    }
    
    /**
     * The regular sp number is checked first, so if both configured numbers were equal the regular
     * key would win. A null sp number gives null, and an unmatched one is logged as an error and
     * also gives null.
     */
    public String getSpKey(String spNo){
    		if(spNo == null){
    			return null;
    		}
    	
    		String paySpNo = getConfigValue(CACHE_SP_NO);
    		if(spNo.equals(paySpNo)){
    			return getConfigValue(CACHE_KEY);
    		}
    		String activitySpNo = getConfigValue(CACHE_ACTIVITY_SP_NO);
    		if(spNo.equals(activitySpNo)){
    			return getConfigValue(CACHE_ACTIVITY_KEY);
    		}
    		logger.error("no key found for spNo:{}", spNo);
		return null;
    }
    
    /**
     * Uses case-sensitive equality with the configured activity id, so a null argument or a null
     * configured id gives false.
     */
    public boolean isActivity(String activity){
    		if(null == activity){
    			return false;
    		}else{
    			return activity.equals(getConfigValue(CACHE_ACTIVITY_ID));
    		}
    }
    
    public String getPageUrl(boolean isActivity){
    		return isActivity ? getConfigValue(CACHE_ACTIVITY_PAGE_URL) : getConfigValue(CACHE_PAGE_URL);
    }

    public String getReturnUrl(boolean isActivity){
    		return isActivity ? getConfigValue(CACHE_ACTIVITY_RETURN_URL) : getConfigValue(CACHE_RETURN_URL);
    }
    
    public String getBaiduDeskUrl(boolean isActivity) {
    		return isActivity ? getConfigValue(CACHE_ACTIVITY_DESK_URL) : getConfigValue(CACHE_DESK_URL);
    }
    
    public String getBaiduFrameUrl(boolean activity) {
    		return activity ? getConfigValue(CACHE_ACTIVITY_IFRAME_URL) : getConfigValue(CACHE_IFRAME_URL);
	}
    
    public double getFeeRate(boolean isActivity) {
    		return isActivity ? getConfigValueDouble(CACHE_ACTIVITY_FEE_RATE) : getConfigValueDouble(CACHE_FEE_RATE);
	}
	
	/**
	 * 根据银行和卡类型得到百度钱包支付的bank_no
	 * @param bankNo
	 * @param cardType
	 * @return
	 */
	public String getBaiduWalletBankNo(String bankNo, String cardType){
		// If either value is missing the result is an empty string, which the handler stores as
		// the bank number.
		if(StringUtils.isAnyNullOrEmpty(bankNo, cardType)){
			return "";
		}
    	
    	// The emptiness check and the fill happen under one lock, so concurrent first calls build
    	// the table only once. Later lookups read it outside the lock.
    	synchronized (BANK_MAP) {
    		if(BANK_MAP.isEmpty()){
    			initBankMap();
    		}
    	}
    	
    	// Card type "1" selects the credit-card table and "2" the savings-card table. ("CMB", "2")
    	// gives "4004", while ("ICBC", "2") gives "" because that bank has no savings entry. Any
    	// other card type also gives "".
    	Map<String, String> cardMap = BANK_MAP.get(cardType);
    	if(null == cardMap){
    		return "";
    	}
    	
    	String result = cardMap.get(bankNo);
		return result != null ? result : "";
	}
    

	/**
	 * Runs under the caller's lock. The same bank code can map to different Baidu numbers in the
	 * two tables: ABC is 3003 for credit cards and 4001 for savings cards.
	 */
	private void initBankMap() {
		//对应信用卡
		Map<String, String> creditMap = new HashMap<String, String>();
		creditMap.put("ICBC", "3001");
		creditMap.put("CCB", "3002");
		creditMap.put("ABC", "3003");
		creditMap.put("BOCB2C", "3004");
		creditMap.put("PSBC", "3005");
		creditMap.put("COMM", "3006");
		creditMap.put("CITIC", "3007");
		creditMap.put("CEBBANK", "3008");
		creditMap.put("HXBANK", "3009");
		creditMap.put("CMBC", "3010");
		creditMap.put("CMB", "3011");
		creditMap.put("SHBANK", "3012");
		creditMap.put("BJBANK", "3013");
		creditMap.put("HKBEA", "3014");
		creditMap.put("CIB", "3015");
		creditMap.put("NBBANK", "3016");
		creditMap.put("SPDB", "3017");
		creditMap.put("GDB", "3018");
		creditMap.put("SPABANK", "3019");
		creditMap.put("BSB", "3020");
		creditMap.put("BOCD", "3022");
		creditMap.put("CDRCB", "3023");
		creditMap.put("CQRCB", "3024");
		creditMap.put("CQBANK", "3025");
		creditMap.put("DLB", "3026");
		creditMap.put("DYCCB", "3027");
		creditMap.put("ORBANK", "3028");
		creditMap.put("FJNX", "3029");
		creditMap.put("GYCB", "3030");
		creditMap.put("GCB", "3031");
		creditMap.put("GRCB", "3032");
		creditMap.put("HRBANK", "3033");
		creditMap.put("HNRCC", "3034");
		creditMap.put("HSBANK", "3035");
		creditMap.put("BHB", "3036");
		creditMap.put("HZCB", "3037");
		creditMap.put("BOJZ", "3038");
		creditMap.put("CSRCB", "3039");
		creditMap.put("JSBANK", "3040");
		creditMap.put("JRCB", "3041");
		creditMap.put("JJBANK", "3042");
		creditMap.put("LZYH", "3043");
		creditMap.put("DAQINGB", "3044");
		creditMap.put("NCB", "3045");
		creditMap.put("NJCB", "3046");
		creditMap.put("BOQH", "3047");
		creditMap.put("QLBANK", "3048");
		creditMap.put("SHRCB", "3049");
		creditMap.put("SRBANK", "3050");
		creditMap.put("SDRCB", "3051");
		creditMap.put("WHCCB", "3053");
		creditMap.put("BANKWF", "3054");
		creditMap.put("WZCB", "3055");
		creditMap.put("URMQCCB", "3056");
		creditMap.put("WRCB", "3057");
		creditMap.put("YCCB", "3058");
		creditMap.put("NBYZ", "3059");
		creditMap.put("WJRCB", "3060");
		creditMap.put("YDRCB", "3061");
		creditMap.put("CZCB", "3063");
		creditMap.put("ZJTLCB", "3064");
		creditMap.put("MTBANK", "3065");
		BANK_MAP.put("1", creditMap);
		
		//对应储蓄卡
		Map<String, String> saveMap = new HashMap<String, String>();
		saveMap.put("ABC", "4001");
		saveMap.put("CCB", "4003");
		saveMap.put("CMB", "4004");
		saveMap.put("CIB", "4007");
		saveMap.put("BOCB2C", "4009");
		BANK_MAP.put("2", saveMap);
	}

	@Override
	public String getGroupId() {
		return CACHE_GROUP_ID;
	}

	/**
	 * Unlike the URL getters above, this setting has no activity variant and is returned as
	 * stored.
	 */
	public String getBaiduNewUserURL(){
		return getConfigValue(BAIDU_NEW_USER_URL);
	}

	/**
	 * The SDK data builder reads this and stores it on the request data as its request type.
	 */
	public String getSpRequestType() {
		return getConfigValue(CACHE_SDK_REQUEST_TYPE);
	}
}
