/*
 * Produces the V-pay request signature: the uppercased MD5 of order id, spReq, spRec, spId, spPwd,
 * spVersion and money, joined with no separator in that order.
 */
package com.cyvolio.channel.gateway.pay.channels.vpay;

import com.cyvolio.channel.gateway.common.utils.MD5Utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VPayChannelUtil {

	private static final Logger logger = LoggerFactory.getLogger(VPayChannelUtil.class);

	public static String genSign(VPayChannelData data) {
		// A null order id makes this constructor throw NullPointerException, while a null later
		// field is appended as the text null.
		StringBuilder toSign = new StringBuilder(data.getOrderId());
		toSign.append(data.getSpReq());
		toSign.append(data.getSpRec());
		toSign.append(data.getSpId());
		toSign.append(data.getSpPwd());
		toSign.append(data.getSpVersion());
		toSign.append(data.getMoney());
		// the sign source contains sp_pwd, so only the order id is logged
		logger.info("tosign orderId:{}", data.getOrderId());
		String signMsg = MD5Utils.getMD5Str(toSign.toString().trim(), "utf8").toUpperCase();
		logger.debug("signMsg:{}", signMsg);
		return signMsg;
	}
}
