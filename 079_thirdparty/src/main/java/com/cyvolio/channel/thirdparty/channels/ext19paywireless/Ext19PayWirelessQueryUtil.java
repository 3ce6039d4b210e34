/*
 * Builds the signed GET URL for the gateway's order query and holds the config keys that the
 * handler also uses. Merchant id, query URL and key are read from the config map and trimmed. The
 * order's creation date is formatted as yyyyMMdd, and version, merchant id, date and order id are
 * joined into the query string. The MD5 of that string plus the merchant key is appended as
 * verifystring, with retmode last. Null is returned when a required setting or the date is absent.
 */
package com.cyvolio.channel.thirdparty.channels.ext19paywireless;

import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.xlcommons.util.MD5.Md5Encrypt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Ext19PayWirelessQueryUtil {
	private static final Logger logger = LoggerFactory.getLogger(Ext19PayWirelessQueryUtil.class);
	
	/**
	 * Sent as version_id and included in the signed string.
	 */
	public static final String VERSION_ID = "2.00";

	public static final String RET_MODE = "1";
	
	/**
	 * Config map keys; MERCHANT_KEY is read again by the handler to verify the reply's signature.
	 */
	public static final String QUERY_URL = "query_url";
	public static final String MERCHANT_ID = "merchant_id";
	public static final String MERCHANT_KEY = "merchant_key";
	
	/**
	 * Config key for the rate the handler passes to getFareAmt.
	 */
	public static final String FEE_RATE = "fee_rate";
	
	public static String createQueryUrl(QueryRequest request, Map<String, String> configMap) {
		// 商家号
		String merchantId = trim(configMap.get(MERCHANT_ID));
		// 查询请求地址
		String queryUrl = trim(configMap.get(QUERY_URL));
		// 密钥
		String merchantKey = trim(configMap.get(MERCHANT_KEY));
		// 订单号
		String orderId = request.getXunleiPayId();
		// 下单日期
		Date orderDate = request.getCreateTime();
		// The order id is not part of this check, so only config values and the creation date can
		// abort URL building.
		if (merchantId == null || queryUrl == null || orderDate == null || merchantKey == null) {
			logger.error("marchantId:{},queryUrl:{},orderDate:{},merchantKey:{},some is null,createQueryUrl failed", merchantId, queryUrl, orderDate, merchantKey);
			return null;
		}
		// 格式化日期
		String orderDateStr = new SimpleDateFormat("yyyyMMdd").format(orderDate);
		
		StringBuilder verifyBuilder = new StringBuilder("version_id=").append(VERSION_ID).append("&");
		verifyBuilder.append("merchant_id=").append(merchantId).append("&");
		verifyBuilder.append("order_date=").append(orderDateStr).append("&");
		String verifystring = verifyBuilder.append("order_id=").append(orderId).toString();
		// The key is appended only to the string being hashed and never appears in the URL itself.
		String signMsg = verifystring + "&merchant_key=" + merchantKey;
		signMsg = Md5Encrypt.encode(signMsg,"UTF-8");
	
		return new StringBuilder(queryUrl).append("?").append(verifystring).append("&").append("verifystring=").append(signMsg).append("&").append("retmode=").append(RET_MODE).toString();
	}

	// 配置项缺失时返回null，交由上面的空值检查处理
	private static String trim(String value) {
		return value == null ? null : value.trim();
	}
}
