/*
 * Verifies and applies payment results that a card payment channel sends over HTTP, through three
 * entry points: a browser page redirect, a server notification, and a direct server notification
 * that also carries DES-encrypted card data. Each rebuilds a fixed-order key=value string from
 * request parameters plus the configured merchant key, MD5-hashes it and compares it
 * case-insensitively with the verifystring parameter before acting on the result. A verified
 * result is matched to a local PayOrder by order_id. The server handlers then check the amount and
 * pass success or failure to the inherited processPaySuccess/processPayFail, with a ChannelData
 * holding the fee split, pay_sq and a JSON of card fields. The server handlers answer "Y" or "N";
 * the page handler returns a PageResult.
 */
package com.cyvolio.channel.gateway.pay.channels.ext19pay;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.pay.ChannelData;
import com.cyvolio.channel.gateway.common.pojo.PayResult;
import com.cyvolio.channel.gateway.common.utils.Arith;
import com.cyvolio.channel.gateway.common.utils.DESEncrypt;
import com.cyvolio.channel.gateway.common.utils.JsonUtils;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.common.utils.StringUtils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.gateway.pay.result.FailPageResult;
import com.cyvolio.channel.gateway.pay.result.PageResult;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton whose only dependency is the injected channel configuration; each handler keeps
 * its request data in local variables, so concurrent notifications share no mutable state here.
 */
@Service
public class Ext19PayNotifyService extends AbstractChannelService {
	private static final Logger logger = LoggerFactory.getLogger(Ext19PayNotifyService.class);

	/**
	 * Supplies the merchant key, merchant id and fee rate from configuration; every signature
	 * check reads the merchant key from it.
	 */
	@Autowired
	private Ext19PayChannelInfo ext19PayChannelInfo;

	/** 支付成功 **/
	private static final String SUCCESS = "Y";
	/** 支付失败 **/
	private static final String FAILED = "N";

	/**
	 * Builds the page shown after the browser returns from the channel. Only a verified "Y" leads
	 * to the success page; every other outcome produces a FailPageResult.
	 */
	public PageResult pageNotify(HttpServletRequest request) {
		logger.debug("enter the Ext19PayNotifyService pageNotify,with params:{}", request.getParameterMap());
		String orderId = request.getParameter("order_id");
		String result = "";
		try {
			// Missing parameters or a bad signature throw; the catch shows the "cannot confirm
			// yet, please wait" page rather than a failure page.
			result = getPageNotifyPayResult(request);
		} catch (Exception e) {
			logger.error("", e);
			return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
		}

		// The order is looked up only after the signature has been verified, so an unsigned
		// order_id never reaches the database lookup.
		PayOrder payOrder = getPayOrderByXunleiPayId(orderId);
		if (payOrder == null) {
			logger.error("cannot find payOrder with xunleiPayId:{},ignore", orderId);
			return new FailPageResult("发生错误：订单号[" + orderId + "]不存在！");
		}
		if (result.equals(SUCCESS)) {
			logger.info("xunleiPayId:{} pay successed", orderId);

			return generatePageUrlAndParams(payOrder, PayResult.SUCCESS.getValue(), 0);
		} else if (result.equals(FAILED)) {
			logger.info("xunleiPayId:{} pay failed", orderId);

			return new FailPageResult("订单支付失败");
		} else if (result.equals("40008") || result.equals("50010") || result.equals("81008")
				|| result.equals("81012") || result.equals("81029") || result.equals("81030") || result.equals("81033")
				|| result.equals("81034") || result.equals("81035") || result.equals("81036") || result.equals("81037")
				|| result.equals("81037") || result.equals("81088")) {
			// The listed codes get the same "please wait" page as an unrecognised result; only the
			// log level and message differ.
			logger.info("xunleiPayId:{} pay processed", orderId);

			return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
		} else {
			logger.error("xunleiPayId:{} pay page notify with invalid result:{}", orderId, result);

			return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
		}
	}

