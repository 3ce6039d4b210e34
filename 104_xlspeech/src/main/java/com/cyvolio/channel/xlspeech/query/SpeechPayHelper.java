/*
 * Queries the status of a payment order from a remote service. getQeury has createUrl build a
 * plaintext query from the mobile number, order id and amount plus the configured merchant id,
 * then encrypt it with TelTran. getResultInfo sends the result as an HTTP GET, decrypts the reply
 * and parses its key=value pairs into a SpeechResultInfo. createUrl reports failure by returning
 * "99" or "999" instead of a URL, which getResultInfo turns into error results, so the two must
 * run in that order. A successful reply is then checked against the request values.
 */
package com.cyvolio.channel.xlspeech.query;

import com.cyvolio.channel.xlpayproxyutil.common.util.HttpGetAndPostSender;
import com.cyvolio.channel.xlspeech.util.ErrCode;
import com.cyvolio.channel.xlspeech.util.SpeechUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

import szXunLei.TelTran;

public class SpeechPayHelper {
	private static final Logger logger = Logger.getLogger(SpeechPayHelper.class);
	private static String urlPref ="";
	private static String keypath = "";
	private static String merid = "";
	
	static{
		// ResourceBundle throws MissingResourceException when the bundle or a key is absent, so
		// bad configuration fails class initialization rather than the first query.
		ResourceBundle resource= ResourceBundle.getBundle("speechpay");
		urlPref = resource.getString("urlpref");
		keypath = resource.getString("keypath");
		merid = resource.getString("merid");
	}
	
