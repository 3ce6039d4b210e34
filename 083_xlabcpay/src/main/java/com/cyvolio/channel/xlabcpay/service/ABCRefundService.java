/*
 * Declares a refund of an earlier order under a new refund order number.
 */
package com.cyvolio.channel.xlabcpay.service;

import java.util.Map;

public interface ABCRefundService {
	Map<String, String> abcRefundService(String orderNo, String refundOrderNo, double trxAmount);

}
