/*
 * Fixed success result, with code "00" and a message saying the order was paid; toString shows
 * both.
 */
package com.cyvolio.channel.xlpayproxyutil.common.result;

public class SuccessResultInfo extends ResultInfo {

	@Override
	public String getMessage() {
		return "订单支付成功";
	}

	@Override
	public String getCode() {
		return "00";
	}
	
	@Override
	public String toString() {
		return "SuccessResultInfo [code =" + getCode() + ", message = " + getMessage() + "]";
	}

}
