/*
 * Handles payment-result callbacks from a billing channel: a browser return (pageNotify) and a
 * server-to-server notify carrying XML (returnNotify). Both paths load the PayOrder by TradeSeq
 * and pass it to dealNotify. dealNotify skips orders already in status "S" and records a failure
 * when ReturnMsgNo is not "1". Otherwise it queries the channel with the auth code kept in the
 * order's extra JSON, then confirms the payment before recording success. Every failure surfaces
 * as an exception whose message becomes page text, while the server path logs it and still answers
 * with the fixed acknowledgement.
 */
package com.cyvolio.channel.gateway.pay.channels.mycardbillingpay;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.pay.ChannelData;
import com.cyvolio.channel.gateway.common.pojo.PayResult;
import com.cyvolio.channel.gateway.common.utils.JsonUtils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.gateway.pay.result.FailPageResult;
import com.cyvolio.channel.gateway.pay.result.PageResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MyCardBillingPayNotifyService extends AbstractChannelService {

	private final static Logger logger = LoggerFactory.getLogger(MyCardBillingPayNotifyService.class);

	// 异步通知处理后返回给平台的应答内容
	private static final String applyReturnMsg = "MYCARD";

	@Autowired
	private PayOrderDAO payOrderDAO;

	@Autowired
	private MyCardBillingPayChannelInfo myCardBillingPayChannelInfo;

	/**
	 * A lookup error gives a "try again shortly" page, and any exception from dealNotify becomes a
	 * fail page showing its message. An order already in status "S" also reaches the success page,
	 * because dealNotify returns early for it.
	 */
	public PageResult pageNotify(HttpServletRequest req) {

		/** 交易结果返回代码 */
		String returnMsgNo = req.getParameter("ReturnMsgNo");
		/** 交易结果返回代码说明 */
		String returnMsg = req.getParameter("ReturnMsg");
		/** 商家自订交易代码，对应迅雷平台订单编号 */
		String tradeSeq = req.getParameter("TradeSeq");

		PayOrder payOrder;
		try {
			payOrder = this.payOrderDAO.getPayOrder(tradeSeq);
		} catch (Exception e) {
			logger.error("", e);
			return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
		}
		try {
			dealNotify(payOrder, tradeSeq, returnMsgNo, returnMsg);
			return generatePageUrlAndParams(payOrder, PayResult.SUCCESS.getValue(), 0);
		} catch (Exception e) {
			return new FailPageResult(e.getMessage());
		}

	}

	public String returnNotify(HttpServletRequest request) {

		String xmlMessage = request.getParameter("data");
		logger.info("returnNotify data:{}", xmlMessage);

		// An empty record list does nothing, and when there are several records just the first one
		// is handled.
		try {
			List<Map<String, String>> records = MyCardBillingPayUtil.getXmlResponse(xmlMessage);

			Iterator<Map<String, String>> it = records.iterator();
			if (it.hasNext()) {
				Map<String, String> recordMap = it.next();
				try {
					dealOneRecordMap(recordMap);
				} catch (Exception e) {
					logger.error("", e);
				}
			}

		} catch (Exception e) {
			logger.error("", e);
		}

		// The acknowledgement is returned even when parsing or processing threw, since both errors
		// are only logged.
		return applyReturnMsg;
	}

	private void dealOneRecordMap(Map<String, String> recordMap) throws Exception {

		String tradeSeq = recordMap.get("TradeSeq");
		String returnMsgNo = recordMap.get("ReturnMsgNo");
		String returnMsg = recordMap.get("ReturnMsg");

		logger.info("deal orderid:{} ", tradeSeq);

		// A record without TradeSeq is skipped before any database lookup.
		if (tradeSeq == null || tradeSeq.isEmpty()) {
			return;
		}
		PayOrder payOrder = this.payOrderDAO.getPayOrder(tradeSeq);

		dealNotify(payOrder, tradeSeq, returnMsgNo, returnMsg);
	}

	private void dealNotify(PayOrder payOrder, String tradeSeq, String returnMsgNo, String returnMsg) throws Exception {
		if (payOrder == null) {
			logger.error("cannot find payOrder:{},ignore", tradeSeq);
			throw new Exception("发生错误：订单不存在！");
		}

		// Returning here means a repeated notify for a settled order does not run again.
		if ("S".equals(payOrder.getStatus())) {
			logger.info("payOrder:{} status was success,do nothing and return", tradeSeq);
			return;
		}

		// Any code other than "1", including a missing one, marks the order failed before
		// throwing.
		if (!"1".equals(returnMsgNo)) {
			processPayFail(payOrder, returnMsgNo, returnMsg, payOrder.getChannelOrderId(), null);

			if (Strings.isNullOrEmpty(returnMsg)) {
				returnMsg = "订单支付失败";
			}
			throw new Exception(returnMsg);
		}

		Map<String, String> payOrderExtraMap = JsonUtils.toObject(payOrder.getExtraJson(), Map.class);
		String authCode = payOrderExtraMap.get(MyCardBillingPayChannelInfo.AUTH_CODE);

		List<String> queryRespList = MyCardBillingPayUtil.queryOrderResult(
				myCardBillingPayChannelInfo.getCacheQueryUrl(), authCode);

		logger.info("query order with resp:{}", queryRespList);

		// The query reply is positional: index 0 is the query outcome and index 2 the order's pay
		// state, so it must hold at least three entries.
		String queryResult = queryRespList.get(0).trim();
		String orderPayResult = queryRespList.get(2).trim();

		// Success needs both a successful query ("1") and pay state "3", and then the payment
		// confirmation as well.
		if ("1".equals(queryResult) && "3".equals(orderPayResult)) {
			List<String> paymentConfirmResultList = MyCardBillingPayUtil.paymentConfirm(
					myCardBillingPayChannelInfo.getCacheConfirmUrl(), payOrder.getUserShow(), authCode);
			logger.info("authcode:{} with paymentConfirmResult:{}", authCode, paymentConfirmResultList);

			String paymentConfirmResult = paymentConfirmResultList.get(0).trim();

			if ("1".equals(paymentConfirmResult)) {
				logger.error("xunleipayid:{} authcode:{} pay success", payOrder.getXunleiPayId(), authCode);

				// The fee is truncated and the remainder goes to the fact amount, so the two
				// always add up to orderAmt. For example, 999 at rate 0.025 gives 24.975, so the
				// fare is 24 and the fact amount is 975.
				final int orderAmt = payOrder.getOrderAmt();
				final String channelOrderId = payOrder.getChannelOrderId();
				final double PAY_RATE = this.myCardBillingPayChannelInfo.getCacheFeeRate();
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
						return channelOrderId;
					}

					@Override
					public String generateOkExtJson() {
						Map<String, String> extraJsonMap = new HashMap<>();
						extraJsonMap.put(MyCardBillingPayChannelInfo.AUTH_CODE, authCode);
						return JsonUtils.toJson(extraJsonMap);
					}
				};

				try {
					// A failure while recording success is rethrown as "try again shortly" rather
					// than marking the order failed.
					processPaySuccess(payOrder, channelData);
					return;
				} catch (Exception e) {
					logger.error("", e);
					throw new Exception("订单支付结果暂时无法确认，请稍等片刻");
				}
			} else {
				processPayFail(payOrder, returnMsgNo, returnMsg, payOrder.getChannelOrderId(), null);
				// The error text is looked up from ReturnMsgNo, and a default is used when the
				// lookup finds nothing.
				String errorMsg = BillingReturnMsgsParser.getVerifyMsgMap(returnMsgNo);
				if (Strings.isNullOrEmpty(errorMsg)) {
					errorMsg = "订单未支付成功";
				}
				throw new Exception(errorMsg);
			}
		} else if ("1".equals(queryResult) && !"3".equals(orderPayResult)) {
			processPayFail(payOrder, returnMsgNo, returnMsg, payOrder.getChannelOrderId(), null);
			String errorMsg = BillingReturnMsgsParser.getCheckMsgMap(returnMsgNo);
			if (Strings.isNullOrEmpty(errorMsg)) {
				errorMsg = "订单未支付成功";
			}
			throw new Exception(errorMsg);
		} else {
			// The order is left unchanged when the query itself fails, so a later notify can still
			// settle it.
			logger.error("authcode:{} query order result failed", authCode);
			throw new Exception("订单支付结果暂时无法确认，请稍等片刻");
		}
	}
}
