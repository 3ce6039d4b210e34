/*
 * Answers order-status queries for the Q2 member pay type. It builds a URL from the auth code and
 * one-time password in the extra JSON, fetches it with an HTTP GET and reads the TradeResult,
 * ReturnMsgNo and MyCardPoint elements of the XML reply. Return code 1 with trade result 3 means
 * paid, and return code 1 with any other result means unpaid. Any other return code, or any
 * exception, means the query itself failed.
 */
package com.cyvolio.channel.thirdparty.channels.mycardmemberpay;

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

@PayTypeQueryHandler(payType = "Q2", groupId = "gateway_mycardmemberpay", desc = "台湾智冠会员转点查询")
public class MyCardMemberPayQueryHandler extends AbstractQueryHandler {
	private static final Logger logger = LoggerFactory.getLogger(MyCardMemberPayQueryHandler.class);

	@Override
	public QueryResponse orderQuery(QueryRequest request,Map<String, String> configMap) {
		logger.info("query xunleiPayId:{}", request.getXunleiPayId());
		String queryUrl = MyCardMemberPayQueryUtil.createQueryUrl(request,configMap);
		logger.info("query for orderid:{} with url:{}", request.getXunleiPayId(),queryUrl);
		QueryResponse response = new QueryResponse();
		// Without an auth code or OTP, the order is reported unpaid at the request's amount and
		// the query counts as successful.
		if(null == queryUrl){
			response.setOrderAmt(request.getOrderAmt());
			response.setOrderPaid(false);
			response.setPaidNoProblem(false);
			response.setQuerySuccess(true);
			response.setErrMsg("支付失败：缺少authcode|otp");
			return response;
		}
		try {
			String queryResp = HttpClientUtil.doGet(queryUrl, new HashMap<String,String>(),null);
			logger.info("query resp:{}",queryResp);
			Document dom = DocumentHelper.parseText(queryResp);
			Element root = dom.getRootElement();
			String tradeResult = root.elementText("TradeResult");
			String returnMsgNo = root.elementText("ReturnMsgNo");
			if("1".equals(returnMsgNo)){  //返回码正常
				if("3".equals(tradeResult)){ //已付款
					// The paid amount is the reply's points times 100, e.g. 150 points gives
					// 15000, and the fee is computed from that amount. A missing or non-numeric
					// MyCardPoint throws, and the catch block handles it.
					int orderAmt = Integer.parseInt(root.elementText("MyCardPoint"))*100;
					response.setOrderPaid(true);
					response.setQuerySuccess(true);
					response.setErrMsg("支付成功");
					response.setOrderAmt(orderAmt);
					response.setFeeAmt(getFareAmt(configMap,orderAmt,MyCardMemberPayQueryUtil.FEE_RATE));
					return response;
				}else{
					response.setOrderPaid(false);
					response.setQuerySuccess(true);
					// Here returnMsgNo is always "1", so the lookup yields the table's
					// query-success text.
					response.setErrMsg("订单支付失败:"+MemberReturnMsgsParser.getTradequerysingleResultMsg(returnMsgNo));
					return response;
				}
			}else{ //返回码异常
				String errMsg = MemberReturnMsgsParser.getTradequerysingleResultMsg(returnMsgNo);
				// A code not in the table yields null, so a default text replaces it.
				if(errMsg == null || "".equals(errMsg)){
					errMsg = "未知错误";
				}
				response.setOrderPaid(false);
				response.setQuerySuccess(false);
				response.setErrMsg("查询订单失败:"+errMsg);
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
