/*
 * Builds the member-pay query URL by appending AuthCode and OneTimePassword parameters, read from
 * the request's extra JSON, to the configured query_url.
 */
package com.cyvolio.channel.thirdparty.channels.mycardmemberpay;

import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.xlcommons.util.Json.JsonLibUtil;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyCardMemberPayQueryUtil {
	private static final Logger logger = LoggerFactory.getLogger(MyCardMemberPayQueryUtil.class);
	public final static String QUERY_URL  = "query_url";
	public final static String AUTH_CODE  = "auth_code";//extraMap key
	public final static String OTP        = "otp";//extraMap key
	public final static String FEE_RATE   = "fee_rate";

	
	public static String createQueryUrl(QueryRequest request, Map<String, String> configMap) {
		Map<String,String> extraMap = (Map) JsonLibUtil.jsonToObject(request.getExtraJson(), Map.class);
		// A null result from the JSON parse means there is no extra data to read, and returning
		// null makes the handler report the order as unpaid.
		if(null == extraMap){
			logger.error("invalid extraJson:{}", request.getExtraJson());
			return null;
		}
		String authCode = extraMap.get(AUTH_CODE);
		String otp = extraMap.get(OTP);
		// Both values are required, and they are appended exactly as given, without URL encoding.
		if(null != authCode && null != otp){
			return configMap.get(QUERY_URL) + "?AuthCode=" + authCode + "&OneTimePassword=" + otp;
		}else{
			logger.error("authcode or otp is null,extraJson:{}", request.getExtraJson());
			return null;
		}
	}
}
