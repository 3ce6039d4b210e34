/*
 * Handles order queries for Shengpay pay type E1. It builds a signed request through
 * ShengpayHelper from the request's order id, calls the gateway's query proxy, and maps the reply
 * onto a QueryResponse. A reply that carries an error code or fails signature verification is a
 * failed query. Past those checks, transStatus alone decides whether the order is paid, waiting or
 * failed. Any exception, including one from the remote call, gives a generic 0002 error response.
 */
package com.cyvolio.channel.thirdparty.channels.shengpay;

import com.sdo.www.mas.api.query.OrderQueryRequest;
import com.sdo.www.mas.api.query.OrderQueryResponse;
import com.sdo.www.mas.api.query.QueryOrderAPI;
import com.sdo.www.mas.api.query.QueryOrderAPIProxy;
import com.sdo.www.mas.api.query.ReturnInfo;
import com.cyvolio.channel.thirdparty.annotation.PayTypeQueryHandler;
import com.cyvolio.channel.thirdparty.channels.AbstractQueryHandler;
import com.cyvolio.channel.thirdparty.vo.QueryRequest;
import com.cyvolio.channel.thirdparty.vo.QueryResponse;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PayTypeQueryHandler(payType="E1",groupId="gateway_shengpay",desc="盛付通支付")
public class ShengpayQueryHandler extends AbstractQueryHandler {
	private static final Logger logger = LoggerFactory.getLogger(ShengpayQueryHandler.class);
	
	

	@Override
	public QueryResponse orderQuery(QueryRequest queryRequest,Map<String,String> configMap) {
		logger.debug("***************shengpay query begin*********************");
		// A new helper per call binds the signing to this call's config map.
		ShengpayHelper shengpayHelper = new ShengpayHelper(configMap);
		/************初始化请求参数**************/
		OrderQueryRequest request = shengpayHelper.generateOrderQueryRequest(queryRequest.getXunleiPayId());
		
		//构造查询订单API
		QueryOrderAPI queryOrderAPI = new QueryOrderAPIProxy();
		try {
			QueryResponse data = new QueryResponse(); 
			OrderQueryResponse response = queryOrderAPI.queryOrder(request);
			//响应报文返回的错误码
			if(response.getReturnInfo().getErrorCode() != null){
				data.setOrderPaid(false);
				data.setQuerySuccess(false);
				data.setErrCode(response.getReturnInfo().getErrorCode());
				data.setErrMsg(response.getReturnInfo().getErrorMsg());
				return data;
			}
			
			boolean isValidResponse = shengpayHelper.checkQueryResponseSign(response);
			if(!isValidResponse){
				data.setOrderPaid(false);
				data.setQuerySuccess(false);
				data.setErrCode("invalid md5");
				data.setErrMsg("盛付通响应数据签名校验失败");
				return data;
			}
			
			// Once the signature check passes, the query itself has succeeded, and only the paid
			// flag varies below.
			data.setQuerySuccess(true);
			String transStatus = response.getTransStatus();
			// A reply with no status is reported as an order number the gateway does not know.
			if(null == transStatus){
				data.setOrderPaid(false);
				ReturnInfo returnInfo = response.getReturnInfo();
				if (null != returnInfo) {
					data.setErrCode(returnInfo.getErrorCode());
					data.setErrMsg("支付失败：" + "订单号不存在");
				} else {
					data.setErrCode("unknown");
					data.setErrMsg("支付失败：" + "订单号不存在");
				}
			} else if("01".equals(transStatus)){
				data.setOrderPaid(true);
				// The order amount string is in currency units and becomes cents, so "10.00" gives
				// 1000; the fee is then computed from that cents value.
				data.setOrderAmt(new BigDecimal(response.getOrderAmount().trim()).movePointRight(2).intValue());
				data.setFeeAmt(shengpayHelper.getFareAmt(queryRequest.getPayType(),data.getOrderAmt()));
				data.setErrCode("0000");
				data.setErrMsg("支付成功！");
				// The gateway's transaction number is kept as the channel order id only for paid
				// orders.
				data.setChannelOrderId(response.getTransNo());
			} else if("00".equals(transStatus)){
				data.setErrCode("0004");
				data.setErrMsg("等待支付！");
				data.setOrderPaid(false);
			} else if("02".equals(transStatus)){
				data.setErrMsg("支付失败！");
				data.setErrCode("0003");
				data.setOrderPaid(false);
			} else {
				// Unrecognised statuses are logged and reported as failed payments, the same as
				// status 02.
				logger.info("unknown shengpay transStatus:{}",transStatus);
				data.setErrMsg("支付失败！");
				data.setErrCode("0003");
				data.setOrderPaid(false);
			}
			return data;
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			return QueryResponse.generateErrorResponse("0002", "查询出现异常，请查看后台日志");
		}
    }
}