	/**
	 * Handles the server-to-server notification. It answers "Y" when the result has been recorded
	 * or was already recorded, and "N" when verification, lookup, the amount check or processing
	 * fails.
	 */
	public String returnNotify(HttpServletRequest request) {
		logger.debug("enter the Ext19PayNotifyService returnNotify,with params:{}", request.getParameterMap());
		String orderId = request.getParameter("order_id");
		String paySq = request.getParameter("pay_sq");
		String result = "";
		try {
			result = getReturnNotifyPayResult(request);
		} catch (Exception e) {
			logger.error("", e);
			return FAILED;
		}

		// Built before branching so both the failure and the success paths store card number, card
		// password and pay date; a missing parameter is stored as an empty string.
		Map<String, Object> extraJsonMap = new HashMap<String, Object>();
		String cardNo = request.getParameter("pay_cardno");
		String cardPwd = request.getParameter("pay_cardpwd");
		String payDate = request.getParameter("pay_date");
		extraJsonMap.put(Ext19PayChannelInfo.CARD_NO, (cardNo == null) ? "" : cardNo);
		extraJsonMap.put(Ext19PayChannelInfo.CARD_PWD, (cardPwd == null) ? "" : cardPwd);
		extraJsonMap.put(Ext19PayChannelInfo.PAY_DATE, (payDate == null) ? "" : payDate);
		final String extraJson = JsonUtils.mapToJson(extraJsonMap);

		// Here failure is signalled by "F", not by FAILED's "N"; an "N" result falls into the
		// invalid branch. The order is marked failed only if it exists, and "Y" is returned either
		// way.
		if ("F".equals(result)) {
			logger.info("payOrder:{} pay failed,do nothing and return", orderId);

			PayOrder payOrder = this.getPayOrderByXunleiPayId(orderId);
			if (payOrder != null) {
				processPayFail(payOrder, "", "", paySq, extraJson);
			}
			return SUCCESS;
		} else if (SUCCESS.equals(result)) {
			// 查询本地订单
			PayOrder payOrder = this.getPayOrderByXunleiPayId(orderId);
			if (payOrder == null) {
				logger.error("return notify cannot find payOrder with xunleiPayId:{}", orderId);
				return FAILED;
			}

			/** 判断订单是否已支付 **/
			if ("S".equals(payOrder.getStatus())) {
				logger.info("payOrder:{} status was success,do nothing and return", orderId);
				return SUCCESS;
			}

			String amount = request.getParameter("amount");
			// Converts the amount to hundredths with a truncating cast, e.g. "10.00" gives 1000.
			// The gap allowed is at most 1, so for an order of 1000 the values 999 to 1001 pass.
			int notifyAmount = (int) (Double.parseDouble(amount) * 100);
			final int orderAmt = payOrder.getOrderAmt();
			if (Math.abs(notifyAmount - orderAmt) > 1) {
				logger.error("orderId:{} notify orderAmt:{} not equals payOrder amt:{}", orderId, notifyAmount,
						orderAmt);
				return FAILED;
			}
			
			// 手续费计算
			final double PAY_RATE = ext19PayChannelInfo.getConfigValueDouble(Ext19PayChannelInfo.CACHE_FEE_RATE);
			// The fee is the truncated product and the net amount is the remainder, so fare plus
			// fact always equals orderAmt; e.g. 1000 at rate 0.05 gives 50 and 950.
			ChannelData channelData = new ChannelData() {

				@Override
				public int getFareAmt() {
					return (int) (orderAmt * PAY_RATE);
				}

				@Override
				public int getFactAmt() {
					return orderAmt - (int) (orderAmt * PAY_RATE);
				}

				@Override
				public String getChannelOrderId() {
					return paySq;
				}

				@Override
				public String generateOkExtJson() {
					return extraJson;
				}
			};
			try {
				// Any exception from processPaySuccess is logged and answered with "N".
				processPaySuccess(payOrder, channelData);
				return SUCCESS;
			} catch (Exception e) {
				logger.error("", e);
				return FAILED;
			}
		} else {
			logger.error("payOrder:{} pay notify with invalid result:{},do nothing and return", orderId, result);
			return FAILED;
		}

	}

	// 直接返回
	public String directReturnNotify(HttpServletRequest request) {
		logger.debug("enter the Ext19PayNotifyService returnNotify,with params:{}", request.getParameterMap());

		String versionId = request.getParameter("version_id");
		String merchantId = request.getParameter("merchant_id");
		String verifyString = request.getParameter("verifystring");
		String orderDate = request.getParameter("order_date");
		String orderId = request.getParameter("order_id");
		String result = request.getParameter("result");
		logger.info("version_id:{},merchant_id:{},verifystring:{},result:{}", versionId, merchantId, verifyString,
				result);
		String amount = request.getParameter("amount");
		String currency = request.getParameter("currency");
		// 19pay订单ID
		String paySq = request.getParameter("pay_sq");
		String payDate = request.getParameter("pay_date");
		String count = request.getParameter("count");
		String cardNum = request.getParameter("card_num1");
		String cardPwd = request.getParameter("card_pwd1");
		String pcId = request.getParameter("pc_id1");
		String cardStatus = request.getParameter("card_status1");
		String cardCode = request.getParameter("card_code1");
		String cardDate = request.getParameter("card_date1");
		String r1 = request.getParameter("r1");

		/** 使用MD5算法验证订单的合法性 **/
		String merchantKey = ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_MERCHANT_KEY);
		// The field order here is fixed and differs from both private helpers; a missing parameter
		// is concatenated as the text "null", and the merchant key always comes last.
		String md5Str = "version_id=" + versionId + "&merchant_id=" + merchantId + "&order_id=" + orderId + "&result="
				+ result + "&order_date=" + orderDate + "&amount=" + amount + "&currency=" + currency + "&pay_sq="
				+ paySq + "&pay_date=" + payDate + "&count=" + count + "&card_num1=" + cardNum + "&card_pwd1="
				+ cardPwd + "&pc_id1=" + pcId + "&card_status1=" + cardStatus + "&card_code1=" + cardCode
				+ "&card_date1=" + cardDate + "&r1=" + r1 + "&merchant_key=" + merchantKey;
		String signInfo = MD5Utils.getMD5Str(md5Str, "UTF-8");
		logger.info("orderId:{} get signInfo:{}", orderId, signInfo);
		// The signature is compared case-insensitively, and this happens before the required-field
		// check below.
		if (!signInfo.equalsIgnoreCase(verifyString)) {
			logger.error("sign is not right,return N");
			return FAILED;
		}

