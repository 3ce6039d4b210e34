/*
 * Turns one order's payment status into a monitor result map. monitor checks that orderid,
 * orderstatus and outtradeno are present. It then calls queryTelemonthlypay, which either raises a
 * warning for status U or asks TelemonthlypayQuery and maps its payRes, exception and payInfo to a
 * MonitorResult. Any exception, including a failed check, gives the fixed exception result, so
 * monitor always returns a map.
 */
package com.cyvolio.channel.xltelemonthlypay.monitor;

import com.cyvolio.channel.xltelemonthlypay.TelemonthlypayQuery;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 监控提供商查询订单
 * 
 */
public class MonitorTelemonthlypayHandler {

	private static final Logger LOG = LoggerFactory
			.getLogger(MonitorTelemonthlypayHandler.class);

	/**
	 * 监控查询电信支付宝支付结果
	 * 
	 * @param orderid
	 * @param orderstatus
	 * @param outtradeno
	 * @return
	 */
	public HashMap<String, String> monitor(String orderid, String orderstatus,
			String outtradeno) {

		HashMap<String, String> resultMap = new HashMap<String, String>();

		LOG.info("orderId:{},orderStatus:{},paypalmQuery start!", orderid,
				orderstatus);

		try {

			// A missing orderid and other missing parameters both end in the same exception
			// result, with only the log lines differing.
			if (null == orderid || "".equals(orderid)) {

				LOG.error("orderId is empty!");

				throw new Exception("orderId is empty!");
			}
			if (null == orderstatus || null == outtradeno
					|| "".equals(orderstatus) || "".equals(outtradeno)) {

				LOG.error("orderId:{},params is illegal!", orderid);

				throw new Exception("params is illegal!");
			}

			resultMap = queryTelemonthlypay(orderid, orderstatus, outtradeno);

		} catch (Exception e) {

			LOG.error("orderId:{},monitor throw Exception:", orderid, e);

			resultMap = MonitorResult.getExcepionResult();
		}

		LOG.info("orderId:{},monitor end, response{}", orderid, resultMap);

		return resultMap;
	}

	/**
	 * 查询包月商品订单支付结果
	 * 
	 * @param orderId
	 * @param orderStatus
	 * @param outtradeno
	 * @return
	 */
	private HashMap<String, String> queryTelemonthlypay(String orderId,
			String orderStatus, String outtradeno) {

		// 订单状态或U异常状态或特殊状态，直接报警，进行人工核查，其它状态直接查询结果
		if ("U".equals(orderStatus)) {

			// Status U skips the provider query entirely, so such orders always produce the -5
			// warning.
			LOG.info("orderId:{},orderStatus:{},warn directly!", orderId, orderStatus);
			
			return MonitorResult.getWarnResult("订单状态可疑!");
		}

		Map<String, Object> payResMap = TelemonthlypayQuery.query(outtradeno);

		// The Boolean casts depend on query always putting payRes and exception in its map, which
		// it does on every path.
		boolean payRes = (Boolean) payResMap.get("payRes");

		// 订单支付成功
		if (payRes)
			return MonitorResult.getSuccessResult();

		// Reached only when payRes is false; an exception takes priority over a plain failure.
		boolean exception = (Boolean) payResMap.get("exception");

		// 订单支付结果异常
		if (exception)
			return MonitorResult.getExcepionResult();

		// For a non-zero provider code this is res_msg, and that becomes the failure msg.
		String payInfo = (String) payResMap.get("payInfo");

		// 订单支付结果失败
		return MonitorResult.getFailResult(payInfo);
	}
}