	/**
	 * Never throws: any exception from building, sending or parsing is turned into a failed result
	 * with code "其他".
	 */
	public static SpeechResultInfo getQeury(String mobile, String orderid, double orderamt){
		logger.info("SpeechPayHelper-----支付订单查询，at: "+(new Date()));
		SpeechResultInfo resultInfo = new SpeechResultInfo();
		logger.info("查询参数,mobile="+mobile+",orderid="+orderid+",orderamt="+orderamt);
		try {
			String url = createUrl(mobile, orderid, orderamt);
			resultInfo = getResultInfo(url);
			
			// Only successful replies are cross-checked; a mismatch in mobile, amount or order id
			// downgrades the result to code "997".
			if(resultInfo.isIssuccess()){
				 //判断请求参数与返回参数是否一致
				if(!resultInfo.getMobile().equals(mobile)
						|| resultInfo.getOrderamt()!=orderamt
						 || !resultInfo.getOrderid().equals(orderid)){
					 resultInfo.setIssuccess(false);
					 resultInfo.setErrcode("997");
					 resultInfo.setErrmsg("返回参数不一致");
				 }
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			resultInfo.setIssuccess(false);
			resultInfo.setErrcode("其他");
			resultInfo.setErrmsg("未知错误");
		}
		return resultInfo;
	}

	/**
	 * 功能说明：构造请求url，根据原字符串构造，加密后拼装。<br>
	 * @param mobile
	 * @param orderid
	 * @param orderamt
	 * @return
	 */
	private static String createUrl(String mobile, String orderid,double orderamt) {
		String url = "";
		// Rejects empty ids and negative amounts (zero passes) by returning the sentinel "99",
		// which getResultInfo recognizes before sending anything.
		if(SpeechUtil.isEmpty(mobile) || orderamt <0 || SpeechUtil.isEmpty(orderid)){
			logger.error("请求参数有误");
			return "99";
		}
		//保留两位小数字串
		BigDecimal bigDecimal = new BigDecimal(orderamt);
		// Rounds to two decimals and pads to exactly two digits, e.g. 0.1 becomes "0.1" and then
		// "0.10", 2.0 becomes "2.00", and 0.01 stays "0.01".
		orderamt = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		String amtString = String.valueOf(orderamt);
		if(amtString.split("\\.")[1].length()!=2){
			amtString += "0";
		}
		
		//构建明文字符串
		url = "UserID=" + mobile + "&MerID=" + merid + "&PayID=" + orderid +  
					"&OrderAmount=" + amtString + "&TransType=33";
		logger.info("createUrl-----原请求字符串为："+url);
		System.out.println("createUrl-----原请求字符串为："+url);
		String reqUrlEncry = "?EncryptMsg=";
		try {
			TelTran telTran = new TelTran();
			
			boolean blnRtn = false;
			// On success TelTran leaves the ciphertext in LastResult; on failure the reason is in
			// LastErrMsg.
			blnRtn = telTran.EncryptMsg(url, keypath);  //加密
			if (blnRtn==false) {
				logger.error("createurl-----明文加密失败，错误信息为："+telTran.LastErrMsg);
				return "999";
			}
			reqUrlEncry += telTran.LastResult; //加密字符串进行拼接
		} catch(Exception e){
			logger.error("createurl-----明文加密失败，错误信息为："+e.getMessage());
			return "999";
		}
		// The final URL is the configured prefix followed by "?EncryptMsg=" and the ciphertext.
		url = urlPref + reqUrlEncry;
		logger.info("createUrl-----请求查询的url为："+url);
		return url;
	}

	/**
	 * 功能说明：外部通知结果与查询结果解析获取相应信息<br>
	 * @return
	 * @throws IOException 
	 */
	private static SpeechResultInfo getResultInfo(String url) throws IOException{
		SpeechResultInfo resultInfo = new SpeechResultInfo();
		if(url.trim().equals("99")){
			logger.info("请求参数有空值，错误");
			resultInfo.setIssuccess(false);
			resultInfo.setErrcode("99");
			resultInfo.setErrmsg(ErrCode.errMap.get("99"));
		}else if(url.trim().equals("999")){
			logger.info("明文加密过程出错，错误");
			resultInfo.setIssuccess(false);
			resultInfo.setErrcode("999");
			resultInfo.setErrmsg(ErrCode.errMap.get("999"));
		}else{
			//发送请求得到支付查询结果
			String result = HttpGetAndPostSender.sendGet(url);
			logger.info("请求查询的返回值(加密)为："+result);
			try{
				TelTran telTran = new TelTran();
				boolean blnRtn = false;
				// Decrypts with the same key path used for encryption; failure either way yields
				// code "998".
				blnRtn = telTran.DecryptMsg(result, keypath);//解密
				if(blnRtn){
					result = telTran.LastResult;
				}else{
					logger.error("返回信息解密错误，错误信息为："+telTran.LastErrMsg);
					resultInfo.setIssuccess(false);
	    			resultInfo.setErrcode("998");
	    			resultInfo.setErrmsg(ErrCode.errMap.get("998"));
	    			return resultInfo;
				}
			}catch(Exception e){
				logger.error("解密错误，错误信息为："+e.getMessage());
				resultInfo.setIssuccess(false);
    			resultInfo.setErrcode("998");
    			resultInfo.setErrmsg(ErrCode.errMap.get("998"));
    			return resultInfo;
			}
			//对返回信息进行处理
			logger.info("获取的返回信息(解密)为："+result);
			System.out.println("获取的返回信息(解密)为："+result);
			Map<String, String> resultMap = SpeechUtil.parseResult(result);
			logger.info("对返回信息进行解析： "+resultMap);
			//判断通讯返回码
			if(resultMap.get("RetCode").trim().equals("00")){
				//判断卡交易返回码
				if(resultMap.get("SysCode").trim().equals("00")){
					resultInfo.setIssuccess(true);
					resultInfo.setBankcard(resultMap.get("BankCard"));
					resultInfo.setBankcode(resultMap.get("BankCode"));
					resultInfo.setMobile(resultMap.get("UserID"));
					// The amount is parsed back to a double, e.g. "0.10" becomes 0.1, which
					// getQeury compares with the requested amount.
					resultInfo.setOrderamt(Double.parseDouble(resultMap.get("OrderAmount")));
					resultInfo.setOrderid(resultMap.get("PayID"));
					resultInfo.setPayno(resultMap.get("PayNo"));
					resultInfo.setSystemssn(resultMap.get("SystemSSN"));
					resultInfo.setTransdate(resultMap.get("TransDate"));
					resultInfo.setYlsystemssn(resultMap.get("ylSystemSSN"));
				}else{
					//卡交易错误
					resultInfo.setIssuccess(false);
					resultInfo.setErrcode(resultMap.get("SysCode"));
					// Codes not listed in ErrCode get a null message.
					resultInfo.setErrmsg(ErrCode.errMap.get(resultMap.get("SysCode")));
				}
			}else{
				//通讯错误
				resultInfo.setIssuccess(false);
				resultInfo.setErrcode(resultMap.get("RetCode"));
				resultInfo.setErrmsg(ErrCode.errMap.get(resultMap.get("RetCode")));
			}
		}
		
		return resultInfo;
	}
	
	
	/**
	 * Calls createUrl and getResultInfo directly with sample values, so the consistency check in
	 * getQeury is skipped.
	 */
	public static void main(String[] args) throws Exception {
		String mobile = "13000000000";
		String orderid = "121109243915942902";
		double orderamt = 0.01;
		String urlString = createUrl(mobile, orderid, orderamt);
		System.out.println(urlString);
		
		SpeechResultInfo speechResultInfo = getResultInfo(urlString);
		System.out.println(speechResultInfo.isIssuccess());
		System.out.println(speechResultInfo.getErrmsg());
	}
}
