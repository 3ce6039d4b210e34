/*
 * Checks one order against a remote order-query result and turns the outcome into a four-key
 * string map with the keys timeOut, checkSuccess, amount and msg. query returns early on a local
 * "U" status. Otherwise it calls WeChatPubPayClient.executeOrderQuery and runs checks in a fixed
 * order: error code, order info present, ret_code, order number, partner, trade state, split and
 * refund flags, and finally amount. Every exit goes through one of four builders that all delegate
 * to getRtnMap, and checkSuccess is "Y" only on the amount-match path.
 */
package com.cyvolio.channel.xlwechatpubpay.query;

import com.cyvolio.channel.xlpayproxyutil.common.util.Arith;
import com.cyvolio.channel.xlwechatpayservice.bean.OrderInfo;
import com.cyvolio.channel.xlwechatpayservice.bean.WeChatPubOrderQueryRes;
import com.cyvolio.channel.xlwechatpayservice.client.WeChatPubPayClient;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatPubPayConfig;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonitorWechatpubpayHandler {
	private  static Logger LOG = LoggerFactory.getLogger(MonitorWechatpubpayHandler.class);
	
	public HashMap<String, String> query(String orderId, String orderAmt, String orderStatus){
		LOG.info("MonitorWechatpubpayHandler start monitor:orderId:{},orderAmt:{},orderStatus:{}",orderId,orderAmt,orderStatus);
		
		// A "U" status returns before any remote query is made, with amount "-5" rather than the
		// "-3" used by the other failures.
		if("U".equals(orderStatus)){
			LOG.info("orderId:{} 错误订单,订单状态为可疑",orderId);
			return getSuspRtnMap(orderId);
		}
		
		WeChatPubOrderQueryRes weChatPubOrderQueryRes =null;
		// Any exception, or a null response, is caught here and becomes a timeout result instead
		// of propagating to the caller.
		try {
			weChatPubOrderQueryRes = WeChatPubPayClient.executeOrderQuery(orderId);
			if(weChatPubOrderQueryRes == null) {
				throw new Exception("查询接口返回null"); 
			}	
		} catch (Exception e) {
			LOG.info("orderId:{} 查询失败：",orderId,e);
			return getTimeOutRtnMap(orderId,"查询异常");
		}
		
		if(!"0".equals(weChatPubOrderQueryRes.getErrcode())){
			LOG.info("orderId:{} 核查异常,返回 errcode:{} errmsg:{}",orderId,weChatPubOrderQueryRes.getErrcode(),weChatPubOrderQueryRes.getErrmsg());
			return getTimeOutRtnMap(orderId,"查询异常");
		}
		
		OrderInfo orderInfo = weChatPubOrderQueryRes.getOrder_info();
		
		if(orderInfo == null ){
			LOG.info("orderId:{} 核查异常,查询返回的orderinfo为空",orderId);
			return getTimeOutRtnMap(orderId,"查询返回的orderinfo为空");
		}
		// A nonzero ret_code is reported as unpaid with timeOut "N", unlike the order-number and
		// partner mismatches below, which return timeout results.
		if(orderInfo.getRet_code() != 0 ){
			LOG.info("orderId:{} 查询返回的订单信息中 ret_code={},ret_msg={}",orderId,orderInfo.getRet_code(),orderInfo.getRet_msg());
			return getFailRtnMap(orderId,"订单未支付");
		}
		if(!orderId.equals(orderInfo.getOut_trade_no())){
			LOG.info("orderId:{} 核查异常,查询返回的订单号({})与示例订单号不一致",orderId,orderInfo.getOut_trade_no());
			return getTimeOutRtnMap(orderId,"核查异常，返回订单号不一致");
		}
		if(!WeChatPubPayConfig.PARTANERID.equals(orderInfo.getPartner())){
			LOG.info("orderId:{} 核查异常,查询返回的商戶号({})与示例商户号不一致",orderId,orderInfo.getPartner());
			return getTimeOutRtnMap(orderId,"核查异常，返回商户号不一致");
		}
		if(!"0".equals(orderInfo.getTrade_state()) ){
			LOG.info("orderId:{} 错误订单,查询返回的状态码为：{}",orderId,orderInfo.getTrade_state());
			return getFailRtnMap(orderId,"支付失败，订单状态码为"+orderInfo.getTrade_state());
		}
		
		// The amount is compared only when both flags are exactly the string "false"; any other
		// value, including null, takes the else branch.
		if("false".equals(orderInfo.getIs_split()) && "false".equals(orderInfo.getIs_refund())){
			String amountRespStr = orderInfo.getTotal_fee();
			
			try{
				// total_fee is divided by 100, so "1250" becomes 12.5; against orderAmt "12.50"
				// the difference is 0, which passes. A difference over 0.01 fails, and a null or
				// non-numeric value throws into the catch below.
				double amountResp=Arith.div(Double.valueOf(amountRespStr), 100);
				double orderAmtDouble = Double.valueOf(orderAmt);
				if(Math.abs(Arith.sub(amountResp, orderAmtDouble))>0.01){
					LOG.info("orderId:{} 错误订单,返回信息为:订单金额不一致,返回金额为：{}",orderId,amountResp);
					return getFailRtnMap(orderId, "订单金额不一致,查询返回为：金额"+amountResp);
						
				}
				// The returned amount is the converted gateway value as text, for example "12.5",
				// not the caller's orderAmt.
				return getSuccRtnMap(orderId,amountResp+"");
			
			}catch(Exception e){
				LOG.error("orderId:{},检查订单金额异常:",orderId,e);
				return getTimeOutRtnMap(orderId,"订单金额转换失败");
			}
			
		}else{
			LOG.info("orderId:{} 核查异常,订单存在分润或退款",orderId,orderInfo.getPartner());
			return getTimeOutRtnMap(orderId,"核查异常，订单存在分润或退款");
		}
		
	}
	
	/**
	 * Builds a new map on every call and logs it before returning.
	 */
	private HashMap<String, String> getRtnMap(String orderId,String timeOut,String checkSuccess,String amount,String msg){
		HashMap<String, String> rtnMap = new HashMap<String, String>();
		
		rtnMap.put("timeOut", timeOut);
		rtnMap.put("checkSuccess", checkSuccess);
		rtnMap.put("amount", amount);
		rtnMap.put("msg", msg);
		LOG.info("orderId:{},MonitorWechatpubpayHandler return:{}",orderId,rtnMap);
		return rtnMap;
	}	
	
	private HashMap<String, String> getSuccRtnMap(String orderId,String amount){
		return getRtnMap(orderId, "N", "Y", amount, "支付成功");
	}	
	
	private HashMap<String, String> getFailRtnMap(String orderId,String msg){
		// The fail and timeout results share amount "-3" and differ only in timeOut.
		return getRtnMap(orderId, "N", "N", "-3", msg);
	}
	private HashMap<String, String> getSuspRtnMap(String orderId){
		return getRtnMap(orderId, "N", "N", "-5", "订单状态可疑");
	}
	private HashMap<String, String> getTimeOutRtnMap(String orderId,String msg){
		return getRtnMap(orderId, "Y", "N", "-3", msg);
	}
	
	
	
}
