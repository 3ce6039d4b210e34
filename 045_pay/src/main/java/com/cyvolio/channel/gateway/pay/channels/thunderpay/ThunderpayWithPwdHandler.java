/*
 * Registers pay type "A1", which checks the user's pay password over HTTP before the thundercore
 * consume. checkPwd calls checkPayPwd, which sends the URL-encoded id and password to the
 * configured password service. request strips any callback(...) wrapper from the reply, and
 * checkPayPwd turns the JSON into a result map. checkPwd then turns that map into null (pass) or a
 * failure result.
 */
package com.cyvolio.channel.gateway.pay.channels.thunderpay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.pay.annotation.PayType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

/**
 * 带支付密码验证的雷点支付
 *
 */
@Component
@PayType(value="A1",desc="雷点密码支付")
public class ThunderpayWithPwdHandler extends AbstractThunderpayHandler {

	private static final Logger logger = LoggerFactory.getLogger(ThunderpayWithPwdHandler.class);

	@Override
	protected DirectReturnResult checkPwd(String xunleiId, String password) {
		Map<String, Object> pwdResMap = checkPayPwd(xunleiId, password);
		// Unboxing is safe because checkPayPwd puts "pwdRight" on every path, including the
		// exception path.
		boolean pwdRight = (Boolean) pwdResMap.get("pwdRight");
		if(pwdRight){
			return null;
		}else{
			String errCode = (String) pwdResMap.get("errCode");
			String errMsg = (String) pwdResMap.get("errMsg");
			
			logger.info("xunleiId:{},payType:A1,password is illegal!errCode:{},errMsg:{}",xunleiId,errCode,errMsg);
			return new DirectReturnResult(InterfaceReqResult.FAIL,errCode,errMsg, JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
	}
	
	/**
	 * Always sets "pwdRight"; "errCode" and "errMsg" are set only when it is false, with 1001 for
	 * a wrong password, 1002 for too many attempts and 1003 when the call fails.
	 */
	protected Map<String, Object> checkPayPwd(String userId, String paypwd) {
		Map<String, Object> resMap = new HashMap<String, Object>();
		logger.debug("A1支付方式，密码验证开始...");
		String urlStr = thunderpayChannelInfo.getPwdUrl();
		// Both values are URL-encoded as UTF-8, so characters such as & or = in the password
		// cannot break the query string.
		String url = urlStr + "/validateMimaMd5.do?userid=" + encodeParam(userId) + "&mima=" + encodeParam(paypwd);
		// This log line leaves out the password parameter and logs only the user id.
		logger.info("A1_pwd_request:{}",urlStr + "/validateMimaMd5.do?userid=" + userId);
		try {
			String respJson = request(url);
			logger.info("A1_pwd_response:{}",respJson);
			JSONObject jsonObj = JSON.parseObject(respJson);
			// getIntValue yields 0 when the key is missing, so a reply without "rtn" reads as rtn
			// 0.
			int rtn = jsonObj.getIntValue("rtn");
			JSONObject dataObj = jsonObj.getJSONObject("data");
			// If "data" is missing, dataObj is null and this line throws; the catch below turns
			// that into code 1003.
			int ret = dataObj.getIntValue("ret");
			if(rtn == 0 && ret == 1){
				resMap.put("pwdRight", true);
				return resMap;
			}else if(ret == 2){
				resMap.put("pwdRight", false);
				resMap.put("errCode", "1002");
				resMap.put("errMsg", "密码尝试次数超限");
				return resMap;
			}else{
				resMap.put("pwdRight", false);
				resMap.put("errCode", "1001");
				resMap.put("errMsg", "A1支付密码验证失败");
				return resMap;
			}
		} catch (Exception e) {
			logger.error("validateMimaMd5.do throws Exception:", e);
			resMap.put("pwdRight", false);
			resMap.put("errCode", "1003");
			resMap.put("errMsg", "系统接口调用异常，请稍后再试:(");
			return resMap;
		}
	}

	// URL参数编码，null保持原有拼接结果
	private String encodeParam(String value) {
		if(value == null)
			return String.valueOf(value);
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Cannot happen in practice, because every Java platform must support UTF-8.
			return value;
		}
	}

	private String request(String url) throws ParseException, ClientProtocolException, IOException {
		String json = HttpUtils.doGet(url);
		logger.info("response:{}", json);
		//返回值外层可能带有callback(...)包装，去掉后再解析
		if(json.startsWith("callback"))
			json = json.substring(json.indexOf("callback") + 9, json.length() - 1);
		return json;
	}
}
