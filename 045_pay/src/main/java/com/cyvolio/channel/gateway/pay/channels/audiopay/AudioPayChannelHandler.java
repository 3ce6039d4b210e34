/*
 * Handles the "AU" pay type. It validates the request's extra parameters, copies the request into
 * an AudioPayChannelData, asks AudioPayUtil for a redirect URL and reports the extra parameters as
 * JSON. validateSpecialParams checks product code, pay method, page type, phone and amount against
 * the current config in AudioPayChannelInfo. It also writes a default page type back into the
 * request's extra map, so later reads of that map see the defaulted value. generateChannelResult
 * turns a null URL into a failure result pointing at the default fail page, and a URL into a
 * redirect.
 */
package com.cyvolio.channel.gateway.pay.channels.audiopay;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.RedirectGetResult;
import com.cyvolio.channel.gateway.common.utils.JsonUtils;
import com.cyvolio.channel.gateway.common.utils.StringUtils;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

/**
 * 盛峰远景 音频支付
 */
@Service
@PayType(value = "AU", desc = "电话、短信支付|盛峰远景公司")
public class AudioPayChannelHandler extends AbstractChannelHandler<RedirectGetResult> {

    private static final Logger logger = LoggerFactory.getLogger(AudioPayChannelHandler.class);

    @Autowired
    AudioPayChannelInfo audioPayChannelInfo;

    /**
     * Builds the redirect result. Failures in the key request, the key format or the encryption
     * arrive here as a null URL and are answered with code "99".
     */
    @Override
    public RedirectGetResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
    	AudioPayChannelData audioPayChannelData = generateChannelData(unitedPayRequest);
        String payUrl = AudioPayUtil.createPayUrl(audioPayChannelData,audioPayChannelInfo);
        if (payUrl == null) {
            logger.error("orderId:{} create pay url failed", audioPayChannelData.getOrderId());
            return new RedirectGetResult(InterfaceReqResult.FAIL, "99", "程序异常，请稍后再试", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
        }
        // Success carries no fail page, only the URL to redirect to.
        return new RedirectGetResult(InterfaceReqResult.SUCCESS, "", "", null, payUrl);
    }


    /**
     * Takes the gateway pay id as the order id and the getUserShow value as the account. The other
     * fields come from the extra-parameter map under the key names kept in AudioPayChannelInfo.
     */
    protected AudioPayChannelData generateChannelData(UnitedPayRequest unitedPayRequest) {
        String orderId = unitedPayRequest.getXunleiPayId();
        String account = unitedPayRequest.getUserShow();
        String productCode = unitedPayRequest.getExtraParamsMap().get(AudioPayChannelInfo.PRODUCT_CODE);
        String payMethod = unitedPayRequest.getExtraParamsMap().get(AudioPayChannelInfo.PAY_METHOD);
        String pageType = unitedPayRequest.getExtraParamsMap().get(AudioPayChannelInfo.PAGE_TYPE);
        String phone = unitedPayRequest.getExtraParamsMap().get(AudioPayChannelInfo.PHONE);
        
        AudioPayChannelData audioPayChannelData = new AudioPayChannelData();
        audioPayChannelData.setAccount(account);
        audioPayChannelData.setOrderId(orderId);
        audioPayChannelData.setProductCode(productCode);
        audioPayChannelData.setPayMethod(payMethod);
        audioPayChannelData.setPageType(pageType);
        audioPayChannelData.setPhone(phone);
        audioPayChannelData.setOrderAmt(unitedPayRequest.getOrderAmt());
        return audioPayChannelData;
    }

