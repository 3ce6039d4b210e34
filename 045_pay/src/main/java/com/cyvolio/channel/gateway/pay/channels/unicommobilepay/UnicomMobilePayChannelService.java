/*
 * Processes a channel callback for an order identified by outTradeNo and carrying an SMS payment
 * code. It looks up the pending order and returns early if a success record already exists,
 * resending the notice when that record's notice status is not "Y". Otherwise it rejects orders in
 * status "F", verifies the incoming sign and forwards a newly signed request to the configured
 * callback URL. A JSON resultCode of "0" records the transaction id and amounts through
 * processPaySuccess; any other result goes through processPayFail and ends in an
 * UnicomMobilePayException.
 */
package com.cyvolio.channel.gateway.pay.channels.unicommobilepay;

import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.utils.BizUtil;
import com.cyvolio.channel.gateway.common.utils.HttpUtils;
import com.cyvolio.channel.gateway.common.utils.SignatureUtils;
import com.cyvolio.channel.gateway.notice.service.PayNoticeService;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UnicomMobilePayChannelService extends AbstractChannelService {

	private static final Logger logger = LoggerFactory.getLogger(UnicomMobilePayChannelService.class);

	@Autowired
	private PayOrderDAO payOrderDAO;
	@Autowired
	private PayOrderOkDAO payOrderOkDAO;
	@Autowired
	private UnicomMobilePayChannelInfo channelInfo;
	@Autowired
	private PayNoticeService noticeService;
	@Autowired
	private BizUtil bizUtil;

	@SuppressWarnings("unchecked")
	public void executeCallback(HttpServletRequest request,UnicomMobilePayChannelInfo channelInfo) throws Exception {

		String outTradeNo = request.getParameter("outTradeNo");
		String paymentCodeSms = request.getParameter("paymentcodesms");
		String sign = request.getParameter(UnicomMobilePayUtil.SIGN_PARAMETER_NAME);

		PayOrder payOrder = payOrderDAO.getPayOrderByPayTypeAndChannelOrderId("LT", outTradeNo);
		if (null == payOrder) {
			logger.info("outTradeNo: {}, not found the order!", outTradeNo);
			// With no pending order, a success record means a repeated callback. If neither
			// exists, RTN4 is thrown.
			PayOrderOk payOrderOk = payOrderOkDAO.getPayOrderOkByPayTypeAndChannelOrderId("LT", outTradeNo);
			if (null == payOrderOk) {
				logger.info("bizExt(outTradeNo): {}, not found the ok order!", outTradeNo);
				String msg = "outTradeNo:{" + outTradeNo + "},order does not exist!";
				throw new UnicomMobilePayException(msg, UnicomMobileResponseCode.RTN4.getCode());
			} else {
				logger.info("outTradeNo:[{}],order has already success!", outTradeNo);
				String sendNoticeStatus = payOrderOk.getSendNoticeStatus();
				if (!"Y".equals(sendNoticeStatus)) {
					logger.info("在业务成功订单中查到了,但是通知状态不是成功!");
					noticeService.sendPayOrderOkNotice(payOrderOk.getXunleiPayId());
				}
				return;
			}
		}
		
		// Even with a pending order present, a success record wins and the method returns without
		// contacting the channel again.
		PayOrderOk payOrderOk = payOrderOkDAO.getPayOrderOkByPayTypeAndChannelOrderId("LT", outTradeNo);
		if (null != payOrderOk) {
			logger.info("outTradeNo:[{}],order has already success!", outTradeNo);
			String sendNoticeStatus = payOrderOk.getSendNoticeStatus();
			if (!"Y".equals(sendNoticeStatus)) {
				logger.info("在业务成功订单中查到了,但是通知状态不是成功!");
				noticeService.sendPayOrderOkNotice(payOrderOk.getXunleiPayId());
			}
			return;
		}
		
		// A failed order is rejected with RTN2 before any sign check or outgoing request.
		if (payOrder.getStatus().equals("F")) {
			String errorMsg = "order is already failed, pleas reorder!";
			throw new UnicomMobilePayException(errorMsg, UnicomMobileResponseCode.RTN2.getCode());
		}
		
		String orderId = payOrder.getXunleiPayId();
		// TreeMap keeps keys sorted. The same map is verified here and then reused, with extra
		// entries, as the outgoing request.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("outTradeNo", outTradeNo);
		params.put("paymentcodesms", paymentCodeSms);
		params.put(UnicomMobilePayUtil.SIGN_PARAMETER_NAME, sign);

		// The key for verification comes from the order's bizNo through bizUtil, not from the
		// channel config.
		if (!checkSign(params, payOrder)) {
			throw new UnicomMobilePayException("sign error!", UnicomMobileResponseCode.RTN1001.getCode());
		}

		// A new SimpleDateFormat per call, since that class is not thread-safe.
		DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String timeStamp = sdf.format(new Date());
		
		// timeStamp is added before the token is built, so it is part of the token input. pid,
		// svcid and paymentUser are added after it and are not.
		params.put("timeStamp", timeStamp);
		params.put("sign", UnicomMobilePayUtil.createToken(params, channelInfo.getConfigValue(UnicomMobilePayChannelInfo.KEY)));
		params.put("pid",channelInfo.getConfigValue(UnicomMobilePayChannelInfo.PID));
		params.put("svcid", channelInfo.getConfigValue(UnicomMobilePayChannelInfo.SVCID));
		params.put("paymentUser", payOrder.getPhone());
		
		logger.info("send params: {}, orderid: {}", params, orderId);
		String response = HttpUtils.doGet(channelInfo.getConfigValue(UnicomMobilePayChannelInfo.CALLBACK_URL), params);
		logger.info("get response: {}, orderId: {} ", response, orderId);
		Map<String, String> map = UnicomMobilePayUtil.json2map(response);
		logger.info("change to map get params: {}, orderId is: {}", map, orderId);
		// Only the exact string "0" counts as success. A missing resultCode falls through to the
		// failure path.
		String resultCode = map.get("resultCode");
		
		/* =================成功处理==================*/
		if ("0".equals(resultCode)) {
			
			String transactionId = map.get("transactionId");
			String bizExt = payOrder.getBizExt();
			// Existing key=value data gets a "^" separator: "a=1" becomes "a=1^ext2=T9", while ""
			// becomes "ext2=T9".
			if (bizExt.contains("=")) {
				bizExt += "^";
			}
			bizExt += "ext2=" + transactionId;
			payOrderDAO.updateBizExtByXunleiPayId(bizExt, payOrder.getXunleiPayId());
			
			// The success time is derived from the timestamp this service sent, not from any time
			// in the response.
			String successTime = UnicomMobilePayUtil.formatTime(timeStamp);
			UnicomMobilePayChannelData channelData = new UnicomMobilePayChannelData();
			channelData.setOutTradeNo(outTradeNo);
			channelData.setOrderAmt(payOrder.getOrderAmt());
			channelData.setSuccessTime(successTime);
						
			// The fee is truncated by the int cast and fact takes the remainder, so their sum is
			// orderAmt. With orderAmt 999 and a rate of 0.03, fare is 29 and fact is 970.
			double rateOfCharge = Double.parseDouble(channelInfo.getConfigValue(UnicomMobilePayChannelInfo.RATE_OF_CHARGE));
			int fareAmt = (int) (payOrder.getOrderAmt() * rateOfCharge);
			channelData.setFareAmt(fareAmt);
			channelData.setFactAmt(payOrder.getOrderAmt() - fareAmt); 
			
			processPaySuccess(payOrder, channelData);
			return;
		}

		/* =================失败处理==================*/
		String errorCode = map.get("errorCode");
		String errorDesc = map.get("errorDesc");
		if(errorCode == null || errorCode.equals("")) {
			errorCode = map.get("resultCode");
			errorDesc = map.get("resultDescription");
		}		

		// The failure is recorded before the exception is thrown, so the caller gets the error
		// only after the order is processed.
		processPayFail(payOrder, errorCode, errorDesc, outTradeNo,payOrder.getExtraJson());

		// Full-width text in the description is converted to Unicode escapes before becoming the
		// exception message.
		if(UnicomMobilePayUtil.isContainsFullWidth(errorDesc)) {
			errorDesc = UnicomMobilePayUtil.stringToUnicode(errorDesc);
		}
		throw new UnicomMobilePayException(errorDesc, errorCode);

	}


	/**
	 * Returns the SignatureUtils verdict unchanged. A pass is logged at debug level only when
	 * enabled, and a failure always at warn.
	 */
	public boolean checkSign(Map<String, String> paramsMap, PayOrder payOrder) {

		// 验签
		String bizKey = this.bizUtil.getBizKey(payOrder.getBizNo());
		boolean b = SignatureUtils.checkSign(paramsMap, bizKey, UnicomMobilePayUtil.SIGN_PARAMETER_NAME);
		if (b) {
			if (logger.isDebugEnabled()) {
				logger.debug("checkSign... paramsMap: {}, payOrder: {}, result: {}", new Object[] { paramsMap, payOrder, b });
			}
		} else {
			logger.warn("checkSign... paramsMap: {}, payOrder: {}, result: {}", new Object[] { paramsMap, payOrder, b });
		}
		return b;
	}
}
