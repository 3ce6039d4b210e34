/*
 * Holds the amount and order id that HuiyuanChannelHandler copies from a pay request, exposing
 * them through ChannelData for the inherited payment-success processing.
 */
package com.cyvolio.channel.gateway.pay.channels.huiyuan;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

public class HuiyuanChannelData implements ChannelData {

	private String rmb;
	private String orderId;
	public String getRmb() {
		return rmb;
	}
	public void setRmb(String rmb) {
		this.rmb = rmb;
	}
	
	@Override
	public String getChannelOrderId() {
		// The channel order id is the stored order id, which the handler fills with the pay
		// order's xunleiPayId.
		return getOrderId();
	}
	
	
	@Override
	public String generateOkExtJson() {
		return null;
	}
	
	@Override
	public int getFactAmt() {
		// Parses the string amount, e.g. "100" gives 100; an unset or non-integer value throws
		// NumberFormatException.
		return Integer.parseInt(getRmb());
	}

	@Override
	public int getFareAmt() {
		return 0;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
