/*
 * Handles the channel's server-to-server payment notification and replies with the text "success"
 * or "failure". The resp parameter is parsed, its MD5 signature is checked with the merchant key,
 * and its data field is parsed with the merchant DES key. The return code is then examined, and
 * for a SUCCESS trade status the amount is compared and the payment is recorded. Every step
 * rejects by throwing, and returnNotify maps any Exception to "failure". A failing return code
 * marks the order failed, but the flow then continues into processSuccessResponse, whose trade
 * status check decides the reply.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpay;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.pay.channels.jdpay.constants.JdPayTradeResponseInfo;
import com.cyvolio.channel.gateway.pay.channels.jdpay.constants.JdPayTradeResponseStatus;
import com.cyvolio.channel.gateway.pay.channels.jdpay.vo.JdPayReturnNotifyResponse;
import com.cyvolio.channel.gateway.pay.channels.jdpay.vo.JdPayReturnNotifyResponseData;
import com.cyvolio.channel.gateway.pay.channels.jdpay.vo.JdPayReturnNotifyResponseDataReturn;
import com.cyvolio.channel.gateway.pay.channels.jdpay.vo.JdPayReturnNotifyResponseDataTrade;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class JdPayChannelReturnNotifyService extends JdPayChannelService {
	
	private static final Logger logger = LoggerFactory.getLogger(JdPayChannelReturnNotifyService.class);
	
	private static final String SUCCESS_RETURN_STRING = "success";
	private static final String FAIL_RETURN_STRING = "failure";
	private static final String RETURN_NOTIFY_RESPONSE_PARAMETER_NAME = "resp";
	
	/**
	 * "failure" is returned for any exception. It is also returned when the order is missing,
	 * while an order that is already successful is answered with "success".
	 */
	public String returnNotify(HttpServletRequest request) {
		try {
			JdPayReturnNotifyResponse jdPayReturnNotifyResponse = parseResponseByHttpRequest(request);
			
			// 先验签，然后解析data，然后查询订单，然后比较金额
			
			checkSign(jdPayReturnNotifyResponse);
			
			JdPayReturnNotifyResponseData jdPayReturnNotifyResponseData = 
				parseData(jdPayReturnNotifyResponse);
			checkStatus(jdPayReturnNotifyResponseData);
			
			PayOrderOk payOrderOk = processSuccessResponse(jdPayReturnNotifyResponseData);
			// processSuccessResponse returns null both for an order that already succeeded and for
			// one that is missing, so the order is queried again to tell the two apart.
			if (payOrderOk == null) {
				// For a missing order, isOrderSuccess receives null and returns false, which gives
				// "failure".
				if (isOrderSuccess(getPayOrderByXunleiPayId(jdPayReturnNotifyResponseData.getTrade().getId()))) {
					return SUCCESS_RETURN_STRING;
				}
				return FAIL_RETURN_STRING;
			} else {
				logger.info("returnNotify... pay success! xunleiPayId: {}", payOrderOk.getXunleiPayId());
				return SUCCESS_RETURN_STRING;
			}
		} catch (Exception e) {
			logger.error("returnNotify... caught exception in returnNotify! message: " + e.getMessage(), e);
			return FAIL_RETURN_STRING;
		}
	}

	/**
	 * Any parse error is collapsed into one generic exception. The raw resp value is kept only in
	 * the error log.
	 */
	private JdPayReturnNotifyResponse parseResponseByHttpRequest(HttpServletRequest request) throws Exception {
		
		String resp = request.getParameter(RETURN_NOTIFY_RESPONSE_PARAMETER_NAME);
		try {
			JdPayReturnNotifyResponse jdPayReturnNotifyResponse = JdPayUtil.parseReturnNotifyResponse(resp);
			
			if (logger.isDebugEnabled()) {
				logger.debug("parseResponseByHttpRequest... parse response: {}, to JdPayReturnNotifyResponse: {}", 
						resp, jdPayReturnNotifyResponse);
			}
			
			return jdPayReturnNotifyResponse;
		} catch (Exception e) {
			logger.error("parseResponseByHttpRequest... parse JdPayReturnNotifyResponseData error! resp: " + resp, e);
			throw new Exception("parse JdPayReturnNotifyResponseData error!");
		}
	}

	private void checkSign(JdPayReturnNotifyResponse jdPayReturnNotifyResponse)
			throws Exception {
		String merchantMd5Key = channelInfo.getMerchantMd5Key();
		try {
			boolean checked = JdPayUtil.checkReturnNotifySign(jdPayReturnNotifyResponse, merchantMd5Key);
			// The "check sign error!" exception thrown below is also caught by this method's own
			// catch, so both a bad signature and a failing check reach the caller as "caught
			// exception when checking sign!".
			if (!checked) {
				logger.error("returnNotify... check sign error! jdPayReturnNotifyResponse: {}", 
						jdPayReturnNotifyResponse);
				throw new Exception("check sign error!");
			} else {
				logger.debug("returnNotify... check sign ok! jdPayReturnNotifyResponse: {}", 
						jdPayReturnNotifyResponse);
			}
		} catch (Exception e) {
			logger.error("returnNotify... caught exception when checking sign!", e);
			throw new Exception("caught exception when checking sign!");
		}
	}

	private JdPayReturnNotifyResponseData parseData(
			JdPayReturnNotifyResponse jdPayReturnNotifyResponse) throws Exception {
		// The DES key is read from the injected channel configuration on every call.
		String merchantDesKey = channelInfo.getMerchantDesKey();
		
		String data = jdPayReturnNotifyResponse.getData();
		try {
			JdPayReturnNotifyResponseData jdPayReturnNotifyResponseData = 
				JdPayUtil.parseJdPayReturnNotifyResponseData(data, merchantDesKey);
			
			if (logger.isDebugEnabled()) {
				logger.debug("parseData... parse data success! response: {}, data: {}", jdPayReturnNotifyResponse, data);
			} 
			
			return jdPayReturnNotifyResponseData;
		} catch (Exception e) {
			logger.error("returnNotify... caught exception when parsing response data! data: " + data, e);
			throw new Exception("caught exception when parsing response data");
		}
	}
	
	private void checkStatus(JdPayReturnNotifyResponseData jdPayReturnNotifyResponseData) throws Exception {
		JdPayReturnNotifyResponseDataReturn dataReturn = jdPayReturnNotifyResponseData.getDataReturn();
		
		// The code comes from the data's return section, which is separate from the trade status
		// checked later in processSuccessResponse.
		JdPayTradeResponseInfo tradeResponseStatus = JdPayTradeResponseInfo.getTradeResponseStatusByCode(dataReturn.getCode());
		
		if (tradeResponseStatus.equals(JdPayTradeResponseInfo.SUCCESS)) {
			return;
		} else if (tradeResponseStatus.equals(JdPayTradeResponseInfo.PROCESSING)) {
			logger.info("returnNotify... returns processing status! status: {}", dataReturn);
			return;
		} else {
			logger.info("returnNotify... not success status! status: {}", dataReturn);
			// The order is marked failed, but checkStatus still returns normally, so processing
			// goes on to processSuccessResponse.
			processFailStatus(jdPayReturnNotifyResponseData);
		}
	}
	
	private void processFailStatus(JdPayReturnNotifyResponseData jdPayReturnNotifyResponseData) {
		JdPayReturnNotifyResponseDataTrade trade = jdPayReturnNotifyResponseData.getTrade();
		JdPayReturnNotifyResponseDataReturn dataReturn = jdPayReturnNotifyResponseData.getDataReturn();
		
		String id = trade.getId();
		PayOrder payOrder = getPayOrderByXunleiPayId(id);
		// A missing order is only logged, and no exception reaches the caller from here.
		if (payOrder == null) {
			logger.error("processFailStatus... no such order: {} with data: {}", 
					id, jdPayReturnNotifyResponseData);
			return;
		}
		
		String extraJson = payOrder.getExtraJson();
		
		String code = dataReturn.getCode();
		String desc = dataReturn.getDesc();
		// The fourth argument is passed as null, and the order's own extra JSON is passed back.
		processPayFail(payOrder, code, desc, null, extraJson);
		
		if (logger.isInfoEnabled()) {
			logger.info("processFailStatus... order is failed! xunleiPayId: {}, code: {}, desc: {}", 
					new Object[] { id, code, desc });
		}
	}

	private PayOrderOk processSuccessResponse(
			JdPayReturnNotifyResponseData jdPayReturnNotifyResponseData) throws Exception {
		JdPayReturnNotifyResponseDataTrade trade = jdPayReturnNotifyResponseData.getTrade();
		String xunleiPayId = trade.getId();
		PayOrder payOrder = getPayOrderByXunleiPayId(xunleiPayId);
		
		// 再确定一下成功了吧...
		String status = trade.getStatus();
		// The trade status is checked before the order checks, so a non-success trade throws even
		// when the order is missing or already successful.
		JdPayTradeResponseStatus tradeResponseStatus = JdPayTradeResponseStatus.getTradeResponseStatusByCode(status);
		if (!tradeResponseStatus.equals(JdPayTradeResponseStatus.SUCCESS)) {
			logger.error("processSuccessResponse... trade returns not success status: {}", status);
			throw new Exception("order status is not success!");
		}
		
		// An already successful order is not processed twice. For the null, returnNotify checks
		// the order again and answers "success".
		if (isOrderSuccess(payOrder)) {
			logger.info("processSuccessResponse... order is already success! xunleiPayId: {}", xunleiPayId);
			return null;
		}
		
		if (payOrder == null) {
			logger.error("processSuccessResponse... could'nt found the order: {}", xunleiPayId);
			return null;
		}
		
		// A mismatch throws here, before anything is recorded, so the reply is "failure".
		checkOrderByReturnNotify(payOrder, trade);
		
		JdPayChannelData channelData = generateChannelDataByReturnNotify(trade);
		
		return processPaySuccess(payOrder, channelData);
	}
	
	private void checkOrderByReturnNotify(PayOrder payOrder,
			JdPayReturnNotifyResponseDataTrade trade) throws Exception {
		
		int amount = trade.getAmount();
		int orderAmt = payOrder.getOrderAmt();
		
		// This is an exact integer comparison between the trade amount and the order amount, as in
		// the page-redirect flow.
		if (amount != orderAmt) {
			throw new Exception("金额错误");
		}
	}
	
	private JdPayChannelData generateChannelDataByReturnNotify(
			JdPayReturnNotifyResponseDataTrade trade) {
		int tradeAmount = trade.getAmount();
		
		double rateOfCharge = channelInfo.getRateOfCharge();
		// This uses the same fee rule as the page-redirect flow. For example, a rate of 0.006 on
		// an amount of 10000 gives a fee of 60 and a credited amount of 9940. No token is set on
		// this path.
		int fareAmt = (int) Math.round(rateOfCharge * tradeAmount);
		int factAmt = tradeAmount - fareAmt;
		logger.info("generateChannelDataByReturnNotify... tradeAmount: {}, rateOfCharge: {}, fareAmt: {}, factAmt: {}", 
				new Object[] { tradeAmount, rateOfCharge, fareAmt, factAmt });
		
		JdPayChannelData channelData = new JdPayChannelData();
		channelData.setFareAmt(fareAmt);
		channelData.setFactAmt(factAmt);
		
		String json = generateOkJson(trade);
		channelData.setExtJson(json);
		
		return channelData;
	}
	
	private String generateOkJson(JdPayReturnNotifyResponseDataTrade trade) {
		String id = trade.getId();
		
		// The order is loaded once more by id, and its stored extra JSON becomes the channel's
		// extra JSON.
		PayOrder payOrderByXunleiPayId = getPayOrderByXunleiPayId(id);
		return payOrderByXunleiPayId.getExtraJson();
	}
}
