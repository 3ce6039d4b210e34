/*
 * Runs one monitor check for a Xiaomi pay order. It validates the three inputs, sends status U
 * straight to a warning without any remote call, and otherwise queries the channel through
 * XiaomipayQuery and converts the answer with MonitorResult. Every failure, including a rejected
 * parameter, ends as the exception result, so callers always get a map back rather than an
 * exception.
 */
package com.cyvolio.channel.xlxiaomipay.monitor;

import com.cyvolio.channel.xlpayproxyutil.common.exception.CommonException;
import com.cyvolio.channel.xlxiaomipay.query.XiaomipayQuery;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MonitorXiaomipayHandler {

	private static final Logger LOG = LoggerFactory.getLogger(MonitorXiaomipayHandler.class);

	public HashMap<String, String> xiaomipayQuery(String xiaomiid, String orderid, String orderstatus) {
		HashMap<String, String> resultMap = new HashMap<String, String>();
		LOG.info("orderId:{},orderStatus:{},xiaomipayQuery start!", orderid, orderstatus);
		try {
			checkParam(new String[] { xiaomiid, orderid, orderstatus });
			// Status U is tested only after validation, so an empty xiaomiid still produces the
			// exception result rather than the warning.
			if ("U".equals(orderstatus)) {
				LOG.info("orderId:{},orderStatus:{},warn directly!", orderid, orderstatus);
				resultMap = MonitorResult.getWarnResult("订单状态可疑!");
				return resultMap;
			}

			Map<String, Object> payResMap = XiaomipayQuery.orderQuery(xiaomiid, orderid);
			LOG.info("orderId:{},queryXiaomipay return:{}", orderid, payResMap);
			resultMap = MonitorResult.analysisQueryRes(payResMap);
		} catch (CommonException e) {
			LOG.info("orderId:{},xiaomipayQuery throw CommonException:", orderid, e);
			resultMap = MonitorResult.getExcepionResult();
		} catch (Exception e) {
			LOG.error("orderId:{},xiaomipayQuery throw Exception:", orderid, e);
			resultMap = MonitorResult.getExcepionResult();
		}
		LOG.info("orderId:{},xiaomipayQuery end, response{}", orderid, resultMap);
		return resultMap;
	}

	private void checkParam(String[] params) throws CommonException {
		for (int i = 0; i < params.length; i++) {
			String param = params[i];
			if (null == param || "".equals(param)) {
				throw new CommonException("1001", "param is empty!");
			}
		}
	}
}
