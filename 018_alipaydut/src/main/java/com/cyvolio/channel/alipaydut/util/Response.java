package com.cyvolio.channel.alipaydut.util;

/**
 * The response element of Alipay's order-query reply: the trade.
 */
public class Response {

	private Trade trade;

	public Trade getTrade() {
		return trade;
	}

	public void setTrade(Trade trade) {
		this.trade = trade;
	}

	@Override
	public String toString() {
		return "Response [" + "trade=" + trade + "]";
	}
}
