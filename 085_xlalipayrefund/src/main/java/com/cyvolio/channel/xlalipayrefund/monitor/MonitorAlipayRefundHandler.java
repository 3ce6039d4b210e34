/*
 * Checks one refund order. A status of "U" returns the warn result at once, without any query.
 * Otherwise monitor asks Alipay about the refund through AlipayRefundQuery.doQuery, and
 * analysisQueryRes turns the answer into a MonitorResult map. The query and the analysis run in
 * one try block, so an exception from either ends in the exception result instead of reaching the
 * caller. This includes a blank or non-numeric orderAmt.
 */
package com.cyvolio.channel.xlalipayrefund.monitor;

import com.cyvolio.channel.xlalipayrefund.query.AlipayRefundQuery;
import com.cyvolio.channel.xlalipayrefund.query.AlipayRefundQueryReuslt;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonitorAlipayRefundHandler {

	private static final Logger	log	= LoggerFactory.getLogger(MonitorAlipayRefundHandler.class);

	public HashMap<String, String> monitor(String orderId, String tradeNo, String sellerEmail, String orderAmt,
			String orderStatus) {
		log.info("orderId:{},tradeNo:{} begin MonitorAlipayRefundHandler with sellerEmail:{},orderAmt:{},orderstatus:{}", orderId, tradeNo,
				sellerEmail, orderAmt, orderStatus);
		HashMap<String, String> resultMap = new HashMap<String, String>();
		if("U".equals(orderStatus)){
			log.info("orderId:{},tradeNo:{},orderstatus:{}", orderId, tradeNo,orderStatus);
			resultMap = MonitorResult.getWarnResult("该订单状态为可疑!");
			log.info("orderId:{},tradeNo:{} MonitorAlipayRefundHandler response:{}", orderId, tradeNo, resultMap);
			return resultMap;
		}
		try {
			AlipayRefundQueryReuslt result = AlipayRefundQuery.doQuery(orderId, tradeNo, sellerEmail);
			resultMap = analysisQueryRes(result, orderId,tradeNo,orderAmt);
		} catch (Exception e) {
			log.error("orderId:{},tradeNo:{},MonitorAlipayRefundHandler throws Exception:", orderId, tradeNo, e);
			resultMap = MonitorResult.getExcepionResult();
		}
		log.info("orderId:{},tradeNo:{},end MonitorAlipayRefundHandler response:{}", orderId, tradeNo, resultMap);
		return resultMap;
	}

	/**
	 * Checks run in a fixed order: query success, then refund code, then amount, and the first
	 * failure returns its fail message. doQuery sets isSuccess to "Y" only when Alipay answered
	 * is_success=T, and sets refundResult to "0" only for a SUCCESS code. So the amount is
	 * compared only for a refund that Alipay reports as done.
	 */
	private HashMap<String, String> analysisQueryRes(AlipayRefundQueryReuslt queryResult, String orderId,String tradeNo,String orderamt) {
		String isSuccess = queryResult.getIsSuccess();
		String refundResult = queryResult.getRefundResult();
		String errCode = queryResult.getErrCode();
		String errMsg = queryResult.getErrMsg();
		
		if(!"Y".equals(isSuccess)){
			log.info("orderId:{},tradeNo:{},queryResp:[isSuccess:{},errcode:{},errmsg:{}]", orderId, tradeNo,isSuccess,errCode,errMsg);
			return MonitorResult.getFailResult("订单支付失败，错误信息为:" + errMsg  + ",错误码为：" + errCode);
		}
		
		if (!"0".equals(refundResult)) {
			log.info("orderId:{},tradeNo:{} refund failed,with errcode:{},errmsg:{}", orderId,tradeNo, errCode, errMsg);
			return MonitorResult.getFailResult("订单支付失败，错误信息为:" + errMsg  + ",错误码为：" + errCode);
		}

		// The order amount is scaled by 100 and rounded to compare in cents, so "12.50" becomes
		// 1250. The sign is dropped, so "-12.50" also matches 1250.
		if(Math.abs((int)Math.round(Double.valueOf(orderamt) * 100)) != queryResult.getOrderAmt()){
			// The amount logged and shown here is the cents value that doQuery stored from
			// result_details.
			log.info("orderId:{},tradeNo:{} query amt is:{} not match the orderamt]", orderId, tradeNo,queryResult.getOrderAmt());
			return MonitorResult.getFailResult("订单金额不一致,支付宝返回金额是:" + queryResult.getOrderAmt()+"分");
		}
		
		return MonitorResult.getSuccessResult();
	}
}
