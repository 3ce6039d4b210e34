/*
 * Builds and verifies MD5-signed order-query messages for the Shengpay gateway, reading charset,
 * version, service name, sender number, sign type and the secret biz key from the config map given
 * to the constructor. generateOrderQueryRequest assembles the request objects and signs their
 * concatenated field values plus the biz key. checkQueryResponseSign recomputes a digest the same
 * way over a reply's fields and compares it with the reply's signature. getParams and
 * signQueryReqParams produce a flat parameter map and its signature. getFareAmt turns an amount in
 * cents into a fee using fixed rates from a static table.
 */
package com.cyvolio.channel.thirdparty.channels.shengpay;

import com.sdo.www.mas.api.query.Extension;
import com.sdo.www.mas.api.query.Header;
import com.sdo.www.mas.api.query.OrderQueryRequest;
import com.sdo.www.mas.api.query.OrderQueryResponse;
import com.sdo.www.mas.api.query.Sender;
import com.sdo.www.mas.api.query.Service;
import com.sdo.www.mas.api.query.Signature;
import com.cyvolio.channel.thirdparty.utils.MD5Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShengpayHelper {
	private static final Logger logger = LoggerFactory.getLogger(ShengpayHelper.class);
	/**
	 * Matches the groupId on ShengpayQueryHandler's annotation.
	 */
	public static final String CACHE_GROUP_ID = "gateway_shengpay";
	/**
	 * Keys looked up in the config map by the private getters below.
	 */
	private static String CACHE_CHARSET = "charset";
	private static String CACHE_BIZ_KEY = "biz_key";
	private static String QUERY_VERSION = "query_version";
	private static String QUERY_VANME = "query_vname";
	private static String SENDER_NO = "sender_no";
	private static String SIGN_TYPE = "sign_type";

	private static Map<String, String> PAYTYPE_MAP = new HashMap<String, String>();
	/**
	 * Fee rates as fractions of the amount, keyed by product code; for example, PT002 at 0.005 is
	 * half a percent.
	 */
	private static Map<String, Double> FARE_MAP = new HashMap<String, Double>();
	/**
	 * Per-instance configuration that every getter and both signing paths read, so one helper is
	 * bound to one channel configuration.
	 */
	private Map<String, String> configMap;

	static{
		PAYTYPE_MAP.put("E1", "PT002");
		FARE_MAP.put("PT001", 0.003D);
		FARE_MAP.put("PT002", 0.005D);
		FARE_MAP.put("PT003", 0.06D);
	}

	public ShengpayHelper(Map<String, String> configMap) {
		this.configMap = configMap;
	}

	public  String getFormatTimeNewNow() {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe; the
		// result is a 14-digit timestamp down to the second.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new Date());
	}

	public  Map<String, String> getParams(String orderId, String tranNo) {
		// SendTime is taken at call time, so signQueryReqParams must sign this same map; a second
		// call to getParams would give a different timestamp and a different signature.
		Map<String, String> params = new HashMap<String, String>();
		params.put("ServiceCode", getVname()); // 0-1 服务名称
		params.put("Version", getVersion()); // 0-1 版本号
		params.put("Charset", getCharset()); // 0-1 编码
		params.put("SenderId", getSenderNo()); // 0-1 DESC 发送方标识
		params.put("SendTime", getFormatTimeNewNow()); // 0-1 DESC 发送时间
		params.put("MerchantNo", getSenderNo()); // 0-1 商户编号
		params.put("OrderNo", orderId); // 0-1 支付流水号
		// TransNo is left out entirely when null or empty, which also keeps it out of the signed
		// string.
		if (null != tranNo && !"".equals(tranNo)) {
			params.put("TransNo", tranNo); // 0-1 第三方支付流水号
		}
		
		params.put("SignType", getSignType());//0-1 签名方式
		return params;
	}

	private String getSignType () {
		return configMap.get(SIGN_TYPE);
	}
	
	private String getSenderNo () {
		return configMap.get(SENDER_NO);
	}

	private String getCharset () {
		return configMap.get(CACHE_CHARSET);
	}

	private String getVersion () {
		return configMap.get(QUERY_VERSION);
	}

	private String getVname () {
		return configMap.get(QUERY_VANME);
	}

	public String signQueryReqParams(Map<String, String> params) {
		// Values are appended in a fixed field order with no separators, skipping null or blank
		// ones, and the biz key is appended before hashing; changing the order of these appends
		// changes the digest.
		StringBuilder signstr = new StringBuilder();
		if (isNotEmpty(params.get("ServiceCode")))
			signstr.append(params.get("ServiceCode")); // 0-1 服务名称
		if (isNotEmpty(params.get("Version")))
			signstr.append(params.get("Version")); // 0-1 版本号
		if (isNotEmpty(params.get("Charset")))
			signstr.append(params.get("Charset")); // 0-1 编码
		// SenderId 0-1 发送方标识
		if (isNotEmpty(params.get("SenderId")))
			signstr.append(params.get("SenderId")); // 0-1 DESC 发送方标识
		// SendTime 0-1 DESC 发送时间
		if (isNotEmpty(params.get("SendTime")))
			signstr.append(params.get("SendTime")); 
		//MerchantNo 0-1 商户编号
		if (isNotEmpty(params.get("MerchantNo")))
			signstr.append(params.get("MerchantNo"));
		// OrderNo 0-1 商户订单号
		if (isNotEmpty(params.get("OrderNo")))
			signstr.append(params.get("OrderNo")); 
		//TransNo 0-1 第三方支付流水号
		if (isNotEmpty(params.get("TransNo")))
			signstr.append(params.get("TransNo"));
		//Ext1 0-1 DESC 扩展字段1
		if (isNotEmpty(params.get("Ext1")))
			signstr.append(params.get("Ext1")); // 0-1 DESC 扩展字段1
		// SignType 0-1 签名方式
		if (isNotEmpty(params.get("SignType")))
			signstr.append(params.get("SignType")); // 0-1 签名方式
		// The digest is upper-cased before it is returned and logged.
		String sign = MD5Utils.getMD5Str(signstr.toString() + getBizKey()).toUpperCase();
		logger.debug("signMsg:{}", sign);
		return sign;
	}
	private String getBizKey () {
		return configMap.get(CACHE_BIZ_KEY);
	}
	
	public static boolean isNotEmpty(String str) {
		// Whitespace-only strings count as empty, so a value of " " is skipped by the signing
		// code.
		if (str != null && !"".equals(str.trim())) {
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isEmpty(String str){
		// Exact negation of isNotEmpty: null, "" and whitespace-only strings are all empty.
		if (str != null && !"".equals(str.trim())) {
			return false;
		}else{
			return true;
		}
	}
	
	public OrderQueryRequest generateOrderQueryRequest (String orderNo) {
		/************初始化请求参数**************/
		String transNo = "";
		String serviceCode = getVname();//订单查询接口名
		String version = getVersion();//版本号
		String charset = getCharset();//编码方式
		String senderId = getSenderNo();//发送方标识
		
		String sendTime = getFormatTimeNewNow();//发送时间
		String ext1 = "ext1";//扩展字段１
		// ext1 and the sign type are constants here; each is both hashed and placed on the
		// request, so changing one without the other breaks the signature.
		String signType = "MD5";//证书以及摘要算法
		String merchantNo = getSenderNo();//商户号
		// The concatenation order is service, version, charset, sender, send time, merchant,
		// order, trans no, ext1, sign type, and the biz key is added after it at hashing time.
		StringBuilder sb = 		new StringBuilder(serviceCode)
		.append(version)
		.append(charset)
		.append(senderId)
		.append(sendTime)
		.append(merchantNo)
		.append(orderNo)
		.append(transNo)
		.append(ext1)
		.append(signType);
		
		String signMsg = "";
		try {
			// If hashing throws, the error is only logged and the request is still built, carrying
			// an empty signature.
			signMsg = MD5Utils.getMD5Str(sb.toString() + getBizKey()).toUpperCase();
		}catch (Exception e) {
			logger.error("签名异常", e);
		}
		
		OrderQueryRequest request = new OrderQueryRequest();
		request.setOrderNo(orderNo);// 商户订单编号
		request.setMerchantNo(merchantNo);//商户号
		request.setTransNo(transNo);//盛大支付流水号
		
		
			// The header carries the same serviceCode, version, senderId, charset and sendTime
			// values that were hashed, so the gateway can recompute the digest.
			Service  service = new  Service();
			service.setServiceCode(serviceCode);//订单查询接口名
			service.setVersion(version);//版本号
			
			
			Sender sender = new Sender();
			sender.setSenderId(senderId);//发送方表示
			
			
			Header header = new Header();
			header.setCharset(charset);
			header.setSender(sender);
			header.setService(service);
			header.setSendTime(sendTime);
			
			
			Signature signature = new Signature();
			signature.setSignMsg(signMsg);
			signature.setSignType(signType);
			
			Extension ext = new Extension();
			ext.setExt1(ext1);
			
			
		//请求参数
		request.setHeader(header);//报文头	
		request.setSignature(signature);
		request.setExtension(ext);
			
		return request;
	}
	
	/**
	 * 校验响应数据的签名
	 * @param response	查询结果
	 * @return boolean true:通过校验   false:未通过校验
	 */
	public boolean checkQueryResponseSign (OrderQueryResponse response) {
		// Reply fields are appended in a fixed order, skipping nulls; the service code always
		// comes first and the sign type always last. Header, service, sender, extension and
		// signature are dereferenced without checks, so a reply missing any of them throws to the
		// caller.
		StringBuilder sb = 		new StringBuilder(response.getHeader().getService().getServiceCode());//订单查询接口名
		if(null != response.getHeader().getService().getVersion()) {
			sb.append(response.getHeader().getService().getVersion());//版本号
		}
		if(null != response.getHeader().getCharset()) {
			sb.append(response.getHeader().getCharset());//编码方式
		}
		if(null != response.getHeader().getTraceNo()) {
			sb.append(response.getHeader().getTraceNo());//交易跟踪号
		}
		if(null != response.getHeader().getSender().getSenderId()) {
			sb.append(response.getHeader().getSender().getSenderId());//发送方标识
		}
		if(null != response.getHeader().getSendTime()) {
			sb.append(response.getHeader().getSendTime());	//发送时间
		}
		if(null != response.getOrderNo()) {
			sb.append(response.getOrderNo());  //商户订单编号
		}
		if(null != response.getOrderAmount()) {
			sb.append(response.getOrderAmount());   //订单金额
		}
		if(null != response.getTransNo()) {
			sb.append(response.getTransNo());   //支付平台交易流水号
		}
		if(null != response.getTransAmoumt()) {
			sb.append(response.getTransAmoumt());//交易金额
		}
		if(null != response.getTransStatus()) {
			sb.append(response.getTransStatus());//交易状态
		}
		if(null != response.getTransTime()) {	
			sb.append(response.getTransTime());	 //交易时间
		}
		if(null != response.getExtension().getExt1()) {	
			sb.append(response.getExtension().getExt1());//扩展字段１
		}
		sb.append(response.getSignature().getSignType());//证书以及摘要算法
		
		String signMsg = response.getSignature().getSignMsg();
		String tmpSignMsg = "";
		try {
			// The comparison ignores case, so a lower-case signature in the reply still matches
			// the upper-cased local digest; an exception while hashing counts as a failed check.
			tmpSignMsg = MD5Utils.getMD5Str(sb.toString() + getBizKey()).toUpperCase();
			if (tmpSignMsg.equalsIgnoreCase(signMsg)) {
				return true;
			}
			logger.error("签名串不匹配");
			return false;
		}catch (Exception e) {
			logger.error("签名异常", e);
			return false;
		}
	}

	public int getFareAmt(String payType, int orderMoney) {
		// Zero or negative amounts get no fee, without consulting the rate table.
		if(orderMoney <= 0){
			return 0;
		}

		double fareFee = gateFare(payType);

		int fareAmt = 0;

		// Rounds to the nearest cent; for example, rate 0.06 on 1999 cents gives 119.94, which
		// rounds to 120.
		fareAmt = (int)Math.round(fareFee * orderMoney);
		return fareAmt;
	}

	private double gateFare(String payType) {
		// Pay types not in the table fall back to a zero rate, which makes the fee 0.
		if(FARE_MAP.containsKey(payType)){
			return FARE_MAP.get(payType);
		}else{
			return 0.00D;
		}
	}

}
