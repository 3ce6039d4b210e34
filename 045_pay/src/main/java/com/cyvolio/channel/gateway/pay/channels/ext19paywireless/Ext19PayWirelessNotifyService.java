/*
 * Handles the J2 asynchronous result notification. It rebuilds the signature string from the
 * request parameters plus the configured merchant key and checks it with MD5, then loads the order
 * by order_id. A repeated notice on an already successful order is acknowledged at once. Result F
 * marks the order failed. Result Y with a matching amount marks it paid, with the fee taken from
 * fee_rate. The reply Y tells the sender the notice was handled, and N that it was not.
 */
package com.cyvolio.channel.gateway.pay.channels.ext19paywireless;

import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.common.utils.StringUtils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.gateway.common.pay.ChannelData;
import javax.servlet.http.HttpServletRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 19pay无线充值卡(J2)的异步通知：通知格式与19pay相同，以无线商户(gateway_ext19pay_wireless)的密钥验签；
 * 结果Y记成功、F记失败，应答Y(已处理)或N
 */
@Service
public class Ext19PayWirelessNotifyService extends AbstractChannelService {
	private static final Logger logger = LoggerFactory.getLogger(Ext19PayWirelessNotifyService.class);

	/**
	 * "Y" is both the acknowledgement returned and the success value expected in the result
	 * parameter.
	 */
	private static final String SUCCESS = "Y";
	private static final String FAILED = "N";

	@Autowired
	private Ext19PayWirelessChannelInfo channelInfo;

	public String returnNotify(HttpServletRequest request) {
		logger.debug("enter the Ext19PayWirelessNotifyService returnNotify");
		String orderId = request.getParameter("order_id");
		String amount = request.getParameter("amount");
		final String paySq = request.getParameter("pay_sq");
		String result = request.getParameter("result");
		String verifyString = request.getParameter("verifystring");
		// Only these five parameters are required. The others that enter the signature string may
		// be absent, and Java string concatenation then inserts the text "null".
		if (StringUtils.isAnyNullOrEmpty(orderId, amount, paySq, result, verifyString)) {
			logger.error("notify with invalid parameter");
			return FAILED;
		}
		// The field order and the trailing merchant_key must match the sender's exact layout, or
		// the MD5 values will differ.
		String ori = "version_id=" + request.getParameter("version_id") + "&merchant_id=" + request.getParameter("merchant_id")
				+ "&order_id=" + orderId + "&result=" + result + "&order_date=" + request.getParameter("order_date") + "&amount="
				+ amount + "&currency=" + request.getParameter("currency") + "&pay_sq=" + paySq + "&pay_date="
				+ request.getParameter("pay_date") + "&pc_id=" + request.getParameter("pc_id") + "&merchant_key="
				+ channelInfo.getConfigValue(Ext19PayWirelessChannelInfo.MERCHANT_KEY);
		// The comparison ignores case, so an uppercase or lowercase hex digest both match.
		if (!verifyString.equalsIgnoreCase(MD5Utils.getMD5Str(ori, "UTF-8"))) {
			logger.error("orderId:{} notify with invalid sign:{}", orderId, verifyString);
			return FAILED;
		}
		PayOrder payOrder = getPayOrderByXunleiPayId(orderId);
		if (payOrder == null) {
			logger.error("return notify cannot find payOrder with xunleiPayId:{}", orderId);
			return FAILED;
		}
		// An order already in status S is acknowledged without reprocessing, so repeated
		// notifications do not settle it twice.
		if ("S".equals(payOrder.getStatus())) {
			return SUCCESS;
		}
		// A failure result is recorded and acknowledged before any amount check, with pay_sq as
		// the channel order id.
		if ("F".equals(result)) {
			processPayFail(payOrder, "", "", paySq, "");
			return SUCCESS;
		}
		final int orderAmt = payOrder.getOrderAmt();
		// amount is yuan text that is converted to fen with rounding: "10.00" becomes 1000. A
		// difference of up to 1 fen is tolerated, so "10.01" against 1000 passes and "10.02"
		// fails. Any result other than Y or F also ends here with N.
		if (!SUCCESS.equals(result) || Math.abs((int) Math.round(Double.parseDouble(amount) * 100) - orderAmt) > 1) {
			logger.error("orderId:{} notify with result:{} amount:{}, order amount:{}", orderId, result, amount, orderAmt);
			return FAILED;
		}
		// Worked example: orderAmt 999 with rate 0.03 gives 29.97, truncated to a fee of 29 and a
		// fact amount of 970. Because the fact amount subtracts the same truncated fee, the fee
		// and fact amount always add up to orderAmt.
		final double rate = channelInfo.getConfigValueDouble(Ext19PayWirelessChannelInfo.FEE_RATE);
		processPaySuccess(payOrder, new ChannelData() {
			@Override
			public int getFareAmt() {
				return (int) (orderAmt * rate);
			}

			@Override
			public int getFactAmt() {
				return orderAmt - (int) (orderAmt * rate);
			}

			@Override
			public String getChannelOrderId() {
				return paySq;
			}

			@Override
			public String generateOkExtJson() {
				// Returns null here, where the other channel data classes return "{}".
				return null;
			}
		});
		return SUCCESS;
	}
}
