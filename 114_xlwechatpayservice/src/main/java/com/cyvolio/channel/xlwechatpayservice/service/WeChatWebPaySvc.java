/*
 * Queries a web-pay order's state and turns the outcome into a map with a Boolean "result" and a
 * String "message". It builds a query request from the order-query template name, the configured
 * partner and the order id, and sends it through WeChatWebPayClient. It then tests retcode and
 * trade_state with checkStatus. A WeChatPayException is caught and reported in the map, but other
 * exceptions propagate.
 */
package com.cyvolio.channel.xlwechatpayservice.service;

import com.cyvolio.channel.xlwechatpayservice.bean.WeChatWebPayReq;
import com.cyvolio.channel.xlwechatpayservice.bean.WeChatWebPayRes;
import com.cyvolio.channel.xlwechatpayservice.client.WeChatWebPayClient;
import com.cyvolio.channel.xlwechatpayservice.constant.WeChatWebPayConfig;
import com.cyvolio.channel.xlwechatpayservice.exception.WeChatPayException;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeChatWebPaySvc {

	private static final Logger LOG = LoggerFactory.getLogger(WeChatWebPaySvc.class);

	public static Map<String, Object> checkWeChatWebPayRes(String orderId) {

		Map<String, Object> resMap = new HashMap<String, Object>();
		try {
			// 1.构造WeChatWebPayReq
			WeChatWebPayReq weChatWebPayReq = new WeChatWebPayReq();
			weChatWebPayReq.setFaceFileName(WeChatWebPayConfig.WECHATWEBPAY_ORDERQUERY);
			weChatWebPayReq.setPartner(WeChatWebPayConfig.PARTNER);
			weChatWebPayReq.setOut_trade_no(orderId);
			// 2.查询订单，返回结果
			WeChatWebPayRes weChatWebPayRes = WeChatWebPayClient.executeOrderQuery(weChatWebPayReq);
			// 3.根据结果判断状态
			String retcode = weChatWebPayRes.getRetcode();
			String retmsg = weChatWebPayRes.getRetmsg();
			String trade_state = weChatWebPayRes.getTrade_state();

			LOG.info("orderId:{},executeOrderQuery response[retcode:{},retmsg:{},trade_state:{}]", new Object[] { orderId, retcode, retmsg, trade_state });

			// Two checks are made: retcode says whether the query itself succeeded, and
			// trade_state says whether the order was paid. Only when both pass is result true.
			if (WeChatWebPayClient.checkStatus(retcode)) {
				if (WeChatWebPayClient.checkStatus(trade_state)) {
					LOG.info("orderId:{},pay success!", new Object[] { orderId });
					resMap.put("result", true);
					resMap.put("message", "订单:" + orderId + "支付成功!");
				} else {
					LOG.info("orderId:{},pay fail!", new Object[] { orderId });
					resMap.put("result", false);
					resMap.put("message", "订单:" + orderId + "支付失败!" + "支付错误码:" + trade_state + ",错误信息:" + retmsg);
				}
			} else {
				LOG.error("orderId:{},queryOrderStatus fail!", new Object[] { orderId });
				resMap.put("result", false);
				// trade_state is still appended here even though the query failed; a null value
				// concatenates as "null".
				resMap.put("message", "订单:" + orderId + "查询出错或者订单不存在!" + "支付错误码:" + trade_state + ",错误信息:" + retmsg);
			}
		} catch (WeChatPayException e) {
			// The message is built by concatenation with no placeholders, so SLF4J treats e as the
			// throwable and logs its stack trace.
			LOG.error("orderId:{" + orderId + "},queryOrderStatus thows WechatwebPayException:", e);
			resMap.put("result", false);
			resMap.put("message", "订单:" + orderId + "查询订单状态异常,错误信息:" + e.getMessage());
		}
		// Every handled path puts both "result" and "message" into the map.
		return resMap;
	}
}
