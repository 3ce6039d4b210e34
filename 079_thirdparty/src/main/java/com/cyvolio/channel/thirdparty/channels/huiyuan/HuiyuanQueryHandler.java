/*
 * Answers every order query for pay type HY locally, with no remote call, and always reports a
 * successful query of a paid order.
 */
package com.cyvolio.channel.thirdparty.channels.huiyuan;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.util.Map;

@PayTypeQueryHandler(payType = "HY" , groupId = "" , desc = "会员商务推广")
public class HuiyuanQueryHandler extends AbstractQueryHandler{

	@Override
	public QueryResponse orderQuery(QueryRequest queryRequest, Map<String, String> configMap) {
		
		QueryResponse response = new QueryResponse();
		
		response.setChannelOrderId(queryRequest.getXunleiPayId());
		// The fee is fixed at zero and the amount is echoed from the request, so no amount check
		// takes place.
		response.setFeeAmt(0);
		response.setOrderAmt(queryRequest.getOrderAmt());
		response.setOrderPaid(true);
		response.setQuerySuccess(true);
		
		return response;
	}
}
