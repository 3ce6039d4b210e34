/*
 * Loads the settings for several payment channels from the payproxyutil resource bundle into
 * public static fields, once, when the class is first initialised. The static block calls init,
 * which reads the query error limit and then hands the same bundle to one loader per channel. Each
 * loader fills only its own group of fields. Other classes, such as Ext99BillHelper, read the
 * fields directly, so the values are shared process-wide and nothing in this class reloads them.
 * The Qishun loader also scans every bundle key to build a product-to-cpid map.
 */
package com.cyvolio.channel.xlpayproxyutil.common.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理payproxyutil.properties文件
 * 
 */
public class PayProxyUtilPropertiesUtil {
	
	/**
	 * Defaults to 4 when the configured value is empty; otherwise it holds the parsed integer,
	 * e.g. "6" gives 6.
	 */
	public static int QUERY_ORDER_ERROR_LIMIT;
	
	// ======
	// branch: alipay
	// ======
	public static String alipayEncryptSourceFormat;

	public static String alipayUrlFormat;

	public static String alipay_input_charset;

	public static String alipay_seller_email;

	public static String alipay_partner;

	public static String alipay_key;

	public static String alipay_direct_bank_seller_email;

	public static String alipay_direct_bank_partner;

	public static String alipay_direct_bank_key;

	public static String alipay_wireless_partner;

	public static String alipay_wireless_key;

	public static String alipay_credit_seller_email;

	public static String alipay_credit_partner;

	public static String alipay_credit_key;

	// ======
	// branch: 19pay
	// ======
	public static String ftp_19pay_host;

	public static int ftp_19pay_port;

	public static String ftp_19pay_user;

	public static String ftp_19pay_password;

	public static String ftp_19pay_fileindir;
	
	
	// ======
	// branch: 99bill
	// ======
	public static String ext_99bill_inputCharset;

	public static String ext_99bill_version;

	/**
	 * Ext99BillHelper parses this value, ext_99bill_queryType and ext_99bill_queryMode with
	 * Integer.parseInt each time it builds a query request.
	 */
	public static String ext_99bill_signType;

	public static String ext_99bill_queryType;

	public static String ext_99bill_queryMode;

	/**
	 * Used by Ext99BillHelper as a String.format pattern that receives the merchant account id,
	 * the order id and the merchant key, in that order, to build the string that is signed.
	 */
	public static String ext_99bill_encrypt_source_format;

	public static String ext_99bill_szx_merchantAcctId;

	public static String ext_99bill_szx_merchantKey;

	public static String ext_99bill_bank_merchantAcctId;

	public static String ext_99bill_bank_merchantKey;

	public static String ext_99bill_ltjfk_merchantAcctId;

	public static String ext_99bill_ltjfk_merchantKey;

	public static String ext_99bill_dxjfk_merchantAcctId;

	public static String ext_99bill_dxjfk_merchantKey;
	
	
	/**
	 * Charset name Ext99BillHelper uses to turn the formatted sign string into bytes before MD5
	 * hashing.
	 */
	public static String ext_99bill_encrypt_charset;
	
	// ========
	// brach: umpay
	// ========
	public static String umpay_query_order_url;
	
	public static String umpay_merId;
	
	public static String umpay_version;
	
	public static String umpay_goodsId;
	
	//=======
	// brach: qishun
	// ========
	public static String qishu_orderquery_url_format;
	
	/**
	 * Maps the suffix of each qishun_producttype_ key to that key's value; initQishun replaces it
	 * with a new HashMap.
	 */
	public static Map<String,String> qishunProductCpidMap;
	
	
	static{
		// Runs once on class load. A missing key throws MissingResourceException and a non-numeric
		// number throws NumberFormatException; either one fails class initialisation, so every
		// later access to this class throws.
		init();
	}
    
	private static void init(){
    	//加载payproxyutil.properties文件
		ResourceBundle bundle = ResourceBundle.getBundle("payproxyutil");
		String query_order_error_limit = bundle.getString("query_order_error_limit");
		// ResourceBundle.getString throws for an absent key rather than returning null, so the
		// default of 4 is taken when the key exists with an empty value.
		if (query_order_error_limit == null || query_order_error_limit.isEmpty()) {
			QUERY_ORDER_ERROR_LIMIT = 4;
		}else {
			QUERY_ORDER_ERROR_LIMIT = Integer.parseInt(query_order_error_limit);
		}
		
		
		// Each loader writes its own set of fields from the same bundle, so the order of these
		// calls does not change the result.
		initAlipay(bundle);
		init19pay(bundle);
		init99bill(bundle);
		initUmpay(bundle);
		initQishun(bundle);
    }
    
    
    
