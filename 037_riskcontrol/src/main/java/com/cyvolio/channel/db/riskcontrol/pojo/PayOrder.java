package com.cyvolio.channel.db.riskcontrol.pojo;

/**
 * 002_channel's PayOrder (same table) under this layer's package.
 */
public class PayOrder extends com.cyvolio.channel.db.pojo.PayOrder {
	private static final long serialVersionUID = 1L;
}
