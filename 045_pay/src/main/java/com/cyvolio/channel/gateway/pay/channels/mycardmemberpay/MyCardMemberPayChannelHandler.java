/*
 * Starts a member point-transfer payment for pay type "Q2". validateSpecialParams allows only
 * order amounts divisible by 100. generateChannelResult requests an authorisation code from the
 * provider using the order id, the point amount and factory settings from
 * myCardMemberPayChannelInfo. On return code "1" it stores the code as JSON in the pay order, with
 * the provider's trade sequence as channel order id, and redirects the user to the member login
 * page built from the code. MyCardMemberPayNotifyService later compares the auth code sent back on
 * the login notification with the one stored here.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardmemberpay;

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
 * mycard会员转点：申请交易授权码后重定向到会员登录页面
 */
@PayType(value="Q2", desc="mycard会员转点接口|台湾智冠")
@Component
public class MyCardMemberPayChannelHandler extends AbstractChannelHandler<RedirectGetResult> {
	private static final Logger logger = LoggerFactory.getLogger(MyCardMemberPayChannelHandler.class);
	@Autowired
	private MyCardMemberPayChannelInfo myCardMemberPayChannelInfo;
	@Autowired
	private PayOrderDAO payOrderDAO;
	
	@Override
	public RedirectGetResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
		String orderId = unitedPayRequest.getXunleiPayId();
		// Uses the same hundred-to-one conversion as the top-up handler, truncated by intValue, so
		// 2500 becomes 25.
		int pointPayment = new Double(Arith.div(unitedPayRequest.getOrderAmt(), 100.00)).intValue();

		MemberServiceAuthRequest authVo = new MemberServiceAuthRequest();
		authVo.setFactorySeq(unitedPayRequest.getXunleiPayId());// 交易序号
		authVo.setPointPayment(pointPayment);// 消费金额 点卡值
		authVo.setFactoryId(myCardMemberPayChannelInfo.getCacheFactoryId());// 厂商代码
		authVo.setFactoryServiceId(myCardMemberPayChannelInfo.getCacheFactoryServiceId());// 付费厂商服务代号
		// The bonus payment is always sent as zero.
		authVo.setBonusPayment(0);// 代金
		authVo.setFactoryReturnUrl(myCardMemberPayChannelInfo.getCacheLoginNoticeUrl());// 登录结果通知地址
		
		MemberServiceAuthResponse authResult = null;
		// Exceptions are logged and swallowed here. The null check below turns them, like a
		// missing response, into the generic failure.
		try {
			authResult = MyCardMemberPayUtil.getMemberServiceAuthResult(myCardMemberPayChannelInfo.getCacheAuthServiceUrl(),authVo);
		} catch (Exception e) {
			logger.error("获取交易授权码出现异常", e);
		}
		
		if(authResult == null){
			logger.error("orderId:{} with empty authResult", orderId);
			return new RedirectGetResult(InterfaceReqResult.FAIL, "99", "系统异常，请稍后再试！", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		
		logger.info("authResult:{}", authResult.toString());
		String returnMsgNo = authResult.getReturnMsgNo();
		// Unlike the top-up handler, every provider error returns code "99". Only the message
		// differs, taken from the lookup when it has one.
		if (!returnMsgNo.equals("1")) {
			String returnMsg = MemberReturnMsgsParser.getServiceauthMsg(returnMsgNo);
			String errMsg = "系统异常，请稍后再试！";
			if(!Strings.isNullOrEmpty(returnMsg)){
				errMsg = returnMsg;
			}
			logger.error("invalid returnMsgNo:{} for orderId:{},order failed", returnMsgNo, orderId);
			return new RedirectGetResult(InterfaceReqResult.FAIL, "99", errMsg, JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		String authcode = authResult.getReturnAuthCode();
		
		// Only the auth code goes into the extra JSON. The notify service later adds the OTP to
		// this same map.
		Map<String, String> extraMap = new HashMap<String, String>();
		extraMap.put(MyCardMemberPayChannelInfo.AUTH_CODE, authcode);
		
		String extraJson = JsonUtils.toJson(extraMap);
		try {
			payOrderDAO.updatePayOrderExtraJsonAndChannelId(orderId, extraJson, authResult.getReturnTradeSeq());//成功后保存会返回购买id:TradeSeq下payOrder的channel_order_id
		} catch (Exception e) {
			logger.error("update authcode into pay_order failed", e);
			return new RedirectGetResult(InterfaceReqResult.FAIL, "99", "系统异常，请稍后再试！", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}

		// The redirect is built only after the save succeeds, so a redirected user's order already
		// holds the code the notify check compares against.
		String memberLoginUrl = MyCardMemberPayUtil.getMemberLoginServiceUrl(myCardMemberPayChannelInfo.getCacheLoginServiceUrl(),authcode);
		logger.info("orderId:{} with pay_url:{},", orderId, memberLoginUrl);
		
		return new RedirectGetResult(InterfaceReqResult.SUCCESS, null, null, null, memberLoginUrl);
	}

	@Override
	public RedirectGetResult validateSpecialParams(UnitedPayRequest unitedPayRequest) {
		//mycard transfrom orderamt,only multi of 100
		int orderAmt = unitedPayRequest.getOrderAmt();
		if(orderAmt % 100 != 0) {
			logger.error("orderId:{} order with invalid orderAmt:{}", unitedPayRequest.getXunleiPayId(), orderAmt);
			return new RedirectGetResult(InterfaceReqResult.FAIL, "13", "暂不支持该支付金额！", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		return null;
	}

}
