/*
 * Builds the signed query URL for the Ext19Pay order lookup from the channel config and from the
 * request's pay id and creation date. The signed text holds the version, merchant, order date and
 * order id. The MD5 covers that text plus the merchant key. The URL carries the text, the hash as
 * verifystring and retmode, but not the key.
 */
package com.cyvolio.channel.thirdparty.channels.ext19pay;

import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.xlcommons.util.MD5.Md5Encrypt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Ext19PayQueryUtil
{
	private static final Logger	logger	= LoggerFactory.getLogger(Ext19PayQueryUtil.class);

	/**
	 * 版本号
	 */
	public static final String	VERSION_ID	= "2.00";

	/**
	 * 查询返回模式，拼接为 retmode 参数
	 */
	public static final String	RET_MODE	= "1";

	public static final String	QUERY_URL	= "query_url";

	/**
	 * 商户id
	 */
	public static final String	MERCHANT_ID	= "merchant_id";

	public static final String	MERCHANT_KEY		= "merchant_key";

	public static final String	FEE_RATE			= "fee_rate";

	public static String createQueryUrl(QueryRequest queryRequest, Map<String, String> configMap)
	{
		// trim() runs before the null check below, so a missing merchant_id, query_url or
		// merchant_key throws NullPointerException. Of the checked values, only a null creation
		// time reaches the null return.
		final String merchantId = configMap.get(MERCHANT_ID).trim();
		final String queryUrl = configMap.get(QUERY_URL).trim();
		final String merchantKey = configMap.get((MERCHANT_KEY)).trim();

		final String orderId = queryRequest.getXunleiPayId();
		final Date orderDate = queryRequest.getCreateTime();

		// check input param
		if ((null == merchantId) || (null == queryUrl) || (null == orderDate) || (null == merchantKey))
		{
			logger.error("marchantId:{},queryUrl:{},orderDate:{},merchantKey:{},some is null,createQueryUrl failed", merchantId, queryUrl,
					orderDate, merchantKey);
			return null;
		}

		//格式为yyyyMMdd, 如20130101
		final String orderDateStr = new SimpleDateFormat("yyyyMMdd").format(orderDate);

		final String verifystring = new StringBuilder().append("version_id=").append(VERSION_ID).append("&merchant_id=").append(merchantId)
				.append("&order_date=").append(orderDateStr).append("&order_id=").append(orderId).toString();

		final String signMsg = verifystring + "&merchant_key=" + merchantKey;
		final String verifystring_md5 = Md5Encrypt.encode(signMsg, "UTF-8");

		// Example result:
		// "<query_url>?version_id=2.00&merchant_id=M&order_date=20130101&order_id=P1&verifystring=<md5>&retmode=1".
		return new StringBuilder().append(queryUrl).append("?").append(verifystring).append("&verifystring=")
				.append(verifystring_md5).append("&retmode=").append(RET_MODE).toString();
	}

}
