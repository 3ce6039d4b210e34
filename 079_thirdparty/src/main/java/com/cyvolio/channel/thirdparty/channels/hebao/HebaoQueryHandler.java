/*
 * Queries the mobile wap channel's OrderQuery endpoint with a form POST and maps the reply to a
 * QueryResponse. The request signs merchant id, a fresh request id, sign type, type, version and
 * order id with HebaoUtils.MD5Sign and the merchant key from HebaoHelper. The reply is parsed by
 * HebaoUtils.getRespMap, and its hmac is recomputed over 18 fields in a fixed order. Only when the
 * hmac matches are returnCode and then status read. A paid response needs returnCode 000000 and
 * status SUCCESS, and exceptions become a failed query with code 500.
 */
package com.cyvolio.channel.thirdparty.channels.hebao;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PayTypeQueryHandler(payType = "T1", groupId = "gateway_hebao_wap", desc = "移动和包wap支付")
public class HebaoQueryHandler extends AbstractQueryHandler {
	
	private static final Logger logger = LoggerFactory.getLogger(HebaoQueryHandler.class);
	
	/**
	 * Values the reply's returnCode and status must equal for the order to count as paid.
	 */
	private static final String SUCCESS_CODE = "000000";
	private static final String SUCCESS_STATUS = "SUCCESS";
	private static final String TYPE = "OrderQuery";
	private static final String SIGN_TYPE = "MD5";
	private static final String VERSION = "2.0.0";