		/** 判断订单状态 **/
		if (Strings.isNullOrEmpty(merchantId) || Strings.isNullOrEmpty(orderId) || Strings.isNullOrEmpty(amount)
				|| Strings.isNullOrEmpty(currency)) {
			logger.info("orderId/merchantId/amount/currency is null,return N");
			return FAILED;
		}

		PayOrder payOrder = getPayOrderByXunleiPayId(orderId);
		if (payOrder == null) {
			logger.error("return notify cannot find payOrder with xunleiPayId:{}", orderId);
			return FAILED;
		}

		/** 判断订单是否已支付 **/
		if ("S".equals(payOrder.getStatus())) {
			logger.info("payOrder:{} status was success,do nothing and return", orderId);
			return SUCCESS;
		}

		// 卡号卡密
		String cardNoDecode = "";
		String cardPwdDecode = "";
		// 用商户密钥前8位解密卡号卡密
		try {
			cardNoDecode = DESEncrypt.decryptData(cardNum, merchantKey.substring(0, 8));
			cardPwdDecode = DESEncrypt.decryptData(cardPwd, merchantKey.substring(0, 8));
		} catch (Exception e) {
			logger.error("", e);
		}

		// Besides card number, password and pay date, this JSON also stores count and the r1 value
		// under REMAIN.
		Map<String, String> extraJsonMap = new HashMap<String, String>();
		extraJsonMap.put(Ext19PayChannelInfo.CARD_PWD, Ext19PayUtil.getNotEmptyStr(cardPwdDecode));
		extraJsonMap.put(Ext19PayChannelInfo.CARD_NO, Ext19PayUtil.getNotEmptyStr(cardNoDecode));
		extraJsonMap.put(Ext19PayChannelInfo.PAY_DATE, Ext19PayUtil.getNotEmptyStr(payDate));
		extraJsonMap.put(Ext19PayChannelInfo.COUNT, Ext19PayUtil.getNotEmptyStr(count));
		extraJsonMap.put(Ext19PayChannelInfo.REMAIN, Ext19PayUtil.getNotEmptyStr(r1));
		final String extraJson = JsonUtils.toJson(extraJsonMap);

		/** 更新订单支付状态 **/
		if ("F".equals(result)) {// 支付失败
			logger.info("orderId:{} is payed failed with errCode:{}", orderId, cardCode);
			try {
				processPayFail(payOrder, cardCode, "", paySq, extraJson);
				return SUCCESS;
			} catch (Exception e) {
				logger.error("", e);
				return FAILED;
			}
		} else if (SUCCESS.equals(result)) {// 支付成功
			double amountDouble;
			try {
				// An amount that cannot be parsed is answered with "N" rather than thrown.
				amountDouble = Double.valueOf(amount);
			} catch (Exception e) {
				logger.error("", e);
				return FAILED;
			}

			final int orderAmt = payOrder.getOrderAmt();

			// orderAmt is in hundredths, so an order of 1000 is compared with 10.0: an amount of
			// "10.00" passes and "10.05" is rejected. The merchant id must equal the configured
			// one, and the currency must equal the class constant.
			if (!merchantId.equals(ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_MERCHANT_ID))
					|| (Math.abs(Arith.sub(amountDouble, Arith.div(orderAmt, 100d))) > 0.01)
					|| !currency.equals(Ext19PayChannelInfo.CURRENCY)) {
				logger.info("merchantId/amount/orderid/currency is not right");
				return FAILED;
			}
			// 手续费计算
			final double PAY_RATE = ext19PayChannelInfo.getConfigValueDouble(Ext19PayChannelInfo.CACHE_FEE_RATE);

