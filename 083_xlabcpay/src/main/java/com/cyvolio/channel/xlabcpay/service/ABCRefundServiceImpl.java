/*
 * Submits a refund for an existing order under a new refund order number and amount, and flattens
 * the response into a string map. On success ret is "1" and seven response values are copied; on
 * failure ret is "0" and only msg is set, with no return code, unlike the query service's errcode.
 */
package com.cyvolio.channel.xlabcpay.service;

import com.hitrust.trustpay.client.TrxResponse;
import com.hitrust.trustpay.client.b2c.RefundRequest;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ABCRefundServiceImpl implements ABCRefundService {

	@Override
	public Map<String, String> abcRefundService(String orderNo,
			String refundOrderNo, double trxAmount) {
		RefundRequest request = new RefundRequest();
		// 设置原订单号，原订单号必须存在且已经成功支付。
		request.setOrderNo(orderNo);
		// 设置退款订单号。必须唯一。
		request.setNewOrderNo(refundOrderNo);
		// 设置退款的金额。
		request.setTrxAmount(trxAmount);
		// 提交退款申请。
		TrxResponse tResponse = request.postRequest();
		Map<String, String> retMap = new HashMap<String, String>();
		if (tResponse.isSuccess()) {
		  //退款申请成功。
			retMap.put("ret", "1");
			// The orderNo key holds the response's NewOrderNo, the refund order number, not the
			// original order number passed in.
			retMap.put("orderNo", tResponse.getValue("NewOrderNo"));
			retMap.put("trxAmount", tResponse.getValue("TrxAmount"));
			retMap.put("batchNo", tResponse.getValue("BatchNo"));
			retMap.put("voucherNo", tResponse.getValue("VoucherNo"));
			retMap.put("hostDate", tResponse.getValue("HostDate"));
			retMap.put("hostTime", tResponse.getValue("HostTime"));
			retMap.put("iRspRef", tResponse.getValue("iRspRef"));
		} else {
			//退款申请失败。
			retMap.put("ret", "0");
			retMap.put("msg", tResponse.getErrorMessage());
		}
		return retMap;
	}

}
