/*
 * Settles stored pay orders from thundercore consume results and from rejected password checks.
 * dealResult takes the response, finds the PayOrder by xunleiPayId and records success or failure
 * on it. It maps each thundercore return code to the gateway's own error code and message.
 */
package com.cyvolio.channel.gateway.pay.channels.thunderpay;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.thundercore.client.response.ConsumeResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

@Service
public class ThunderpayService extends AbstractChannelService{
	private final static Logger logger = LoggerFactory.getLogger(ThunderpayService.class);
	
	/**
	 * Thundercore's return code for a completed consume.
	 */
	private static final String THUNDER_SUCCESS_CODE = "00";
	
	// 根据thundercore返回码处理订单结果
	public ReturnResult dealResult(ConsumeResponse consumeResponse, ThunderpayChannelData data) {
		// A null response means the consume call threw; the order is left as it is and "99" is
		// returned.
		if(consumeResponse == null){
			logger.info("xunleiPayId:{},consumeResponse is null",data.getXunleiPayId());
			return new DirectReturnResult(InterfaceReqResult.FAIL, "99", "支付失败，请稍后再试:(", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		logger.info("xunleiPayId:{},consumeResponse.trnCode:{}",data.getXunleiPayId(),consumeResponse.getRtnCode());
		PayOrder payOrder = getPayOrderByXunleiPayId(data.getXunleiPayId());
		if(null == payOrder){
			logger.error("cannot find payOrder with xunleiPayId:{},ignore",data.getXunleiPayId());
			return new DirectReturnResult(InterfaceReqResult.FAIL, "99", "支付失败，请稍后再试:(", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		// An order already in status "S" gets the success code "00" without calling
		// processPaySuccess again, so a repeated result does not record the payment twice.
		if("S".equals(payOrder.getStatus())){
			return new DirectReturnResult(InterfaceReqResult.FAIL, "00", "SUCCESS", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		
		if(THUNDER_SUCCESS_CODE.equals(consumeResponse.getRtnCode())){
			PayOrderOk payOrderOk = processPaySuccess(payOrder,data);
			// A null PayOrderOk is only logged; the caller still receives the "00" success result.
			if(null != payOrderOk){
				logger.info("thundercore pay success...xunleiPayId:{}",payOrderOk.getXunleiPayId());
			}else{
				logger.error("error,PayOrderOk is null...xunleiPayId:{}",data.getXunleiPayId());
			}
			return new DirectReturnResult(InterfaceReqResult.FAIL, "00", "SUCCESS", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		
		// Maps the return code: "20" or "23" becomes 95, "21" becomes 96, "22" becomes 15 and "07"
		// becomes 92; any other code is logged and becomes 99. For example, rtnCode "22" gives
		// errorCode "15" with the insufficient-balance message.
		String errorCode = "99";
		String errorMsg = "";
		if("20".equals(consumeResponse.getRtnCode()) || "23".equals(consumeResponse.getRtnCode())){
			errorMsg = "雷点冻结";
			errorCode = "95";
		}else if("21".equals(consumeResponse.getRtnCode())){//账户关闭,无法支付		
			errorCode = "96";
			errorMsg = "账户关闭";
		}else if("22".equals(consumeResponse.getRtnCode())){
			errorCode = "15";
			errorMsg = "余额不足";
		}else if("07".equals(consumeResponse.getRtnCode())){//非迅雷充值用户
			errorCode = "92";
			errorMsg = "非迅雷充值用户";
		}else{
			logger.error("unknown thundercore rtnCode:{}",consumeResponse.getRtnCode());
			errorMsg = "支付失败，请稍后再试:(";
			errorCode = "99";
		}
		
		// The failure is saved with the mapped code and message, the order's own xunleiPayId and
		// an empty JSON extension.
		processPayFail(payOrder, errorCode, errorMsg, payOrder.getXunleiPayId(), "{}");
		return new DirectReturnResult(InterfaceReqResult.FAIL, errorCode, errorMsg, JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
	}

	/**
	 * Called when checkPwd rejects a payment; if no order has that xunleiPayId, nothing is saved.
	 */
	public void processFailedOrder(String xunleiPayId,String errorCode, String errorMsg) {
		logger.info("processFailedOrder...xunleiPayId:{}",xunleiPayId);
		PayOrder payOrder = getPayOrderByXunleiPayId(xunleiPayId);
		if(null != payOrder){
			processPayFail(payOrder, errorCode, errorMsg, payOrder.getXunleiPayId(), "{}");
		}
	}
}
