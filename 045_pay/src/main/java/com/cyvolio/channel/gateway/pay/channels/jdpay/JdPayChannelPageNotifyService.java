/*
 * Handles the browser redirect after a payment on this channel and turns it into a result page.
 * The query parameters are copied into a response object, its signature is checked against the
 * merchant RSA public key, the trade status must be SUCCESS, and the local order is loaded by
 * tradeNum and its amount compared. After that the payment is recorded as successful and the page
 * URL is built. Each check rejects by throwing, and generatePageResult turns any Exception into a
 * failure page, so callers get a PageResult rather than an exception.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.pojo.PayResult;
import com.cyvolio.channel.gateway.pay.channels.jdpay.constants.JdPayTradeResponseStatus;
import com.cyvolio.channel.gateway.pay.channels.jdpay.vo.JdPayPageNotifyResponse;
import com.cyvolio.channel.gateway.pay.result.FailPageResult;
import com.cyvolio.channel.gateway.pay.result.PageResult;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class JdPayChannelPageNotifyService extends JdPayChannelService {
	
	private static final Logger logger = LoggerFactory.getLogger(JdPayChannelPageNotifyService.class);
	
	public PageResult generatePageResult(HttpServletRequest request) {
		try {
			JdPayPageNotifyResponse response = parseResponse(request);
			// The signature is checked before the status and the order lookup, so parameters that
			// fail it never reach the database or the success processing.
			checkResponseSign(response);
			
			checkResponseStatus(response);//支付状态
			
			// payOrder may be null when no order has this tradeNum; checkOrder rejects that case.
			PayOrder payOrder = getPayOrderByPageNotifyResponse(response);//查询本地订单
			
			checkOrder(response, payOrder);
			
			// Also reached for an order that was already successful, because checkOrder then
			// returns early after only refreshing the channel order id.
			PageResult pageResult = processSuccessResult(response, payOrder);
			
			if (logger.isDebugEnabled()) {
				logger.debug("generatePageResult... response: {}, returns pageResult: {}", response, pageResult);
			}
			
			return pageResult;
		} catch (Exception e) {
			logger.error("generatePageResult... caught exception: " + e.getMessage(), e);
			// The same text is used by the sign and status checks, so the page looks the same
			// whichever step failed.
			return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
		}
	}

	/**
	 * A tradeAmount that Integer.parseInt cannot read, including an absent one, is rethrown as a
	 * checked Exception with an amount-mismatch message. Other runtime exceptions pass through to
	 * generatePageResult unchanged.
	 */
	private JdPayPageNotifyResponse parseResponse(HttpServletRequest request) throws Exception {
		JdPayPageNotifyResponse response = null;
		try {
			response = parsePageNotifyResponse(request);
			return response;
		} catch (NumberFormatException e) {
			logger.error("", e);
			throw new Exception("发生错误：订单金额不匹配");
		}
	}
	
	private void checkResponseSign(JdPayPageNotifyResponse response) throws Exception {
		String merchantRsaPublicKey = channelInfo.getMerchantRsaPublicKey();
		
		// The sign is passed separately from the response whose fields it covers.
		boolean checked = JdPayUtil.checkPageNotifySign(response, response.getSign(), merchantRsaPublicKey);
		if (!checked) {
			logger.error("generatePageResult... order: {}, check sign error!", response.getTradeNum());
			throw new Exception("订单支付结果暂时无法确认，请稍等片刻");
		}
	}
	
	private void checkResponseStatus(JdPayPageNotifyResponse response) throws Exception {
		JdPayTradeResponseStatus responseStatus = getResponseStatus(response);
		// Any status other than SUCCESS, including pending ones, ends in the same failure page.
		if (!responseStatus.equals(JdPayTradeResponseStatus.SUCCESS)) {//不等于SUCCESS
			throw new Exception("订单支付结果暂时无法确认，请稍等片刻");
		}
	}
	
	private void checkOrder(JdPayPageNotifyResponse response,
			PayOrder payOrder) throws Exception {
		String xunleiPayId = response.getTradeNum();
		
		// isOrderSuccess returns false for a null order, so the null check below is reached only
		// when the order is missing or not yet successful.
		if (isOrderSuccess(payOrder)) {
			// 订单已经成功时，更新一下渠道订单号
			PayOrderOk payOrderOk = payOrderOkDAO.getPayOrderOk(xunleiPayId);
			// For an already successful order only the channel order id is replaced with the
			// redirect's token, and the amount check below is skipped.
			String token = response.getToken();
			payOrderOk.setChannelOrderId(token);
			payOrderOkDAO.updatePayOrderOk(payOrderOk);
			
			logger.debug("generatePageResult... response: {}, order is ok!", response);
			return;
		}
		
		if (payOrder == null) {
			logger.error("generatePageResult... response: {}, could'nt found corresponding order!", response);
			throw new Exception("找不到对应订单");
		}
		
		// The mismatch is logged here with its stack trace and rethrown with only its message.
		try {
			checkOrderByPageNotify(payOrder, response);
		} catch (Exception e) {
			logger.error("", e);
			throw new Exception(e.getMessage());
		}
	}
	
	private PageResult processSuccessResult(JdPayPageNotifyResponse response, PayOrder payOrder) {
		JdPayChannelData channelData = generateChannelDataByPageNotify(response);
		PayOrderOk payOrderOk = processPaySuccess(payOrder, channelData);
		
		// The fee stored on the returned PayOrderOk is passed on to the page parameters.
		return generatePageUrlAndParams(payOrderOk, PayResult.SUCCESS.getValue(), payOrderOk.getFareAmt());
	}
	
	/**
	 * Each parameter is copied as it is, so an absent one leaves its field null. The exception is
	 * tradeAmount, which must parse as an int.
	 */
	private JdPayPageNotifyResponse parsePageNotifyResponse(
			HttpServletRequest request) {
		JdPayPageNotifyResponse response = new JdPayPageNotifyResponse();
		
		String token = request.getParameter("token");
		response.setToken(token);
		
		String tradeNum = request.getParameter("tradeNum");
		response.setTradeNum(tradeNum);
		
		String tradeAmount = request.getParameter("tradeAmount");
		response.setTradeAmount(Integer.parseInt(tradeAmount));
		
		String tradeCurrency = request.getParameter("tradeCurrency");
		response.setTradeCurrency(tradeCurrency);
		
		String tradeDate = request.getParameter("tradeDate");
		response.setTradeDate(tradeDate);
		
		String tradeTime = request.getParameter("tradeTime");
		response.setTradeTime(tradeTime);
		
		String tradeNote = request.getParameter("tradeNote");
		response.setTradeNote(tradeNote);
		
		String tradeStatus = request.getParameter("tradeStatus");
		response.setTradeStatus(tradeStatus);
		
		String sign = request.getParameter("sign");
		response.setSign(sign);
		
		return response;
	}
	
	private JdPayTradeResponseStatus getResponseStatus(JdPayPageNotifyResponse response) {
		String tradeStatus = response.getTradeStatus();
		
		JdPayTradeResponseStatus status = JdPayTradeResponseStatus.getTradeResponseStatusByCode(tradeStatus);
		
		logger.debug("getResponseStatus... tradeStatus: {}, return JdPayTradeResponseStatus: {}", tradeStatus, status);

		return status;
	}

	private PayOrder getPayOrderByPageNotifyResponse(
			JdPayPageNotifyResponse response) {
		String tradeNum = response.getTradeNum();
		return payOrderDAO.getPayOrder(tradeNum);
	}
	
	private void checkOrderByPageNotify(PayOrder payOrder,
			JdPayPageNotifyResponse response) throws Exception {
		
		int orderAmt = payOrder.getOrderAmt();
		int tradeAmount = response.getTradeAmount();
		
		// Amounts must match exactly as integers. For example, an order of 10000 against a
		// tradeAmount of 9999 is rejected.
		if (orderAmt != tradeAmount) {
			throw new Exception("金额错误");
		}
	}

	private JdPayChannelData generateChannelDataByPageNotify(JdPayPageNotifyResponse payPageNotifyResponse) {
		String token = payPageNotifyResponse.getToken();
		int tradeAmount = payPageNotifyResponse.getTradeAmount();
		
		double rateOfCharge = channelInfo.getRateOfCharge();
		// The fee is the rounded product and the rest is credited. For example, a rate of 0.006
		// and an amount of 12345 give 74.07, which rounds to 74, leaving 12271.
		int fareAmt = (int) Math.round(rateOfCharge * tradeAmount);
		int factAmt = tradeAmount - fareAmt;
		
		logger.info("generateChannelDataByPageNotify... tradeAmount: {}, rateOfCharge: {}, fareAmt: {}, factAmt: {}", 
				new Object[] { tradeAmount, rateOfCharge, fareAmt, factAmt });
		
		JdPayChannelData channelData = new JdPayChannelData();
		channelData.setToken(token);
		channelData.setFareAmt(fareAmt);
		channelData.setFactAmt(factAmt);
		
		String json = generateJson(payPageNotifyResponse);
		channelData.setExtJson(json);
		
		return channelData;
	}
	
	/**
	 * The order is looked up again by tradeNum, and its stored extra JSON is reused as the
	 * channel's extra JSON.
	 */
	private String generateJson(JdPayPageNotifyResponse payPageNotifyResponse) {
		String tradeNum = payPageNotifyResponse.getTradeNum();
		PayOrder payOrder = getPayOrderByXunleiPayId(tradeNum);
		return payOrder.getExtraJson();
	}
}
