/*
 * Fixed success result whose code is always "00", with a constant message.
 */
package com.cyvolio.channel.xlkongpay;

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
		return "SuccessResultInfo [code =" + this.getCode() + ", message = "
				+ this.getMessage() + "]";
	}

}
