/*
 * Holds merchant settings and builds and checks the signed strings used by the Baidu Wallet query.
 * The settings are read once, when the class loads, from the baidu-wallet resource bundle into
 * static fields and into a map from merchant number to key. generateQueryUrl signs the outgoing
 * parameter string with the queried merchant's key. getOurSign rebuilds the reply's parameter
 * string and signs it with the key of the merchant named in the reply, so BaiduWalletQuery can
 * compare the result with the reply's own sign.
 */
package com.cyvolio.channel.baiduwallet;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 百度钱包工具类
 */
public class BaiduWalletUtils {

	private static Logger logger = LoggerFactory.getLogger(BaiduWalletUtils.class);

	public static String BAIDU_QUERY_URL = null;
	
	public static String SP_NO = null;
	public static String KEY = null;
	
	public static String ACTIVITY_SP_NO = null;
	public static String ACTIVITY_KEY = null;
	
	/**
	 * Fixed request values placed in every query string; SIGN_METHOD also selects MD5 when replies
	 * are verified.
	 */
	public static final String OUTPUT_CHARSET = "1";
	public static final String OUTPUT_TYPE = "1";
	public static final String SERVICE_CODE = "11";
	public static final String SIGN_METHOD = "1";
	public static final String VERSION = "2";
	
	/**
	 * 商户号与密钥的对应map
	 */
	private static Map<String,String> SP_KEY_MAP = new HashMap<String, String>();
	/**
	 * Static initializers run in source order, so SP_KEY_MAP must stay declared before this line
	 * and before the static block that fills it. getBundle and getString throw
	 * MissingResourceException if the bundle or a key is absent, and class loading then fails.
	 */
	public static ResourceBundle RESOURCE = ResourceBundle.getBundle("baidu-wallet");
	static{
		init();
	}
	
	private static void init(){
		SP_NO = RESOURCE.getString("sp_no");
		KEY = RESOURCE.getString("key");
		ACTIVITY_SP_NO = RESOURCE.getString("activity_sp_no");
		ACTIVITY_KEY = RESOURCE.getString("activity_key");
		
		BAIDU_QUERY_URL = RESOURCE.getString("baidu_query_url");
		
		// If both merchant numbers are equal, the second put replaces the first key.
		SP_KEY_MAP.put(SP_NO, KEY);
		SP_KEY_MAP.put(ACTIVITY_SP_NO, ACTIVITY_KEY);
	}

	/**
	 * 1.参数的线后缀，分别为order_no,output_charset,output_type,service_code
	 * ,sign_method,sp_no,version,sign
	 * 2.上述参数按参数的字典序拼接成字符串
	 * 3.在步骤2所得字符串，末端添加字符串&key=[作为后缀的参数]，即得到原始请求字符串
	 * 4.利用步骤3所得字符串按签名算法规则参与签名，并获得sign值
	 * 5.将sign作为最后一个请求参数，放到查询请求的http参数串中
	 */
	public static String generateQueryUrl(String orderNo,String spNo){
		StringBuilder sb = new StringBuilder();
		// Parameters go in dictionary order. For order A1 and merchant S the base string is
		// order_no=A1&output_charset=1&output_type=1&service_code=11&sign_method=1&sp_no=S&version=2.
		sb.append("order_no=").append(orderNo).append("&output_charset=").append(OUTPUT_CHARSET);
		sb.append("&output_type=").append(OUTPUT_TYPE).append("&service_code=").append(SERVICE_CODE);
		sb.append("&sign_method=").append(SIGN_METHOD).append("&sp_no=").append(spNo);
		sb.append("&version=").append(VERSION);
		// The key is hashed but never added to sb, so the returned string carries only the
		// upper-cased sign.
		String md5Sign = MD5.md5Digest(sb.toString() + "&key=" + getSpKey(spNo)).toUpperCase();
		sb.append("&sign=").append(md5Sign);
		
		logger.debug("generatedQueryUrl:{}",sb.toString());
		return sb.toString();
	}
	
