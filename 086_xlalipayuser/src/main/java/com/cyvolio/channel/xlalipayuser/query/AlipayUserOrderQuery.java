/*
 * Turns remote batch queries into flat string maps for callers. batchQuery reports the status of a
 * whole batch, and orderQuery reports the status and details of one sub-order in the batch. Both
 * set is_success to "00" when the remote success flag is "T" and to "10" otherwise, and every
 * branch sets payresult and errcode.
 */
package com.cyvolio.channel.xlalipayuser.query;

import com.cyvolio.channel.xlalipayuser.util.AlipayUserQueryUtil;
import com.cyvolio.channel.xlalipayuser.vo.AlipayUserQueryOrderInfo;
import com.cyvolio.channel.xlalipayuser.vo.AlipayUserQueryResp;

import java.util.HashMap;
import java.util.Map;

public class AlipayUserOrderQuery {

	public static Map<String,String> batchQuery(String xunleiPayId){
		Map<String, String> resultMap = new HashMap<String, String>();
		AlipayUserQueryResp resp = AlipayUserQueryUtil.doQuery(xunleiPayId);
		if("T".equals(resp.getIsSuccess())){
			resultMap.put("is_success", "00");
			resultMap.put("payresult", resp.getBatchStatus());
			// A null error becomes an empty string here, but the failure branch below passes it on
			// unchanged.
			resultMap.put("errcode", (resp.getError()==null?"":resp.getError()));
			return resultMap;
		}
		resultMap.put("is_success", "10");
		resultMap.put("payresult", "");
		resultMap.put("errcode", resp.getError());
		return resultMap;
	}
	
	public static Map<String,String> orderQuery(String xunleiPayId,String orderId){
		Map<String, String> resultMap = new HashMap<String, String>();
		AlipayUserQueryResp resp = AlipayUserQueryUtil.doQueryWithDetail(xunleiPayId);
		if(!"T".equals(resp.getIsSuccess())){
			resultMap.put("is_success", "10");
			resultMap.put("payresult", "");
			resultMap.put("errcode", resp.getError());
		}else if("W".equals(resp.getBatchStatus())){//批次没有处理完
			resultMap.put("is_success", "00");
			resultMap.put("payresult", "W");
			resultMap.put("errcode", resp.getError());
		}else{
			Map<String, AlipayUserQueryOrderInfo> orderDetailsMap = resp.getOrderDetailsMap();
			// A missing detail map and an order id not found in the map both lead to the "F"
			// branch below.
			AlipayUserQueryOrderInfo orderInfo = (orderDetailsMap==null?null:orderDetailsMap.get(orderId));
			if(orderInfo==null){
				resultMap.put("is_success", "00");
				resultMap.put("payresult", "F");
				resultMap.put("errcode", "91");//找不到订单
			}else{
				resultMap.put("is_success", "00");
				resultMap.put("payresult", orderInfo.getOrderStatus());
				resultMap.put("errcode", orderInfo.getErrCode());
				resultMap.put("buyeremail", orderInfo.getBuyerEmail());
				resultMap.put("buyername", orderInfo.getBuyerName());
				// The amount is a double turned into text, so 0.01 becomes "0.01".
				resultMap.put("amt", String.valueOf(orderInfo.getAmt()));
				resultMap.put("dealtime", orderInfo.getDealTime());
			}
		}
		return resultMap;
	}
	
	public static void main(String[] args) {
		System.out.println(AlipayUserOrderQuery.batchQuery("14040466054743630206"));
	}
}
