/*
 * Handles J2 wireless card payments in two steps. validateSpecialParams requires the card number,
 * password and face value among the request's extra parameters. generateChannelResult fills an
 * Ext19PayWirelessChannelData, posts it synchronously to the configured pay URL and reads the
 * response. A result of "P" means only that the payment was accepted;
 * Ext19PayWirelessNotifyService settles the order later.
 */
package com.cyvolio.channel.gateway.pay.channels.ext19paywireless;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.common.utils.DateUtil;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.UnitArith;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.gateway.pay.channels.ChannelHandler;
import com.cyvolio.channel.gateway.pay.channels.ext19pay.Ext19PayChannelInfo;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

/**
 * 19pay无线充值卡直充：卡号、卡密、面额(extend_param的card_no、card_pwd、card_amt)同步提交，受理结果P，
 * 支付结果由/19paywl/return异步通知
 */
@Component
@PayType(value = "J2", desc = "捷迅无线充值卡")
public class Ext19PayWirelessChannelHandler extends AbstractChannelService implements ChannelHandler<ReturnResult> {

	private static final Logger logger = LoggerFactory.getLogger(Ext19PayWirelessChannelHandler.class);

	@Autowired
	private Ext19PayWirelessChannelInfo channelInfo;

	@Override
	public ReturnResult validateSpecialParams(UnitedPayRequest unitedPayRequest) {
		// The key names come from Ext19PayChannelInfo, the non-wireless channel, so both channels
		// read the same extra-parameter names. The first missing key stops the loop and is
		// reported with code 13.
		for (String name : new String[] { Ext19PayChannelInfo.CARD_NO, Ext19PayChannelInfo.CARD_PWD, Ext19PayChannelInfo.CARD_AMT }) {
			if (Strings.isNullOrEmpty(unitedPayRequest.getExtraParam(name))) {
				logger.error("orderId:{} invalid {}", unitedPayRequest.getBizOrderId(), name);
				return new DirectReturnResult(InterfaceReqResult.FAIL, "13", "invalid param " + name, JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}
		}
		// Returning null signals that every special parameter is present.
		return null;
	}

	@Override
	public ReturnResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
		try {
			Ext19PayWirelessChannelData data = new Ext19PayWirelessChannelData();
			data.setVersionId(Ext19PayWirelessChannelInfo.VERSION_ID);
			data.setMerchantId(channelInfo.getConfigValue(Ext19PayWirelessChannelInfo.MERCHANT_ID));
			data.setMerchantKey(channelInfo.getConfigValue(Ext19PayWirelessChannelInfo.MERCHANT_KEY));
			data.setOrderDate(DateUtil.getCurrentTime("yyyyMMdd"));
			// The order id sent is the one the notify service later passes to
			// getPayOrderByXunleiPayId to find this order again.
			data.setOrderId(unitedPayRequest.getXunleiPayId());
			data.setOrderAmt(UnitArith.fenToyuan(unitedPayRequest.getOrderAmt()));
			data.setCurrency(Ext19PayWirelessChannelInfo.CURRENCY);
			data.setCardNo(unitedPayRequest.getExtraParam(Ext19PayChannelInfo.CARD_NO));
			data.setCardPwd(unitedPayRequest.getExtraParam(Ext19PayChannelInfo.CARD_PWD));
			data.setCardAmt(unitedPayRequest.getExtraParam(Ext19PayChannelInfo.CARD_AMT));
			data.setPmId(channelInfo.getConfigValue(Ext19PayWirelessChannelInfo.PM_ID));
			data.setPcId(channelInfo.getConfigValue(Ext19PayWirelessChannelInfo.PC_ID));
			data.setNotifyUrl(channelInfo.getConfigValue(Ext19PayWirelessChannelInfo.NOTIFY_URL));
			data.setRetUrl("");
			data.setRetMode(Ext19PayWirelessChannelInfo.RET_MODE);
			Map<String, String> params = Ext19PayWirelessUtil.createPostParams(data);
			// Throwing here sends a null parameter map into the catch block, so the caller gets
			// code 99.
			if (params == null) {
				throw new Exception("post params is null");
			}
			String resp = HttpUtils.doPost(channelInfo.getConfigValue(Ext19PayWirelessChannelInfo.PAY_URL), params);
			logger.info("orderId:{} post with resp:{}", data.getOrderId(), resp);
			// An empty response skips parsing, so both an empty reply and an unparsable one end in
			// the same branch.
			Map<String, String> respMap = Strings.isNullOrEmpty(resp) ? null : Ext19PayWirelessUtil.getReturnCodeFromSyncResp(resp, data);
			// No response map means the outcome is unknown, so the order is left untouched and a
			// later notification can still settle it. The returned code is empty.
			if (respMap == null) {
				return new DirectReturnResult(InterfaceReqResult.FAIL, "", "系统异常，请稍后确认支付结果", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}
			// Any result other than "P" is a rejection. resultstr becomes the error code, or "99"
			// when it is empty, and the order is marked failed if it can be found.
			if (!"P".equals(respMap.get("result"))) {
				String errCode = Strings.isNullOrEmpty(respMap.get("resultstr")) ? "99" : respMap.get("resultstr");
				PayOrder payOrder = getPayOrderByXunleiPayId(data.getOrderId());
				if (payOrder != null) {
					processPayFail(payOrder, errCode, "下单失败", data.getOrderId(), "");
				}
				return new DirectReturnResult(InterfaceReqResult.FAIL, errCode, "下单失败", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}
			// Success here means only that the channel accepted the card. The final result arrives
			// through the notification.
			return new DirectReturnResult(InterfaceReqResult.SUCCESS, "", "", "pay_success_page", null);
		} catch (Exception e) {
			// Any exception, from building parameters, the POST or parsing, is logged and answered
			// with code 99, without touching the order status.
			logger.error("", e);
			return new DirectReturnResult(InterfaceReqResult.FAIL, "99", "系统异常，请稍后再试！", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
	}

	@Override
	public String analyzeExtParams(UnitedPayRequest unitedPayRequest) {
		// This channel contributes no extension parameters.
		return null;
	}

	@Override
	public String generateRemark(UnitedPayRequest payRequest) {
		// This channel contributes no remark.
		return null;
	}
}
