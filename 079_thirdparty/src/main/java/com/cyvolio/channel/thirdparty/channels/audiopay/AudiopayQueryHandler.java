/*
 * Answers every query for the AU pay type with a fixed failed response whose message says this
 * channel does not support order queries. Nothing is sent to a remote service; the request's pay
 * id is only logged.
 */
package com.cyvolio.channel.thirdparty.channels.audiopay;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PayTypeQueryHandler(payType = "AU", groupId = "AU", desc = "声讯支付")
public class AudiopayQueryHandler extends AbstractQueryHandler {
	private static final Logger logger = LoggerFactory.getLogger(AudiopayQueryHandler.class);

	@Override
	public QueryResponse orderQuery(QueryRequest request, Map<String, String> configMap) {
		logger.info("query xunleiPayId:{}", request.getXunleiPayId());

		QueryResponse response = new QueryResponse();
		response.setErrCode("01");
		response.setErrMsg("声讯支付不支持订单查询");
		// Neither orderPaid nor any amount is set here, so the response carries only error code
		// 01, its message and a false querySuccess.
		response.setQuerySuccess(false);
		return response;
	}

}
