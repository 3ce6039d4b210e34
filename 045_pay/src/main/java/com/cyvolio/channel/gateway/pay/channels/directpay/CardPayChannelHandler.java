/*
 * Handles a direct-charge pay type by settling an order that already exists, not by calling out to
 * a payment page. validateSpecialParams checks the "agentId" extra param against the agent
 * configured in CardPayChannelInfo. generateChannelResult merges that configuration with the
 * request into a CardPayChannelData, finds the PayOrder by its XunleiId and passes both to
 * CardPayChannelService. analyzeExtParams rebuilds the same data and writes selected fields as a
 * JSON-style string.
 */
package com.cyvolio.channel.gateway.pay.channels.directpay;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.common.utils.UnitArith;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

@Component()
@PayType(value = "S2", desc = "骏网直充")
public class CardPayChannelHandler extends AbstractChannelHandler<ReturnResult> {

	private static final Logger logger = LoggerFactory
			.getLogger(CardPayChannelHandler.class);

	/**
	 * Source of the fixed settings (version, input charset, notify URL, biz sys number, return
	 * format and the allowed agent) that getCardPayChannelData copies onto every request.
	 */
	@Autowired
	private CardPayChannelInfo cardPayChannelInfo;

	@Autowired
	private CardPayChannelService cardPayChannelService;

