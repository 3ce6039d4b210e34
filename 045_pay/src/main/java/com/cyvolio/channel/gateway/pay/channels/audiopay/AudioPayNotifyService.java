/*
 * Handles a payment notification. It decrypts the Prim and ID request parameters through
 * AudioPayUtil, then checks the result against the stored order and the configured product amount.
 * If the checks pass, it hands a ChannelData to the inherited processPaySuccess. Every outcome is
 * returned as a "code~message~" string, with "000" for success.
 */
package com.cyvolio.channel.gateway.pay.channels.audiopay;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.pay.ChannelData;
import com.cyvolio.channel.gateway.common.utils.JsonUtils;
import com.cyvolio.channel.gateway.common.utils.StringUtils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 盛峰远景 音频支付
 */
@Service
public class AudioPayNotifyService extends AbstractChannelService {

    private static final Logger logger = LoggerFactory.getLogger(AudioPayNotifyService.class);

    @Autowired
    private AudioPayChannelInfo audioPayChannelInfo;
    
    /**
     * 解密后明文格式 支付状态~订单编码~产品编码
     * 应答格式 000~充值成功~
     *         -------------
     *         传过来的参数: Prim
     *                     ID
     */
    public String returnNotify(HttpServletRequest request) {
    	String prim = request.getParameter("Prim");
    	String id = request.getParameter("ID");
    	
    	// Missing parameters are answered with "401" before any key request is made.
    	if(StringUtils.isAnyNullOrEmpty(prim,id)){
    		logger.error("invalid notify with empty param:prim:{} or id:{}",prim,id);
    		return getResultStr("401","参数错误");
    	}
    	AudioPayResult audioPayResult = AudioPayUtil.createPayResult(prim, id, audioPayChannelInfo);
    	logger.info("audioPayResult:{}",audioPayResult);
    	if(audioPayResult==null){
    		logger.error("payresult decrypt failed");
    		return getResultStr("111", "解密失败");
    	}
    	
    	String payState = audioPayResult.getPayState();
    	String orderId = audioPayResult.getOrderId();
    	String productCode = audioPayResult.getProductCode();
    	if(StringUtils.isAnyNullOrEmpty(payState,orderId,productCode)){
    		logger.error("orderId:{} invalid notify with some empty paramter in payresult",orderId);
    		return getResultStr("401", "解密后明文有参数为空");
    	}
    	// Only state "1" counts as paid; anything else is refused with "401" and the order is left
    	// unchanged.
    	if(!"1".equals(payState)){
    		logger.error("orderId:{} payresult with payState!=1",orderId);
    		return getResultStr("401", "解密后明文payState不等于1");
    	}
        PayOrder payOrder = getPayOrderByXunleiPayId(orderId);
        if (null == payOrder) {
            logger.error("cannot find payOrder with xunleiPayId:{},return fail", orderId);
            return getResultStr("009", "订单不存在");
        }
        // An order already in status "S" is answered with success again, without calling
        // processPaySuccess a second time.
        if ("S".equals(payOrder.getStatus())) {
            logger.info("payOrder:{} status was success,do nothing and return", orderId);
            return getResultStr("000", "充值成功");
        }
        // The amount comes from the product config, not from the notification, and must equal the
        // stored order amount. An unknown code, or a config price that differs from the order
        // amount, is answered with "111".
        Integer productAmt = audioPayChannelInfo.getProductCodeAndAmtMap().get(productCode);
        if(productAmt==null||productAmt.intValue()!=payOrder.getOrderAmt()){
        	logger.error("orderId:{} notify with productCode({}) with error orderAmt",orderId,productCode);
        	return getResultStr("111", "产品编码不一致");
        }
        final int orderAmt = productAmt;
        // fee_rate splits the amount with truncation: for 999 at rate 0.05 the fee is (int) 49.95
        // = 49 and the fact amount is 999 - 49 = 950, so the two parts always add up to the order
        // amount.
        final double payRate = audioPayChannelInfo.getConfigValueDouble(AudioPayChannelInfo.CACHE_FEE_RATE);
        ChannelData channelData = new ChannelData() {
            @Override
            public int getFareAmt() {
                return (int) (orderAmt*payRate);
            }

            @Override
            public int getFactAmt() {
                return orderAmt-(int) (orderAmt*payRate);
            }

            @Override
            public String getChannelOrderId() {
                return orderId;
            }

            @Override
            public String generateOkExtJson() {
                Map<String, String> map = new HashMap<String, String>();
                map.put(AudioPayChannelInfo.PRODUCT_CODE, productCode);
                return JsonUtils.toJson(map);
            }
        };

        // Any exception from processPaySuccess is logged and answered with "111".
        try {
            processPaySuccess(payOrder, channelData);
        } catch (Exception e) {
        	logger.error("",e);
        	return getResultStr("111", "未知错误");
        }
    	return getResultStr("000", "充值成功");
    }
    
    /**
     * Formats the reply with a trailing separator; for example, ("000", msg) becomes "000~msg~".
     */
    private String getResultStr(String code,String msg){
    	  return new StringBuilder(code).append("~").append(msg).append("~").toString();
    }
}