	@Override
    public QueryResponse orderQuery(QueryRequest request, Map<String, String> configMap) {
		QueryResponse response = new QueryResponse();
		HebaoHelper helper = new HebaoHelper(configMap);
		try {
			String orderId = request.getXunleiPayId();
			// The request id is the current time in milliseconds, so two queries in the same
			// millisecond would share it.
			String requestId = ""+System.currentTimeMillis();
			// The fields are concatenated with no separators, in the order the channel expects;
			// changing the order changes the hmac.
			String signData = new StringBuilder().append(helper.getMerchantId()).append(requestId).append(SIGN_TYPE).append(TYPE)
								.append(VERSION).append(orderId).toString();
			String hmac = HebaoUtils.MD5Sign(signData, helper.getMerchantKey());
			
			// HashMap leaves the form field order unspecified, which is harmless because the hmac
			// covers values in a fixed order, not their position in the body.
			Map<String, String> paramMap = new HashMap<String,String>();
			paramMap.put("merchantId",helper.getMerchantId());
			paramMap.put("requestId",requestId);
			paramMap.put("signType",SIGN_TYPE);
			paramMap.put("type",TYPE);
			paramMap.put("version",VERSION);
			paramMap.put("orderId",orderId);
			paramMap.put("hmac",hmac);
			
			// doPost returns "" on any failure, which is answered as a failed query.
			String res = doPost(helper.getQueryUrl(), paramMap);
			logger.info("response:{}", res);
			if (res.isEmpty()) {
				response.setOrderPaid(false);
				response.setQuerySuccess(false);
				response.setErrCode("500");
				response.setErrMsg("empty query response");
				return response;
			}
			Map<String, String> respMap = HebaoUtils.getRespMap(res);
			
			String respHmac = respMap.get("hmac");
			// message, reserved1 and reserved2 are URL-decoded before signing, and getNotNullParam
			// turns an absent one into "". Every other field is appended as stored, so an absent
			// one contributes the text "null".
			String vfsign = new StringBuilder().append(respMap.get("merchantId")).append(respMap.get("payNo"))
					.append(respMap.get("returnCode")).append(URLDecoder.decode(getNotNullParam(respMap, "message"),"UTF-8"))
					.append(respMap.get("signType")).append(respMap.get("type"))
					.append(respMap.get("version")).append(respMap.get("amount"))
					.append(respMap.get("amtItem")).append(respMap.get("bankAbbr"))
					.append(respMap.get("mobile")).append(respMap.get("orderId"))
					.append(respMap.get("payDate")).append(URLDecoder.decode(getNotNullParam(respMap, "reserved1"),"UTF-8"))
					.append(URLDecoder.decode(getNotNullParam(respMap, "reserved2"),"UTF-8")).append(respMap.get("status"))
					.append(respMap.get("orderDate")).append(respMap.get("fee")).toString();
			logger.info("vfsign:{}", vfsign);
			String ourHmac = HebaoUtils.MD5Sign(vfsign, helper.getMerchantKey());
			
			// A signature mismatch is reported as a completed query with orderPaid false, not as a
			// query failure.
			if(!ourHmac.equals(respHmac)) {
				logger.error("MD5 mismatch...hamc:{},ours:{}",respHmac, ourHmac);
				response.setOrderPaid(false);
				response.setQuerySuccess(true);
				response.setErrCode("");
				response.setErrMsg("response signature mismatch");
				return response;
			}
			
			String code = respMap.get("returnCode"); 
			// A reply without returnCode makes code.equals throw a NullPointerException, which the
			// catch below reports as a failed query.
			if (!code.equals(SUCCESS_CODE)) {
				String errorMsg = URLDecoder.decode(respMap.get("message"), "UTF-8");
				logger.warn("returnCode:{} is not success,message:{}", code, errorMsg);
				response.setOrderPaid(false);
				response.setQuerySuccess(true);
				response.setErrCode(code);
				response.setErrMsg("查询失败："+errorMsg);
				return response;
			} 
			String status = respMap.get("status"); 
			// The gateway's status is passed back as errCode for any value other than SUCCESS.
			if (!SUCCESS_STATUS.equals(status)) { // 支付未成功
				response.setOrderPaid(false);
				response.setQuerySuccess(true);
				response.setErrCode(status);
				response.setErrMsg("支付未成功");
				return response;
			}
			
			// amount is used as-is as the integer order amount. fee is scaled by 100 and
			// rounded, e.g. "0.5" becomes 50 and "0.29" becomes 29.
			int orderAmt = Integer.parseInt(respMap.get("amount"));
			int fee = (int) Math.round(Double.parseDouble(respMap.get("fee"))*100);
			response.setOrderPaid(true);
			response.setQuerySuccess(true);
			response.setOrderAmt(orderAmt);
			response.setFeeAmt(fee);
			response.setErrMsg("支付成功");
			// The reply's orderId is stored as the channel order id.
			response.setChannelOrderId(respMap.get("orderId"));
			
			return response;
		} catch (Exception e) {
			// errMsg is the exception's message, which can be null for some exceptions.
			logger.error(e.getMessage(), e);
			response.setOrderPaid(false);
			response.setQuerySuccess(false);
			response.setErrCode("500");
			response.setErrMsg(e.getMessage());
		}
		return response;
	}
	
	/**
	 * Returns "" instead of null so that URLDecoder.decode, which rejects null input, can be
	 * applied to optional fields.
	 */
	private String getNotNullParam(Map<String, String> paramMap, String key) {
		String param = paramMap.get(key);
		if (null != param) return param;
		else return "";
	}
	
	/**
	 * Posts the parameters as a UTF-8 form with a 60-second socket read timeout and returns the
	 * body text. Any exception is logged and yields "".
	 */
	private String doPost(String url, Map<String, String> params) {
		PostMethod pm = null;
		try { 
			HttpClient hc = new HttpClient();
			pm = new PostMethod(url);
			HttpClientParams clientParams = new HttpClientParams();			
			clientParams.setContentCharset("UTF-8");
			clientParams.setSoTimeout(60000);
			pm.addRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			// addParameter places each pair in the form-encoded request body, not in the URL.
			for (String key : params.keySet()) {
				pm.addParameter(key, params.get(key));
			}
			hc.setParams(clientParams);
			hc.executeMethod(pm);
			return pm.getResponseBodyAsString();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		} finally {
			// Releasing in finally returns the connection on both the success and the exception
			// path.
			if (pm != null) {
				pm.releaseConnection();
			}
		}
		return "";
	}
}