	/**
	 * 拼接成签名
	 *  依次序为bank_no,bfb_order_create_time,bfb_order_no,buyer_sp_username,currency
			fee_amount,goods_name,order_no,pay_result,pay_time,pay_type,query_status,sign_method,
			sp_no,total_amount,transport_amount,unit_amount,unit_count,key
	 */
	public static String getOurSign(BaiduWalletRtn rtn){
		// Without a sign method no digest can be chosen, and the null return makes the caller's
		// comparison fail.
		if(StringUtils.isEmpty(rtn.getSignMethod())){
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// An empty optional field still adds its name with an empty value, as in
		// bank_no=&bfb_order_create_time=, so every name stays in the signed string.
		sb.append("bank_no=");
		if(StringUtils.isNotEmpty(rtn.getBankNo())){
			sb.append(rtn.getBankNo());
		}
		sb.append("&bfb_order_create_time=");
		if(StringUtils.isNotEmpty(rtn.getBfbOrderCreateTime())){
			sb.append(rtn.getBfbOrderCreateTime());
		}
		sb.append("&bfb_order_no=");
		if(StringUtils.isNotEmpty(rtn.getBfbOrderNo())){
			sb.append(rtn.getBfbOrderNo());
		}
		sb.append("&buyer_sp_username=");
		if(StringUtils.isNotEmpty(rtn.getBuyerSpUserName())){
			sb.append(rtn.getBuyerSpUserName());
		}
		sb.append("&currency=");
		if(StringUtils.isNotEmpty(rtn.getCurrency())){
			sb.append(rtn.getCurrency());
		}
		sb.append("&fee_amount=");
		if(StringUtils.isNotEmpty(rtn.getFeeAmount())){
			sb.append(rtn.getFeeAmount());
		}
		// These fields are added without an empty check, so a null value becomes the text null in
		// the signed string.
		sb.append("&goods_name=").append(rtn.getGoodsName());
		sb.append("&order_no=").append(rtn.getOrderNo());
		sb.append("&pay_result=").append(rtn.getPayResult());
		sb.append("&pay_time=");
		if(StringUtils.isNotEmpty(rtn.getPayTime())){
			sb.append(rtn.getPayTime());
		}
		sb.append("&pay_type=");
		if(StringUtils.isNotEmpty(rtn.getPayType())){
			sb.append(rtn.getPayType());
		}
		sb.append("&query_status=").append(rtn.getQueryStatus());
		sb.append("&sign_method=").append(rtn.getSignMethod());
		sb.append("&sp_no=").append(rtn.getSpNo());
		sb.append("&total_amount=").append(rtn.getTotalAmount());
		sb.append("&transport_amount=");
		if(StringUtils.isNotEmpty(rtn.getTransportAmount())){
			sb.append(rtn.getTransportAmount());
		}
		sb.append("&unit_amount=");
		if(StringUtils.isNotEmpty(rtn.getUnitAmount())){
			sb.append(rtn.getUnitAmount());
		}
		sb.append("&unit_count=");
		if(StringUtils.isNotEmpty(rtn.getUnitCount())){
			sb.append(rtn.getUnitCount());
		}
		// 日志中不输出密钥
		String response = sb.toString();
		// The key is chosen by the merchant number in the response, not the one queried.
		// An unknown merchant number yields null, which the caller treats as a mismatch.
		if(!SP_KEY_MAP.containsKey(rtn.getSpNo())){
			logger.error("cannot find key for baidu spNo:{}",rtn.getSpNo());
			return null;
		}
		sb.append("&key=").append(getSpKey(rtn.getSpNo()));
		
		String mySign = null;
		// Sign method 1 uses MD5 and 2 uses the SHA1 class; any other value leaves mySign null.
		if(SIGN_METHOD.equals(rtn.getSignMethod())){
			mySign = MD5.md5Digest(sb.toString());
		} else if("2".equals(rtn.getSignMethod())){
			mySign = new SHA1().Digest(sb.toString());
		} else {
			logger.info("unknow signmethod:{}",rtn.getSignMethod());
		}
		logger.debug("query_response:{},sign:{}",response,mySign);
		return mySign;
	}
	
	private static String getSpKey(String spNo){
		// An unknown merchant logs an error and yields an empty key, and generateQueryUrl still
		// signs with it.
		if(SP_KEY_MAP.containsKey(spNo)){
			return SP_KEY_MAP.get(spNo);
		} else {
			logger.error("cannot find key for baidu spNo:{}",spNo);
			return "";
		}
	}
}
