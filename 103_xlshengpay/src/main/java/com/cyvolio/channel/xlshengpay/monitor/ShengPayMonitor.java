/*
 * Turns a gateway order query into a flat string map with the keys timeOut, checkSuccess, amount
 * and msg. A null ShengPayRtn (an exception during the query) becomes timeOut "Y"; a successful
 * check becomes checkSuccess "Y" with the actual amount; every other reply becomes a failure whose
 * message is the returned error text.
 */
package com.cyvolio.channel.xlshengpay.monitor;

import com.cyvolio.channel.xlshengpay.check.ShengPayCheck;
import com.cyvolio.channel.xlshengpay.check.ShengPayRtn;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 圣付通支付监控
 */
public class ShengPayMonitor {
	private Logger logger = LoggerFactory.getLogger(ShengPayMonitor.class);

	public Map<String, String> query(String orderId) {
		logger.info("start query...orderId:{}", orderId);
		ShengPayRtn rtn = ShengPayCheck.queryByOrderId(orderId);
		if (null == rtn) {
			logger.info("exception occurs when querying shengfutong...orderId:{}", orderId);
			return generateTimeoutMap("Exception occurs");
		} else {
			if (rtn.isSuccess()) {
				logger.info("sheng_fu_tong success...orderId:{}", orderId);
				// The amount is the double turned into a string, so 100 becomes "100.0" and 12.5
				// becomes "12.5".
				return generateSuccessMap(rtn.getFactAmt());
			} else {
				logger.info("sheng_fu_tong not success...orderId:{},transStatus:{}", orderId, rtn.getTransStatus());
				// The message is either the gateway's error message or the raw transStatus code
				// for a status other than "01".
				return generateFailedMap(rtn.getErrMsg());
			}
		}

	}

	private Map<String, String> generateFailedMap(String msg) {
		return generateRtnMap("N", "N", "", msg);
	}

	private Map<String, String> generateSuccessMap(double factAmt) {
		return generateRtnMap("N", "Y", "" + factAmt, "SUCCESS");
	}

	private Map<String, String> generateTimeoutMap(String msg) {
		return generateRtnMap("Y", "N", "", msg);
	}

	/**
	 * Every outcome uses the same four keys, and amount is empty unless the check succeeded.
	 */
	public static Map<String, String> generateRtnMap(String timeOut, String checkSuccess,
			String amount, String msg) {
		Map<String, String> rtnMap = new HashMap<String, String>();
		rtnMap.put("timeOut", timeOut);// 是否超时
		rtnMap.put("checkSuccess", checkSuccess);// 是否成功
		rtnMap.put("amount", amount);// 返回金额
		rtnMap.put("msg", msg);// 失败原因
		return rtnMap;
	}
}
