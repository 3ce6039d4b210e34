/*
 * Prepares redirect parameters for WeChat web payment and runs notify and order queries through
 * WeChatWebPayUtil's HTTP client. executeOrderPay only builds the redirect map through
 * getRedirectMap and makes no HTTP call. executeOrderQuery(String) builds a query request and
 * turns the response into a map with "result" and "message" entries. Signature checks are passed
 * to SignUtil.
 */
package com.cyvolio.channel.xlwechatpayservice.client;

import com.cyvolio.channel.xlpayproxyutil.common.util.DateUtil;
import com.cyvolio.channel.xlwechatpayservice.bean.WeChatWebPayReq;
import com.cyvolio.channel.xlwechatpayservice.bean.WeChatWebPayRes;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatPayResCode;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatStatus;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatWebPayConfig;
import com.cyvolio.channel.xlwechatpayservice.exception.WeChatPayException;
import com.cyvolio.channel.xlwechatpayservice.util.SignUtil;
import com.cyvolio.channel.xlwechatpayservice.util.WeChatWebPayUtil;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeChatWebPayClient {
	
	private static final Logger LOG = LoggerFactory.getLogger(WeChatWebPayClient.class);
	
	public static WeChatWebPayRes executeOrderPay(WeChatWebPayReq weChatWebPayReq) throws WeChatPayException{
		WeChatWebPayRes res = new WeChatWebPayRes();
		Map<String,String> redirectMap = getRedirectMap(weChatWebPayReq);
		res.setRedirectMap(redirectMap);
		return res;
	}
	
	/**
	 * Same flow as executeOrderQuery(WeChatWebPayReq); the two differ only in their log text.
	 */
	public static WeChatWebPayRes executeNotifyQuery(WeChatWebPayReq weChatWebPayReq) throws WeChatPayException{
		String orderId = weChatWebPayReq.getOut_trade_no();
		LOG.info("orderId:{},WeChatWebPayClient executeNotifyQuery params:{}",orderId,weChatWebPayReq.toString());
		try {
			WeChatWebPayRes weChatWebPayRes = WeChatWebPayUtil.callHttpClient(weChatWebPayReq);
			LOG.info("orderId:{},checkNotify response:{}",orderId,weChatWebPayRes);
			
			return weChatWebPayRes;
		}catch (WeChatPayException e) {
			throw e;
		}
		catch (Exception e) {
			LOG.error("orderId:{"+orderId+"},WeChatWebPayClient executeNotifyQuery throws exception:",e);
			throw new WeChatPayException(WeChatPayResCode.RTN1004.getCode(),e.getMessage());
		}
	}
	
	public static WeChatWebPayRes executeOrderQuery(WeChatWebPayReq weChatWebPayReq) throws WeChatPayException{
		String orderId = weChatWebPayReq.getOut_trade_no();
		LOG.info("orderId:{},WeChatWebPayClient executeOrderQuery params:{}",orderId,weChatWebPayReq.toString());
		try {
			WeChatWebPayRes weChatWebPayRes = WeChatWebPayUtil.callHttpClient(weChatWebPayReq);
			
			// Unlike executeNotifyQuery, this calls toString() on the response, so a null response
			// becomes a NullPointerException that the catch below wraps as RTN1004.
			LOG.info("orderId:{},WeChatWebPayClient executeOrderQuery response:{}",orderId,weChatWebPayRes.toString());
			
			return weChatWebPayRes;
		}catch (WeChatPayException e) {
			throw e;
		}
		catch (Exception e) {
			LOG.error("orderId:{"+orderId+"},WeChatWebPayClient executeOrderQuery throws exception:",e);
			throw new WeChatPayException(WeChatPayResCode.RTN1004.getCode(),e.getMessage());
		}
	}
	
	/**
	 * Payment counts as successful only when both retcode and trade_state pass checkStatus. Every
	 * path, including a WeChatPayException, ends in the single return below.
	 */
	public static Map<String,Object> executeOrderQuery(String orderId){
		Map<String, Object> resMap = new HashMap<String,Object>();
		try {
			WeChatWebPayReq weChatWebPayReq = new WeChatWebPayReq();
			// Only the face file name, partner and order id are set on the request.
			weChatWebPayReq.setFaceFileName("WeChatWebPayOrderQuery.xml");
			weChatWebPayReq.setPartner(WeChatWebPayConfig.PARTNER);
			weChatWebPayReq.setOut_trade_no(orderId);
			
			WeChatWebPayRes weChatWebPayRes = executeOrderQuery(weChatWebPayReq);	
			String retcode = weChatWebPayRes.getRetcode();
			String retmsg = weChatWebPayRes.getRetmsg();
			String trade_state = weChatWebPayRes.getTrade_state();
			String transaction_id = weChatWebPayRes.getTransaction_id();
			// Falls back to the current time if the response's time_end cannot be parsed.
			String time_end = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
			try {
				time_end = DateUtil.parseTime(weChatWebPayRes.getTime_end(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
			}catch (Exception e) {
				LOG.error("",e);
			}
			LOG.info("orderId:{},executeOrderQuery response[retcode:{},retmsg:{},trade_state:{}]",orderId,retcode,retmsg,trade_state);
			
			if(checkStatus(retcode)){
				if(checkStatus(trade_state)){
					LOG.info("orderId:{},pay success!",orderId);
					resMap.put("result", true);
					resMap.put("message","订单:"+orderId+"支付成功!");
					resMap.put("transaction_id",transaction_id);
					resMap.put("time_end",time_end);
				}else{
					LOG.info("orderId:{},pay fail!",orderId);
					resMap.put("result", false);
					resMap.put("message","订单:"+orderId+"支付失败!支付错误码:"+trade_state+",错误信息:"+retmsg);
				}
			}else{
				LOG.error("orderId:{},queryOrderStatus fail!",orderId);
				resMap.put("result", false);
				resMap.put("message","订单:"+orderId+"支付错误码:"+trade_state+",错误信息:"+retmsg);
			}
		}catch (WeChatPayException e) {
			LOG.error("orderId:{"+orderId+"},queryOrderStatus thows WechatwebPayException:",e);
			resMap.put("result", false);
			resMap.put("message","订单:"+orderId+"查询订单状态异常,错误信息:"+e.getMessage());
		}
		return resMap;
	}
	
	
	/**
	 * Adds the face URL for the request's face file under the FACEURL key, next to the request
	 * parameters. Non-WeChatPayException failures are wrapped with RTN1002, unlike the RTN1004
	 * used by the queries.
	 */
	public static Map<String,String> getRedirectMap(WeChatWebPayReq weChatWebPayReq) throws WeChatPayException{
		
		String orderId = weChatWebPayReq.getOut_trade_no();
		LOG.info("orderId:{},WeChatWebPayClient getRedirectMap params:{}",orderId,weChatWebPayReq.toString());
		try {
			String faceFileName = weChatWebPayReq.getFaceFileName();
			Map<String,String> map = WeChatWebPayUtil.getMapFromParams(weChatWebPayReq,faceFileName);
			map.put(WeChatWebPayConfig.FACEURL, WeChatWebPayUtil.getFaceURL(weChatWebPayReq.getFaceFileName()));
			LOG.info("orderId:{},WeChatWebPayClient getRedirectMap return:[{}]",orderId,map);
			return map;
		}catch (WeChatPayException e) {
			throw e;
		}catch (Exception e) {
			LOG.error("orderId:{"+orderId+"},WeChatWebPayClient getRedirectMap throws exception:",e);
			throw new WeChatPayException(WeChatPayResCode.RTN1002.getCode(),e.getMessage());
		}
	}
	
	
	public static boolean checkSign(Map<String,String> map){
		// The order id is read only for logging; verification depends on SignUtil alone.
		String orderId = map.get(WeChatWebPayConfig.ORDERID);
		LOG.info("orderId:{},WeChatWebPayClient checkSign params:{}",orderId,map);
		boolean res = SignUtil.checkSign(map,WeChatWebPayConfig.ENCODING);
		LOG.info("orderId:{},WeChatWebPayClient checkSign return:{}",orderId,res);
		return res;
	}
	
	public static boolean checkStatus(String status){
        if(null == status || "".equals(status)){
        	return false;
        }
		return status.equals(WeChatStatus.SUCCESS);
	}
	
	/**
	 * Runs one order query and prints the result map.
	 */
	public static void main(String[] args) {
		System.out.println(executeOrderQuery("14032658099205160247"));
	}
}
