/*
 * Queries the wireless card gateway for one order's payment state and turns its pipe-delimited
 * reply into a QueryResponse. The signed URL from Ext19PayWirelessQueryUtil is fetched with a GET,
 * and the reply is split on '|'. Its check value is recomputed from seven reply fields plus the
 * merchant key, and only a matching reply has its result flag mapped to paid, unpaid, processing
 * or invalid. Every return other than the 'Y' branch has orderPaid false, and querySuccess
 * separates a definite answer from a failed query.
 */
package com.cyvolio.channel.thirdparty.channels.ext19paywireless;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;
import com.cyvolio.xlcommons.util.MD5.Md5Encrypt;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.axis.utils.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PayTypeQueryHandler(payType = "J2", groupId = "gateway_ext19pay_wireless", desc = "捷迅无线充值卡支付查询")
public class Ext19PayWirelessQueryHandler extends AbstractQueryHandler {

	private static final Logger logger = LoggerFactory.getLogger(Ext19PayWirelessQueryHandler.class);
	
	@Override
	public QueryResponse orderQuery(QueryRequest request, Map<String, String> configMap) {
		
		logger.info("query xunleiPayId:{}", request.getXunleiPayId());
		String queryUrl = Ext19PayWirelessQueryUtil.createQueryUrl(request, configMap);
		logger.info("queryUrl:{}", queryUrl);
		QueryResponse response = new QueryResponse();
		try {
			// The request is sent with an empty header map and null as the third argument.
			String resp = HttpClientUtil.doGet(queryUrl, new HashMap<String,String>(), null);
			logger.info("query resp:{}", resp);
			// Axis StringUtils.isEmpty treats both null and "" as empty, so a missing body and a
			// blank body fail the same way.
			if(StringUtils.isEmpty(resp)) {
				logger.error("invalid query resp");
				response.setOrderPaid(false);
				response.setQuerySuccess(false);
				response.setErrMsg("查询订单失败，第三方查询接口异常！");
				return response;
			}
			
			// The pipe is escaped because split takes a regex, where a bare '|' is alternation and
			// would split between every character.
			String[] respInfos = resp.split("\\|");
			// At least 11 fields are needed because index 10 is read below. A short reply
			// containing the gateway's not-found text counts as a definite "not paid" answer
			// rather than a query failure.
			if (respInfos.length < 11) {
				if (resp.contains("have not this orde")) { // 查询 的订单不存在
					response.setOrderPaid(false);
					response.setQuerySuccess(true);
					response.setErrCode("");
					response.setErrMsg("订单支付未成功");
					return response;
				}
				logger.error("invalid query resp");
				response.setOrderPaid(false);
				response.setQuerySuccess(false);
				response.setErrMsg("查询订单失败，第三方查询接口异常！");
				return response;
			}
			
			// Only fields 0-5, 7 and 10 are used; the other positions are ignored.
			String versionId = respInfos[0];
			String merchantId = respInfos[1];
			String orderId = respInfos[2];
			String result = respInfos[3];
			String orderDate = respInfos[4];
			String amount = respInfos[5];
			String paySq = respInfos[7];
			String verifyString = respInfos[10];
			
			// The reply is signed in a different field order from the request: order_date comes
			// before order_id, then amount and result, with the configured merchant key last.
			String toSign = new StringBuilder("version_id=").append(versionId).append("&merchant_id=").append(merchantId)
								.append("&order_date=").append(orderDate).append("&order_id=").append(orderId)
								.append("&amount=").append(amount).append("&result=").append(result)
								.append("&merchant_key=").append(configMap.get(Ext19PayWirelessQueryUtil.MERCHANT_KEY)).toString();
			String signMsg = Md5Encrypt.encode(toSign, "UTF-8");
			// The comparison is case-sensitive against the encoder's output, so the gateway's hex
			// must use the same letter case.
			if (!verifyString.equals(signMsg)) {
				logger.error("invalid query resp sign");
				response.setOrderPaid(false);
				response.setQuerySuccess(false);
				response.setErrMsg("查询订单失败，第三方查询接口异常！");
				return response;
			}
			
			if ("Y".equals(result)) { // 成功
				// Converts the decimal amount to an integer in hundredths: "12.34" gives 1234.0
				// and then 1234. Rounding absorbs binary error, because 0.29*100 evaluates to
				// 28.999999999999996, which round turns into 29, not 28.
				int respOrderAmt = (int) Math.round(Double.valueOf(amount)*100D);
				response.setQuerySuccess(true);
				response.setOrderPaid(true);
				response.setOrderAmt(respOrderAmt);
				// The fee comes from the inherited getFareAmt, using the rate stored under the
				// fee_rate config key and the converted amount.
				response.setFeeAmt(getFareAmt(configMap, respOrderAmt, Ext19PayWirelessQueryUtil.FEE_RATE));
				response.setErrMsg("支付成功");
				// Field 7 of the reply is kept as the channel's own order id.
				response.setChannelOrderId(paySq);
				return response;
			} else if ("F".equals(result)) { // 失败
				response.setOrderPaid(false);
				response.setQuerySuccess(true);
				response.setErrCode("");
				response.setErrMsg("订单支付未成功");
				return response;
			} else if ("P".equals(result)) { // 正在处理
				response.setOrderPaid(false);
				response.setQuerySuccess(true);
				response.setErrCode("");
				response.setErrMsg("订单正在处理中");
				return response;
			} else { // 非法返回值
				logger.error("resp with invalid result:{}", result);
				response.setOrderPaid(false);
				response.setQuerySuccess(false);
				response.setErrCode("");
				response.setErrMsg("查询异常，查询接口返回非法返回值");
				return response;
			}
			
		} catch (Exception e) {
			// Any parse or network exception, including a non-numeric amount, ends here as a
			// failed query.
			logger.error("", e);
			response.setOrderPaid(false);
			response.setQuerySuccess(false);
			response.setErrMsg("查询订单失败，出现异常，请查看后台日志！");
			return response;
		}
	}

}
