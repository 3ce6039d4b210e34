package com.cyvolio.channel.db.pojo;

/**
 * 支付订单 (pay_order); status W, S, F or U.
 */
public class PayOrder extends AbstractOrder {
	private static final long serialVersionUID = 808252856903365944L;

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
