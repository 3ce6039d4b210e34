/*
 * Turns a W6 pay request into a WeChat Pay unified-order call and wraps the reply in a view.
 * generateNewChannelResult defaults the app id, takes the matching merchant id and key from
 * getToken, gets the fields from getParam, signs them, posts them as XML and parses the XML reply.
 * Success returns code 00 with the code URL and its image string, and any failure returns code 10.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat.webpay;

import com.cyvolio.channel.gateway.common.result.NewReturnResult;
import com.cyvolio.channel.gateway.common.result.W2Result;
import com.cyvolio.channel.gateway.common.utils.CodeUtil;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.XmlUtils;
import com.cyvolio.channel.gateway.pay.annotation.NewPayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractNewChannelHandler;
import com.cyvolio.channel.gateway.pay.channels.alipay.AlipaySignUtils;
import com.cyvolio.channel.gateway.pay.pojo.UnitedNewPayRequest;
import com.cyvolio.channel.gateway.pay.result.ResponseGenerator;
import com.cyvolio.channel.newdb.dao.RedirectDAO;
import com.cyvolio.channel.newdb.pojo.Redirect;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.http.entity.StringEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.servlet.ModelAndView;

@Service
@NewPayType(value = "W6", desc = "微信扫码")
public class WechatWebChannelHandler extends AbstractNewChannelHandler<ModelAndView>{
	
	private static final String WECHAT_GATEWAY = "https://api.mch.weixin.qq.com/pay/unifiedorder";
	public static final String INPUT_CHARSET = "utf-8";
	
	private static final Logger logger = LoggerFactory.getLogger(WechatWebChannelHandler.class);
	
	@Autowired
	private WechatWebPayChannelInfo webchatWebPayInfo;
	
	@Autowired
	private RedirectDAO redirectDAO;

	@Override
    public ModelAndView generateNewChannelResult(UnitedNewPayRequest unitedPayRequest) {
		// Set on the request itself, and first, because getToken and the appid field in getParam
		// both read it.
		if(unitedPayRequest.getOther3()==null){
			unitedPayRequest.setOther3(WechatNotifyService.DEFAULT_APP_ID);
		}
		Token token = getToken(unitedPayRequest.getOther3());
		SortedMap<String, String> paramMap = getParam(unitedPayRequest,token);
		
		// The signature is computed over the sorted map before sign is put in, so sign is not part
		// of its own input.
		String sign = AlipaySignUtils.createToken(paramMap, token.getKey());
		paramMap.put("sign", sign);
		
		String response = null;
		String returnCode = "";
		SortedMap<String, String> responseParams = new TreeMap<String, String>();
		try {
			response = HttpUtils.doPostEntity(WECHAT_GATEWAY, new StringEntity(XmlUtils.getXML(paramMap), INPUT_CHARSET));
			
			responseParams= XmlUtils.xmlToMap(response);
			returnCode = responseParams.get("return_code");
			// Both codes must be SUCCESS; otherwise control leaves the try block and reaches the
			// error result below.
			if("SUCCESS".equals(returnCode) && "SUCCESS".equals(responseParams.get("result_code"))){
				String codeUrl = responseParams.get("code_url");
				//解析
				CodeUtil codeUtil = new CodeUtil();
				String msg =codeUtil.getImgcode(codeUrl);
				/** 新增二维码跳转记录 **/
	            Redirect redirect = new Redirect();
	            redirect.setOrderId(unitedPayRequest.getXunleiPayId());
	            redirect.setIp(System.getProperty("url"));
	            redirect.setBizNo(unitedPayRequest.getBizNo());
	            redirect.setPayType(unitedPayRequest.getPayType());
	            // The row is written before the response is built, so a failed insert yields the
	            // HTML error result even though the gateway accepted the order.
	            redirectDAO.addRedirect(redirect);
	            return ResponseGenerator.generateXmlModelAndView(new W2Result("00","<![CDATA[ "+codeUrl+"]]>",msg,"",""));
			}
		}catch (Exception e) {
			logger.error("wechat web pay failed, orderId=" + unitedPayRequest.getXunleiPayId() + ", response=" + response, e);
			return ResponseGenerator.generateHtmlModelAndView(new NewReturnResult("10", "", "发生未知错误，请稍候再试。如果正常操作多次出现该错误，请尝试联系客服。"));
		}
        // This is reached when return_code or result_code is not SUCCESS. The gateway's code and message pass
        // through unchanged (err_code and err_code_des when only result_code failed), and both are null if absent.
        boolean returned = "SUCCESS".equals(returnCode);
        return ResponseGenerator.generateXmlModelAndView(new NewReturnResult("10", responseParams.get(returned ? "err_code" : "return_code"),
                responseParams.get(returned ? "err_code_des" : "return_msg")));
	}

	/**
	 * The three lists are matched by position: with appid a1,a2, mch_id m1,m2 and key k1,k2, appId
	 * a2 gives index 1, so m2 and k2. Matching is exact, so a space after a comma blocks a match,
	 * and an unknown app id falls back to index 0.
	 */
	private Token getToken(String appId) {
		String[] appIds = webchatWebPayInfo.getCacheAppId().split(",");
		String[] mchIds = webchatWebPayInfo.getCacheMchId().split(",");
		String[] keys = webchatWebPayInfo.getCacheKey().split(",");
		
		int index = 0;
		for (int i=0; i < appIds.length; i++) {
			if(appIds[i].equals(appId)){
				index = i;
				break;
			}
		}
		
		Token token = new Token();
		token.setKey(keys[index]);
		token.setMchId(mchIds[index]);
		
		return token;
	}

	/**
	 * out_trade_no is the internal pay id rather than the caller's orderId, and fee_type and
	 * trade_type are fixed here rather than read from config.
	 */
	private  SortedMap<String, String>  getParam(UnitedNewPayRequest unitedPayRequest,Token token) {
		SortedMap<String, String> paramMap = new TreeMap<String, String>();
		paramMap.put("out_trade_no", unitedPayRequest.getXunleiPayId());
		paramMap.put("spbill_create_ip", unitedPayRequest.getClientIp());
		paramMap.put("body", unitedPayRequest.getProductName());
		paramMap.put("detail", unitedPayRequest.getProductDesc());
		paramMap.put("total_fee", unitedPayRequest.getOrderAmt()+"");
		paramMap.put("appid", unitedPayRequest.getOther3());
		paramMap.put("mch_id", token.getMchId());
		// A UUID without its four hyphens gives a 32-character hex nonce, new on every call.
		paramMap.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
		paramMap.put("fee_type", "CNY");
		paramMap.put("trade_type", "NATIVE");
		paramMap.put("notify_url", webchatWebPayInfo.getCacheNotifyUrl());
		
		return paramMap;
	}

}
