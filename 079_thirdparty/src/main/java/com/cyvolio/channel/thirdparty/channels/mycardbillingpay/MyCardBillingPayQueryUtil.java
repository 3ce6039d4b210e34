/*
 * Builds the billing query URL by putting the auth_code value from the request's extra JSON into
 * the configured query_url format string.
 */
package com.cyvolio.channel.thirdparty.channels.mycardbillingpay;

import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.xlcommons.util.Json.JsonLibUtil;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyCardBillingPayQueryUtil {
	private static final Logger logger = LoggerFactory.getLogger(MyCardBillingPayQueryUtil.class);
	public final static String QUERY_URL  = "query_url";
	public final static String AUTH_CODE  = "auth_code";//extraMap key
	public final static String FEE_RATE   = "fee_rate";

	
	public static String createQueryUrl(QueryRequest request, Map<String, String> configMap) {
		// Extra JSON that is null or shorter than two characters (shorter than "{}") cannot hold
		// the key. Null is then returned, and the handler reports the order as unpaid.
		if(request.getExtraJson() == null || request.getExtraJson().length() < 2){
			logger.error("no authcode found in extraJson:{},return null",request.getExtraJson());
			return null;
		}
		String queryUrl = configMap.get(QUERY_URL);
		Map<String,String> extraMap = (Map) JsonLibUtil.jsonToObject(request.getExtraJson(), Map.class);
		String authCode = extraMap.get(AUTH_CODE);
		return String.format(queryUrl, authCode);
	}
}
