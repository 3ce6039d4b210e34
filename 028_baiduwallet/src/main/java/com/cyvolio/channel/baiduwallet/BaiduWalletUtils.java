/*
 * Holds the merchant settings and builds the signatures for the payment query. generateQueryUrl
 * makes the signed query string for a request, and getOurSign rebuilds the string the server
 * signed from a parsed response so that BaiduWalletQuery can compare the two signatures. SP_NO,
 * KEY and BAIDU_QUERY_URL are loaded once from the baidu-wallet resource bundle when the class is
 * first used; a missing bundle or key makes ResourceBundle throw, and the class then fails to
 * initialise. Both methods append the key after the parameters but keep it out of what is sent or
 * logged.
 */
package com.cyvolio.channel.baiduwallet;

import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;
import com.cyvolio.channel.xlpayproxyutil.common.encrypt.SHA1;

import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaiduWalletUtils {

	private static Logger logger = LoggerFactory.getLogger(BaiduWalletUtils.class);
	
	public static String BAIDU_QUERY_URL;
	
	public static String SP_NO;//商户分配的唯一编号
	public static String KEY;//用md5加密签名的key
	
	public static final String OUTPUT_CHARSET="1";//编码
	public static final String OUTPUT_TYPE="1";//返回输出格式
	public static final String SERVICE_CODE="11";//交易查询码：11 
	public static final String SIGN_METHOD="1";//签名方式 1表示md5加密
	public static final String VERSION="2";//版本 2
	
	/**
	 * RESOURCE must stay declared above the static block below, because static initialisers run in
	 * textual order and init reads it.
	 */
	public static ResourceBundle RESOURCE = ResourceBundle.getBundle("baidu-wallet");
	
	static{
		init();
	}
	private static void init(){
		SP_NO=RESOURCE.getString("sp_no");
		KEY=RESOURCE.getString("key");
		BAIDU_QUERY_URL=RESOURCE.getString("baidu_query_url");
	}
	
	//生成查询的url 并返回参数
	public static String generateQueryUrl(String orderNo){
		StringBuilder sb=new StringBuilder();
		// Parameters are appended in alphabetical order of their names, with the order id inserted
		// as given; the signed text is exactly this string plus &key=KEY.
		sb.append("order_no=").append(orderNo).append("&output_charset=")
		.append(OUTPUT_CHARSET);
		sb.append("&output_type=").append(OUTPUT_TYPE).append("&service_code=")
		.append(SERVICE_CODE);
		sb.append("&sign_method=").append(SIGN_METHOD).append("&sp_no=").append(SP_NO);
		sb.append("&version=").append(VERSION);
		//key只参与签名，不放进参数
		String md5Sign=Md5Encrypt.md5(sb.toString()+"&key="+KEY).toUpperCase();//md5方式 sign字段都转换成大写的 
		sb.append("&sign=").append(md5Sign);
		logger.debug("generatedQueryUrl:{}",sb.toString());
		return sb.toString();
	}
	
	//拼上自身的key自己加密 跟他们的加密后的结果比对
	public static String getOurSign(BaiduWalletRtn rtn){
		// Without sign_method no algorithm can be chosen, so null is returned and the caller's
		// comparison fails.
		if(StringUtils.isEmpty(rtn.getSignMethod())){
			return null;
		}
		StringBuilder sb=new StringBuilder();
		// Fields follow alphabetical order, and optional ones are written as name= with an empty
		// value when null or empty.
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
		// These fields skip the empty check, so a null value appears as the text null in the
		// signed string.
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
		sb.append("&key=").append(KEY);
		String mySign=null;
		// "1" selects MD5 and "2" selects the SHA1 helper; any other method leaves mySign null.
		if("1".equals(rtn.getSignMethod())){
			mySign=Md5Encrypt.md5(sb.toString());
		}else if("2".equals(rtn.getSignMethod())){
			mySign=new SHA1().Digest(sb.toString());
		}else{
			logger.info("unknow signmethod:{}",rtn.getSignMethod());
		}
		//日志里不输出key
		logger.debug("query_response:{},sign:{}",sb.substring(0,sb.lastIndexOf("&key=")),mySign);
		return mySign;
	}
	
}