    /**
     * Runs the checks in a fixed order and returns the first failure with code "13", or null when
     * all of them pass.
     */
    @Override
    public RedirectGetResult validateSpecialParams(UnitedPayRequest unitedPayRequest) {
    	
    	String productCode = unitedPayRequest.getExtraParamsMap().get(AudioPayChannelInfo.PRODUCT_CODE);
        String payMethod = unitedPayRequest.getExtraParamsMap().get(AudioPayChannelInfo.PAY_METHOD);
        String pageType = unitedPayRequest.getExtraParamsMap().get(AudioPayChannelInfo.PAGE_TYPE);
    
        Map<String,Integer> productCodeAndAmtMap = audioPayChannelInfo.getProductCodeAndAmtMap();
        
        // A code missing from the configured product map fails here, which also keeps the later
        // amount lookup from unboxing a null.
        if(Strings.isNullOrEmpty(productCode)||productCodeAndAmtMap.get(productCode)==null){
        	logger.error("invalid product_code:{}",productCode);
            return new RedirectGetResult(InterfaceReqResult.FAIL, "13", "invalid param product_code", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
        }
        if(Strings.isNullOrEmpty(payMethod)||(!audioPayChannelInfo.getPayMethodList().contains(payMethod))){
        	logger.error("invalid pay_method:{}",payMethod);
            return new RedirectGetResult(InterfaceReqResult.FAIL, "13", "invalid param pay_method", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
        }
        // A blank page type becomes "1" and is written back into the extra map for
        // generateChannelData and analyzeExtParams to read. A non-blank value must appear in the
        // configured page_type list.
        if(Strings.isNullOrEmpty(pageType)){
        	pageType = AudioPayChannelInfo.PAGE_TYPE_PAGE;
        	unitedPayRequest.getExtraParamsMap().put(AudioPayChannelInfo.PAGE_TYPE, pageType);
        }else if(!audioPayChannelInfo.getPageTypeList().contains(pageType)){
        	logger.error("invalid page_type:{}",pageType);
            return new RedirectGetResult(InterfaceReqResult.FAIL, "13", "invalid param page_type", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
        }
        // Only the "2" layout needs a phone, and it is limited to 20 characters.
        if(AudioPayChannelInfo.PAGE_TYPE_IFRAME.equals(pageType)){
        	String phone = unitedPayRequest.getExtraParamsMap().get(AudioPayChannelInfo.PHONE);
        	if(StringUtils.isAnyNullOrEmpty(phone)||phone.length()>20){
        		logger.error("pay with invalid phone:{}",phone);
                return new RedirectGetResult(InterfaceReqResult.FAIL, "13", "invalid param phone", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null); 
        	}
        }
        int amount=unitedPayRequest.getOrderAmt();
        // The order amount must equal the configured amount exactly; for example, config "P1:500"
        // accepts 500 for P1 and rejects 499.
        if(amount!=productCodeAndAmtMap.get(productCode)){
        	logger.error("productCode:{} with invalid orderAmt({}),diffrent with gateway orderAmt({})",productCode,amount,productCodeAndAmtMap.get(productCode));
            return new RedirectGetResult(InterfaceReqResult.FAIL, "13", "invalid order_amt with the product_code", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
        }
        
		return null;
    }

    /**
     * Records product code, pay method and page type as a JSON object; phone is not included.
     */
    @Override
    public String analyzeExtParams(UnitedPayRequest unitedPayRequest){
        String productCode = unitedPayRequest.getExtraParamsMap().get(AudioPayChannelInfo.PRODUCT_CODE);
        String payMethod = unitedPayRequest.getExtraParamsMap().get(AudioPayChannelInfo.PAY_METHOD);
        String pageType = unitedPayRequest.getExtraParamsMap().get(AudioPayChannelInfo.PAGE_TYPE);
        Map<String,Object> extParams = new HashMap<String,Object>();
        extParams.put(AudioPayChannelInfo.PRODUCT_CODE, productCode);
        extParams.put(AudioPayChannelInfo.PAY_METHOD, payMethod);
        extParams.put(AudioPayChannelInfo.PAGE_TYPE, pageType);
        return JsonUtils.toJson(extParams);
    }
}
