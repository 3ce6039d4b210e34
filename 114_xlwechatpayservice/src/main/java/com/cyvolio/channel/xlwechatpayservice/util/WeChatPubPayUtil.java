/*
 * Queries an order's status from the WeChat service-account interface. doQuery first calls
 * getTokenFromVip, which signs a timestamped request with the configured id and secret and returns
 * an access token only when the reply's rtn is "0". doQuery then puts that token in the query URL
 * and POSTs a JSON body built from the request bean. Any transport failure, empty reply or non-"0"
 * code ends in a WeChatPayException. No token is kept between calls, so each doQuery makes two
 * HTTP round trips.
 */
package com.cyvolio.channel.xlwechatpayservice.util;

import com.cyvolio.channel.xlwechatpayservice.bean.WeChatPubOrderQueryRes;
import com.cyvolio.channel.xlwechatpayservice.bean.WeChatPubPayReq;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatPayResCode;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatPubPayConfig;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatWebPayConfig;
import com.cyvolio.channel.xlwechatpayservice.exception.WeChatPayException;
import com.cyvolio.channel.xlwechatpayservice.http.TenpayHttpClient;

import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeChatPubPayUtil {

	private static final Logger LOG = LoggerFactory.getLogger(WeChatPubPayUtil.class);
	/**
	 * 调微信服务号的订单查询接口，查询订单状态
	 */
	public static WeChatPubOrderQueryRes doQuery(WeChatPubPayReq weChatPubPayReq) throws Exception{
		// A fresh token is fetched on every query; if that fails, its exception propagates and no
		// order query is sent.
		String token = getTokenFromVip();
		StringBuilder urlSb = new StringBuilder();
		urlSb.append(WeChatPubPayConfig.QUERYORDERURL).append("?access_token=").append(token);
		StringBuilder postDataSb = new StringBuilder();
		// The JSON body is assembled by hand, with every field, timestamp included, written as a
		// quoted string.
		postDataSb.append("{\"appid\":\"").append(weChatPubPayReq.getAppId()).append("\",")
		.append("\"package\":\"").append(weChatPubPayReq.getWeChatPayPackage()).append("\",")
		.append("\"timestamp\":\"").append(weChatPubPayReq.getTimeStamp()).append("\",")
		.append("\"app_signature\":\"").append(weChatPubPayReq.getPaySign()).append("\",")
		.append("\"sign_method\":\"").append(weChatPubPayReq.getSignType()).append("\"}");
		
		TenpayHttpClient client = new TenpayHttpClient();
		client.setTimeOut(WeChatPubPayConfig.TIMEOUT);
		client.setMethod(WeChatWebPayConfig.METHOD);
		
		// Only the base URL is logged, so the access token stays out of the log line.
		LOG.info("URL:{},postData:{}",WeChatPubPayConfig.QUERYORDERURL,postDataSb.toString()); 
		boolean callRes = client.callWithPostData(urlSb.toString(),postDataSb.toString());
		
		if(callRes){
			String resContent = client.getResContent();
			LOG.info("resContent:{}",resContent);
			// A successful call with a null or "" body is treated as an error (RTN1007), not as an
			// empty result.
			if(null!=resContent && !"".equals(resContent)){
				ObjectMapper mapper = new ObjectMapper();
				WeChatPubOrderQueryRes queryRes = mapper.readValue(resContent,WeChatPubOrderQueryRes.class);
				// errcode is compared as the string "0"; a missing errcode is null and so also
				// fails this check and throws.
				if(!"0".equals(queryRes.getErrcode())){
					LOG.error("TenpayHttpClient invoke fail!rtn:{}",queryRes.getErrcode());
					throw new WeChatPayException(WeChatPayResCode.RTN1004.getCode(),"errorcode="+queryRes.getErrcode()+",errmsg="+queryRes.getErrmsg());
				}
				return queryRes;
			}else{
				LOG.error("resContent is empty!");
				throw new WeChatPayException(WeChatPayResCode.RTN1007);
			}
		}else{
			String errMsg = client.getErrInfo();
			LOG.error("TenpayHttpClient invoke fail!errMsg:{}",errMsg);
			throw new WeChatPayException(WeChatPayResCode.RTN1004.getCode(),errMsg);
		}
	}
	
	public static String getTokenFromVip() throws Exception{
		
		// Unix time in whole seconds: 1700000000999 ms becomes "1700000000". The same value is
		// signed and sent, so both must use this one string.
		String time = String.valueOf(System.currentTimeMillis()/1000);
		
		// The SHA-1 input is id, secret and time concatenated with no separators; the secret
		// itself is never put in the URL.
		String beforeSign = new StringBuilder(WeChatPubPayConfig.TOKENID).append(WeChatPubPayConfig.TOKENSECRET).append(time).toString();
		String sign = ShaUtil.getSha1(beforeSign);
		// The id, time and sign parameters are joined with '&', directly after the configured
		// token URL.
		String url = new StringBuilder(WeChatPubPayConfig.TOKENQUERYURL).append("&id=").append(WeChatPubPayConfig.TOKENID)
		.append("&time=").append(time).append("&sign=").append(sign).toString();
		
		LOG.info("doTokenQuery reqContent:{}",url); 
    	
		TenpayHttpClient client = new TenpayHttpClient();
		client.setReqContent(url);
		client.setTimeOut(WeChatPubPayConfig.TIMEOUT);
		client.setMethod("GET");
		boolean callRes = client.call();
		
		if(callRes){
			String resContent = client.getResContent();
			ObjectMapper mapper = new ObjectMapper();
			TokenRes tokenRes = mapper.readValue(resContent,TokenRes.class);
			String rtn = tokenRes.getRtn();
			String token = tokenRes.getAccess_token();
			// Only rtn "0" returns the token; any other code, null included, throws RTN1004 with
			// that code in the message.
			if("0".equals(rtn)){
				return token;
			}else{
				LOG.error("TenpayHttpClient invoke fail!rtn:{}",rtn);
				throw new WeChatPayException(WeChatPayResCode.RTN1004.getCode(),"errorcode="+rtn);
			}
		}else{
			String errMsg = client.getErrInfo();
			LOG.error("TenpayHttpClient invoke fail!errMsg:{}",errMsg);
			throw new WeChatPayException(WeChatPayResCode.RTN1004.getCode(),errMsg);
		}
		
	}
}