			ChannelData channelData = new ChannelData() {
				@Override
				public int getFareAmt() {
					return (int) (orderAmt * PAY_RATE);
				}

				@Override
				public int getFactAmt() {
					return orderAmt - (int) (orderAmt * PAY_RATE);
				}

				@Override
				public String getChannelOrderId() {
					return Ext19PayUtil.getNotEmptyStr(paySq);
				}

				@Override
				public String generateOkExtJson() {

					return extraJson;
				}
			};
			try {
				processPaySuccess(payOrder, channelData);
				return SUCCESS;
			} catch (Exception e) {
				logger.error("", e);
				return FAILED;
			}
		} else {
			logger.error("result:{} is not valid result", result);
			return FAILED;
		}
	}

	/**
	 * Requires ten parameters to be non-empty; order_date is not among them, so it may be signed
	 * as "null". The result is returned only when the signature matches; otherwise this throws and
	 * pageNotify shows the wait page.
	 */
	private String getPageNotifyPayResult(HttpServletRequest request) throws Exception {
		String merchantKey = ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_MERCHANT_KEY);
		String versionId = request.getParameter("version_id");
		String merchantId = request.getParameter("merchant_id");
		String orderDate = request.getParameter("order_date");
		String orderId = request.getParameter("order_id");
		String amount = request.getParameter("amount");
		String currency = request.getParameter("currency");
		String paySq = request.getParameter("pay_sq");
		String payDate = request.getParameter("pay_date");
		String pcId = request.getParameter("pc_id");
		String result = request.getParameter("result");
		String verifyString = request.getParameter("verifystring");
		// 验证参数
		if (StringUtils.isAnyNullOrEmpty(versionId, merchantId, verifyString, orderId, amount, currency, paySq,
				payDate, pcId, result)) {
			logger.error("page notify with invalid parameter");
			throw new Exception("invalid notify params");
		}

		String ori = "version_id=" + versionId + "&merchant_id=" + merchantId + "&order_date=" + orderDate
				+ "&order_id=" + orderId + "&amount=" + amount + "&currency=" + currency + "&pay_sq=" + paySq
				+ "&pay_date=" + payDate + "&pc_id=" + pcId + "&result=" + result + "&merchant_key=" + merchantKey;
		logger.info("to sign str for orderId:{}", orderId);

		String signMsg = MD5Utils.getMD5Str(ori, "UTF-8");
		logger.info("signMsg:{}", signMsg);
		if (!verifyString.equalsIgnoreCase(signMsg)) {
			logger.error("page notify with invalid sign:{},localSign:{}", verifyString, signMsg);
			throw new Exception("invalid sign");
		}
		return result;
	}

	/**
	 * Uses the same parameters and checks as the page helper, but signs order_id and result
	 * straight after merchant_id, so the two helpers give different hashes for the same request
	 * and cannot be swapped.
	 */
	private String getReturnNotifyPayResult(HttpServletRequest request) throws Exception {
		String merchantKey = ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_MERCHANT_KEY);
		String versionId = request.getParameter("version_id");
		String merchantId = request.getParameter("merchant_id");
		String orderDate = request.getParameter("order_date");
		String orderId = request.getParameter("order_id");
		String amount = request.getParameter("amount");
		String currency = request.getParameter("currency");
		String paySq = request.getParameter("pay_sq");
		String payDate = request.getParameter("pay_date");
		String pcId = request.getParameter("pc_id");
		String result = request.getParameter("result");
		String verifyString = request.getParameter("verifystring");
		// 验证参数
		if (StringUtils.isAnyNullOrEmpty(versionId, merchantId, verifyString, orderId, amount, currency, paySq,
				payDate, pcId, result)) {
			logger.error("page notify with invalid parameter");
			throw new Exception("invalid notify params");
		}

		String ori = "version_id=" + versionId + "&merchant_id=" + merchantId + "&order_id=" + orderId + "&result="
				+ result + "&order_date=" + orderDate + "&amount=" + amount + "&currency=" + currency + "&pay_sq="
				+ paySq + "&pay_date=" + payDate + "&pc_id=" + pcId + "&merchant_key=" + merchantKey;
		logger.info("to sign str for orderId:{}", orderId);

		String signMsg = MD5Utils.getMD5Str(ori, "UTF-8");
		logger.info("signMsg:{}", signMsg);
		// On a mismatch this throws, and returnNotify turns the exception into "N".
		if (!verifyString.equalsIgnoreCase(signMsg)) {
			logger.error("page notify with invalid sign:{},localSign:{}", verifyString, signMsg);
			throw new Exception("invalid sign");
		}
		return result;
	}
}
