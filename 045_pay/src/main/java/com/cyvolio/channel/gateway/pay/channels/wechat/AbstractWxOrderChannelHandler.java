/*
 * Drives a WeChat unified-order payment for subclasses that differ only in a few hooks. Requests
 * that isNewVersion judges old are handed straight to generateOldChannelResult. Otherwise the
 * handler takes a 32-character nonce and the request's description, pay id, amount and client IP.
 * It combines them with the trade type, product id, openid, scene info and flag that
 * setRequestParams put on a scratch request, then creates and sends a fresh WxUniOrderRequest.
 * setSuccessResult builds the view when both WeChat codes are SUCCESS. Every other outcome becomes
 * a WxPayResult with payresult 10 and errcode 1004, which is passed to setFailResult and returned
 * as XML.
 */
package com.cyvolio.channel.gateway.pay.channels.wechat;

import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.channels.AbstractNewChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedNewPayRequest;
import com.cyvolio.channel.gateway.pay.result.ResponseGenerator;
import com.cyvolio.channel.predefine.request.wechat.uniorder.WxUniOrderRequest;
import com.cyvolio.channel.predefine.request.wechat.uniorder.WxUniOrderRespose;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Optional;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.ModelAndView;

public abstract class AbstractWxOrderChannelHandler extends AbstractNewChannelHandler<ReturnResult> {
    private static Logger logger = LoggerFactory.getLogger(AbstractWxOrderChannelHandler.class);
    public static final String SUCCESS = "SUCCESS";
    public static final String DEFAULT_APP_ID = "YOUR_WECHAT_APP_ID";//默认公众帐号ID
    
    protected static final String OLD_NOTIFY_URL = "http://gateway-proxy.example:14444/wechat/old/return";
    protected static final String OLD_RETURN_URL = "http://gateway-proxy.example:14444/wechat/old/page";
    
    /**
     * Only the trade type, product id, openid, scene info and flag set here reach the request that
     * is actually sent; other fields set on the scratch object are not read back.
     */
    protected abstract void setRequestParams(UnitedNewPayRequest unitedPayRequest, WxUniOrderRequest uniOrderRequest);
    protected abstract ModelAndView setSuccessResult(UnitedNewPayRequest unitedPayRequest, WxUniOrderRequest uniOrderRequest, WxUniOrderRespose uniorderResponse) throws UnsupportedEncodingException, NoSuchAlgorithmException;
    /**
     * Receives the result already carrying payresult and errcode, and may add fields before it is
     * serialized.
     */
    protected abstract void setFailResult(WxPayResult payResult);
    protected abstract boolean isNewVersion(UnitedNewPayRequest unitedPayRequest);
    protected abstract ModelAndView generateOldChannelResult(UnitedNewPayRequest unitedPayRequest);

    @Override
    public ModelAndView generateNewChannelResult(UnitedNewPayRequest unitedPayRequest) {
        if(!isNewVersion(unitedPayRequest)){
            return generateOldChannelResult(unitedPayRequest);
        }
        
        WxPayResult payResult = new WxPayResult();
        //生成统一下单接口请求
        String nonceStr = UUID.randomUUID().toString().replaceAll("-", "");//随机32位字符串
        String body = unitedPayRequest.getProductDesc();
        String outTradeNo = unitedPayRequest.getXunleiPayId();
        String totalFee = unitedPayRequest.getOrderAmt();//订单总金额，单位为分
        String spbillCreateIp = unitedPayRequest.getClientIp();

        //其他渠道最终会有各自的逻辑去发起请求，这里调用同一个方法
        WxUniOrderRequest uniOrderRequest = new WxUniOrderRequest();
        setRequestParams(unitedPayRequest, uniOrderRequest);

        String tradeType = uniOrderRequest.getTradeType();//微信支付方式
        String productId = uniOrderRequest.getProductId();//商品id
        String openId = uniOrderRequest.getOpenId();//用户微信openid
        String sceneInfo = uniOrderRequest.getSceneInfo();
        String flag = uniOrderRequest.getFlag();

        WxUniOrderRequest request = WxUniOrderRequest.create(nonceStr, body, outTradeNo, totalFee, spbillCreateIp, tradeType, productId,
                openId, sceneInfo, flag);
        logger.info("WxWapOrderChannelHandler>>>>>>generateNewChannelResult请求参数为：{}", request.toString());
        Optional<WxUniOrderRespose> response = request.requestRemote();
        if (response.isPresent()) {
            WxUniOrderRespose uniorderResponse = response.get();
            if (SUCCESS.equals(uniorderResponse.getReturnCode())) {
                if (SUCCESS.equals(uniorderResponse.getResultCode())) {
                    try {
                        return setSuccessResult(unitedPayRequest, request, uniorderResponse);
                    } catch (Exception e) {
                        logger.error("fail to build success result...tradeNum#{}", outTradeNo, e);
                    }
                }
            }
        }

        // Reached when the response is empty, when either code is not SUCCESS, or when
        // setSuccessResult threw.
        logger.warn("fail to get response from wechat...tradeNum#{}", uniOrderRequest.getOutTradeNo());
        payResult.setPayresult(PayResponseCode.PAY_FAIL.getCode());
        payResult.setErrcode(PayResponseCode.CALL_FAILED.getCode());
        setFailResult(payResult);
        return ResponseGenerator.generateXmlModelAndView(XmlUtils.toXml(payResult));
    }
}