	@Override
	public ReturnResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
		logger.debug("generateChannelResult...");
		// Stays false unless the order lookup and the order processing both return non-null
		// objects.
		boolean isSuccess = false;
		try {
			CardPayChannelData data = getCardPayChannelData(unitedPayRequest);
			logger.debug("get CardPayChannelData {}", data);

			// The XunleiId comes from the request's getXunleiPayId, copied by
			// getCardPayChannelData. If no order is found, processing is skipped and the method
			// returns the failure result.
			PayOrder payOrder = cardPayChannelService.getPayOrder(data
					.getXunleiId());
			if (payOrder != null) {
				PayOrderOk payOrderOk = cardPayChannelService.dealWithPayOrder(
						payOrder, data);
				if (payOrderOk != null) {
					isSuccess = true;
				}
			}

			logger.info("the result is {}", isSuccess);

			// Success carries code "00" and no page. Failure carries "99", a retry message and the
			// default fail page, which is the same result the catch block returns.
			if (isSuccess) {
				return new DirectReturnResult(InterfaceReqResult.SUCCESS, "00",
						"", null, null);
			} else {
				return new DirectReturnResult(InterfaceReqResult.FAIL, "99",
						"程序异常，请稍后再试", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}
		} catch (Exception e) {
			// Every exception from building data, the lookup or the processing is logged here and
			// turned into the same "99" failure, so nothing propagates to the caller.
			logger.error(e.getMessage(), e);
			return new DirectReturnResult(InterfaceReqResult.FAIL, "99",
					"程序异常，请稍后再试", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}

	}

	@Override
	public DirectReturnResult validateSpecialParams(
			UnitedPayRequest unitedPayRequest) {

		// The agentId is checked with CardPayChannelUtils.checkAgentId against the configured
		// agent. A mismatch returns code "13" and the default fail page.
		String agentId = unitedPayRequest.getExtraParam("agentId");
		if (!CardPayChannelUtils.checkAgentId(agentId,
				cardPayChannelInfo.getAgent())) {
			logger.error("agentId is invalid, the agentId is {}", agentId);
			return new DirectReturnResult(InterfaceReqResult.FAIL, "13",
					"invalid qishun type", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		// Null means the request passed this channel's checks.
		return null;
	}

	/**
	 * Creates a new object on every call, and reqTime is taken from the current time.
	 * generateChannelResult and analyzeExtParams each call this method, so the two can carry
	 * different request times.
	 */
	public CardPayChannelData getCardPayChannelData(
			UnitedPayRequest unitedPayRequest) {
		CardPayChannelData cardPayChannelData = new CardPayChannelData();
		cardPayChannelData.setVersion(cardPayChannelInfo.getVersion());
		cardPayChannelData.setPageCharset(cardPayChannelInfo.getInputCharset());
		cardPayChannelData.setNotifyUrl(cardPayChannelInfo.getNotify_url());
		cardPayChannelData.setBizSysno(cardPayChannelInfo.getBizSysNo());
		cardPayChannelData.setReqTime(CardPayChannelUtils
				.getFormatTimeNew(CardPayChannelUtils.timeofnow()));
		// Extra params are mapped to numbered slots: phone to PayParam2, agentId to PayParam1,
		// other1 to PayParam3 and other3 to PayParam4. analyzeExtParams writes them back under
		// those original key names.
		cardPayChannelData.setPayParam2(unitedPayRequest.getExtraParam("phone"));
		cardPayChannelData.setPayParam1(unitedPayRequest
				.getExtraParam("agentId"));
		cardPayChannelData.setPayParam3(unitedPayRequest
				.getExtraParam("other1"));
		cardPayChannelData.setPayParam4(unitedPayRequest
				.getExtraParam("other3"));
		cardPayChannelData.setPayType("DIRECT");
		cardPayChannelData.setOrderId(unitedPayRequest.getBizOrderId());
		// The integer order amount is made a string, passed through UnitArith.fenToyuan, and its
		// result is made a string again by concatenation.
		cardPayChannelData.setOrderAmt(""
				+ UnitArith.fenToyuan(unitedPayRequest.getOrderAmt() + ""));
		cardPayChannelData.setRtnFmt(cardPayChannelInfo.getRtnFmt());
		cardPayChannelData.setXunleiId(unitedPayRequest.getXunleiPayId());
		cardPayChannelData.setProductName(unitedPayRequest.getProductName());
		cardPayChannelData.setProductDesc(unitedPayRequest.getProductDesc());
		cardPayChannelData.setInputIp(unitedPayRequest.getClientIp());
		cardPayChannelData.setUserShow(unitedPayRequest.getUserShow());
		cardPayChannelData.setExt1(unitedPayRequest.getExtraParam("ext1"));
		cardPayChannelData.setExt2(unitedPayRequest.getExtraParam("ext2"));
		logger.debug("get cardPayChannelData {}", cardPayChannelData);
		return cardPayChannelData;
	}

	@Override
	public String analyzeExtParams(UnitedPayRequest unitedPayRequest) {

		// The text is built by hand. Values that come from the request go through escapeJson,
		// while configured values and the fixed pay type are appended unchanged.
		StringBuffer buf = new StringBuffer();
		CardPayChannelData data = getCardPayChannelData(unitedPayRequest);
		buf.append("{");
		buf.append("\"version\":\"" + data.getVersion() + "\",");
		buf.append("\"phone\":\"" + escapeJson(data.getPayParam2()) + "\",");
		buf.append("\"pagecharset\":\"" + data.getPageCharset() + "\",");
		buf.append("\"bizsysno\":\"" + data.getBizSysno() + "\",");
		buf.append("\"reqtime\":\"" + data.getReqTime() + "\",");
		buf.append("\"agentId\":\"" + escapeJson(data.getPayParam1()) + "\",");
		buf.append("\"paytype\":\"" + data.getPayType() + "\",");
		buf.append("\"other1\":\"" + escapeJson(data.getPayParam3()) + "\",");
		buf.append("\"other3\":\"" + escapeJson(data.getPayParam4()) + "\",");
		buf.append("\"ext1\":\"" + escapeJson(data.getExt1()) + "\",");
		buf.append("\"ext2\":\"" + escapeJson(data.getExt2()) + "\",");
		buf.append("\"Rtnfmt\":\"" + data.getRtnFmt() + "\",");
		buf.append("}");
		logger.info("the ext params is {}", buf.toString());
		return buf.toString();
	}

	/**
	 * Backslashes are doubled before quotes are escaped, so the backslash added in front of a
	 * quote is not doubled again. For example, a"b\ becomes a\"b\\. A null input returns null.
	 */
	private static String escapeJson(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

}
