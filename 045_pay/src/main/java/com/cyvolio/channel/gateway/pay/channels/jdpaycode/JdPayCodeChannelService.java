/*
 * Processes the asynchronous payment notification for the JS QR channel and answers with the plain
 * strings success or fail. AsyncNotify requires DATA and SIGN, recomputes the MD5 signature over
 * the raw DATA with the channel key, and then Base64-decodes DATA into JSON holding order_no,
 * trade_no, status and amount. A stored order with a matching amount is passed to the inherited
 * processPaySuccess. An order already in status S is answered success without reprocessing. Every
 * failed check and any exception answer fail.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpaycode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Strings;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JdPayCodeChannelService extends AbstractChannelService{
	private static final Logger logger = LoggerFactory.getLogger(JdPayCodeChannelService.class);
	private static final String SUCCESS = "success";
	private static final String FAILED = "fail";
	private static final String STATUS_SUCCESS = "0";
	@Autowired
	PayOrderDAO payOrderDAO;
	@Autowired
	PayOrderOkDAO payOrderOkDAO;
	
	/**
	 * 京东扫码下单支付异步通知
	 */
	public String AsyncNotify(HttpServletRequest request,JdPayCodeChannelInfo jdPayCodeChannelInfo) {
		try {
			String data = request.getParameter("DATA");
			if (Strings.isNullOrEmpty(data)) {
				logger.error("parameter DATA is Empty!");
				return FAILED;
			}
			String sign = request.getParameter("SIGN");
			if (Strings.isNullOrEmpty(sign)) {
				logger.error("parameter SIGN is Empty!");
				return FAILED;
			}
			logger.info("received notify...DATA:{},SIGN:{}", data, sign);

			// The signature covers the still-encoded DATA string, so it is verified before
			// decoding.
			String generateSign = MD5Util.md5LowerCase(data, jdPayCodeChannelInfo.getKEY());

			if (!generateSign.equalsIgnoreCase(sign)) {
				logger.error("sign mismatch, receivedSign:{}, generatedSign:{}", sign, generateSign);
				return FAILED;
			}

			byte[] decryptBASE64Arr = Base64.decodeBase64(data);// Base64解码
			// new String(byte[]) decodes with the platform default charset.
			String str = new String(decryptBASE64Arr);
			logger.info("base64 decoded data:{}", str);

			JSONObject obj = JSON.parseObject(str);
			String xunleiPayId = obj.getString("order_no");
			String channelOrderId = obj.getString("trade_no");
			String status = obj.getString("status");
			String amount = obj.getString("amount");
			// Converts amount into hundredths: "12.34" times 100 is 1234.0, rounded to 1234. This
			// runs before the status check, so a missing or malformed amount throws and ends in
			// the catch with fail even for a non-success status.
			int orderAmount = (int) Math.round(new BigDecimal(amount).multiply(new BigDecimal(100)).doubleValue());
			if (status == null || !STATUS_SUCCESS.equals(status)) {
				logger.error("xunleiPayId:{} not success, status:{}", xunleiPayId, status);
				return FAILED;
			}

			PayOrder payOrder = getPayOrderByXunleiPayId(xunleiPayId);
			if (null == payOrder) {
				logger.error("cannot find payOrder with xunleiPayId:{},return failed", xunleiPayId);
				return FAILED;
			}
			// The order stores hundredths, the same unit that generateURLOrImgCode shifts two
			// places left when sending.
			if (payOrder.getOrderAmt() != orderAmount) {
				logger.error("orderAmt mismatch of xunleiPayId:{}...payOrder.orderAmt:{}, returnedAmount:{}",
						xunleiPayId, payOrder.getOrderAmt(), orderAmount);
				return FAILED;// 异常订单
			}
			// A repeated delivery for an order already in status S answers success without calling
			// processPaySuccess a second time.
			if ("S".equals(payOrder.getStatus())) {
				logger.info("payOrder:{} status was success,do nothing and return success", xunleiPayId);
				return SUCCESS;
			}

			JdPayCodeChannelData jdPayCodeChannelData = new JdPayCodeChannelData();
			jdPayCodeChannelData.setChannelOrderId(channelOrderId);
			jdPayCodeChannelData.setExtJson(payOrder.getExtraJson());
			// The stored order amount is passed on, not the notified one; the check above makes
			// them equal.
			jdPayCodeChannelData.setAmount(payOrder.getOrderAmt());
			PayOrderOk payOrderOk = processPaySuccess(payOrder, jdPayCodeChannelData);
			if (payOrderOk == null) {
				return FAILED;
			}
			return SUCCESS;
		} catch (Exception e) {
			logger.error("error", e);
		}
		return FAILED;
	}
}
