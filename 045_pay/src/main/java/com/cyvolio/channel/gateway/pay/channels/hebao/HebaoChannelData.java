/*
 * Holds the order amount, channel fee and channel order id taken from one successful payment
 * notification, and reports them through ChannelData; the net amount is derived from the two
 * integers.
 */
package com.cyvolio.channel.gateway.pay.channels.hebao;

import com.cyvolio.channel.gateway.common.pay.ChannelData;

public class HebaoChannelData implements ChannelData {

	private String channelOrderId;
	
	private int fareAmt;//渠道手续费
	
	private int orderAmt;

	public int getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(int orderAmt) {
		this.orderAmt = orderAmt;
	}

	public void setFareAmt(int fareAmt) {
		this.fareAmt = fareAmt;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	@Override
	public String getChannelOrderId() {
		return channelOrderId;
	}

	@Override
	public String generateOkExtJson() {
		return "{}";
	}

	@Override
	public int getFareAmt() {
		return this.fareAmt;
	}

	@Override
	public int getFactAmt() {
		// Example: an order amount of 1000 and a fee of 123 give 877; nothing here keeps the
		// result non-negative.
		return orderAmt - fareAmt;
	}
}
