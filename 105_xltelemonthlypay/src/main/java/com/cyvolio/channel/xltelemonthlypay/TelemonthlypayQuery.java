/*
 * Asks the payment provider whether an order, identified by its outtradeno, was paid. The provider
 * is called with a signed HTTP GET, and the outcome is reduced to a plain map for callers. query
 * adds app_id to the headers and sends outtradeno plus a signature from createSign as parameters.
 * It parses the JSON reply into a QueryResponse and passes the result to getRestMap. Every failure
 * is caught, so query never throws, and the map always holds payRes, exception and payInfo.
 */
package com.cyvolio.channel.xltelemonthlypay;

import com.cyvolio.xlcommons.util.Json.JsonLibUtil;
import com.cyvolio.xlcommons.util.MD5.Md5Encrypt;
import com.cyvolio.xlcommons.util.Map.KeyValueUtil;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 联通商品包月订单查询--电信支付宝
 * 
 */
public class TelemonthlypayQuery {

	private static final Logger LOG = LoggerFactory
			.getLogger(TelemonthlypayQuery.class);

	/**
	 * Returns payRes true only when res_code is 0; a non-zero code gives payRes false with
	 * exception false; a thrown error gives exception true.
	 */
	public static Map<String, Object> query(String outtradeno) {

		Map<String, Object> queryResMap = null;

		try {

			Map<String, String> headerParams = new HashMap<String, String>();
			headerParams.put("app_id", TelemonthlypayConfig.app_id);

			Map<String, Object> getParams = new HashMap<String, Object>();
			getParams.put("outtradeno", outtradeno);

			// The signature covers only outtradeno, so it must be computed from the same value
			// that is sent.
			String sign = createSign(outtradeno);

			getParams.put("sig", sign);

			LOG.info("outtradeno:{},url:{},getParams:{},headerParams:{}",
					outtradeno, TelemonthlypayConfig.queryUrl, getParams,
					headerParams);

			String resContent = HttpClientUtil.doGet(
					TelemonthlypayConfig.queryUrl, getParams, headerParams);

			LOG.info("outtradeno:{},resContent:{}", outtradeno, resContent);

			// A network, parse or signing failure here skips to the catch block with exception set
			// to true.
			QueryResponse queryResponse= (QueryResponse) JsonLibUtil.jsonToObject(
					resContent, QueryResponse.class);
			
            int res_code = queryResponse.getRes_code();

			// Any non-zero code counts as a plain failure, and the provider's res_msg becomes
			// payInfo.
			if (0 != res_code) {

				LOG.info("outtradeno:{},pay fail!res_code:{},res_msg:{}",
						outtradeno, res_code,
						queryResponse.getRes_msg());

				queryResMap = getRestMap(false, false, queryResponse.getRes_msg(),queryResponse);

			} else {

				LOG.info("outtradeno:{},pay success!", outtradeno);

				queryResMap = getRestMap(true, false, "success",queryResponse);
			}

		} catch (Exception e) {

			LOG.error("outtradeno:{},query throws Exception:", outtradeno, e);

			// No QueryResponse is available here, so the map has no queryResponse entry, and
			// payInfo is the exception message, which may be null.
			queryResMap = getRestMap(false, true, e.getMessage(),null);
		}

		LOG.info("outtradeno:{},query return:{}", outtradeno, queryResMap);

		return queryResMap;
	}

	/**
	 * 
	 * 签名参数排序
	 * 
	 */
	private static String createSign(String outtradeno) throws Exception {

		// The TreeMap keeps keys sorted, so adding more parameters later still gives a stable
		// order in the signed text.
		Map<String, Object> params = new TreeMap<String, Object>();

		params.put("outtradeno", outtradeno);

		// The signed text is the key/value string, then app_id, then secretKey, in that order;
		// changing the order changes the digest.
		String signMsg = KeyValueUtil.getKeyValueStrTrim(params)
				+ TelemonthlypayConfig.app_id + TelemonthlypayConfig.secretKey;

		// signMsg contains the secret key and is not logged
		if (LOG.isDebugEnabled()) {
			LOG.debug("outtradeno:{},signMsg built", outtradeno);
		}

		String sign = Md5Encrypt.encode(signMsg, "UTF-8");

		// A null or empty digest is turned into an exception, which query reports as exception
		// true.
		if (null != sign && !"".equals(sign)) {
			return sign;
		} else {
			throw new Exception("sign is etmpty!");
		}
	}

	/**
	 * Builds the map returned by query; queryResponse is added only when it is not null.
	 */
	private static Map<String, Object> getRestMap(boolean payRes,
			boolean exception, String payInfo,QueryResponse queryResponse) {

		Map<String, Object> queryResMap = new HashMap<String, Object>();

		queryResMap.put("payRes", payRes);

		queryResMap.put("exception", exception);

		queryResMap.put("payInfo", payInfo);
		
		if(null!=queryResponse){
		    queryResMap.put("queryResponse", queryResponse);
		}

		return queryResMap;
	}

}
