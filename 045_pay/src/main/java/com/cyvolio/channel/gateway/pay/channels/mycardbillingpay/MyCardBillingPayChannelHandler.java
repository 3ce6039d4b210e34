/*
 * Builds the redirect for the online top-up pay type "Q3". validateSpecialParams accepts only
 * order amounts divisible by 100 and a service_id extra parameter that myCardBillingServiceInfo
 * recognises, and returns null when both checks pass. generateChannelResult asks the provider for
 * an authorisation code through MyCardBillingPayUtil. It then writes that code and the service_id
 * as JSON into the pay order, with the provider's trade sequence as channel order id, and
 * redirects the user to the billing page built from the code. Every failure returns a FAIL result
 * pointing at the default pay-fail page instead of throwing.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardbillingpay;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.RedirectGetResult;
import com.cyvolio.channel.gateway.common.utils.Arith;
import com.cyvolio.channel.gateway.common.utils.JsonUtils;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

/**
 * MyCard线上储值：线上储值无需登录会员
 * 1.申请交易取得授权码，并取得交易编号
 * 2.通过授权码重定向到储值界面
 */
@PayType( value = "Q3", desc = "mycard线上储值|台湾智冠")
@Component
public class MyCardBillingPayChannelHandler extends AbstractChannelHandler<RedirectGetResult> {

	private static final Logger logger = LoggerFactory.getLogger(MyCardBillingPayChannelHandler.class);

	@Autowired
	private MyCardBillingServiceInfo myCardBillingServiceInfo;
	@Autowired
	private MyCardBillingPayChannelInfo myCardBillingPayChannelInfo;
	@Autowired
	private PayOrderDAO payOrderDAO;

	@Override
	public RedirectGetResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
		String orderId = unitedPayRequest.getXunleiPayId();

		BillingServiceAuthRequest authRequest = new BillingServiceAuthRequest();
		// The order amount goes to Arith.div with 100.0 and is truncated to int. Amounts that pass
		// validateSpecialParams are multiples of 100, so 15000 becomes 150 with nothing lost.
		authRequest.setPaymentAmount((int) Arith.div(unitedPayRequest.getOrderAmt(), 100.0));
		authRequest.setServiceId(unitedPayRequest.getExtraParam("service_id"));
		authRequest.setTradeSeq(orderId);
		
		BillingServiceAuthResponse authResponse;
		try {
			// Any exception from the HTTP call or the XML parsing lands in the catch and becomes
			// the generic code "99" failure.
			authResponse = MyCardBillingPayUtil.getBillingServiceAuthResult(myCardBillingPayChannelInfo.getCacheAuthServiceUrl(), authRequest);
		} catch (Exception e) {
			logger.error("申请交易授权码异常", e);
			return new RedirectGetResult(InterfaceReqResult.FAIL, "99", "系统异常，请稍后再试！", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		logger.info("auth response:{}", authResponse);
		
		// Only "1" counts as success. Any other code is looked up for a message, falls back to a
		// generic text, and is passed through as the result code.
		String returnMsgNo = authResponse.getReturnMsgNo().trim();
		if (!"1".equals(returnMsgNo)) {
			String errMsg = BillingReturnMsgsParser.getAuthCodeMsgMap(returnMsgNo);
			if(Strings.isNullOrEmpty(errMsg)) errMsg = "未知错误";
			logger.error("orderId:{} auth failed,return with errorcode:{},errMsg:{}", orderId, returnMsgNo, errMsg);
			
			return new RedirectGetResult(InterfaceReqResult.FAIL, returnMsgNo, errMsg, JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		String authCode = authResponse.getReturnAuthCode();
		
		// The auth code is saved before redirecting. If the save fails the user is not redirected,
		// so no payment starts on an order that lacks its code.
		Map<String, String> extraMap = new HashMap<String, String>();
		extraMap.put(MyCardBillingPayChannelInfo.AUTH_CODE, authCode);
		extraMap.put(MyCardBillingPayChannelInfo.SERVICE_ID, unitedPayRequest.getExtraParam("service_id"));
		String extraJson = JsonUtils.toJson(extraMap);
		
		try {
			payOrderDAO.updatePayOrderExtraJsonAndChannelId(orderId, extraJson, authResponse.getReturnTradeSeq());//成功后保存会返回购买id:TradeSeq下payOrder的channel_order_id
		} catch (Exception e) {
			logger.error("failed to insert authcode into pay_order", e);
			return new RedirectGetResult(InterfaceReqResult.FAIL, "99", "系统异常，请稍后再试！", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		
		String billingUrl = MyCardBillingPayUtil.getBillingUrl(myCardBillingPayChannelInfo.getCacheBillingUrl(), authCode);
		logger.info("orderId:{} with pay_url:{},", orderId, billingUrl);
		return new RedirectGetResult(InterfaceReqResult.SUCCESS, null, null, null, billingUrl);
	}

	@Override
	public RedirectGetResult validateSpecialParams(UnitedPayRequest unitedPayRequest) {
		int orderAmt = unitedPayRequest.getOrderAmt();
		// Rejects 1050 but accepts 1000, which keeps the later division by 100 exact.
		if(orderAmt % 100 != 0) {
			logger.error("orderId:{} order with invalid orderAmt:{}", unitedPayRequest.getXunleiPayId(), orderAmt);
			return new RedirectGetResult(InterfaceReqResult.FAIL, "13", "暂不支持该支付金额！", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		//验证serviceId
		String serviceId = unitedPayRequest.getExtraParam("service_id");
		// An empty service_id is refused before the lookup, so isValidServiceId is never asked
		// about a null or empty value.
		if(Strings.isNullOrEmpty(serviceId) || !myCardBillingServiceInfo.isValidServiceId(serviceId)) {
			logger.error("order with invalid serviceid:{}", serviceId);
			return new RedirectGetResult(InterfaceReqResult.FAIL, "13", "付费厂商编号不正确！", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		return null;
	}
}
