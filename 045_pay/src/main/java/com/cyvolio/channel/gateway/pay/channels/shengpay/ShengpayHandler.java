/*
 * Builds the redirect form for Shengpay balance payment (pay type E1). generateShengpayChannelData
 * fills a ShengpayChannelData from configuration and the incoming UnitedPayRequest.
 * generateChannelResult then signs the data with the business key and copies its fields into a
 * parameter map, together with the pay URL under "shengpayUrl". The map goes into a
 * RedirectPostResult for the "channels/shengpayRequest" view. Signing must happen after every
 * field is set, because the signature is derived from the filled data object.
 */
package com.cyvolio.channel.gateway.pay.channels.shengpay;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.RedirectPostResult;
import com.cyvolio.channel.gateway.common.utils.DateUtils;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@PayType(value = "E1", desc = "盛付通余额")
public class ShengpayHandler extends AbstractChannelHandler<RedirectPostResult> {

	private static final Logger logger = LoggerFactory.getLogger(ShengpayHandler.class);

	@Autowired
	private ShengpayChannelInfo shengPayChannelInfo;

	@Override
	public RedirectPostResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
		ShengpayChannelData data = generateShengpayChannelData(unitedPayRequest);
		try {
			// A signing exception is logged and swallowed, and the form is still built with
			// whatever SignMsg the data holds.
			data.setSignMsg(ShengpayUtils.genShengpayReqSignMsg(data, shengPayChannelInfo.getBizKey()));
		} catch (Exception e) {
			logger.error("盛付通签名异常", e);
		}
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("shengpayUrl", shengPayChannelInfo.getPayUrl());

		paramMap.put("Name", data.getVname());
		paramMap.put("Version", data.getVersion());
		paramMap.put("Charset", data.getCharset());
		paramMap.put("MsgSender", data.getMsgSender());
		// The optional fields SendTime, InstCode, ProductName, BuyerContact and Ext1 are put only
		// when non-empty, so absent values are left out of the form rather than posted blank.
		if (!Strings.isNullOrEmpty(data.getSendTime())) {
			paramMap.put("SendTime", data.getSendTime());
		}
		paramMap.put("OrderNo", data.getOrderId());
		paramMap.put("OrderAmount", data.getOrderAmount());
		paramMap.put("OrderTime", data.getOrderTime());
		paramMap.put("PayType", data.getPayType());
		if (!Strings.isNullOrEmpty(data.getInstCode())) {
			paramMap.put("InstCode", data.getInstCode());
		}
		paramMap.put("PageUrl", data.getPageUrl());
		paramMap.put("NotifyUrl", data.getNotifyUrl());
		if (!Strings.isNullOrEmpty(data.getProductName())) {
			paramMap.put("ProductName", data.getProductName());
		}
		if (!Strings.isNullOrEmpty(data.getBuyerContact())) {
			paramMap.put("BuyerContact", data.getBuyerContact());
		}
		paramMap.put("BuyerIp", data.getBuyerIp());
		if (!Strings.isNullOrEmpty(data.getExt1())) {
			paramMap.put("Ext1", data.getExt1());
		}
		paramMap.put("SignType", data.getSignType());
		paramMap.put("SignMsg", data.getSignMsg());
		return new RedirectPostResult(InterfaceReqResult.SUCCESS, null, null, null, paramMap, "channels/shengpayRequest");

	}

	private ShengpayChannelData generateShengpayChannelData(UnitedPayRequest unitedPayRequest) {
		logger.debug("generateShengfutongChannelData");
		ShengpayChannelData shengpayChannelData = new ShengpayChannelData();
		shengpayChannelData.setVname(shengPayChannelInfo.getVname());
		shengpayChannelData.setVersion(shengPayChannelInfo.getVersion());
		shengpayChannelData.setCharset(shengPayChannelInfo.getCharset());
		shengpayChannelData.setMsgSender(shengPayChannelInfo.getSenderNo());
		// The send time is first requested from Shengpay for this sender number. If that yields
		// nothing, the local time formatted by DateUtils.noSpaceYYYYMMDDHHMMSS is used instead.
		String sendTime = ShengpayUtils.getSendTimeFromSft(shengPayChannelInfo.getSenderNo());
		if (!Strings.isNullOrEmpty(sendTime)) {
			shengpayChannelData.setSendTime(sendTime);
		} else {
			shengpayChannelData.setSendTime(DateUtils.noSpaceYYYYMMDDHHMMSS(new Date()));
		}
		shengpayChannelData.setOrderId(unitedPayRequest.getXunleiPayId());
		// The amount arrives in cents and is sent in yuan with exactly two decimals, so 1999
		// becomes "19.99" and 5 becomes "0.05".
		DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");
		shengpayChannelData.setOrderAmount(DECIMAL_FORMAT.format(unitedPayRequest.getOrderAmt() / 100.0));
		// order_time from the request's extra parameters takes precedence, and the current time is
		// used only when it is absent or empty.
		shengpayChannelData.setOrderTime(unitedPayRequest.getExtraParam("order_time"));
		if (Strings.isNullOrEmpty(shengpayChannelData.getOrderTime())) {
			shengpayChannelData.setOrderTime(DateUtils.noSpaceYYYYMMDDHHMMSS());
		}
		// The pay type goes through getTranType, so E1 becomes PT001 and any other type becomes
		// the configured default.
		shengpayChannelData.setPayType(shengPayChannelInfo.getTranType(unitedPayRequest.getPayType()));
		// bank_no from the extra parameters, when present, is sent as InstCode.
		shengpayChannelData.setInstCode(unitedPayRequest.getExtraParam("bank_no"));
		shengpayChannelData.setPageUrl(shengPayChannelInfo.getPageUrl());
		shengpayChannelData.setNotifyUrl(shengPayChannelInfo.getNotifyUrl());
		// ProductName and BuyerContact may be empty here, and generateChannelResult omits them
		// from the form in that case.
		shengpayChannelData.setProductName(unitedPayRequest.getProductName());
		shengpayChannelData.setBuyerContact(unitedPayRequest.getExtraParam("buyer_contact"));
		shengpayChannelData.setBuyerIp(unitedPayRequest.getClientIp());
		shengpayChannelData.setExt1(null);
		shengpayChannelData.setSignType(shengPayChannelInfo.getSignType());
		logger.debug("verify shengpay data over...");
		return shengpayChannelData;
	}

}
