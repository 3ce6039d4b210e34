/*
 * Answers order-status queries for the Q3 billing pay type. It builds a query URL from the auth
 * code in the request, fetches it with an HTTP GET, parses the XML reply and fills a
 * QueryResponse. The root element's text is a pipe-separated record: the query result, then a
 * message, then the payment status. A missing URL is reported as an unpaid order, while network,
 * parse or field errors become a failed query.
 */
package com.cyvolio.channel.thirdparty.channels.mycardbillingpay;

import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PayTypeQueryHandler(payType = "Q3", groupId = "gateway_mycardbillingpay", desc = "台湾智冠储值支付查询")
public class MyCardBillingPayQueryHandler extends AbstractQueryHandler{
	private static final Logger logger = LoggerFactory.getLogger(MyCardBillingPayQueryHandler.class);

	@Override
	public QueryResponse orderQuery(QueryRequest request,Map<String, String> configMap) {
		logger.info("query xunleiPayId:{}", request.getXunleiPayId());
		String queryUrl = MyCardBillingPayQueryUtil.createQueryUrl(request,configMap);
		logger.info("query for orderid:{} with url:{}", request.getXunleiPayId(),queryUrl);
		QueryResponse response = new QueryResponse();
		// Null means the extra JSON held no usable auth code, so the order is reported unpaid
		// while the query itself counts as successful.
		if(null == queryUrl){
			response.setOrderPaid(false);
			response.setQuerySuccess(true);
			response.setErrMsg("订单支付失败：没有authcode");
			return response;
		}
		try {
			String queryResp = HttpClientUtil.doGet(queryUrl, new HashMap<String,String>(),null);
			logger.info("query resp:{}",queryResp);
			Document dom = DocumentHelper.parseText(queryResp);
			Element element = dom.getRootElement();
			// A record with too few fields, e.g. "1" with no pipe, throws
			// ArrayIndexOutOfBoundsException when a later index is read, and the catch block turns
			// that into a failed query.
			String[] respValue = element.getStringValue().split("\\|");
			String queryResult = respValue[0]; //查询结果
			String msg = respValue[1];
			if("".equals(msg)){
				msg = "未知错误";
			}
			if("1".equals(queryResult)){
				String orderPayResult = respValue[2]; //订单支付状态
				if("3".equals(orderPayResult)){ //已付款
					response.setOrderPaid(true);
					response.setQuerySuccess(true);
					
					// The paid amount is copied from the request, not the reply, and the fee is
					// computed from it with the configured fee_rate key.
					response.setOrderAmt(request.getOrderAmt());
					response.setFeeAmt(getFareAmt(configMap,request.getOrderAmt(),MyCardBillingPayQueryUtil.FEE_RATE));
					
					response.setErrMsg("支付成功");
					return response;
				}else{
					response.setOrderPaid(false);
					response.setQuerySuccess(true);
					response.setErrMsg("订单支付失败："+msg);
					return response;
				}
			}else{
				response.setOrderPaid(false);
				response.setQuerySuccess(false);
				response.setErrMsg("查询订单失败:"+msg);
				return response;
			}
		} catch (Exception e) {
			logger.error("", e);
			response.setOrderPaid(false);
			response.setQuerySuccess(false);
			response.setErrMsg("查询订单失败，出现异常，请查看后台日志！");
			return response;
		}
	}

}
