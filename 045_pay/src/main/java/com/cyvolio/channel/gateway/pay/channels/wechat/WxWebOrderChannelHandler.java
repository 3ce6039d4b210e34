/*
 * Handles WeChat scan-code payment for pay type W2. isNewVersion is true only when other1 is
 * "wechatwebpay". In that case the unified order uses the NATIVE trade type with the biz number as
 * product id, and the returned code_url becomes the payment URL. generateOldChannelResult instead
 * builds a signed parameter map for the older gateway page and renders it through a view. Both
 * paths take the app id from other3 and fall back to DEFAULT_APP_ID when it is empty.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat;

import com.cyvolio.channel.gateway.common.utils.DateUtil;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.pay.annotation.NewPayType;
import com.cyvolio.channel.gateway.pay.pojo.UnitedNewPayRequest;
import com.cyvolio.channel.gateway.pay.result.ResponseGenerator;
import com.cyvolio.channel.predefine.request.wechat.uniorder.WxUniOrderRequest;
import com.cyvolio.channel.predefine.request.wechat.uniorder.WxUniOrderRespose;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.ModelAndView;

@NewPayType(value = "W2", desc = "微信扫码支付")
@Component
public class WxWebOrderChannelHandler extends AbstractWxOrderChannelHandler {

    /** 日志记录器 */
    private static Logger logger = LoggerFactory.getLogger(WxWebOrderChannelHandler.class);

    private static final String SUCCESS = "SUCCESS";
    
    /**
     * Put into the view model as "action" after signing, so it never enters the signature.
     */
    private static final String WEB_PAY_URL = "https://gw.tenpay.com/gateway/pay.htm";
    
    @Override
    protected boolean isNewVersion(UnitedNewPayRequest unitedPayRequest) {
        // The constant comes first in the comparison, so a null other1 gives false instead of
        // throwing.
        return "wechatwebpay".equals(unitedPayRequest.getOther1());
    }
    
    
    /**
     * Fields go into a sorted map and createSign signs them in key order. Any exception is logged
     * with the order id, and then null is returned.
     */
    @Override
    protected ModelAndView generateOldChannelResult(UnitedNewPayRequest unitedPayRequest) {

        String orderId = unitedPayRequest.getXunleiPayId();
        try {
            String appId = unitedPayRequest.getOther3();
            if(StringUtils.isEmpty(appId)){
                appId = DEFAULT_APP_ID;
            }
            
            // This object supplies the partner id and the secret key for the chosen app id.
            WxUniOrderRequest orderRequest = WxUniOrderRequest.create(appId);

            
            SortedMap<String, String> requestParams = new TreeMap<String, String>();
            requestParams.put("body", unitedPayRequest.getProductName());
            requestParams.put("return_url", "http://test-proxy.pay.example:14444/wechat/old/page");
            requestParams.put("notify_url", "http://test-proxy.pay.example:14444/wechat/old/return");
            requestParams.put("partner", orderRequest.getMchId());

            requestParams.put("out_trade_no", orderId);
            requestParams.put("total_fee", unitedPayRequest.getOrderAmt());
            requestParams.put("fee_type", "1");// 人民币
            requestParams.put("spbill_create_ip", unitedPayRequest.getClientIp());
            // 支付订单超时时间
            requestParams.put("time_expire", DateUtil.getTimeAfter(11, 1, "yyyyMMddHHmmss"));
            requestParams.put("bank_type", "WX");
            requestParams.put("sign_type", "MD5");

            requestParams.put("service_version", "1.0");
            requestParams.put("input_charset", "UTF-8");
            requestParams.put("sign_key_index", "1");
            
            // createSign writes the uppercase MD5 into requestParams under "sign", in place.
            createSign(requestParams, orderRequest.getSecretKey(), "UTF-8");
            
            // Added only after signing, so the gateway address is not covered by the signature.
            requestParams.put("action", WEB_PAY_URL);

            // The whole parameter map becomes the model of the form view.
            return new ModelAndView("/channels/directwechatwebpayrequest", requestParams);
        } catch (Exception e) {
            logger.error("orderId:{" + orderId + "},WxWebOrderChannelHandler generateOldChannelResult throws exception:", e);
        }
        return null;
    }
    
    

    /**
     * The biz number goes in as product id. The flag uses other3, or DEFAULT_APP_ID when other3 is
     * null or empty.
     */
    @Override
    protected void setRequestParams(UnitedNewPayRequest unitedPayRequest, WxUniOrderRequest uniOrderRequest) {
        uniOrderRequest.setTradeType("NATIVE");
        String bizNo = unitedPayRequest.getBizNo();
        uniOrderRequest.setProductId(bizNo);
        if(StringUtils.isEmpty(unitedPayRequest.getOther3())){
            uniOrderRequest.setFlag(DEFAULT_APP_ID);
        }else{
            uniOrderRequest.setFlag(unitedPayRequest.getOther3());
        }
        
    }

    /**
     * The code_url is wrapped in CDATA so it survives in the XML, and imgcode is always left
     * empty.
     */
    @Override
    protected ModelAndView setSuccessResult(UnitedNewPayRequest unitedPayRequest, WxUniOrderRequest request, WxUniOrderRespose uniorderResponse) throws UnsupportedEncodingException, NoSuchAlgorithmException {

        WxPayResult payResult = new WxPayResult();
        payResult.setPayresult(PayResponseCode.PAY_SUCCESS.getCode());
        payResult.setWechaturl("<![CDATA[" + uniorderResponse.getCodeUrl() + "]]>");
        payResult.setImgcode("");
        logger.info(">>>>>>>>>>WxWebOrderChannelHandler wechat web pay result:{}", payResult.toString());
        return ResponseGenerator.generateXmlModelAndView(payResult);
    }

    /**
     * No channel-specific change is made to a failed result.
     */
    @Override
    protected void setFailResult(WxPayResult payResult) {

    }
    
    

    /**
     * Joins every non-null, non-empty pair except "sign" and "key" as k=v&, in the map's own
     * iteration order, then appends key=secretKey. The uppercase MD5 of that string overwrites
     * "sign". For example, the sorted map {a=1, b=, c=3} with secret S hashes "a=1&c=3&key=S".
     */
    public static void createSign(Map<String, String> params, String secretKey, String encoding) {

        StringBuffer sb = new StringBuffer();
        Set es = params.entrySet();

        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            String v = (String) entry.getValue();
            // Empty values and existing sign/key entries stay out of the signed string.
            if (v != null && !"".equals(v) && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }

        sb.append("key=" + secretKey);
        String sign = MD5Utils.getMD5Str(sb.toString(), encoding).toUpperCase();
        params.put("sign", sign);
    }

}
