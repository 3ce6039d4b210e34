/*
 * Checks one order against the payment channel's query service and reduces the outcome to a
 * MonitorResult flag map. An order with status "U" gets a warning at once, with no query sent.
 * Otherwise the query result goes to analysisQueryRes, which checks the success flag, then the pay
 * result, then the amount, and returns on the first mismatch. Any exception from the query or the
 * analysis becomes the exception result. Calls share no state beyond the logger.
 */
package com.cyvolio.channel.xlcrystalcoinpay.monitor;

import com.cyvolio.channel.xlcrystalcoinpay.query.CrystalCoinPayQuery;
import com.cyvolio.channel.xlcrystalcoinpay.query.CrystalCoinPayQueryReuslt;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonitorCrystalcoinpayHandler {
	
	private static final Logger log = LoggerFactory.getLogger(MonitorCrystalcoinpayHandler.class);
	
	public HashMap<String, String> monitor(String orderId,String businessnum,String orderamt,String orderstatus) {	
		log.info("orderId:{} begin MonitorCrystalcoinpayHandler with bizNo:{},orderAmt:{},orderstatus:{}", orderId, businessnum,orderamt,orderstatus);
		HashMap<String, String> resultMap = new HashMap<String, String>();
		
		if("U".equals(orderstatus)){ //可疑订单标志
			log.info("orderId:{},orderstatus:{}", orderId,orderstatus);
			resultMap = MonitorResult.getWarnResult("该订单状态为可疑!");
			log.info("orderId:{},MonitorCrystalcoinpayHandler response:{}", orderId, resultMap);
    		return resultMap;
		}
		// The try also covers analysisQueryRes, so a null or non-numeric orderamt ends in the
		// exception result instead of being thrown to the caller.
		try {
			CrystalCoinPayQueryReuslt result = CrystalCoinPayQuery.doQuery(businessnum, orderId);
			resultMap = analysisQueryRes(result, orderId,orderamt);
		} catch (Exception e) {
			log.error("orderId:{},MonitorCrystalcoinpayHandler throws Exception:", orderId, e);
			resultMap = MonitorResult.getExcepionResult();
		}
		log.info("orderId:{},end MonitorCrystalcoinpayHandler response:{}", orderId, resultMap);	
		return resultMap;
	}

	/**
	 * When isSuccess is "Y", doQuery sets errMsg to "", so a failure at the payResult check
	 * produces a message ending in empty text.
	 */
	private HashMap<String, String> analysisQueryRes(CrystalCoinPayQueryReuslt queryResult,String orderId,String orderamt){
		String isSuccess = queryResult.getIsSuccess();
		String payReuslt = queryResult.getPayResult();
		String errCode = queryResult.getErrCode();
		String errMsg = queryResult.getErrMsg();
		
		if(!"Y".equals(isSuccess)){
			log.info("orderId:{} queryResp:[isSuccess:{},errcode:{},errmsg:{}]", orderId,isSuccess,errCode,errMsg);
			return MonitorResult.getFailResult("订单支付失败，错误信息为:"+errMsg);
		}
		
		if(!"0".equals(payReuslt)){
			log.info("orderId:{} pay failed,with errcode:{},errmsg:{}", orderId,errCode,errMsg);
			return MonitorResult.getFailResult("订单支付失败，错误信息为:"+errMsg);
		}
		
		// 订单金额(元)换算为分
		int amtFlag = (int)Math.round(Double.valueOf(orderamt)*100);
		// Converting yuan to cents with Math.round instead of a cast keeps a product just below a
		// whole number, such as 1000.9999, from becoming 1000; for example "10.00" gives 1000,
		// which must equal the returned orderAmt in cents.
		if(amtFlag != queryResult.getOrderAmt()){
			log.info("orderId:{} query amt is:{} not match the orderamt]", orderId,queryResult.getOrderAmt());
			return MonitorResult.getFailResult("订单金额不一致,水晶币返回金额是:"+queryResult.getOrderAmt()+"分");
		}
		
		return MonitorResult.getSuccessResult();
	}
	
	

	/**
	 * The status "Y" is not "U", so this sample call goes through the live query.
	 */
	public static void main(String[] args) {
		new MonitorCrystalcoinpayHandler().monitor("14082286722321370249", "10000", "10.00","Y");
	}
}
