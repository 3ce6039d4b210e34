/*
 * Trade part of the order-query reply, named with the reply's snake_case keys; toString lists all
 * five fields.
 */
package com.cyvolio.channel.alipaydut.util;

/**
 * The trade of Alipay's order-query reply.
 */
public class Trade {

	private String buyer_id;

	private String out_trade_no;

	/**
	 * A double, so an amount such as 30.00 parses to 30.0 and comparisons need a tolerance, as the
	 * query test does with 0.001.
	 */
	private double total_fee;

	private String trade_no;

	/**
	 * Free text; this class checks no status values.
	 */
	private String trade_status;

	public String getBuyer_id() {
		return buyer_id;
	}

	public void setBuyer_id(String buyer_id) {
		this.buyer_id = buyer_id;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public double getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(double total_fee) {
		this.total_fee = total_fee;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	public String getTrade_status() {
		return trade_status;
	}

	public void setTrade_status(String trade_status) {
		this.trade_status = trade_status;
	}

	@Override
	public String toString() {
		return "Trade [" + "buyer_id=" + buyer_id + ", " + "out_trade_no=" + out_trade_no + ", " + "total_fee=" + total_fee + ", " + "trade_no=" + trade_no + ", " + "trade_status=" + trade_status + "]";
	}
}
