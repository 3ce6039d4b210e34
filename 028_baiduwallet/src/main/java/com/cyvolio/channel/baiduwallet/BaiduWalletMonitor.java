/*
 * Turns a payment-status lookup for one order into a flat result map for a dropped-order check.
 * query asks BaiduWalletQuery for the order and maps the outcome to one of three shapes, each
 * built by generateRtnMap: a null lookup counts as a timeout, a pay status of 1 counts as success
 * with the amount in yuan, and anything else counts as failure.
 */
package com.cyvolio.channel.baiduwallet;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 百度钱包掉单监控 目前根据订单号去查询其支付结果
 */
public class BaiduWalletMonitor {

	private Logger logger = LoggerFactory
			.getLogger(BaiduWalletMonitor.class);

	public Map<String, String> query(String orderId){
		logger.info("query...orderId:{}",orderId);
		BaiduWalletRtn rtn=BaiduWalletQuery.queryByOrderNo(orderId);
		// A null result covers an empty order id, a missing sign field and any caught exception,
		// and all of them are reported with timeOut=Y.
		if(null==rtn){//其他异常（网络不通啊,报文错误啊+）
			logger.info("exception occurs when querying baiduwallet...orderId:{}",orderId);
			return generateTimeoutMap("Exception occurs");//按查询超时处理
		}
		if(rtn.getPayStatus()==1){//支付成功了
			logger.info("success...orderId:{}",orderId);
			// The amount is total_amount divided by 100, so "1050" gives 10.5 and then the string
			// "10.5"; the fee is not subtracted.
			return generateSuccessMap(rtn.getDoubleTotalAmount()+"");
		}
		logger.info("not success...orderId:{},payResult:{}",orderId,rtn.getPayResult());		
		// The message is queryStatus-payResult, e.g. "1002-null" for an unknown order, because
		// payResult is never set on that path.
		return generateFailedMap(rtn.getQueryStatus()+"-"+rtn.getPayResult());
	}
	
	private Map<String, String> generateFailedMap(String msg){
		return generateRtnMap("N", "N", "", msg);
	}
	private Map<String, String> generateSuccessMap(String factAmt){
		return generateRtnMap("N", "Y", factAmt, "SUCCESS");
	}
	
	private Map<String, String> generateTimeoutMap(String msg){
		return generateRtnMap("Y", "N", "", msg);
	}
	
	/**
	 * Every map has the same four keys, and timeOut and checkSuccess are Y/N flags; the three
	 * builders above pass an empty amount except on success.
	 */
	public  static Map<String, String> generateRtnMap(String timeOut,String checkSuccess,String amount,String msg){
		Map<String, String> rtnMap = new HashMap<String, String>();
		rtnMap.put("timeOut", timeOut);
		rtnMap.put("checkSuccess", checkSuccess);
		rtnMap.put("amount", amount);
		rtnMap.put("msg", msg);
		return rtnMap;
	}
	
}
