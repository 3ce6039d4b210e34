/*
 * Builds and signs the parameters for WeChat's public-account payment, queries an order's payment
 * state, and checks notification signatures. getPubPayReq fills fixed fields into the caller's
 * package, and createPackage turns it into a signed query string with an uppercase MD5 over the
 * sorted fields plus the partner key. getPubPayReq then SHA1-signs that package together with the
 * app id, app key, nonce and timestamp, after keyToLowerCase has lowercased the field names.
 * executeOrderQuery sends a signed query, and executeOrderQuery2 turns its reply into a result map
 * with "result" and "message" entries.
 */
package com.cyvolio.channel.xlwechatpayservice.client;

import com.cyvolio.channel.xlpayproxyutil.common.encrypt.Md5Encrypt;
import com.cyvolio.channel.xlpayproxyutil.common.util.DateUtil;
import com.cyvolio.channel.xlwechatpayservice.bean.OrderInfo;
import com.cyvolio.channel.xlwechatpayservice.bean.WeChatPayPackage;
import com.cyvolio.channel.xlwechatpayservice.bean.WeChatPubOrderQueryRes;
import com.cyvolio.channel.xlwechatpayservice.bean.WeChatPubPayReq;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatPayResCode;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatPubPayConfig;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatStatus;
import com.cyvolio.channel.xlwechatpayservice.exception.WeChatPayException;
import com.cyvolio.channel.xlwechatpayservice.util.AnalysisUtil;
import com.cyvolio.channel.xlwechatpayservice.util.ShaUtil;
import com.cyvolio.channel.xlwechatpayservice.util.WeChatPubPayUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeChatPubPayClient {
	
	private static final Logger LOG = LoggerFactory.getLogger(WeChatPubPayClient.class);
	
	/**
	 * Mutates the caller's package: the bank type, fee type, partner, notify URL, start/expiry
	 * times and charset are all overwritten before signing, so values set by the caller for these
	 * fields are lost.
	 */
	public static WeChatPubPayReq getPubPayReq(WeChatPayPackage weChatPayPackage) throws WeChatPayException{
		weChatPayPackage.setBank_type("WX");
		weChatPayPackage.setFee_type("1");
		weChatPayPackage.setPartner(WeChatPubPayConfig.PARTANERID);
		weChatPayPackage.setNotify_url(WeChatPubPayConfig.NOTIFYURL);
		weChatPayPackage.setTime_start(DateUtil.getCurrentTime("yyyyMMddHHmmss"));
		// The expiry comes from DateUtil.getTimeAfter with 1 and uses the same pattern as
		// time_start.
		weChatPayPackage.setTime_expire(DateUtil.getTimeAfter(1, "yyyyMMddHHmmss"));
		weChatPayPackage.setInput_charset(WeChatPubPayConfig.ENCODING);
		String orderId = weChatPayPackage.getOut_trade_no();
		
		LOG.info("orderId:{},WeChatPubPayClient getPubPayReq request:{}",orderId,weChatPayPackage);
		
		// The package must be built after the fixed fields are set, because createPackage signs
		// every field of the package object.
		String weChatPayPackageStr = createPackage(weChatPayPackage);
		
		WeChatPubPayReq weChatPubPayReq = new WeChatPubPayReq();
		weChatPubPayReq.setAppId(WeChatPubPayConfig.APPID);
		// Whole seconds since the epoch; integer division drops the milliseconds.
		long currentTime = System.currentTimeMillis()/1000;
		weChatPubPayReq.setTimeStamp(currentTime+"");
		// The order id is reused as the nonce, so the same order signed twice differs only in its
		// timestamp.
		weChatPubPayReq.setNonceStr(orderId);
		weChatPubPayReq.setWeChatPayPackage(weChatPayPackageStr);
		weChatPubPayReq.setSignType(WeChatPubPayConfig.SIGNTYPE);
		SortedMap<String,String> paramsMap = AnalysisUtil.getMapFromObject(weChatPubPayReq);
		// The object's field names do not match the names used for signing, so signType and
		// weChatPayPackage are dropped, and appKey and package are added in their place. For
		// example, the appId field ends up as appid once keys are lowercased.
		paramsMap.remove("signType");
		paramsMap.remove("weChatPayPackage");
		paramsMap.put("appKey",WeChatPubPayConfig.PAYSIGNKEY);
		paramsMap.put("package", weChatPubPayReq.getWeChatPayPackage());
		paramsMap = keyToLowerCase(paramsMap);//将参数字段名一律转换为小写
		String paySign = ShaUtil.createSHA1Sign(paramsMap);
		LOG.info("orderId:{},WeChatPubPayClient getPubPayReq createSign return paySign:{}",orderId,paySign);
		weChatPubPayReq.setPaySign(paySign);
		
		LOG.info("orderId:{},WeChatPubPayClient getPubPayReq return:{}",orderId,weChatPubPayReq);
		
		return weChatPubPayReq;
	}
	
	
	/**
	 * Builds the query package by hand instead of through createPackage. The MD5 is taken over
	 * out_trade_no, partner and the partner key, while the package that is sent carries the
	 * resulting sign in place of the key.
	 */
	public static WeChatPubOrderQueryRes executeOrderQuery(String orderId)throws WeChatPayException{
		
		LOG.info("orderId:{} begin executeOrderQuery",orderId);
		try {
			WeChatPubPayReq weChatPubPayReq = new WeChatPubPayReq();
			weChatPubPayReq.setAppId(WeChatPubPayConfig.APPID);
			// Takes the first 10 digits of the millisecond clock; while that clock has 13 digits
			// this equals the seconds, e.g. 1400000000123 gives "1400000000".
			String timeStamp = String.valueOf(System.currentTimeMillis()).substring(0,10);
			weChatPubPayReq.setTimeStamp(timeStamp);
			
			weChatPubPayReq.setSignType(WeChatPubPayConfig.SIGNTYPE);
			String packageBeforeSign = new StringBuilder("out_trade_no=").append(orderId)
					.append("&partner=").append(WeChatPubPayConfig.PARTANERID)
					.append("&key=").append(WeChatPubPayConfig.PARTANERKEY).toString();
			String packageSign = Md5Encrypt.md5(packageBeforeSign, WeChatPubPayConfig.ENCODING).toUpperCase();
			
			String packageStr = new StringBuilder("out_trade_no=").append(orderId)
					.append("&partner=").append(WeChatPubPayConfig.PARTANERID)
					.append("&sign=").append(packageSign).toString();
			weChatPubPayReq.setWeChatPayPackage(packageStr);
			
			// The SHA1 input lists appid, appkey, package and timestamp in alphabetical order,
			// joined as key=value pairs with '&'.
			String appBeforeSign = new StringBuilder("appid=").append(WeChatPubPayConfig.APPID)
					.append("&appkey=").append(WeChatPubPayConfig.PAYSIGNKEY)
					.append("&package=").append(packageStr)
					.append("&timestamp=").append(timeStamp).toString();
			LOG.info("orderId:{},appBeforeSign:{}",orderId,packageStr);
			String appSign = ShaUtil.getSha1(appBeforeSign);
			weChatPubPayReq.setPaySign(appSign);
			return WeChatPubPayUtil.doQuery(weChatPubPayReq);	
		}catch (WeChatPayException e) {
			throw e;
		}catch (Exception e) {
			LOG.error("orderId:{"+orderId+"},WeChatWebPayClient executeOrderQuery throws exception:",e);
			throw new WeChatPayException(WeChatPayResCode.RTN1004.getCode(),e.getMessage());
		}
	}
	
	/**
	 * Only WeChatPayException is caught here; it becomes a failure map, not an exception. Success
	 * needs errcode "0", ret_code 0 and trade_state "0"; only on success are transaction_id and
	 * time_end added.
	 */
	public static Map<String,Object> executeOrderQuery2(String orderId){
		Map<String, Object> resMap = new HashMap<String,Object>();
		try {
			WeChatPubOrderQueryRes weChatPubOrderQueryRes = executeOrderQuery(orderId);
			String errcode = weChatPubOrderQueryRes.getErrcode();
			if("0".equals(errcode)){
				OrderInfo orderInfo = weChatPubOrderQueryRes.getOrder_info();
				int ret_code = orderInfo.getRet_code();
				String ret_msg = orderInfo.getRet_msg();
				String trade_state = orderInfo.getTrade_state();//0:支付成功
				String transaction_id = orderInfo.getTransaction_id();//微信支付结果单据流水号
				// Falls back to the current time if the reply's time_end cannot be parsed, so a
				// success result always has a time_end.
				String time_end = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
				try {
					time_end = DateUtil.parseTime(orderInfo.getTime_end(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
				}catch (Exception e) {
					LOG.error("",e);
				}
				
				if(0 == ret_code){
					if("0".equals(trade_state)){
						resMap.put("result", true);
						resMap.put("message","订单:"+orderId+"支付成功!");
						resMap.put("transaction_id",transaction_id);
						resMap.put("time_end",time_end);
						return resMap;
					}else{
						resMap.put("result", false);
						resMap.put("message","订单:"+orderId+"支付失败!支付错误码:"+trade_state+",错误信息:"+ret_msg);
						return resMap;
					}
				}else{
					resMap.put("result", false);
					resMap.put("message","订单:"+orderId+"订单未支付,返回码:"+ret_code);
					return resMap;
				}
			}else{
				resMap.put("result", false);
				resMap.put("message","订单:"+orderId+"查询订单状态异常,错误信息:"+weChatPubOrderQueryRes.getErrmsg());
				return resMap;
			}
		}catch (WeChatPayException e) {
			LOG.error("orderId:{"+orderId+"},queryOrderStatus thows WechatwebPayException:",e);
			resMap.put("result", false);
			resMap.put("message","订单:"+orderId+"查询订单状态异常,错误信息:"+e.getMessage());
			return resMap;
		}
	}
	

	/**
	 * Copies into a new TreeMap, so entries are re-sorted by their lowercased keys. If two keys
	 * differ only in case, the one that comes later in the input's order overwrites the earlier.
	 */
	public static SortedMap<String,String> keyToLowerCase(SortedMap<String,String> map){
		SortedMap<String, String> resMap = new TreeMap<String,String>();
		for(Iterator<String> it = map.keySet().iterator();it.hasNext();){
			String key = it.next();
			String lowerKey = key.toLowerCase();
			String value = map.get(key);
			resMap.put(lowerKey,value);
		}
		LOG.info("after keyToLowerCase resMap:{}",resMap.keySet());
		return resMap;
	}
	
	/**
	 * The signature is computed over the text from getKeyValueStr, but the returned package text
	 * comes from getKeyValueStrEnc with the configured encoding. Then "&sign=" and the uppercase
	 * MD5 are appended.
	 */
	public static String createPackage(WeChatPayPackage weChatPayPackage){
		
		String orderId = weChatPayPackage.getOut_trade_no();
		SortedMap<String,String> paramsMap = AnalysisUtil.getMapFromObject(weChatPayPackage);
		String paramsStr = AnalysisUtil.getKeyValueStr(paramsMap);
		LOG.info("orderId:{},WeChatPubPayClient createPackage paramsStr before md5:{}",orderId,paramsStr);
		paramsStr = paramsStr + "&key="+WeChatPubPayConfig.PARTANERKEY;
		String packageSign = Md5Encrypt.md5(paramsStr, WeChatPubPayConfig.ENCODING).toUpperCase();
		LOG.info("orderId:{},WeChatPubPayClient createPackage packageSign:{}",orderId,packageSign);
		String packageStr = AnalysisUtil.getKeyValueStrEnc(paramsMap,WeChatPubPayConfig.ENCODING);
		packageStr = packageStr + "&sign="+packageSign;
		LOG.info("orderId:{},WeChatPubPayClient createPackage return:{}",orderId,packageStr);
		return packageStr;
	}
	
	/**
	 * Rebuilds the expected sign from every received field except "sign", adds the partner key,
	 * and compares the uppercase MD5 with the received value. A map without "sign" always fails,
	 * since equals(null) is false.
	 */
	public static boolean checkSign(Map<String,String> map){
		String orderId = map.get("out_trade_no");
		LOG.info("orderId:{},WeChatPubPayClient checkSign params:{}",orderId,map);
		SortedMap<String,String> resMap  = AnalysisUtil.parseMapToSortedMap(map);
		resMap.remove("sign");
		String paramsStr = AnalysisUtil.getKeyValueStr(resMap);
		LOG.info("orderId:{},WeChatPubPayClient checkSign paramsStr before MD5:{}",orderId,paramsStr);
		paramsStr = paramsStr +"&key="+WeChatPubPayConfig.PARTANERKEY;
		String signLocal = Md5Encrypt.md5(paramsStr,WeChatPubPayConfig.ENCODING).toUpperCase();
		String signRemote = map.get("sign");
		LOG.info("orderId:{},WeChatPubPayClient checkSign signLocal:{},signRemote:{}",orderId,signLocal,signRemote);
		boolean res = signLocal.equals(signRemote);
		LOG.info("orderId:{},WeChatPubPayClient checkSign return:{}",orderId,res);
		return res;
	}
	
	/**
	 * Null or empty status is treated as failure; otherwise only an exact match with
	 * WeChatStatus.SUCCESS passes.
	 */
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
		System.out.println(executeOrderQuery2("14040365239894700753"));
	}
}
