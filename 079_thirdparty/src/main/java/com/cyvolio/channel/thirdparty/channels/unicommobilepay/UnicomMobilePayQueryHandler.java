/*
 * Asks the configured query_url whether a channel order is paid, for pay type LT, and turns the
 * plain-text reply into a QueryResponse. The channel order id, the svcid config value and a fresh
 * timestamp are POSTed as form parameters. A trimmed body of "0" means paid; any other body means
 * the query worked but the order is unpaid; any exception means the query itself failed.
 */
package com.cyvolio.channel.thirdparty.channels.unicommobilepay;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PayTypeQueryHandler(payType = { "LT" }, groupId = "gateway_unicommobilepay", desc = "赞成联通手机点播")
public class UnicomMobilePayQueryHandler extends AbstractQueryHandler {
	private static final Logger logger = LoggerFactory.getLogger(UnicomMobilePayQueryHandler.class);

	@Override
	public QueryResponse orderQuery(QueryRequest request,
			Map<String, String> configMap) {

		String outTradeNo = request.getChannelOrderId();
		String svcid = configMap.get("svcid");
		// The timestamp is formatted by UnicomMobilePayHelper.getTime from the current moment, so
		// each call sends a new value.
		String time = UnicomMobilePayHelper.getTime(new Date());

		String queryUrl = configMap.get("query_url");

		// 输入必要参数值
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("outTradeNo", outTradeNo);
		paramMap.put("Svcid", svcid);
		paramMap.put("Time", time);

		logger.info("UnicomMobilePayQueryHandler orderQuery,request url [{}] ,param [{}]",queryUrl,paramMap);

		try {
			String rs = HttpClientUtil.doPost(queryUrl, paramMap, null, null);
			logger.info("return result: {}", rs);
			// Surrounding whitespace such as a trailing newline is ignored, so a body of "0\n"
			// still counts as paid.
			if("0".equals(rs.trim())){
				QueryResponse response = new QueryResponse();

				response.setOrderPaid(true);
				response.setQuerySuccess(true);
				response.setOrderAmt(request.getOrderAmt());

				// 交易手续费
				double rateOfCharge = Double.parseDouble(configMap.get("rate_of_charge"));
				// The int cast truncates toward zero: an amount of 1000 at rate 0.05 gives a fee
				// of 50, but 999 × 0.05 = 49.95 gives 49. A missing or non-numeric rate_of_charge
				// makes parseDouble throw, and the catch below then reports a failed query.
				response.setFeeAmt((int)( request.getOrderAmt() * rateOfCharge));

				response.setErrMsg("支付成功！");

				response.setChannelOrderId(outTradeNo);

				return response;
			}else{
				// orderAmt, feeAmt and channelOrderId stay unset here, and the raw status text
				// goes into errMsg.
				QueryResponse response = new QueryResponse();

				response.setOrderPaid(false);
				response.setQuerySuccess(true);
				response.setErrMsg("返回状态： "+rs.trim());

				return response;
			}

		} catch (Exception e) {
			logger.error(e.getMessage(), e);

			QueryResponse response = new QueryResponse();

			response.setOrderPaid(false);
			response.setQuerySuccess(false);
			response.setErrMsg("查询订单失败，出现异常，请查看后台日志！");

			return response;
		}

	}

}