    private static void initAlipay(ResourceBundle bundle){
        alipayEncryptSourceFormat=bundle.getString("alipayEncryptSourceFormat");
        
        alipayUrlFormat =bundle.getString("alipayUrlFormat");
        
        alipay_input_charset=bundle.getString("alipay_input_charset");

        
        alipay_seller_email=bundle.getString("alipay_seller_email");
        
        alipay_partner=bundle.getString("alipay_partner");
        
        alipay_key=bundle.getString("alipay_key");
        
        alipay_direct_bank_seller_email=bundle.getString("alipay_direct_bank_seller_email");
        
        alipay_direct_bank_partner=bundle.getString("alipay_direct_bank_partner");
        
        alipay_direct_bank_key=bundle.getString("alipay_direct_bank_key");
        
        alipay_wireless_partner=bundle.getString("alipay_wireless_partner");

        
        alipay_wireless_key=bundle.getString("alipay_wireless_key");
        
        
        alipay_credit_seller_email=bundle.getString("alipay_credit_seller_email");
        
        alipay_credit_partner =bundle.getString("alipay_credit_partner");
        
        alipay_credit_key =bundle.getString("alipay_credit_key");
    }
    
    
    private static void init19pay(ResourceBundle bundle){
    	ftp_19pay_host = bundle.getString("ftp_19pay_host");
    	
    	// The port is the only number in this group; a non-integer value stops initialisation.
    	ftp_19pay_port = Integer.parseInt(bundle.getString("ftp_19pay_port"));
    	
    	ftp_19pay_user = bundle.getString("ftp_19pay_user");
    	
    	ftp_19pay_password =bundle.getString("ftp_19pay_password");
    	
    	ftp_19pay_fileindir = bundle.getString("ftp_19pay_fileindir");
    }
    
    
    private static void init99bill(ResourceBundle bundle){
        ext_99bill_inputCharset = bundle.getString("ext_99bill_inputCharset");
        
        ext_99bill_version =bundle.getString("ext_99bill_version");
        
        ext_99bill_signType =bundle.getString("ext_99bill_signType");
        
        ext_99bill_queryType =bundle.getString("ext_99bill_queryType");
        
        ext_99bill_queryMode =bundle.getString("ext_99bill_queryMode");
        
        ext_99bill_encrypt_source_format =bundle.getString("ext_99bill_encrypt_source_format");
        
        ext_99bill_szx_merchantAcctId =bundle.getString("ext_99bill_szx_merchantAcctId");
        
        ext_99bill_szx_merchantKey =bundle.getString("ext_99bill_szx_merchantKey");
        
        ext_99bill_bank_merchantAcctId=bundle.getString("ext_99bill_bank_merchantAcctId");

        
        ext_99bill_bank_merchantKey=bundle.getString("ext_99bill_bank_merchantKey");

        
        ext_99bill_encrypt_charset=bundle.getString("ext_99bill_encrypt_charset");

        
        ext_99bill_ltjfk_merchantAcctId=bundle.getString("ext_99bill_ltjfk_merchantAcctId");

        
        ext_99bill_ltjfk_merchantKey=bundle.getString("ext_99bill_ltjfk_merchantKey");

        
        ext_99bill_dxjfk_merchantAcctId=bundle.getString("ext_99bill_dxjfk_merchantAcctId");

        
        ext_99bill_dxjfk_merchantKey=bundle.getString("ext_99bill_dxjfk_merchantKey");
    }
    
    private static void initUmpay(ResourceBundle bundle) {
    	umpay_query_order_url =bundle.getString("umpay_query_order_url");
    	
    	umpay_merId =bundle.getString("umpay_merId");
    	
    	umpay_version =bundle.getString("umpay_version");
    	
    	umpay_goodsId =bundle.getString("umpay_goodsId");
	}
    
    private static void initQishun(ResourceBundle bundle){
    	qishu_orderquery_url_format =bundle.getString("qishu_orderquery_url_format");
    	
    	// getKeys also returns keys inherited from parent bundles, so those are scanned too.
    	Enumeration<String> enumKeys = bundle.getKeys();
    	// The captured group is everything after the prefix that is not '='. Because find is used,
    	// the prefix may sit anywhere in the key; e.g. qishun_producttype_card1 yields the product
    	// card1.
    	String productCpidRegex = "qishun_producttype_([^=]+)";
    	qishunProductCpidMap = new HashMap<String, String>();
    	Pattern productCpidPattern = Pattern.compile(productCpidRegex);
    	while (enumKeys.hasMoreElements()) {
			String keyName=enumKeys.nextElement();
			Matcher productCpidMatcher = productCpidPattern.matcher(keyName);
			if (productCpidMatcher.find()) {
				// After trimming, suffixes that differ only by surrounding spaces map to the same
				// product. The value put last wins, and the order of getKeys is not specified.
				String product=productCpidMatcher.group(1).trim();
				String cpid=bundle.getString(keyName);
				qishunProductCpidMap.put(product, cpid);
			}
		}
    }

}
