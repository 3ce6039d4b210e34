/*
 * Registers a handler for pay type G whose orderQuery never contacts the channel. It logs the
 * request's pay id and returns a failed query marked ErrorCodes.QUERY_NOT_SUPPORTED, so callers
 * can tell "unsupported" apart from a lookup failure.
 */
package com.cyvolio.channel.thirdparty.channels.vpay;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.constants.ErrorCodes;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PayTypeQueryHandler(payType = {"G"}, groupId = "gateway_extvpay", desc = "声讯固话支付[V币支付]")
public class VPayQueryHandler extends AbstractQueryHandler {
	private static final Logger logger = LoggerFactory.getLogger(VPayQueryHandler.class);

	@Override
	public QueryResponse orderQuery(QueryRequest request,
			Map<String, String> configMap) {
		logger.info("query xunleiPayId:{}",request.getXunleiPayId());

		QueryResponse response = new QueryResponse();
		// configMap is not read, and orderPaid keeps its false default.
		response.setErrCode(ErrorCodes.QUERY_NOT_SUPPORTED);
		response.setErrMsg("声讯固话支付[V币]不支持订单查询");
		response.setQuerySuccess(false);
		return response;
	}

}
