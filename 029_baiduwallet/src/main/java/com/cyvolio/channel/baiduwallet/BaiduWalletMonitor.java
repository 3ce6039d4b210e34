/*
 * Turns a Baidu Wallet order lookup into a flat string map for post-recharge monitoring. Both
 * query overloads call BaiduWalletQuery.queryByOrderNo and pick one of three outcomes: timeout,
 * success or failure. generateRtnMap builds each outcome with the keys timeOut, checkSuccess,
 * amount and msg.
 */
package com.cyvolio.channel.baiduwallet;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 充值后监控用
 */
public class BaiduWalletMonitor {

	private Logger logger = LoggerFactory.getLogger(BaiduWalletMonitor.class);
	
	/**
	 * Uses the default merchant number loaded from the baidu-wallet bundle.
	 */
	public Map<String,String> query(String orderId){
		return query(orderId, BaiduWalletUtils.SP_NO);
	}
	
	public Map<String,String> query(String orderId, String spNo){
		logger.info("query...orderId:{},spNo:{}",orderId,spNo);
		BaiduWalletRtn rtn = BaiduWalletQuery.queryByOrderNo(orderId, spNo);
		// A null comes from an empty argument, a missing sign or any exception during the lookup,
		// and all of these are reported as a timeout with timeOut Y.
		if(rtn == null){
			logger.info("exception occurs when querying baiduwallet...orderId:{},spNo:{}",orderId,spNo);
			return generateTimeoutMap("Exception occurs");
		}
		if(rtn.getPayStatus() == 1){
			logger.info("success...orderId:{}",orderId);
			// The amount is the total in yuan, not reduced by the fee; a total of "1050" is
			// reported as "10.5".
			return generateSuccessMap("" + rtn.getDoubleTotalAmount());
		} else {
			logger.info("not success...orderId:{},payResult:{}",orderId,rtn.getPayResult());
			// After a non-zero query status payResult was never set, so the message reads like
			// "1002-null".
			return generateFailedMap(rtn.getQueryStatus()+"-"+rtn.getPayResult());
		}
	}
	
	private Map<String,String> generateFailedMap(String msg){
		return generateRtnMap("N", "N", "", msg);
	}
	
	private Map<String,String> generateSuccessMap(String factAmt){
		return generateRtnMap("N", "Y", factAmt, "SUCCESS");
	}
	
	private Map<String,String> generateTimeoutMap(String msg){
		return generateRtnMap("Y", "N", "", msg);
	}
	
	public static Map<String,String> generateRtnMap(String timeOut, String checkSuccess,String amount,String msg){
		Map<String,String> rtnMap = new HashMap<String,String>();
		rtnMap.put("timeOut", timeOut);
		rtnMap.put("checkSuccess", checkSuccess);
		rtnMap.put("amount",amount);
		rtnMap.put("msg", msg);
		return rtnMap;
	}
	
}
