/*
 * Base for channel handlers that choose between two flows using the "ext1" entry of the request's
 * extra common param string. "T" selects a direct card charge; anything else, including a missing
 * entry, selects a redirect to a payment page. validateSpecialParams and generateChannelResult
 * parse the same string and branch the same way, so a request is validated and executed in the
 * same flow. The direct flow posts card number, password and amount with configured merchant
 * settings and reads the synchronous reply. The redirect flow builds a payment URL. Subclasses
 * supply the amount-list config key and the pm/pc ids.
 */
package com.cyvolio.channel.gateway.pay.channels.ext19pay;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.constants.GatewayCommon;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.RedirectGetResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.common.utils.DateUtil;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.JsonUtils;
import com.cyvolio.channel.gateway.common.utils.StringUtils;
import com.cyvolio.channel.gateway.common.utils.UnitArith;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.gateway.pay.channels.ChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

/**
 * 19Pay渠道支付处理基类，支持直充和网页跳转两种方式
 */
public abstract class AbstractExt19PayChannelHandler extends
		AbstractChannelService implements ChannelHandler<ReturnResult> {

	private static final Logger logger = LoggerFactory
			.getLogger(AbstractChannelHandler.class);

	/**
	 * Supplies every configurable value through getConfigValue, using the CACHE_* keys of
	 * Ext19PayChannelInfo.
	 */
	@Autowired
	protected Ext19PayChannelInfo ext19PayChannelInfo;

	@Override
	public ReturnResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
		ReturnResult result = null;
		// Entries are split with GatewayCommon.EXTRA_SPLIT_REGEX. The card number is read from the
		// same map as "ext2" elsewhere in this class.
		Map<String, String> map = StringUtils.StringToMap(
				unitedPayRequest.getExtraCommonParam(), GatewayCommon.EXTRA_SPLIT_REGEX);
		String isDirect = map.get("ext1");
		// The match is exact and case-sensitive, so "t" or an empty value takes the redirect flow.
		if ("T".equals(isDirect)) { // 直冲
			result = directPay(unitedPayRequest);
		} else {
			// 走网页
			result = redirectPay(unitedPayRequest);
		}
		return result;
	}

	/**
	 * Builds the channel data, turns it into post params, posts them to the direct pay URL and
	 * reads the reply through Ext19PayUtil.getReturnCodeFromSyncResp. Only a "P" result returns
	 * SUCCESS with "pay_success_page".
	 */
	public DirectReturnResult directPay(UnitedPayRequest unitedPayRequest) {
		try {
			Ext19PayChannelData ext19PayChannelData = generateChannelData(unitedPayRequest);
			String orderId = ext19PayChannelData.getOrderId();
			Map<String, String> payUrlParams = Ext19PayUtil
					.createPostParams(ext19PayChannelData);
			logger.info("postparams:{}", payUrlParams);
			// A null params map or an empty response is thrown as an exception, so the catch block
			// returns it as the generic "99" failure.
			if (payUrlParams == null) {
				throw new Exception("post params is null");
			}
			String resp = HttpUtils.doPost(ext19PayChannelData.getPayUrl(),
					payUrlParams);
			logger.info("orderId:{} post with resp:{}", orderId, resp);
			if (Strings.isNullOrEmpty(resp)) {
				throw new Exception("post resp is empty");
			}
			Map<String, String> respMap = Ext19PayUtil.getReturnCodeFromSyncResp(resp, ext19PayChannelData);
			// An unreadable reply returns FAIL with an empty code and a message asking the user to
			// confirm the result later. The order is not marked failed here.
			if (respMap == null) {
				return new DirectReturnResult(InterfaceReqResult.FAIL, "",
						"系统异常，请稍后确认支付结果", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}
			//resultstr只有当支付失败时才需要,支付成功时默认为空
			String result = respMap.get("result");
			String errCode = respMap.get("resultstr");
			
			
			// Any result other than "P", including null, counts as a failed request. If the reply
			// gave no code, "99" is used. For example, result "F" with an empty resultstr returns
			// code "99".
			if (!"P".equals(result)) {
				// 下单失败时标记订单支付失败
				if(Strings.isNullOrEmpty(errCode)){
					errCode="99";
				}
				logger.info("orderId:{} pay req failed with errcode:{}",ext19PayChannelData.getOrderId(),errCode);
				
				// The order id is the XunleiPayId, so the stored order is looked up by it. If no
				// order is found, the order is not marked failed; only the failure result is
				// returned.
				PayOrder payOrder = getPayOrderByXunleiPayId(orderId);
				if(null != payOrder)
					this.processPayFail(payOrder, errCode,"下单失败",orderId,"");
				return new DirectReturnResult(InterfaceReqResult.FAIL, errCode,
						"下单失败", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
			}
			logger.info("orderId:{} pay req successed",ext19PayChannelData.getOrderId());
			return new DirectReturnResult(InterfaceReqResult.SUCCESS, "", "",
					"pay_success_page", null);

		} catch (Exception e) {
			logger.error("", e);
			return new DirectReturnResult(InterfaceReqResult.FAIL, "99",
					"系统异常，请稍后再试！", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
	}

	// 生成网页支付跳转地址
	public RedirectGetResult redirectPay(UnitedPayRequest unitedPayRequest) {
		// The amount goes through UnitArith.fenToyuan, order_date uses the yyyyMMdd form, and
		// order_id is the XunleiPayId, the same id the direct flow sends.
		Map<String, String> params = new HashMap<String, String>();
		params.put("version_id", Ext19PayChannelInfo.VERSION_ID);
		params.put("merchant_id", ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_MERCHANT_ID));
		params.put("order_date", DateUtil.getCurrentTime("yyyyMMdd"));
		params.put("order_id", unitedPayRequest.getXunleiPayId());
		params.put("amount",UnitArith.fenToyuan(unitedPayRequest.getOrderAmt()));
		params.put("currency", Ext19PayChannelInfo.CURRENCY);
		params.put("ret_url", ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_RET_URL));
		params.put("pm_id", getPmId());
		params.put("pc_id", getPcId());
		params.put("order_pname", unitedPayRequest.getProductName());
		params.put("order_pdesc", unitedPayRequest.getProductDesc());

		// The notify URL, base pay URL and merchant key are read from configuration and passed to
		// Ext19PayUtil.generatePayUrl beside the params map, not inside it.
		String notifyUrl = ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_NOTIFY_URL);
		String payUrl = ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_PAY_URL);
		String md5Key = ext19PayChannelInfo.getConfigValue(Ext19PayChannelInfo.CACHE_MERCHANT_KEY);

		try {
			String url = Ext19PayUtil.generatePayUrl(payUrl, notifyUrl, params,
					md5Key);
			logger.info("orderId:{} with pay url:{}",unitedPayRequest.getXunleiPayId(),url);
			// Only a non-empty URL succeeds. A null or empty URL, or an exception, leads to the
			// "99" failure below.
			if(!Strings.isNullOrEmpty(url))
				return new RedirectGetResult(InterfaceReqResult.SUCCESS, "", "",
					null, url);
		} catch (Exception e) {
			logger.error("", e);
		}

		return new RedirectGetResult(InterfaceReqResult.FAIL, "99",
				"系统异常，请稍后再试！", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);

	}

	@Override
	public ReturnResult validateSpecialParams(
			UnitedPayRequest unitedPayRequest) {
		// Repeats the parsing and branching of generateChannelResult, so validation matches the
		// flow that will run.
		Map<String, String> map = StringUtils.StringToMap(
				unitedPayRequest.getExtraCommonParam(), GatewayCommon.EXTRA_SPLIT_REGEX);
		String isDirect = map.get("ext1");
		ReturnResult result = null;
		if ("T".equals(isDirect)) { // 直充
			result = directValidateSpecialParams(unitedPayRequest, map);
		} else {
			// 走网页
			result = redirectValidateSpecialParams(unitedPayRequest);
		}
		return result;
	}

	private RedirectGetResult redirectValidateSpecialParams(
			UnitedPayRequest unitedPayRequest) {

		// The order amount must be a whole multiple of 100 before it is divided and looked up. For
		// example, 3000 is checked as 30 against the list, while 3050 is rejected without a lookup
		// because of the short-circuit.
		int orderAmt = unitedPayRequest.getOrderAmt();
		// 判断提交面额是否在可充值面额内
		if (orderAmt % 100 != 0
				|| !ext19PayChannelInfo.isAmtAllowed(getSpType(), orderAmt / 100)) {
			logger.error("orderId:{} order with invalid orderAmt:{}",unitedPayRequest.getXunleiPayId(),orderAmt);
			return new RedirectGetResult(InterfaceReqResult.FAIL, "13",
					"暂不支持该面额！", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		return null;
	}

	private DirectReturnResult directValidateSpecialParams(
			UnitedPayRequest unitedPayRequest, Map<String, String> map) {
		// Card password and amount come from the extra params map, while the card number comes
		// from the "ext2" entry of the common param string.
		String cardPwd = unitedPayRequest.getExtraParamsMap().get(
				Ext19PayChannelInfo.CARD_PWD);
		String cardAmt = unitedPayRequest.getExtraParamsMap().get(
				Ext19PayChannelInfo.CARD_AMT);
		String cardNo = map.get("ext2");
		// 卡号不能为空
		if (Strings.isNullOrEmpty(cardNo)) {
			logger.error("invalid card_no:{}", cardNo);
			return new DirectReturnResult(InterfaceReqResult.FAIL, "13",
					"invalid param card_no", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		// 卡密不能为空
		if (Strings.isNullOrEmpty(cardPwd)) {
			logger.error("invalid card_pwd:{}", cardPwd);
			return new DirectReturnResult(InterfaceReqResult.FAIL, "13",
					"invalid param card_pwd", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		// 卡面额不能为空
		if (Strings.isNullOrEmpty(cardAmt)) {
			logger.error("invalid card_amt:{}", cardAmt);
			return new DirectReturnResult(InterfaceReqResult.FAIL, "13",
					"invalid param card_amt", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}

		// 判断提交面额是否在可充值面额内
		if (!ext19PayChannelInfo.isAmtAllowed(getSpType(), Integer
				.valueOf(cardAmt) / 100)) {
			logger.error("orderId:{} order with invalid orderAmt:{}",unitedPayRequest.getXunleiPayId(),cardAmt);
			return new DirectReturnResult(InterfaceReqResult.FAIL, "13",
					"暂不支持该面额！", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
		}
		return null;
	}

	/**
	 * 生成直充请求所需的参数
	 * 
	 * @param unitedPayRequest
	 * @return
	 * @throws Exception
	 */
	protected Ext19PayChannelData generateChannelData(
			UnitedPayRequest unitedPayRequest) throws Exception {
		// Reads the card fields from the same sources as directValidateSpecialParams, so a request
		// that passed validation yields non-empty card fields here. Uses the direct notify URL,
		// direct pay URL and DIRECT_VERSION_ID.
		String orderId = unitedPayRequest.getXunleiPayId();
		// 扩展参数中ext2为卡号
		String commonParam = unitedPayRequest.getExtraCommonParam();
		Map<String, String> map = StringUtils.StringToMap(commonParam, GatewayCommon.EXTRA_SPLIT_REGEX);

		String cardNo = map.get("ext2");
		String cardPwd = unitedPayRequest.getExtraParamsMap().get(
				Ext19PayChannelInfo.CARD_PWD);

		String cardAmt = unitedPayRequest.getExtraParamsMap().get(
				Ext19PayChannelInfo.CARD_AMT);

		Ext19PayChannelData ext19PayChannelData = new Ext19PayChannelData();

		ext19PayChannelData.setCardAmt(cardAmt);
		ext19PayChannelData.setCardNo(cardNo);
		ext19PayChannelData.setCardPwd(cardPwd);
		ext19PayChannelData.setCurrency(Ext19PayChannelInfo.CURRENCY);
		ext19PayChannelData.setMerchantId(ext19PayChannelInfo
				.getConfigValue(Ext19PayChannelInfo.CACHE_MERCHANT_ID));
		ext19PayChannelData.setMerchantKey(ext19PayChannelInfo
				.getConfigValue(Ext19PayChannelInfo.CACHE_MERCHANT_KEY));
		ext19PayChannelData.setNotifyUrl(ext19PayChannelInfo
				.getConfigValue(Ext19PayChannelInfo.CACHE_DIRECT_NOTIFY_URL));
		// The order amount is kept as the request's integer, while redirectPay converts it with
		// fenToyuan.
		ext19PayChannelData.setOrderAmt(unitedPayRequest.getOrderAmt());
		ext19PayChannelData.setOrderDate(DateUtil.getCurrentTime("yyyyMMdd"));
		ext19PayChannelData.setOrderId(orderId);
		ext19PayChannelData.setPayUrl(ext19PayChannelInfo
				.getConfigValue(Ext19PayChannelInfo.CACHE_DIRECT_PAY_URL));
		ext19PayChannelData.setPcId(getPcId());
		ext19PayChannelData.setPmId(getPmId());
		ext19PayChannelData.setRetMode(Ext19PayChannelInfo.RET_MODE);
		ext19PayChannelData.setRetUrl(Ext19PayChannelInfo.RET_URL);

		ext19PayChannelData.setVersionId(Ext19PayChannelInfo.DIRECT_VERSION_ID);
		return ext19PayChannelData;
	}

	@Override
	public String analyzeExtParams(UnitedPayRequest unitedPayRequest) {
		Map<String, String> map = StringUtils.StringToMap(
				unitedPayRequest.getExtraCommonParam(), GatewayCommon.EXTRA_SPLIT_REGEX);

		String cardNo = map.get("ext2");
		String cardPwd = unitedPayRequest.getExtraParamsMap().get(
				Ext19PayChannelInfo.CARD_PWD);
		String cardAmt = unitedPayRequest.getExtraParamsMap().get(
				Ext19PayChannelInfo.CARD_AMT);

		Map<String, Object> extParams = new HashMap<String, Object>();

		// An empty card number is stored as null. Password and amount are stored as they came,
		// even when empty.
		if ("".equals(cardNo)) {
			cardNo = null;
		}
		extParams.put(Ext19PayChannelInfo.CARD_NO, cardNo);
		extParams.put(Ext19PayChannelInfo.CARD_PWD, cardPwd);
		extParams.put(Ext19PayChannelInfo.CARD_AMT, cardAmt);
		// Only the card number, password and amount are serialized, keyed by the CARD_* names.
		return JsonUtils.toJson(extParams);
	}

	/**
	 * This channel adds no remark; null is returned for every request.
	 */
	@Override
	public String generateRemark(UnitedPayRequest payRequest) {

		return null;
	}

	/**
	 * Returns the configuration key whose comma-separated amount list isAmtAllowed checks, for
	 * both flows.
	 */
	protected abstract String getSpType();

	/**
	 * Sent as pm_id in the redirect params and set on the direct channel data.
	 */
	protected abstract String getPmId();

	/**
	 * Sent as pc_id in the redirect params and set on the direct channel data.
	 */
	protected abstract String getPcId();

}
