/*
 * Sends a signed form POST for one order to the channel's query URL and turns the JSON reply into
 * a CrystalCoinPayQueryReuslt. The signature covers only bizNo and orderId. A reply whose
 * isSuccess is "Y" fills the pay fields. Any other reply fills only the error code and the message
 * looked up in CrystalCoinPayQueryErrcode.
 */
package com.cyvolio.channel.xlcrystalcoinpay.query;

import com.cyvolio.channel.xlcrystalcoinpay.query.util.CrystalCoinPayQueryUtil;
import com.cyvolio.xlcommons.util.Json.JsonLibUtil;
import com.cyvolio.xlcommons.util.http.HttpClientUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrystalCoinPayQuery {

	private static final Logger log = LoggerFactory.getLogger(CrystalCoinPayQuery.class);
	
	public static CrystalCoinPayQueryReuslt doQuery(String bizNo,String orderId) throws Exception{
		// A null or empty bizNo or orderId is rejected before any request is built, and this
		// exception is thrown outside the wrapping try.
		if(StringUtils.isEmpty(bizNo) || StringUtils.isEmpty(orderId))
			throw new Exception("some param is empty");
		
		// The TreeMap iterates its keys in sorted order, both when signing and when posting.
		TreeMap<String,String> paramMap=new TreeMap<String,String>();
		paramMap.put("bizNo", bizNo);
		paramMap.put("orderId",orderId);
    	
		String sign = CrystalCoinPayQueryUtil.buildSign(paramMap, CrystalCoinPayQueryUtil.BIZKEY);
		// signStr is added after signing, so it is not part of the signed content.
		paramMap.put("signStr", sign);
    	
		try {
			log.debug("crystalcoinpayquery req params:{}",paramMap);
			Map<String, String> requestHeaderMap=new HashMap<String, String>();
	    	requestHeaderMap.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8;text/html");
			
	    	String resp = HttpClientUtil.doPost(CrystalCoinPayQueryUtil.PAYQUERYURL, paramMap, null, requestHeaderMap);
	    	
	    	log.info("crystalcoinpayquery resp:{}",resp);
	    	Map<String, Object> respMap = JsonLibUtil.jsonToMap(resp);
	    	CrystalCoinPayQueryReuslt crystalCoinPayQueryReuslt = null;
	    	// String.valueOf turns a missing key into "null", so a reply without isSuccess takes
	    	// the error branch.
	    	String isSuccess = String.valueOf(respMap.get("isSuccess"));
	    	if("Y".equals(isSuccess)){
	    		// orderAmt must be integer text; a decimal or missing value throws
	    		// NumberFormatException, which the catch below wraps.
	    		crystalCoinPayQueryReuslt = new CrystalCoinPayQueryReuslt(isSuccess, String.valueOf(respMap.get("payResult")), 
	    				String.valueOf(respMap.get("orderId")), Integer.valueOf(String.valueOf(respMap.get("orderAmt"))),
	    				"","");
	    	}else{
	    		String errCode = String.valueOf(respMap.get("errCode"));
	    		String errMsg = CrystalCoinPayQueryErrcode.getErrMsg(errCode);
	    		crystalCoinPayQueryReuslt = new CrystalCoinPayQueryReuslt(isSuccess,"","",0, errCode, errMsg);
	    	}
		 	return crystalCoinPayQueryReuslt;
		} catch(Exception e){
			throw new Exception(e);
		}
	}
	
	public static void main(String[] args) throws Exception {
		CrystalCoinPayQuery.doQuery("10000", "1234");
	}
}
