/*
 * Processes Shengpay payment results that arrive in two ways. returnNotify answers the server
 * notification with a status string, and pageNotify builds the page for the returning buyer. Both
 * parse the request into ShengpayChannelData and verify SignMsg against a signature recomputed
 * with the business key. They then require a successful transaction, load the pay order, and check
 * that the amount in yuan equals the stored amount in cents. processPaySuccess runs only if the
 * order is not already in status "S", so a repeated result for the same order reports success
 * without processing it again.
 */
package com.cyvolio.channel.gateway.pay.channels.shengpay;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.pojo.PayResult;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.gateway.pay.result.FailPageResult;
import com.cyvolio.channel.gateway.pay.result.PageResult;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ShengpayService extends AbstractChannelService {

	private static final Logger logger = LoggerFactory.getLogger(ShengpayService.class);

	private static final String SUCCESS = "OK";
	private static final String FAILED = "Failed";

	@Autowired
	private ShengpayChannelInfo shengpayChannelInfo;

	/**
	 * Replies "Error" when SignMsg is missing, "signMsg is invalid" on a bad signature, and "N" if
	 * dealNotify throws. Otherwise it replies "OK" or "Failed" as dealNotify decides.
	 */
	public String returnNotify(HttpServletRequest request) {
		String signMsg = request.getParameter("SignMsg");
		if (Strings.isNullOrEmpty(signMsg)) {
			logger.error("no signMsg,return error");
			return "Error";
		}
		ShengpayChannelData data = ShengpayUtils.parseNotifyData(request);
		logger.info("receive notify....orderId:{}", data.getOrderId());
		if (!checkSign(data, signMsg)) {
			return "signMsg is invalid";
		}

		String result;
		try {
			result = dealNotify(data);
		} catch (Exception e) {
			logger.error("Exception occurs while invoking dealNotify method", e);
			result = "N";
		}
		logger.info("return result:{}", result);
		return result;
	}
	

	public PageResult pageNotify(HttpServletRequest request) {
		// There is no early empty check here, but checkSign returns false for a null or empty
		// SignMsg, which leads to the pending-result page.
		String signMsg = request.getParameter("SignMsg");
		ShengpayChannelData data = ShengpayUtils.parseNotifyData(request);
		logger.info("receive baidu-wallet pageNotify....orderId:{}", data.getOrderId());
		if (!checkSign(data, signMsg)) {
			logger.error("signMsg is invalid...orderNo:{}", data.getOrderId());
			return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
		}
		if (!data.isSuccess()) {
			logger.warn("payResult:{},not success,do nothing and return", data.getTransStatus());
			return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
		}
		PayOrder payOrder = getPayOrderByXunleiPayId(data.getOrderId());
		if (null == payOrder) {
			logger.error("cannot find payOrder with xunleiPayId:{},ignore", data.getOrderId());
			return new FailPageResult("发生错误：没有找到该迅雷支付号:" + data.getOrderId());
		}
		// Shengpay sends the amount in yuan as text, and multiplying by 100 then rounding gives
		// cents: "19.99" gives about 1998.9999 and rounds to 1999. A non-numeric amount is handled
		// as a mismatch.
		try {
			// 元转分，四舍五入避免浮点误差
			int orderAmt = (int) Math.round(Double.parseDouble(data.getOrderAmount()) * 100);
			if (orderAmt != payOrder.getOrderAmt()) {
				logger.error("orderAmt mismatch...payOrder.orderAmt:{},shengpay.totalAmount:{}", payOrder.getOrderAmt(), orderAmt);
				return new FailPageResult("发生错误：订单金额不匹配");
			}
			// The verified cent amount is stored on the data before the data reaches
			// processPaySuccess.
			data.setOrderMoney(orderAmt);
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(), e);
			return new FailPageResult("发生错误：订单金额不匹配");
		}
		// An already-paid order still gets the success page. The fee comes from its PayOrderOk
		// record, or is 0 when that record is missing and the page is built from the PayOrder
		// instead.
		if ("S".equals(payOrder.getStatus())) {
			logger.info("payOrder:{} status was success,do nothing and return", data.getOrderId());
			PayOrderOk payOrderOk = getPayOrderOkByXunleiPayId(payOrder.getXunleiPayId());
			if (null != payOrderOk) {
				return generatePageUrlAndParams(payOrderOk, PayResult.SUCCESS.getValue(), payOrderOk.getFareAmt());
			} else {
				logger.error("error,cannot find PayOrderOk...xunleiPayId:{}", payOrder.getXunleiPayId());
				return generatePageUrlAndParams(payOrder, PayResult.SUCCESS.getValue(), 0);
			}
		}
		PayOrderOk payOrderOk = processPaySuccess(payOrder, data);
		return generatePageUrlAndParams(payOrderOk, PayResult.SUCCESS.getValue(), payOrderOk.getFareAmt());
	}

	/**
	 * Runs the same checks as pageNotify, but reports each outcome as the "Failed" or "OK" reply
	 * for the notification.
	 */
	private String dealNotify(ShengpayChannelData data) throws Exception {
		if (!data.isSuccess()) {
			logger.warn("payResult:{},not success,do nothing and return", data.getTransStatus());
			return FAILED;
		}

		PayOrder payOrder = getPayOrderByXunleiPayId(data.getOrderId());
		if (null == payOrder) {
			logger.error("cannot find payOrder with xunleiPayId:{},return ", data.getOrderId());
			return FAILED;
		}
		try {
			// 元转分，四舍五入避免浮点误差
			int orderAmt = (int) Math.round(Double.parseDouble(data.getOrderAmount()) * 100);
			if (orderAmt != payOrder.getOrderAmt()) {
				logger.error("orderAmt mismatch...payOrder.orderAmt:{},shengpay.totalAmount:{}", payOrder.getOrderAmt(), orderAmt);
				return FAILED;
			}
			data.setOrderMoney(orderAmt);
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(), e);
			return FAILED;
		}
		if ("S".equals(payOrder.getStatus())) {
			logger.info("payOrder:{} status was success,do nothing and return", data.getOrderId());
			return SUCCESS;
		}

		// A null PayOrderOk from processPaySuccess is reported as "Failed".
		PayOrderOk payOrderOk = processPaySuccess(payOrder, data);
		return null != payOrderOk ? SUCCESS : FAILED;

	}

	private boolean checkSign(ShengpayChannelData notifyData, String signMsg) {
		if (null == notifyData || Strings.isNullOrEmpty(signMsg)) {
			return false;
		}
		try {
			// The expected signature is built from the parsed notify fields with the business key.
			// An encoding exception while signing is logged and counts as an invalid signature.
			String notifySignMsg = ShengpayUtils.genShengpayRespSignMsg(notifyData, shengpayChannelInfo.getBizKey());
			if (signMsg.equals(notifySignMsg)) {
				return true;
			} else {
				logger.info("order id:{},signMsg is:{},and notifySignMsg is:{} ", new Object[] { notifyData.getOrderId(), signMsg, notifySignMsg });
			}
		} catch (UnsupportedEncodingException e) {
			logger.error("order id:{}, check sign with exception:{}", notifyData.getOrderId(), e.getMessage());
		}
		return false;
	}
}
