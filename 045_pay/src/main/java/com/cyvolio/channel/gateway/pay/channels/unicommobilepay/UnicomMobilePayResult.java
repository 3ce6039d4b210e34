/*
 * Extends the common direct-SDK pay result with one more value, outTradeNo, which the constructor
 * takes after the five values the superclass uses.
 */
package com.cyvolio.channel.gateway.pay.channels.unicommobilepay;

import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.DirectSDKPayResult;
import com.fasterxml.jackson.annotation.JsonRootName;

/**
 * 联通话费SDK支付结果，另带计费订单号outTradeNo
 */
@JsonRootName(value = "pay")
public class UnicomMobilePayResult extends DirectSDKPayResult {

	/**
	 * Has a getter but no setter, so it is fixed once the object is built.
	 */
	private String outTradeNo;

	public UnicomMobilePayResult(InterfaceReqResult isSuccess, String payresult, String errcode, String errmsg,
			String orderInfo, String outTradeNo) {
		// The first five arguments go to the superclass constructor unchanged and in the same
		// order.
		super(isSuccess, payresult, errcode, errmsg, orderInfo);
		this.outTradeNo = outTradeNo;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}
}
